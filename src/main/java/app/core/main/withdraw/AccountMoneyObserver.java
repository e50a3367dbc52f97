/*
 * Response callback for the cash account request; success casts the bean to AccountMoneyBean and
 * calls fillAccountData on the presenter's view, and failure only toasts the message.
 */
package app.core.main.withdraw;

import com.spring.sunflower.bean.AccountMoneyBean;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * Hands the cash account (balance, Alipay account, real name) to the screen.
 */
public class AccountMoneyObserver extends ResponseCallback {
    private final WithdrawPresenter presenter;

    public AccountMoneyObserver(WithdrawPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        // The constructor's view goes to ResponseCallback; the data reaches the screen through the
        // presenter.
        presenter.view.fillAccountData(((AccountMoneyBean) bean).getDatas());
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
