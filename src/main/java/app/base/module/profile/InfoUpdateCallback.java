/*
 * Response callback for a profile save; isAvatar is fixed at construction and picks which screen
 * method hears the outcome.
 */
package app.base.module.profile;

import com.spring.sunflower.bean.UserInfoUpdateBean;

import app.base.ResponseCallback;
import app.base.module.contract.UserInfoEditView;
import app.common.util.toast.ToastUtils;

/** A profile save (member/update): an avatar save goes to onSaveSuccess, others to onSaveSuccessSimple. */
public class InfoUpdateCallback extends ResponseCallback {
    private final UserInfoEditView view;
    private final boolean isAvatar;

    public InfoUpdateCallback(UserInfoPresenter presenter, UserInfoEditView view, boolean isAvatar) {
        super(view);
        this.view = view;
        this.isAvatar = isAvatar;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a UserInfoUpdateBean; any other type fails the cast.
        UserInfoUpdateBean.DatasBean data = ((UserInfoUpdateBean) bean).getDatas();
        if (isAvatar) {
            view.onSaveSuccess(data, true);
        } else {
            view.onSaveSuccessSimple(data);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // An avatar failure only shows the server's message and the screen is not told; other
        // saves get onSaveFailed and no toast here.
        if (isAvatar) {
            ToastUtils.show(msg);
        } else {
            view.onSaveFailed();
        }
    }
}
