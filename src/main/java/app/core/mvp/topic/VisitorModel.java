/*
 * Response callback for the visitor counts; success hands datas to showVisitorNum on the
 * presenter's view.
 */
package app.core.mvp.topic;

import com.spring.sunflower.bean.LatestVisitorNumBean;

import app.base.ResponseCallback;

/** Hands the visitor counts to the visitors screen. */
public class VisitorModel extends ResponseCallback {
    private final VisitorPresenter presenter;

    public VisitorModel(VisitorPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        LatestVisitorNumBean counts = (LatestVisitorNumBean) bean;
        // Nothing is shown when the view is null or the reply carries no data.
        if (presenter.view != null && counts.getDatas() != null) {
            presenter.view.showVisitorNum(counts.getDatas());
        }
    }
}
