/*
 * Presenter for the withdrawal screen, adding nothing beyond BasePresenter.
 */
package app.core.main.withdraw;

import app.base.BasePresenter;

/**
 * The withdrawal screen's presenter; the screen subscribes its calls through it.
 */
public class WithdrawPresenter extends BasePresenter<BaseView> {
    public WithdrawPresenter(BaseView view) {
        super(view);
    }
}
