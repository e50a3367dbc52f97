// A plain stand-in written for this project for the Alipay SDK's PayTask, which isn't served here.
// It takes no payment: every order answers not paid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Ignores the activity; the real PayTask shows its payment screen over it.
     */
    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; the answer's resultStatus is 9000 when paid. Here: never paid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "stand-in: not paid");
        return result;
    }
}
