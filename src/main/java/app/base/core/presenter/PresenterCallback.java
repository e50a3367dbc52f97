/*
 * Hands the label list of a successful answer to the voice-sign view; failures reach
 * ResponseCallback's default handling, which does nothing beyond ending the loading.
 */
package app.base.core.presenter;

import com.spring.sunflower.bean.LabelBean;

import app.base.ResponseCallback;
import app.ui.page.pager.VoiceSignView;

/** The suggested texts to read (labels "voiceSignatureTxtInfo"). */
public class PresenterCallback extends ResponseCallback {
    private final VoiceSignView view;

    public PresenterCallback(VoiceSignPresenter presenter, VoiceSignView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onSuccess(Object bean) {
        // The answer must be a LabelBean, or the cast throws.
        view.showLabels(((LabelBean) bean).getDatas());
    }
}
