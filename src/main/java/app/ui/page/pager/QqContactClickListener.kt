/*
 * Handles the help center's contact options by position: 0 copies a fixed QQ number to the
 * clipboard and shows a toast, 1 opens a QQ chat, and any other position does nothing.
 */
package app.ui.page.pager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import app.common.util.toast.ToastUtils
import app.ui.widget.OnOptionSelectedListener
import com.spring.sunflower.common.HelpCenterActivity

// 帮助中心联系方式选项：0 复制QQ号，1 打开QQ聊天
class QqContactClickListener(@JvmField val activity: HelpCenterActivity): OnOptionSelectedListener {

    override fun onOptionSelected(position: Int) {
        when (position) {
            0 -> {
                // Stores the clipboard service on the activity's own field, which the next lines
                // use.
                activity.clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", "12345678")
                activity.clipboardManager.setPrimaryClip(clip)
                ToastUtils.show("已复制")
            }

            // The mqqwpa URI with chat_type=wpa and the uin asks the installed QQ app to open a
            // chat with that number.
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678")))
        }
    }
}
