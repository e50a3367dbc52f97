/*
 * Turns the send-code response into calls on the LoginController's view: success hides the loading
 * indicator and then reports the code as sent, while failure hands the status code and message to
 * onError.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.AuthCodeBean;

import app.base.ResponseCallback;

/**
 * 发送验证码的回调
 */
public class AuthCodeCallback extends ResponseCallback {
    public final LoginController controller;

    public AuthCodeCallback(LoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object bean) {
        AuthCodeBean codeBean = (AuthCodeBean) bean;
        controller.view.dismissLoading();
        controller.view.onSendCodeSuccess();
    }

    @Override
    public void onFailure(int code, String message) {
        controller.view.onError(code, message);
    }

}
