/*
 * Response callback for the profile detail request; on success it casts the bean to
 * AnchorDetailBean and hands its datas to showAnchorDetail, and failure is not overridden here.
 */
package app.base.module.profile;

import com.spring.sunflower.bean.AnchorDetailBean;

import app.base.ResponseCallback;
import app.base.module.contract.UserInfoEditView;

/** The profile detail: shown by the screen. */
public class LoadCallback extends ResponseCallback {
    private final UserInfoEditView view;

    public LoadCallback(UserInfoPresenter presenter, UserInfoEditView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onSuccess(Object bean) {
        view.showAnchorDetail(((AnchorDetailBean) bean).getDatas());
    }
}
