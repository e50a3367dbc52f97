/*
 * Checks LocationActivity's locating screen. Three animators drive the pulse image's width, the
 * head's top margin and the dot text. After about two seconds the activity starts MainActivity and
 * finishes, and destroying it stops its animators and clears them.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.spring.sunflower.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import support.StandInTest;

public class LocationActivityTest extends StandInTest {

    @Test
    public void animatesWhileLocatingThenGoesHomeAndStopsTheAnimations() {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity activity = controller.get();
        // Robolectric plays an infinite animator only twice; the frames are set here by hand.
        activity.pulseAnimator.setCurrentFraction(0.5f);
        activity.headAnimator.setCurrentFraction(0.5f);
        activity.dotAnimator.setCurrentFraction(0.5f);
        // Density converts dp to pixels. At fraction 0.5 the pulse width is above 100 dp, the head
        // margin is 54 dp within a one-dp tolerance, and the text shows two dots.
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) activity.pulseAnimator.getAnimatedValue(), activity.locateAnimateImage.getLayoutParams().width);
        assertTrue(activity.locateAnimateImage.getLayoutParams().width > 100 * density);
        assertEquals(54 * density, ((RelativeLayout.LayoutParams) activity.headLayout.getLayoutParams()).topMargin, density);
        assertEquals("..", activity.dotText.getText().toString());

        // 2100 ms covers the two-second delay with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The animator is kept here because destroying the activity sets the field to null, and
        // the test still needs to check that it has stopped.
        ValueAnimator pulse = activity.pulseAnimator;
        controller.pause().stop().destroy();
        assertNull(activity.pulseAnimator);
        assertFalse(pulse.isStarted());
    }
}
