// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

/** Where the SDK stands: init done, and when the auth page was last asked for. */
public final class LoginState {
    /**
     * Set false by LoginManager.init and true by AuthManager once event 2's delayed task has
     * finished.
     */
    public static final AtomicBoolean preInitDone = new AtomicBoolean();
    public static volatile long startUptime;
    public static volatile long startTime;
    public static volatile boolean authPageLoading;

    /**
     * Holds only static state; never instantiated.
     */
    private LoginState() {
    }
}
