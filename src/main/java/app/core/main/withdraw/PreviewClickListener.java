/*
 * Click listener on the withdrawal screen that opens WithdrawRecordActivity through the screen's
 * openActivity helper on every tap.
 */
package app.core.main.withdraw;

import android.view.View;

import com.spring.sunflower.common.WithDrawActivity;
import com.spring.sunflower.common.WithdrawRecordActivity;

/**
 * Opens the withdrawal records.
 */
public class PreviewClickListener implements View.OnClickListener {
    private final WithDrawActivity activity;

    public PreviewClickListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(WithdrawRecordActivity.class);
    }
}
