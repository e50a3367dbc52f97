// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;

import app.auth.sdk.core.AuthPageLauncher;
import app.auth.sdk.listener.InitListener;
import app.auth.sdk.manager.AuthManager;

/** The SDK's entry point. */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDK for the application: its context, the carrier's helper and the listener of
     * the init result. The init itself is the SDK's event 2; until it is done the SDK is not
     * initialised.
     */
    public void init(Context context, InitListener listener) {
        AuthManager manager = AuthManager.getInstance();
        // The application context is kept rather than the caller's, so this long-lived singleton
        // holds no activity.
        manager.context = context.getApplicationContext();
        // The helper is set before any event runs; AuthManager's event 3 calls it directly.
        manager.authnHelper = AuthnHelper.getInstance(context);
        manager.initListener = listener;
        // Clearing the launcher's context and the init flag marks the SDK as not initialised; only
        // AuthManager's event 2 sets them again, and init does not start that event itself.
        AuthPageLauncher.getInstance().context = null;
        LoginState.preInitDone.set(false);
    }
}
