/*
 * A click listener that shows the activity's beauty dialog again.
 */
package core.ui.base.listener;

import android.view.View;

import com.spring.sunflower.common.BeautyPreviewActivity;

/** A tap on the beauty preview reopens the beauty panel. */
public class PreviewClickListener implements View.OnClickListener {
    private final BeautyPreviewActivity activity;

    public PreviewClickListener(BeautyPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the dialog has not been created yet or is already on screen, so
        // repeated taps never stack or re-show it.
        if (activity.beautyDialog != null && !activity.beautyDialog.isShowing()) {
            activity.beautyDialog.show();
        }
    }
}
