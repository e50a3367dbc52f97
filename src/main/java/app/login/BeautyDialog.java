/*
 * Validates a phone number typed into a BindPhoneDialog and, if it passes, reports it and starts a
 * countdown. A click trims the input, checks it, calls the dialog's listener, then sets codeSent
 * and starts a BindPhoneCountDownTimer kept in dialog.countDownTimer. While codeSent is true,
 * clicks do nothing.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import com.spring.sunflower.dialog.BindPhoneDialog;

import app.common.util.toast.ToastUtils;
import app.pay.util.AccountInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BeautyDialog implements View.OnClickListener {
    public final BindPhoneDialog dialog;

    public BeautyDialog(BindPhoneDialog bindPhoneDialog) {
        this.dialog = bindPhoneDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!dialog.codeSent) {
            String text = dialog.phoneInput.getText().toString();
            // Strip leading and trailing whitespace from the entered number
            int end = text.length() - 1;
            int start = 0;
            int startFound = 0;
            // The trim has two phases. While startFound is 0, start moves past characters at or
            // below code 32; after that, end moves back. For example, "  138 " gives start 2 and
            // end 4, so the result is "138". Empty text gives end -1, so the loop is skipped and
            // phone is empty.
            while (start <= end) {
                int isWhitespace;
                if (Intrinsics.compare(text.charAt(startFound == 0 ? start : end), 32) <= 0) {
                    isWhitespace = 1;
                } else {
                    isWhitespace = 0;
                }
                if (startFound == 0) {
                    if (isWhitespace == 0) {
                        startFound = 1;
                        continue;
                    } else {
                        start++;
                        continue;
                    }
                } else if (isWhitespace == 0) {
                    break;
                } else {
                    end--;
                }
            }
            String phone = text.subSequence(start, end + 1).toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (phone.length() != 11 || !AccountInfo.isPhoneNumber(phone)) {
                ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
            } else {
                BindPhoneDialog.BindPhoneListener listener = dialog.listener;
                if (listener != null) {
                    listener.onPhoneChanged(phone);
                }
                // codeSent is checked again after the listener runs, so the timer starts only if
                // it is still false.
                if (!dialog.codeSent) {
                    dialog.codeSent = true;
                    (dialog.countDownTimer = new BindPhoneCountDownTimer(dialog)).start();
                }
            }
        }
    }
}
