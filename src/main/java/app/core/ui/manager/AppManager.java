/*
 * AppManager is an eagerly created singleton. Each getAppInfo call returns a fresh, stateless
 * AppInfo, so every getVersion asks the package manager again, through BaseApplication's context,
 * for the app's own package.
 */
package app.core.ui.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.spring.sunflower.base.BaseApplication;

/**
 * Facts about the installed app.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public static class AppInfo {
        /** The version name of the installed package; empty when it can't be read. */
        public String getVersion() {
            try {
                // Flag 0 asks for no extra package data; versionName is part of the basic
                // PackageInfo.
                PackageInfo info = BaseApplication.context.getPackageManager()
                        .getPackageInfo(BaseApplication.context.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
