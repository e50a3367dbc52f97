// Part of the plain stand-in for China Mobile's one-key sign-in SDK (see AuthnHelper).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject answer);
}
