/*
 * Sets the static context before it starts the sign-in SDK. The anonymous InitListener overrides
 * nothing, so it runs the interface's default methods.
 */
package com.spring.sunflower.base;

import android.app.Application;
import android.content.Context;

import app.auth.sdk.LoginManager;
import app.auth.sdk.listener.InitListener;

/**
 * The application: keeps its own instance as the static context the network layer reads, and
 * starts the one-key sign-in SDK with its init listener (the init result is logged by
 * app.auth.login.PreviewClickListener).
 */
public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK init below, so code reached from that call can already read it.
        context = this;
        LoginManager.getInstance().init(this, new InitListener() {
        });
    }
}
