/*
 * Presenter holding a LoginView that callbacks reach through its view field.
 */
package app.login.view.widget;

import app.base.BasePresenter;

public final class BaseCallbackAdapter extends BasePresenter<LoginView> {
    public BaseCallbackAdapter(LoginView baseView) {
        super(baseView);
    }
}
