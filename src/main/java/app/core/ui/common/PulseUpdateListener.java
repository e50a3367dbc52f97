/*
 * Animator listener for the locating screen that sets the ring's width and height to each animated
 * value.
 */
package app.core.ui.common;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.spring.sunflower.common.LocationActivity;

/** Sizes the locating ring (locate_animate_img) to the animator's value, in px. */
public class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LocationActivity activity;

    public PulseUpdateListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails; a value of 120 makes a 120 by 120 px ring.
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.locateAnimateImage.getLayoutParams();
        params.width = value;
        params.height = value;
        activity.locateAnimateImage.setLayoutParams(params);
    }
}
