/*
 * Runnable on the locating screen that schedules the next tick one second later through
 * LocationActivity.postDelayedTick.
 */
package app.core.ui.common;

import com.spring.sunflower.common.LocationActivity;

/** The locating screen's step after its first second: the tick that leaves it, a second later. */
public class NetCallbacks implements Runnable {
    private final LocationActivity activity;

    public NetCallbacks(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LocationActivity.postDelayedTick(activity, 1000L);
    }
}
