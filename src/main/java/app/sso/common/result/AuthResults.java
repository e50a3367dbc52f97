// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.sso.common.result;

import org.json.JSONObject;

public final class AuthResults {
    /** When the auth page was last asked for (System.currentTimeMillis). */
    public static volatile long lastAuthPageTime;

    /**
     * Private, so the class only serves its static members.
     */
    private AuthResults() {
    }

    /** A result as the SDK reports it, in JSON. */
    public static String build(int code, String desc, String innerDesc) {
        // Builds the JSON by hand: code goes in unquoted, and quote escapes and wraps both texts,
        // so build(1, "ok", "x") gives {"innerCode":1,"desc":"ok","innerDesc":"x"}.
        return "{\"innerCode\":" + code + ",\"desc\":" + JSONObject.quote(desc)
                + ",\"innerDesc\":" + JSONObject.quote(innerDesc) + "}";
    }
}
