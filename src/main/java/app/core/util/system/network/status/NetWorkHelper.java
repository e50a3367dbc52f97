/*
 * Reports whether the active network from ConnectivityManager is connected, and hands the channel
 * lookup to ChannelUtils. Both methods take the caller's context.
 */
package app.core.util.system.network.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.channel.reader.apk.ChannelUtils;

/**
 * Connectivity and the market (the channel the app ships with) for the request headers.
 */
public class NetWorkHelper {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as not connected, so the method returns
        // false rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getMarket(Context context) {
        return ChannelUtils.getChannel(context);
    }
}
