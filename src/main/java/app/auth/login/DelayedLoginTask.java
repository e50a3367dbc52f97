/*
 * Runnable that resets login state for a new attempt: it blanks the stored uuid, zeroes
 * AuthManager's shared counter, raises its own thread to top priority (-20), then logs the event's
 * uptime and wall-clock times.
 */
package app.auth.login;

import android.os.SystemClock;

import app.auth.sdk.manager.AuthManager;
import app.auth.core.TimingTracker;
import app.auth.util.SessionHelper;

public class DelayedLoginTask implements Runnable {
    public final LoginView view;
    public final int event;

    public DelayedLoginTask(LoginView view, int event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public void run() {
        // clear the stored uuid before starting over
        SessionHelper.putString(view.context, "uuid", "");
        AuthManager.counter.set(0);
        android.os.Process.setThreadPriority(-20);
        TimingTracker.getInstance().record(event, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
