// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.core;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;

/** The context and carrier helper the SDK was configured with. */
public class AuthConfigHolder {
    /**
     * Eagerly created single instance; its fields are public, unsynchronised, and start null and
     * zero.
     */
    private static final AuthConfigHolder instance = new AuthConfigHolder();
    public Context context;
    /**
     * A different field from AuthManager.authnHelper: LoginManager.init sets that one and leaves
     * this one unchanged.
     */
    public AuthnHelper authnHelper;
    public int state;

    public static AuthConfigHolder getInstance() {
        return instance;
    }
}
