/*
 * Works on the dialog's fields directly: while it runs, the button shows the seconds left, and
 * onFinish clears codeSent so the dialog can ask for a code again.
 */
package app.login;

import android.os.CountDownTimer;

import com.spring.sunflower.dialog.BindPhoneDialog;

/**
 * The get-code lock of BindPhoneDialog: counts 60 s down on the button, then frees it.
 */
public class BindPhoneCountDownTimer extends CountDownTimer {
    private final BindPhoneDialog dialog;

    public BindPhoneCountDownTimer(BindPhoneDialog dialog) {
        super(60_000L, 1_000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59 400 ms left shows "59s".
        dialog.getCodeView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        dialog.codeSent = false;
        dialog.getCodeView.setText("获取验证码");
    }
}
