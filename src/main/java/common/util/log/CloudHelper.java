/*
 * Writes debug-level logcat lines. `print` takes the message before the tag, the reverse of the
 * order `Log.d` uses.
 */
package common.util.log;

import android.util.Log;

/** The app's log line: a message under a tag. */
public final class CloudHelper {
    private CloudHelper() {
    }

    public static void print(String message, String tag) {
        Log.d(tag, message);
    }
}
