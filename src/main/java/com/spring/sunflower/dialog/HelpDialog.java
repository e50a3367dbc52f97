package com.spring.sunflower.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

import app.login.ConfirmCallback;

/** A help notice; no screen shows it (HelpDialogClickListener is its confirm button's listener). */
public class HelpDialog extends CenterPopupView {
    public static int isRecording;
    private final ConfirmCallback listener;

    public HelpDialog(Context context, ConfirmCallback listener) {
        super(context);
        this.listener = listener;
    }

    public ConfirmCallback getListener() {
        return listener;
    }
}
