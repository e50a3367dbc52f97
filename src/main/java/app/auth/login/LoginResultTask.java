/*
 * Runnable that delivers a one-key login outcome to the login screen: on failure it shows the
 * result text, on success it takes the token from the JSON and hands it to the presenter's
 * oneKeyLogin, and whenever a listener is set it re-enables the clickable view.
 */
package app.auth.login;

import com.spring.sunflower.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.listener.OneKeyLoginListener;
import app.login.view.widget.LoginController;

public class LoginResultTask implements Runnable {
    public final LoginView view;
    public final int code;
    public final String result;

    public LoginResultTask(LoginView view, int code, String result) {
        this.view = view;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        OneKeyLoginListener listener = view.oneKeyLoginListener;
        if(listener != null) {
            // The listener is the login screen (LoginActivity registers itself).
            LoginActivity target = (LoginActivity) listener;
            target.log("getOneKeyLoginStatuscode=" + code + ",result=" + result);
            // 1000 marks a successful one-key login; the token is in the result JSON
            if (1000 != code) {
                LoginActivity.showInnerDesc(target, result);
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    // A success result without a token is silently ignored, as is malformed JSON
                    // below; the view is still made clickable again.
                    if (object.has("token")) {
                        String token = object.getString("token");
                        ((LoginController) target.presenter).oneKeyLogin(target.context, token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            view.clickableView.setClickable(true);
        }

    }
}
