package app.login.view.widget;

import com.spring.sunflower.login.DoorActivity;

import app.pay.util.PayHelper;

/**
 * Binds a DoorActivity to the PayHelper.PayCallback interface.
 */
public final class DoorActivityHolder implements PayHelper.PayCallback {
    public final DoorActivity doorActivity;

    public DoorActivityHolder(DoorActivity doorActivity) {
        this.doorActivity = doorActivity;
    }

}
