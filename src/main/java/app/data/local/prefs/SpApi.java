/*
 * Wraps one private SharedPreferences file named NAME, opened through BaseApplication's context.
 * Getters read straight through, and the put methods write with apply, which changes memory at
 * once and writes to disk in the background.
 */
package app.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.spring.sunflower.base.BaseApplication;

/**
 * The one SharedPreferences store of the session (TOKEN, USERID, MOBILE, ...).
 */
public class SpApi {
    public static final String NAME = "sunflower";
    private static SpApi instance;
    public final SharedPreferences preferences;

    private SpApi(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpApi getInstance() {
        // Android normally returns the same object for the same name, so the wrapper is rebuilt
        // only when the current context's store is a different object. Each call then hands back a
        // wrapper around the store that context now gives.
        if (instance == null || instance.preferences != BaseApplication.context
                .getSharedPreferences(NAME, Context.MODE_PRIVATE)) {
            instance = new SpApi(BaseApplication.context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
