/*
 * Adds nothing to BasePresenter; callers use the inherited subscribe and apiService with callbacks
 * such as VisualizeLabelCallback.
 */
package app.ui.page.presenter;

import app.base.BasePresenter;
import app.ui.page.pager.LabelView;

/** The label step's presenter. */
public class LabelPresenter extends BasePresenter<LabelView> {

    public LabelPresenter(LabelView view) {
        super(view);
    }
}
