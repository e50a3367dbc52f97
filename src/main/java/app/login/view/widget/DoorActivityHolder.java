/*
 * Adapts the pay helper's status callback to DoorActivity, which displays pay results as
 * WeChatH5PayResultBean datas, so a status from the pay helper takes the same display path as a
 * server result.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.WeChatH5PayResultBean;
import com.spring.sunflower.login.DoorActivity;

import app.pay.util.PayHelper;

public final class DoorActivityHolder implements PayHelper.PayCallback {
    public final DoorActivity doorActivity;

    public DoorActivityHolder(DoorActivity doorActivity) {
        this.doorActivity = doorActivity;
    }

    // The pay SDK's outcome, shown as the order's status.
    @Override
    public void onPayResult(String status) {
        // Only status is set on the fresh bean; its other fields stay as the default constructor
        // leaves them.
        WeChatH5PayResultBean.DatasBean result = new WeChatH5PayResultBean.DatasBean();
        result.setStatus(status);
        doorActivity.showPayResult(result);
    }

}
