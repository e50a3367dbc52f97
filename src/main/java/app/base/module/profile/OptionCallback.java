/*
 * Response callback for a dictionary request; type is fixed at construction and travels with the
 * labels, so the screen knows which picker the list fills.
 */
package app.base.module.profile;

import com.spring.sunflower.bean.LabelBean;

import app.base.ResponseCallback;
import app.base.module.contract.UserInfoEditView;

/** The labels of one dictionary type, for its picker. */
public class OptionCallback extends ResponseCallback {
    private final UserInfoEditView view;
    private final String type;

    public OptionCallback(UserInfoPresenter presenter, UserInfoEditView view, String type) {
        super(view);
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a LabelBean; its list goes on as received.
        view.onOptionsLoaded(((LabelBean) bean).getDatas(), type);
    }
}
