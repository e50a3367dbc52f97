/*
 * A centred popup drawn from dialog_hello. Once the popup is made, its tvClose tap goes to an
 * app.login.BaseActivity built around this dialog, so what that tap does is decided there.
 */
package com.spring.sunflower.dialog;

import android.content.Context;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.login.BaseActivity;

/** A greeting popup: a short text and tvClose, whose listener is app.login.BaseActivity; no screen shows it. */
public class HelloDialog extends CenterPopupView {
    public static int DEFAULT_INDEX;

    public HelloDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_hello;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tvClose).setOnClickListener(new BaseActivity(this));
    }
}
