/*
 * On success it casts the answer to LabelBean and passes its data to pickRandomLabels. On failure
 * it shows a toast first, then forwards the code and message to the view's onFailure.
 */
package app.ui.page.presenter;

import com.spring.sunflower.bean.LabelBean;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;
import app.ui.page.pager.LabelView;

/** Hands the loaded labels to the screen; a failure shows its message. */
public class VisualizeLabelCallback extends ResponseCallback {
    private final LabelView labelView;

    public VisualizeLabelCallback(LabelPresenter presenter, LabelView view) {
        super(view);
        this.labelView = view;
    }

    @Override
    public void onSuccess(Object bean) {
        labelView.pickRandomLabels(((LabelBean) bean).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
        labelView.onFailure(code, msg);
    }
}
