/*
 * When the attached view is clicked, checks the phone number and verification code typed into a
 * BindPhoneDialog. On success it passes both to the dialog's listener, cancels the dialog's
 * countdown timer if one exists and dismisses the dialog. Fast repeated clicks are ignored, and
 * each failed check shows a toast and leaves the dialog open.
 */
package app.login

import android.text.TextUtils
import android.view.View
import app.pay.util.AccountInfo
import com.spring.sunflower.dialog.BindPhoneDialog
import common.click.ClickUtils
import app.common.util.toast.ToastUtils

class CacheControlInterceptor(private val dialog: BindPhoneDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // Both inputs are trimmed before any length check, so surrounding spaces never count.
        val codeString = dialog.phoneCodeInput!!.text
            .toString()
            .trim()
        val phoneString = dialog.phoneInput!!.text
            .toString().trim()
        if (TextUtils.isEmpty(phoneString)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        // The phone must be exactly 11 characters and pass AccountInfo.isPhoneNumber before the code
        // is checked.
        if (phoneString.length == 11 && AccountInfo.isPhoneNumber(phoneString)) {
            if (TextUtils.isEmpty(codeString)) {
                ToastUtils.show("验证码不能为空")
                return
            }
            // A code of any length other than four is rejected with this toast, so a
            // five-character code fails too.
            if (codeString.length != 4) {
                ToastUtils.show("验证码位数不够")
                return
            }
            (dialog.listener)?.onBindPhone(phoneString, codeString)
            if ((dialog.countDownTimer) != null) {
                (dialog.countDownTimer)!!.cancel()
            }
            dialog.dismiss()
        } else {
            ToastUtils.show("请输入正确手机号")
        }
    }
}
