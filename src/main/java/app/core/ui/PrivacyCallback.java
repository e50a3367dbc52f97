/*
 * Handles the privacy dialog on the splash screen; agreement is saved under key_agreement before
 * the splash goes on, and refusal finishes every activity of the task.
 */
package app.core.ui;

import com.spring.sunflower.SplashActivity;

import app.login.ConfirmCallback;

/**
 * The splash's answer to the privacy dialog: agreeing is stored and the start goes on; refusing
 * leaves the app.
 */
public class PrivacyCallback implements ConfirmCallback {
    public final SplashActivity activity;

    public PrivacyCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.putBoolean("key_agreement", true);
        SplashActivity.onSplashReady(activity);
    }

    @Override
    public void onCancel() {
        activity.finishAffinity();
    }
}
