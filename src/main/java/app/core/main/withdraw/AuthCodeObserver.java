/*
 * Response callback for the SMS code request: success shows a fixed confirmation toast and failure
 * toasts the server's message; the screen itself is never called.
 */
package app.core.main.withdraw;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * Tells whether the SMS code went out.
 */
public class AuthCodeObserver extends ResponseCallback {
    public AuthCodeObserver(BaseView view) {
        super(view);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.show("验证码已发送");
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
