/*
 * BindMobilePresenter calls onLoginSuccess after either binding request succeeds.
 */
package app.ui.page.pager;

import app.base.ResultView;

/**
 * A screen that binds a mobile number by SMS code.
 */
public interface BindMobileView extends ResultView {
    void onLoginSuccess();
}
