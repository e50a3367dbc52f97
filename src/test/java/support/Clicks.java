/*
 * Test taps on app views: press clears the fast-click guard and performs the click, click also
 * runs the main looper's pending work, and withText finds a view to tap by its exact text.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import common.click.ClickUtils;

/**
 * Taps for screen tests. The app's fast-click guard keeps the time of the last tap in a static
 * field, which outlives Robolectric's clock reset between tests: it is cleared before each tap.
 */
public final class Clicks {
    private Clicks() {
    }

    public static void click(View view) {
        press(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap whose posted work has not run yet. */
    public static void press(View view) {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // Half of Long.MIN_VALUE, not the minimum itself, so that now minus this value stays
            // inside a long instead of overflowing.
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The first TextView under root showing text, or null. */
    public static TextView withText(View root, String text) {
        // The search is depth-first in child order, so the first match in that order is returned;
        // contentEquals compares by characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
