/*
 * Looks up the app's own ApplicationInfo with its meta-data and returns the CHANNEL entry as text.
 * It returns an empty string when the entry is absent or the lookup fails.
 */
package app.util.channel.reader.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the channel the app ships with: the CHANNEL meta-data of its manifest.
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf handles non-string values too: a channel written as a number in
                // the manifest is read as an Integer and returned as its decimal text.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
