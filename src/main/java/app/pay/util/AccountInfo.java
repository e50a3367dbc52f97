/*
 * Static helpers: device and version values from Settings and PackageManager, the stored nickname
 * through SpApi, and regex checks of phone numbers and e-mail addresses. appContext is the only
 * state, and init sets it; the other methods take a context as an argument.
 */
package app.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Device and version facts the request headers carry, and the account formats the forms check.
 */
public class AccountInfo {
    /** The application context, kept by init (the sign-in screen calls it first). */
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getMacId(Context context) {
        // A null ANDROID_ID becomes an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The signed-in member's nickname, as the sign-in stored it. */
    public static String getNickname(Context context) {
        // The value comes from SpApi's NICKNAME key whatever context is passed, and is empty when
        // none is stored.
        return app.data.local.prefs.SpApi.getInstance().getString("NICKNAME", "");
    }

    public static int getVersionCode(Context context) {
        // The long code is narrowed to int: values up to Integer.MAX_VALUE pass unchanged, and
        // higher bits are lost.
        return (int) getLongVersionCode(context);
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit, so 12 digits or a leading +86 fail, and null
        // returns false.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static long getLongVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.getLongVersionCode needs API level 28 or later.
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the app's own package isn't found.
            return 0;
        }
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /** An account name the server takes: a mobile number or an e-mail address. */
    public static boolean isValid(String text) {
        // && binds tighter than ||, so a phone number passes at once and null fails both sides.
        // The address needs a local part of word characters, dots, '+' or '-', then '@', then
        // labels separated by dots and ending in a letters-only label. A domain without a dot
        // fails.
        return isPhoneNumber(text) || text != null && text.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]+");
    }
}
