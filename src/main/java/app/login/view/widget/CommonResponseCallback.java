/*
 * Casts a successful response to CommonBean and shows its datas as a message on the adapter's
 * LoginView; a response of any other type fails the cast with ClassCastException.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.CommonBean;

import app.base.ResponseCallback;

public final class CommonResponseCallback extends ResponseCallback {
    public final BaseCallbackAdapter adapter;

    public CommonResponseCallback(BaseCallbackAdapter adapter, LoginView baseView) {
        super(baseView);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object bean) {
        CommonBean commonBean = (CommonBean) bean;
        adapter.view.showMessage(commonBean.getDatas());
    }

    @Override
    public void onError(int code, String msg) {
    }
}
