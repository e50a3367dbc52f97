/*
 * Handles the environment-choice dialog on the splash screen: a chosen environment is stored on
 * the activity and in preferences, sets NetworkManager.baseUrl, resets RetrofitClient and starts
 * the login; cancel starts the login unchanged.
 */
package app.core.ui;

import com.spring.sunflower.SplashActivity;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;

import app.core.ui.network.NetworkManager;
import app.login.view.net.RetrofitClient;
import app.login.view.widget.LoginCallback;

/**
 * The splash's answer to the environment dialog: the chosen environment is stored and sets the
 * base URL, then the start goes on with the device login; cancelling goes on with the stored one.
 */
public class EnvironmentListener implements EnvironmentChoiceDialog.OnChoiceListener {
    public final SplashActivity activity;

    public EnvironmentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnvironmentSelected(String environment) {
        // The splash's presenter must implement LoginCallback, because both answers cast it.
        activity.environment = environment;
        activity.putPreference("KEY_ENVIRONMENT", environment);
        // ENVIRONMENT_PRODUCT picks the first base URL; every other value picks the second.
        NetworkManager.baseUrl = environment.equals("ENVIRONMENT_PRODUCT") ? "https://app.api-host.example/" : "https://203.0.113.10:8088/";
        // The reset runs after baseUrl is set and before the login request is sent.
        RetrofitClient.reset();
        ((LoginCallback) activity.presenter).requestLogin();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
        ((LoginCallback) activity.presenter).requestLogin();
    }
}
