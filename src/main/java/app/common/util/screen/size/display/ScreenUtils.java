/*
 * Static lookup of the current display width in pixels from the context's resources.
 */
package app.common.util.screen.size.display;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
