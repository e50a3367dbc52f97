// A plain stand-in written for this project for China Mobile's one-key sign-in SDK
// (com.cmic.sso.sdk.auth.AuthnHelper), which isn't served here: a sign-in service that asks the
// carrier for a token standing for the device's number. By default the device has no SIM the
// carrier can sign in, so every request fails; a test's own call may give it a token.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;
    public final Context context;
    /** The token the carrier issues for this device's number; null: no SIM it can sign in. */
    public String token;

    private AuthnHelper(Context context) {
        this.context = context;
    }

    /** One helper per application. */
    public static synchronized AuthnHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AuthnHelper(app);
        }
        return instance;
    }

    /** Asks the carrier for the one-key token; the answer has resultCode "103000" and the token. */
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        JSONObject answer = new JSONObject();
        try {
            if (token == null) {
                answer.put("resultCode", "200010").put("desc", "无法识别SIM卡或没有SIM卡");
            } else {
                answer.put("resultCode", "103000").put("token", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(answer);
    }
}
