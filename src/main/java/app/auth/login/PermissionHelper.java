/*
 * Presenter that keeps a LoginView and reads the device id once, at construction, into a mutable
 * field.
 */
package app.auth.login;

import app.auth.core.Contract;
import app.auth.sdk.util.DeviceUtils;

public class PermissionHelper implements Contract.BasePresenter {
    public final LoginView view;
    public String deviceId;

    public PermissionHelper(LoginView view) {
        this.view = view;
        this.deviceId = DeviceUtils.getDeviceId(view.context);
    }
}
