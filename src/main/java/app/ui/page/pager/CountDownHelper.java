/*
 * onTick writes the whole seconds left into the activity's secondsView. onFinish clears
 * countingDown, hides the seconds and gives offAccountLayout the enabled background. The activity
 * must have both views set before start() is called.
 */
package app.ui.page.pager;

import android.os.CountDownTimer;
import android.view.View;

import com.lsns.lian.R;
import com.spring.sunflower.common.AccountOffActivity;

/** The wait before the account deletion button works: seconds left, then the button enabled. */
public class CountDownHelper extends CountDownTimer {
    public final AccountOffActivity activity;

    public CountDownHelper(AccountOffActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: with 59,400 ms left it shows "59s".
        activity.secondsView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Cleared before the views change, so the flag is already false when the button looks
        // enabled.
        activity.countingDown = false;
        activity.secondsView.setVisibility(View.GONE);
        activity.offAccountLayout.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
    }
}
