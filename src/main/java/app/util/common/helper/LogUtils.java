/*
 * Joins the parts with no separator and writes them in one log call.
 */
package app.util.common.helper;

import android.util.Log;

public class LogUtils {
    /** Logs the messages at the priority type (android.util.Log's, 5 = WARN) under tag. */
    public static void log(int type, String tag, Object... contents) {
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            // A null part is appended as the text "null".
            message.append(content);
        }
        Log.println(type, tag, message.toString());
    }
}
