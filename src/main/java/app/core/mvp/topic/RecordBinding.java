/*
 * Presenter for the ChatX screen that only passes the view to BasePresenter.
 */
package app.core.mvp.topic;

import app.base.BasePresenter;

/** The ChatX screen's presenter; the screen asks it for nothing yet. */
public class RecordBinding extends BasePresenter<QuaternaryRecord> {

    public RecordBinding(QuaternaryRecord view) {
        super(view);
    }
}
