/*
 * Presenter for a VersionView that sends two requests through the shared Retrofit API.
 * requestLogin registers the device, saves the returned account fields under fixed keys, then
 * reports success with the ticket, while failures go to onImError. requestVersion subscribes the
 * version request to a callback supplied by the caller, such as VersionCallback, which reads this
 * presenter's view.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.LoginByAuthCodeBean;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.login.view.net.RetrofitClient;

public class LoginCallback  extends BasePresenter<VersionView> {
    public LoginCallback(VersionView baseView) {
        super(baseView);
    }

    // Logs in and stores the returned account data
    public void requestLogin() {
        // subscribe pairs the registerDevice request with an anonymous callback built on the same
        // view.
        subscribe(RetrofitClient.getInstance().getApi().registerDevice(), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object o) {
                LoginByAuthCodeBean loginByAuthCodeBean = (LoginByAuthCodeBean) o;
                LoginByAuthCodeBean.DatasBean result = loginByAuthCodeBean.getDatas();
                String token = result.getToken();
                String gender = result.getSex();
                String signature = result.getSig();
                String nickname = result.getNickname();
                String type = result.getType();
                String userId = result.getId();
                String photo = result.getPhoto();
                result.getIsVip();
                String mobile = result.getMobile();
                String wealth = result.getWealth();
                String newUser = result.getTodayRegister();
                // Every field is written with putString before the view is told, so code run from
                // onLoginSuccess can already read TOKEN, USERID and the other keys.
                putString("TOKEN", token);
                putString("GENDER", gender);
                putString("SIGNATURE", signature);
                putString("NICKNAME", nickname);
                putString("TYPE", type);
                putString("USERID", userId.toString());
                putString("PHOTO", photo);
                putString("MOBILE", mobile);
                putString("WEALTH", wealth);
                putString("NEW_USER", newUser);
                LoginCallback.this.view.onLoginSuccess(result.getTicket());
            }
            @Override
            public void onError(int code, String msg) {
                LoginCallback.this.view.onImError(code, msg);
            }
        });
    }

    // Asks for the latest version of this app (the headers carry its id, channel and version).
    public void requestVersion(String version, VersionCallback callback) {
        // The caller's callback receives the response directly; this presenter does not inspect
        // it.
        subscribe(RetrofitClient.getInstance().getApi().getVersion(), callback);
    }
}
