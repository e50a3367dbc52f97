/*
 * Stateless helpers: one resolves a Uri to a file path through MediaStore's data column, the other
 * turns dp into pixels.
 */
package app.tools.core.util.common.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

public class AndroidUtils {

    /** The file path of a content address (its _data column); a file path or file: address as is. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor is closed on every path; with no row or a null cursor, the address string
        // itself is returned.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.toString();
    }

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated: 3 dp at density 1.5 gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
