/*
 * logout removes the listed keys from SpApi's store with one editor and applies them together;
 * keys not in KEYS stay.
 */
package app.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.local.prefs.SpApi;

/** The stored account: logout() removes the session and profile the sign-in stored. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private static final String[] KEYS = {"TOKEN", "USERID", "MOBILE", "NICKNAME", "PHOTO", "GENDER",
            "TYPE", "WEALTH", "SIGNATURE", "NEW_USER", "onlineStatus"};

    /**
     * Returns the one eagerly made instance whatever context is passed.
     */
    public static AccountManager getInstance(Context context) {
        return INSTANCE;
    }

    public void logout() {
        SharedPreferences.Editor editor = SpApi.getInstance().preferences.edit();
        for (String key : KEYS) {
            editor.remove(key);
        }
        // apply changes the in-memory store at once and writes the file in the background.
        editor.apply();
    }
}
