/*
 * Two independent helpers: one lays the window out under a transparent bar, the other shifts a
 * view's content down by the bar's height.
 */
package app.pay.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Draws the screen under a transparent status bar, and keeps a bar view below the status bar. */
public class StatusBarUtils {

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // Looked up by name; with no such dimension the id is 0 and the height stays 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the current top padding, so each call shifts the content further down.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
