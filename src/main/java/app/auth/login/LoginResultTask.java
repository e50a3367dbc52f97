package app.auth.login;

import com.spring.sunflower.login.LoginActivity;
import com.spring.sunflower.login.LoginActivity$3;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.listener.OneKeyLoginListener;
import app.core.base.presenter.LoginPresenter;

/**
 * Delivers a one-key login result to the LoginView's listener; does nothing when no listener is
 * set.
 */
public class LoginResultTask implements Runnable {
    public final LoginView view;
    public final int onStsCertLoaded;
    public final String result;

    public LoginResultTask(LoginView view, int onStsCertLoaded, String result) {
        this.view = view;
        this.onStsCertLoaded = onStsCertLoaded;
        this.result = result;
    }

    @Override
    public void run() {
        OneKeyLoginListener listener = view.oneKeyLoginListener;
        if(listener != null) {
            int code = onStsCertLoaded;
            String loginResult = result;
            // Assumes the listener is a LoginActivity$3; any other OneKeyLoginListener throws
            // ClassCastException here.
            LoginActivity$3 target = (LoginActivity$3) listener;
            target.this$0.printLog("getOneKeyLoginStatuscode=" + code + ",result=" + loginResult);
            // 1000 marks a successful one-key login; the token is in the result JSON
            if (1000 != code) {
                LoginActivity.onOneKeyLoginFailed(target.this$0, loginResult);
            } else {
                try {
                    JSONObject object = new JSONObject(loginResult);
                    // Without a "token" key no login request is sent and the failure callback is
                    // not called either.
                    if (object.has("token")) {
                        String token = object.getString("token");
                        LoginActivity activity = target.this$0;
                        ((LoginPresenter) activity.presenter).oneKeyLogin(activity.context, token);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the view below is still made clickable.
                    e.printStackTrace();
                }
            }
            // Runs after success, failure or a parse error, so the view is always re-enabled once
            // a listener exists.
            view.clickableView.setClickable(true);
        }

    }
}
