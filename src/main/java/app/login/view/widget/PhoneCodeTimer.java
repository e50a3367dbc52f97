/*
 * Drives the countdown on the phone login code button, writing the remaining seconds on each tick
 * and, at the end, clearing the activity's isCounting flag and restoring the retry label.
 */
package app.login.view.widget;

import android.os.CountDownTimer;

import com.spring.sunflower.login.LoginByPhoneActivity;

/**
 * 倒数计时器
 */
public class PhoneCodeTimer extends CountDownTimer {
    public final LoginByPhoneActivity loginActivity;

    public PhoneCodeTimer(LoginByPhoneActivity loginActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.loginActivity = loginActivity;
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        loginActivity.isCounting = false;
        loginActivity.getCodeButton.setText("重新获取");
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59500 ms left shows as 59s.
        loginActivity.getCodeButton.setText(new StringBuilder("倒计时").append((millisUntilFinished / 1000) + "s").toString());
    }
}
