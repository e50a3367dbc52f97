package app.auth.login;

import app.auth.listener.InitListener;
import app.core.base.application.BaseApplication$1;
import common.util.log.CloudHelper;

public class PreviewClickListener implements Runnable {
    public final LoginView view;
    public final int onStsCertLoaded;
    public final String result;

    public PreviewClickListener(LoginView view, int onStsCertLoaded, String result) {
        this.view = view;
        this.onStsCertLoaded = onStsCertLoaded;
        this.result = result;
    }

    @Override
    public void run() {
        // This is the InitListener field on the view, not the int field of the same name.
        InitListener listener = view.onStsCertLoaded;
        if(listener != null) {
            int code = onStsCertLoaded;
            String initResult = result;
            BaseApplication$1 target = (BaseApplication$1) listener;
            String message = "初始化： code==" + code + "   result==" + initResult;
            CloudHelper.print("BaseApplication", "tag");
            CloudHelper.print(message, "msg");
            // Clearing the listener makes the init log fire once; a later run finds null and
            // skips.
            view.onStsCertLoaded = null;
        }

    }
}
