/*
 * Response callback for the online mood labels; success passes datas to showLabels on the
 * presenter's view, and onError toasts the message.
 */
package app.core.ui.common;

import com.spring.sunflower.bean.LabelBean;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The online moods from the dictionary, handed to the screen. */
public class LabelsObserver extends ResponseCallback {
    public final stopVoicePlayback presenter;

    public LabelsObserver(stopVoicePlayback presenter, RecordPairTwo view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a LabelBean; its list is passed on as received.
        presenter.view.showLabels(((LabelBean) bean).getDatas());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
    }
}
