/*
 * Maps the pay SDK's answer map to a status string and delivers it to payCallback. PayRunnable
 * calls report from its worker thread, so the status is computed there and only the callback is
 * posted to the UI thread. payCallback is read at delivery, so it can be set after the payment
 * starts.
 */
package app.pay.util;

import android.app.Activity;

import java.util.Map;

/**
 * Pays order strings with the pay SDK for one screen (see PayRunnable) and hands the outcome to
 * payCallback on the main thread, as a pay-order status: "1" paid, "2" cancelled, "0" not paid.
 */
public class PayHelper {
    public final Activity activity;
    public PayCallback payCallback;

    private PayHelper(Activity activity) {
        this.activity = activity;
    }

    public static PayHelper getInstance(Activity activity) {
        return new PayHelper(activity);
    }

    /** The pay-order status of the SDK's answer (its resultStatus: 9000 paid, 6001 cancelled). */
    public static String statusOf(Map<String, String> result) {
        // A null map, or a missing or unknown resultStatus, all end as "0".
        String resultStatus = result == null ? null : result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            return "1";
        }
        return "6001".equals(resultStatus) ? "2" : "0";
    }

    void report(Map<String, String> result) {
        String status = statusOf(result);
        activity.runOnUiThread(() -> {
            if (payCallback != null) {
                payCallback.onPayResult(status);
            }
        });
    }

    public interface PayCallback {
        void onPayResult(String status);
    }
}
