/*
 * When clicked, opens a bottom list popup of report types built from the activity's labels, or
 * shows a toast if the labels are still null. ReportTypeSelectListener receives the same labels
 * list, so a position picked in the popup matches an index in that list.
 */
package app.topic

import android.view.View
import com.lxj.xpopup.impl.BottomListPopupView
import com.spring.sunflower.conversation.ChatCommentActivity
import common.click.ClickUtils
import com.lxj.xpopup.core.PopupInfo
import app.common.util.toast.ToastUtils

class ChatCommentClickListener(private val activity: ChatCommentActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val labels = activity.labels
        if (labels == null) {
            ToastUtils.showLong("暂无可举报类型，稍后重试")
            return
        }
        // Cleared first so that repeated clicks don't append the names a second time.
        activity.labelNames.clear()
        for (bean in labels) {
            activity.labelNames.add(bean.name)
        }
        val names = activity.labelNames.toTypedArray()
        val popupConfig = PopupInfo()
        popupConfig.isDestroyOnDismiss = true
        val selectListener = ReportTypeSelectListener(activity, labels)
        // bottom list without title or icons and with nothing checked
        val popupView = BottomListPopupView(activity, 0, 0)
        popupView.title = null
        popupView.data = names
        popupView.iconIds = null
        popupView.checkedPosition = -1
        popupView.selectListener = selectListener
        popupView.popupInfo = popupConfig
        popupView.show()
    }
}
