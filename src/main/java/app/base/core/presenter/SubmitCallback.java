/*
 * Delivers the saved user info to the voice-sign view on success; on any failure, including a
 * failed call that arrives as code -1, toasts the message and tells the view the save failed.
 */
package app.base.core.presenter;

import com.spring.sunflower.bean.UserInfoUpdateBean;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;
import app.ui.page.pager.VoiceSignView;

/** The voice signature's save (member/update). */
public class SubmitCallback extends ResponseCallback {
    private final VoiceSignView view;

    public SubmitCallback(VoiceSignPresenter presenter, VoiceSignView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onSuccess(Object bean) {
        // The answer must be a UserInfoUpdateBean, or the cast throws.
        view.onSubmitSuccess(((UserInfoUpdateBean) bean).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
        view.onSubmitFailed();
    }
}
