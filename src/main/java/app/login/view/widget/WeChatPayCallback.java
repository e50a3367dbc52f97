/*
 * Casts a successful pay response to WeChatH5PayResultBean and passes its datas to showPayResult
 * on the adapter's LoginView; the error callback adds no handling of its own.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.WeChatH5PayResultBean;

import app.base.ResponseCallback;

public final class WeChatPayCallback extends ResponseCallback {
    public final BaseCallbackAdapter adapter;

    public WeChatPayCallback(BaseCallbackAdapter adapter, LoginView baseView) {
        super(baseView);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object bean) {
        WeChatH5PayResultBean jsonNewsBean = (WeChatH5PayResultBean) bean;
        adapter.view.showPayResult(jsonNewsBean .getDatas());
    }

    @Override
    public void onError(int code, String msg) {
    }
}
