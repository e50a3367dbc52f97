// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.core;

import android.content.Context;

import app.auth.sdk.manager.AuthManager;

/** Opens the auth page; its context is set once the SDK's init is done. */
public class AuthPageLauncher {
    private static final AuthPageLauncher instance = new AuthPageLauncher();
    /**
     * Volatile since AuthManager sets it on a worker thread after event 2, while LoginManager.init
     * clears it; null means init is not done.
     */
    public volatile Context context;

    public static AuthPageLauncher getInstance() {
        return instance;
    }

    /** Reports a request of the given type (3: the auth page) that failed with code. */
    public void reportFailure(int code, String operator, String result, int type, String innerCode,
                              String innerDesc, long uptime, long start, long startTime) {
        // Forwards with status "1", step "0" and a duration of uptime minus start, e.g. uptime 900
        // and start 400 give 500; reportResult then posts the code and result by type.
        AuthManager.getInstance().reportResult(code, operator, type, "1", "0", result,
                String.valueOf(startTime), uptime - start, 0L, innerCode, innerDesc, true, true);
    }
}
