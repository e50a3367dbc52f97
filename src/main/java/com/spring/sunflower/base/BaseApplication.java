package com.spring.sunflower.base;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its own instance as the static context the network layer reads.
 */
public class BaseApplication extends Application {
    public static Context onStsCertLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        onStsCertLoaded = this;
    }
}
