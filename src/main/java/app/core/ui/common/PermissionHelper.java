/*
 * Runnable on the locating screen that opens MainActivity and then finishes the locating screen.
 */
package app.core.ui.common;

import android.content.Intent;

import com.spring.sunflower.MainActivity;
import com.spring.sunflower.common.LocationActivity;

/** The locating screen's tick: goes on to the home and closes the screen. */
public class PermissionHelper implements Runnable {
    private final LocationActivity activity;

    public PermissionHelper(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start leaves the locating screen off the back stack, so Back from
        // the home screen does not return to it.
        activity.finish();
    }
}
