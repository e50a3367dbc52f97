/*
 * Runnable that reports an SDK init code and result through CloudHelper, then drops the view's
 * init listener.
 */
package app.auth.login;

import app.auth.sdk.listener.InitListener;
import common.util.log.CloudHelper;

public class PreviewClickListener implements Runnable {
    public final LoginView view;
    public final int code;
    public final String result;

    public PreviewClickListener(LoginView view, int code, String result) {
        this.view = view;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        // The init listener the app registered (the application's, or the login screen's).
        InitListener listener = view.initListener;
        // Reporting only happens while a listener is registered.
        if(listener != null) {
            String message = "初始化： code==" + code + "   result==" + result;
            CloudHelper.print("BaseApplication", "tag");
            CloudHelper.print(message, "msg");
            // The listener is never invoked here; nulling it means a second run reports nothing.
            view.initListener = null;
        }

    }
}
