/*
 * Runs one blocking payment on whatever thread executes it, using the helper's activity, and
 * passes the SDK's answer map straight to helper.report, which moves the delivery to the UI
 * thread.
 */
package app.pay.util;

import com.alipay.sdk.app.PayTask;

/**
 * Pays one order string with the pay SDK (it blocks, so this runs off the main thread) and reports
 * the answer through the PayHelper.
 */
public class PayRunnable implements Runnable {
    public final PayHelper helper;
    public final String orderInfo;

    public PayRunnable(PayHelper helper, String orderInfo) {
        this.helper = helper;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        helper.report(new PayTask(helper.activity).payV2(orderInfo, true));
    }
}
