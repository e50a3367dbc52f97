/*
 * Response callback for a withdrawal application; success calls onEmptyHook on the presenter's
 * view, and failure only toasts the message and leaves the screen unchanged.
 */
package app.core.main.withdraw;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * The answer to a withdrawal application: onEmptyHook() on the screen when it went through.
 */
public class WithdrawObserver extends ResponseCallback {
    private final WithdrawPresenter presenter;

    public WithdrawObserver(WithdrawPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        // The response body is not read; success alone is the signal.
        presenter.view.onEmptyHook();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
