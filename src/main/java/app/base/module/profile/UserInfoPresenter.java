/*
 * Presenter for the profile editor; updateInfo sends the fields through apiService and reads the
 * reply with InfoUpdateCallback.
 */
package app.base.module.profile;

import java.util.HashMap;

import app.base.BasePresenter;
import app.base.module.contract.UserInfoEditView;

public class UserInfoPresenter extends BasePresenter<UserInfoEditView> {
    public UserInfoPresenter(UserInfoEditView view) {
        super(view);
    }

    /** Saves profile fields (member/update); the screen hears onSaveSuccessSimple or onSaveFailed. */
    public void updateInfo(HashMap<String, String> params) {
        // false marks a plain, non-avatar save.
        subscribe(apiService.updateMember(params), new InfoUpdateCallback(this, view, false));
    }
}
