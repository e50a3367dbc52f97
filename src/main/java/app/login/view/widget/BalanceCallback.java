/*
 * Handles a balance response by casting it to BalanceBean and passing its datas to showBalance on
 * the adapter's LoginView; a response of any other type fails the cast.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.BalanceBean;

import app.base.ResponseCallback;

/**
 * Sends the BalanceBean datas to the adapter's LoginView through showBalance.
 */
public final class BalanceCallback  extends ResponseCallback {
    public final BaseCallbackAdapter adapter;

    public BalanceCallback(BaseCallbackAdapter adapter, LoginView baseView) {
        super(baseView);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object bean) {
        BalanceBean balanceBean = (BalanceBean) bean;
        adapter.view.showBalance(balanceBean .getDatas());
    }

    @Override
    public void onError(int code, String msg) {
    }
}
