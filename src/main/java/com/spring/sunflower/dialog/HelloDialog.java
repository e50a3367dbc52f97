package com.spring.sunflower.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/** A greeting popup; no screen shows it (app.login.BaseActivity is its close button's listener). */
public class HelloDialog extends CenterPopupView {
    public static int isRecording;

    public HelloDialog(Context context) {
        super(context);
    }
}
