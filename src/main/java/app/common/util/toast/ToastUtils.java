/*
 * Static toast helpers that post to the main looper, so any thread may call them, and use the
 * application context, so no activity is needed.
 */
package app.common.util.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.spring.sunflower.base.BaseApplication;

/**
 * Shows a short toast on the main thread.
 */
public class ToastUtils {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.context, message, duration).show());
    }
}
