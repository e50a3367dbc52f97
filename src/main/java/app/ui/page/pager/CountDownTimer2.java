/*
 * Drives the countdown on a bind-mobile screen's code button. Each tick writes the remaining
 * seconds onto the button, and finishing clears the activity's sent flag and restores the button's
 * retry text.
 */
package app.ui.page.pager;

import android.os.CountDownTimer;

import com.spring.sunflower.common.BindMobileActivity;

public class CountDownTimer2 extends CountDownTimer {
    public CountDownTimer2(BindMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public final BindMobileActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms remaining shows as 4s.
        activity.getCodeButton.setText(new StringBuilder("倒计时")
                .append(millisUntilFinished / 1000).append("s")
                .toString());
    }

    @Override
    public void onFinish() {
        activity.codeSent = false;
        activity.getCodeButton.setText("重新获取");
    }
}
