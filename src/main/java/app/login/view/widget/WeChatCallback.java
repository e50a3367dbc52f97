/*
 * Response handler for a WeChat H5 request: the LoginView argument goes to the base callback, but
 * a successful WeChatH5Bean's datas are delivered through showWeChatData on the listener's view
 * field instead.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.WeChatH5Bean;

import app.base.ResponseCallback;

public final class WeChatCallback extends ResponseCallback {

    public final BaseCallbackAdapter listener;

    public WeChatCallback(BaseCallbackAdapter listener, LoginView loginView) {
        super(loginView);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object bean) {
        WeChatH5Bean weChatH5Bean = (WeChatH5Bean) bean;
        WeChatH5Bean.DatasBean datasBean = weChatH5Bean.getDatas();
        listener.view.showWeChatData(datasBean);
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {

    }


}
