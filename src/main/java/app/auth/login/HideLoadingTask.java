/*
 * Runnable that passes a code and result to the view's loading callback once.
 */
package app.auth.login;

import app.auth.listener.LoadingCallback;

public class HideLoadingTask implements Runnable {
    public final LoginView view;
    public final int code;
    public final String result;
    public HideLoadingTask(LoginView view, int code, String result) {
        this.view = view;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        LoadingCallback target = view.loadingCallback;
        if(target != null) {
            target.hideLoading(code, result);
            // Clearing the field makes later runs no-ops, so hideLoading fires at most once per
            // registered callback.
            view.loadingCallback = null;
        }
    }
}
