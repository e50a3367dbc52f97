/*
 * baseUrl and agreed are mutable statics that other classes read and set. resolve is the one place
 * the api.url setting is read, and RetrofitClient calls it both at build time and for every
 * request.
 */
package app.core.ui.network;

import okhttp3.HttpUrl;

/**
 * The API base URL the screens choose, and the setting that points every address at another
 * server: the system property "api.url" (a stand-in server on this machine, say) replaces the
 * scheme, host and port of the base URL, of absolute API addresses and of the web pages.
 */
public class NetworkManager {
    public static final String SETTING = "api.url";
    public static String baseUrl = "https://app.api-host.example/";
    public static boolean agreed;

    /**
     * Only scheme, host and port are swapped; path, query and fragment stay. Example: a setting
     * with scheme http, host h2 and port 8080 turns an https address on host h1 with path
     * /member/update?a=1 into http on h2:8080 with the same path and query.
     */
    public static String resolve(String url) {
        String setting = System.getProperty(SETTING);
        HttpUrl target = setting == null ? null : HttpUrl.parse(setting);
        HttpUrl parsed = HttpUrl.parse(url);
        // An unset or unparsable setting, or a url HttpUrl can't parse, leaves url as it is.
        if (target == null || parsed == null) {
            return url;
        }
        // When the setting names no port, target.port() gives its scheme's default (80 for http,
        // 443 for https), so the port is always replaced.
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
