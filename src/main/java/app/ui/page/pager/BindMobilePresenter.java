/*
 * Works in two steps: requestCode asks for an SMS code, then bindMobile or bindPhone sends the
 * mobile and the code. Both binding calls share the callback from bound(), so either success
 * reaches onLoginSuccess and either refusal is shown as a toast.
 */
package app.ui.page.pager;

import com.spring.sunflower.api.HeaderInterceptor;
import com.toolkit.util.collection.MapUtil;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * Sends the SMS code to a mobile and binds the mobile to the signed-in member with that code; a
 * refusal shows the server's message.
 */
public class BindMobilePresenter extends BasePresenter<BindMobileView> {

    public BindMobilePresenter(BindMobileView view) {
        super(view);
    }

    public void requestCode(String mobile, String type) {
        // The code request goes through HeaderInterceptor.instance rather than the inherited
        // apiService; type is passed through unchanged.
        subscribe(HeaderInterceptor.instance.getAuthCode(mobile, type), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                BindMobilePresenter.this.view.onSendCodeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // The view gets no failure callback; only the toast shows.
                ToastUtils.show(msg);
            }
        });
    }

    public void bindMobile(String mobile, String code) {
        // Handles the answer as bindPhone does; only the request differs, taking the mobile and
        // code as separate arguments rather than a map.
        subscribe(apiService.bindMobileByFruit(mobile, code), bound());
    }

    /** Binds the mobile to the signed-in member (member/bind-mobile). */
    public void bindPhone(String mobile, String code) {
        subscribe(apiService.bindMobile(MapUtil.hashMapOf("mobile", mobile, "code", code)), bound());
    }

    /**
     * Each call returns a new callback bound to the presenter's current view.
     */
    private ResponseCallback bound() {
        return new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                BindMobilePresenter.this.view.onLoginSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        };
    }
}
