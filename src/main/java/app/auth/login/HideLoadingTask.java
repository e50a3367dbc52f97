package app.auth.login;

import app.auth.listener.LoadingCallback;

public class HideLoadingTask implements Runnable {
    public final LoginView view;
    public final int onStsCertLoaded;
    public final String result;
    public HideLoadingTask(LoginView view, int onStsCertLoaded, String result) {
        this.view = view;
        this.onStsCertLoaded = onStsCertLoaded;
        this.result = result;
    }

    @Override
    public void run() {
        LoadingCallback target = view.loadingCallback;
        if(target != null) {
            target.hideLoading(onStsCertLoaded, result);
            // Cleared after the call so each registered callback hides loading at most once.
            view.loadingCallback = null;
        }
    }
}
