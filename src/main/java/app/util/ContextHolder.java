/*
 * Each new instance stores the application context of the context passed in, replacing any stored
 * before. Reading context before any instance exists gives null.
 */
package app.util;

import android.content.Context;

/** Keeps the application context of the first screen that makes one, for code without a screen. */
public class ContextHolder {
    public static Context context;

    public ContextHolder(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }
}
