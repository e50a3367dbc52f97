/*
 * Presenter behind the login screens that sends three kinds of login request through subscribe,
 * each with an anonymous ResponseCallback bound to the same view. On success every path hides the
 * loading indicator, copies the returned user fields into string storage via saveUserInfo, and
 * hands the account type to onLoginSuccess. Failures differ: the code and one-key logins show only
 * the message text, while the token login passes the status code as well to onError.
 */
package app.login.view.widget;

import android.content.Context;

import com.spring.sunflower.bean.LoginByAuthCodeBean;
import com.toolkit.util.collection.MapUtil;

import java.util.HashMap;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.base.ResultView;
import app.login.view.net.RetrofitClient;

/**
 * 登录
 */
public class LoginController extends BasePresenter<ResultView> {

    public LoginController(ResultView resultView) {
        super(resultView);
    }

    /**
     * 验证码 登录
     *
     * @param phoneNumber
     */
    public void loginWithCode(String phoneNumber, String code) {
        // The request uses the keys mobile and code, and neither value is checked here.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("code", code);

        subscribe(RetrofitClient.getInstance().getApi().login(params), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                LoginByAuthCodeBean codeBean = (LoginByAuthCodeBean) bean;
                LoginController.this.view.dismissLoading();

                // getDatas must be non-null, since its fields are read at once; only this path
                // stores the two registration nicknames, which the token and one-key logins never
                // write.
                LoginByAuthCodeBean.DatasBean datasBean = codeBean.getDatas();
                String nickName = datasBean.getNickname();
                String nicknameWomen = datasBean.getNicknameWomen();
                putString("REGISTER_NICKNAME", nickName);
                putString("REGISTER_NICKNAME_FEMALE", nicknameWomen);
                String type = saveUserInfo(datasBean);
                // 验证码登录
                LoginController.this.view.onLoginSuccess(type);
            }

            @Override
            public void onFailure(int code, String msg) {
                LoginController.this.view.onMessageText(msg);
            }
        });
    }

    /**
     * Writes ten profile fields under fixed keys and returns the type unchanged, so a type of 1 is
     * both saved as TYPE and forwarded by callers to onLoginSuccess. id must be non-null because
     * toString is called on it; the other values go to putString as received.
     */
    public String saveUserInfo(LoginByAuthCodeBean.DatasBean datasBean) {
        String token = datasBean.getToken();
        String sex = datasBean.getSex();
        String signature = datasBean.getSig();
        String nickName = datasBean.getNickname();
        String type = datasBean.getType();
        String id = datasBean.getId();
        String photo = datasBean.getPhoto();
        datasBean.getIsVip();
        String mobile = datasBean.getMobile();
        String wealth = datasBean.getWealth();
        String todayRegister = datasBean.getTodayRegister();
        putString("TOKEN", token);
        putString("GENDER", sex);
        putString("SIGNATURE", signature);
        putString("NICKNAME", nickName);
        putString("TYPE", type);
        putString("USERID", id.toString());
        putString("PHOTO", photo);
        putString("MOBILE", mobile);
        putString("WEALTH", wealth);
        putString("NEW_USER", todayRegister);
        return type;
    }

    /**
     * token 登录
     *
     * @param mid
     * @param token
     */
    public void loginWithToken(String mid, String token) {
        // Sends the member id under the upper-case key MID together with the token, whereas
        // oneKeyLogin calls the same quickLogin endpoint with the token alone.
        HashMap<String, String> params = new HashMap<>();
        params.put("MID", mid);
        params.put("token", token);
        subscribe(RetrofitClient.getInstance().getApi().quickLogin(params), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                LoginByAuthCodeBean codeBean = (LoginByAuthCodeBean) bean;
                LoginController.this.view.dismissLoading();

                LoginByAuthCodeBean.DatasBean datasBean = codeBean.getDatas();
                String type = saveUserInfo(datasBean);
                LoginController.this.view.onLoginSuccess(type);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The only login path whose failure gives the view the status code as well as the
                // text.
                LoginController.this.view.onError(code, msg);
            }
        });
    }

    /**
     * 一键登录: the carrier's one-key token signs in (member/quickLogin), like the code login.
     */
    public void oneKeyLogin(Context context, String token) {
        // Parses the reply as a LoginByAuthCodeBean and stores it through saveUserInfo, as the
        // other logins do.
        subscribe(RetrofitClient.getInstance().getApi().quickLogin(MapUtil.hashMapOf("token", token)), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                LoginController.this.view.dismissLoading();
                String type = saveUserInfo(((LoginByAuthCodeBean) bean).getDatas());
                LoginController.this.view.onLoginSuccess(type);
            }

            @Override
            public void onFailure(int code, String msg) {
                LoginController.this.view.onMessageText(msg);
            }
        });
    }
}
