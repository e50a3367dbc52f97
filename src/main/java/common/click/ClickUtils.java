/*
 * A process-wide, synchronized guard that reports whether a click came too soon.
 */
package common.click;

import android.os.SystemClock;

/**
 * The fast-click guard: a click within 500 ms of the last one that passed is ignored.
 */
public class ClickUtils {
    public static final long INTERVAL = 500;
    /**
     * Starting at −500 lets the very first click through, even at uptime 0: 0 − (−500) = 500,
     * which is not less than `INTERVAL`.
     */
    private static long lastClick = -INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A clock behind the last click (it started again, as in each Robolectric test) lets it pass.
        if (now >= lastClick && now - lastClick < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
