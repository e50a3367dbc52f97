// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.util;

import android.content.Context;

import app.auth.sdk.util.PrefUtils;

public final class SessionHelper {
    private SessionHelper() {
    }

    public static void putString(Context context, String key, String value) {
        // Writes into the SDK's "auth_sdk" preferences, not the app's SpApi; apply() saves
        // asynchronously, so the call returns before the value reaches disk.
        PrefUtils.prefs(context).edit().putString(key, value).apply();
    }
}
