/*
 * Response callback for the storage credentials request; on success it casts the bean to
 * STSCertBean and passes its datas to onStsCertLoaded, and failures keep the base handling.
 */
package app.base.module.profile;

import com.spring.sunflower.bean.STSCertBean;

import app.base.ResponseCallback;
import app.base.module.contract.UserInfoEditView;

/** The temporary storage credentials (sts-cert): handed to the screen for its uploads. */
public class SaveCallback extends ResponseCallback {
    private final UserInfoEditView view;

    public SaveCallback(UserInfoPresenter presenter, UserInfoEditView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onSuccess(Object bean) {
        view.onStsCertLoaded(((STSCertBean) bean).getDatas());
    }
}
