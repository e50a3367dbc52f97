/*
 * Drives the get-code label of the phone-login screen during a code countdown: each tick writes
 * the remaining seconds into the activity's getCodeView, and the finish clears the activity's
 * counting flag and shows a retry label.
 */
package app.login.view.widget;

import android.os.CountDownTimer;

import com.spring.sunflower.login.LoginByPhoneFruitActivity;

public class CodeCountDownTimer extends CountDownTimer {
    public final LoginByPhoneFruitActivity activity;

    public CodeCountDownTimer(LoginByPhoneFruitActivity loginByPhoneFruitActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = loginByPhoneFruitActivity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms remaining shows as 59s.
        this.activity.getCodeView.setText("倒计时" + (millisUntilFinished / 1000) + "s");
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.activity.counting = false;
        this.activity.getCodeView.setText("重新获取");
    }
}
