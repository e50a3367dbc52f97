// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The SDK can run: it has a context. */
    public static boolean isAvailable(Context context) {
        // Only a null context is rejected; nothing else about the device is checked.
        return context != null;
    }

    public static boolean checkPermission(Context context, String permission) {
        // Checks the permission for this process's own pid and uid; true only when the result is
        // PERMISSION_GRANTED.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The SIM's operator code, or "Unknown_Operator". */
    public static String getOperator(Context context) {
        // A missing TelephonyManager and a null or empty SIM operator both end in the same
        // fallback text.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        return TextUtils.isEmpty(operator) ? "Unknown_Operator" : operator;
    }

    public static String getDeviceId(Context context) {
        // Reads the device's ANDROID_ID from secure settings and returns it as is, with no
        // fallback.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
