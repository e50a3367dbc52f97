// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences. */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static SharedPreferences prefs(Context context) {
        // Each call asks for the private file named "auth_sdk"; Android caches SharedPreferences
        // by name, so repeated calls share one instance.
        return context.getSharedPreferences("auth_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        // defValue is returned when the key is absent.
        return prefs(context).getLong(key, defValue);
    }
}
