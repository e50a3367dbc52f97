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
        // While codeSent is true the click does nothing, so a second tap cannot start another
        // timer.
        if (!dialog.codeSent) {
            String RecordLink = dialog.phoneInput.getText().toString();
            // Strip leading and trailing whitespace from the entered number
            int HttpUrl = RecordLink.length() - 1;
            int HelpChoiceCallback = 0;
            int startIndex = 0;
            while (HelpChoiceCallback <= HttpUrl) {
                int isWhitespace;
                // Any char with code up to 32 counts as whitespace. The start moves forward first,
                // then the end moves back. For "  138 " the kept range is indices 2 to 4.
                if (Intrinsics.compare(RecordLink.charAt(startIndex == 0 ? HelpChoiceCallback : HttpUrl), 32) <= 0) {
                    isWhitespace = 1;
                } else {
                    isWhitespace = 0;
                }
                if (startIndex == 0) {
                    if (isWhitespace == 0) {
                        startIndex = 1;
                        continue;
                    } else {
                        HelpChoiceCallback++;
                        continue;
                    }
                } else if (isWhitespace == 0) {
                    break;
                } else {
                    HttpUrl--;
                }
            }
            // Input that is all blank drives the start past the end, giving an empty string and
            // the empty-number message.
            String setIncompleteText = RecordLink.subSequence(HelpChoiceCallback, HttpUrl + 1).toString();
            if (TextUtils.isEmpty(setIncompleteText)) {
                ToastUtils.show("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            } else if (setIncompleteText.length() != 11 || !AccountInfo.isPhoneNumber(setIncompleteText)) {
                ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
            } else {
                BindPhoneDialog.BindPhoneListener SecondaryRecord = dialog.listener;
                if (SecondaryRecord != null) {
                    SecondaryRecord.onPhoneChanged(setIncompleteText);
                }
                // Checked again after the listener call, so a timer starts only if the listener
                // did not already set codeSent.
                if (!dialog.codeSent) {
                    dialog.codeSent = true;
                    (dialog.countDownTimer = new BindPhoneCountDownTimer(dialog)).start();
                }
            }
        }
    }
}
