/*
 * Both outcomes of the removal request go to the view held by the given presenter, which is read
 * when the answer arrives rather than at construction.
 */
package app.ui.page.pager;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The answer to a blacklist removal: success drops the row, a refusal clears the pending row. */
public class RemoveBlackObserver extends ResponseCallback {
    public final BlackListPresenter presenter;

    public RemoveBlackObserver(BlackListPresenter presenter, BlackListView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.onRemoveBlackSuccess();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
        // After the toast the view clears its selection, even though nothing was removed.
        presenter.view.clearSelection();
    }
}
