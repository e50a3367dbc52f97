/*
 * On success it calls onSignOffSuccess on the presenter's view, read when the answer arrives. On
 * refusal it shows the server's message and does not call the screen.
 */
package app.ui.page.pager;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The answer to the account deletion: the screen is told of success, a refusal is shown. */
public class SignOffTask extends ResponseCallback {
    public final AccountPresenter presenter;

    public SignOffTask(AccountPresenter presenter, AccountView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.onSignOffSuccess();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
    }
}
