/*
 * Turns a version response into a view call: non-null datas are shown with showVersion, and null
 * datas lead to showNoVersion.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.VersionBean;

import app.base.ResponseCallback;
import app.base.ResultView;

public class VersionCallback extends ResponseCallback {
    public final LoginCallback loginCallback;
    public VersionCallback(LoginCallback loginCallback, ResultView view) {
        super(view);
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object bean) {
        VersionBean versionBean = (VersionBean) bean;
        VersionBean.DatasBean result = versionBean.getDatas();
        if (result != null) {
            // The result goes to loginCallback.view rather than the ResultView passed to super, so
            // the presenter's VersionView is the one that displays it.
            loginCallback.view.showVersion(result);
        } else {
            loginCallback.view.showNoVersion();
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
