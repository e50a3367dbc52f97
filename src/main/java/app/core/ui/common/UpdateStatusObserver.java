/*
 * Passed as the callback of a mood-change request. The view goes to ResponseCallback, success
 * reaches the screen through the presenter's view field, and an error only shows msg as a toast.
 */
package app.core.ui.common;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The answer to a mood change: the screen applies the chosen row. */
public class UpdateStatusObserver extends ResponseCallback {
    public final stopVoicePlayback presenter;

    public UpdateStatusObserver(stopVoicePlayback presenter, RecordPairTwo view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        presenter.view.applySelection();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
    }
}
