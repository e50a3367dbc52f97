/*
 * Both methods read the display metrics of the passed context's resources.
 */
package app.lib.display.metrics.density.convert;

import android.content.Context;

/** dp to px and the screen width, from the display metrics. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 = 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
