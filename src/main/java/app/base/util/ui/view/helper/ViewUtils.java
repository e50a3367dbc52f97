/*
 * Static view helpers with no state; the click check just delegates to ClickUtils.
 */
package app.base.util.ui.view.helper;

import android.content.Context;
import android.util.TypedValue;

import common.click.ClickUtils;

/**
 * View helpers: dp to px, and the fast-click guard.
 */
public class ViewUtils {
    public static int dp2px(Context context, float dp) {
        // The cast truncates: 10 dp at density 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
