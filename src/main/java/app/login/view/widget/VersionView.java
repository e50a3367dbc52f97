package app.login.view.widget;

import com.spring.sunflower.bean.VersionBean;

import app.base.ResultView;

/**
 * Shows the outcome of a version check.
 */
public interface VersionView extends ResultView {
    /**
     * Receives only non-null version data; showNoVersion is called when the response carries none.
     */
    void showVersion(VersionBean.DatasBean result);
    void showNoVersion();
}
