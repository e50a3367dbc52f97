/*
 * Presenter for the voice signature view; it only passes the view to BasePresenter.
 */
package app.base.core.presenter;

import app.base.BasePresenter;
import app.ui.page.pager.VoiceSignView;

public class VoiceSignPresenter extends BasePresenter<VoiceSignView> {
    public VoiceSignPresenter(VoiceSignView view) {
        super(view);
    }
}
