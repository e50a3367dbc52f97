/*
 * Handles the hello request's answer: success reaches the profile view when one was given, while
 * any failure only shows the server message as a toast.
 */
package app.ui.core.anchor;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The profile's hello (accost): its success is told by onAccostSuccess. */
public class AccostObserver extends ResponseCallback {
    private final PersonalDetailView detailView;

    public AccostObserver(PersonalDetailPresenter presenter, PersonalDetailView view) {
        super(view);
        this.detailView = view;
    }

    @Override
    public void onSuccess(Object bean) {
        // The view may be null; success is then ignored.
        if (detailView != null) {
            detailView.onAccostSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
