/*
 * Turns the answer to a one-field save into one of NicknameEditView's two calls, so the editor
 * only reacts. The same view is given to ResponseCallback and also kept here for those calls.
 */
package app.core.ui.presenter;

import app.base.ResponseCallback;
import app.ui.page.pager.NicknameEditView;

/** A one-field save (member/update): onSaveSuccess() when stored, onSaveFailed() otherwise. */
public class RequestCallback extends ResponseCallback {
    private final NicknameEditView view;

    public RequestCallback(NicknamePresenter presenter, NicknameEditView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onSuccess(Object bean) {
        view.onSaveSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        view.onSaveFailed();
    }
}
