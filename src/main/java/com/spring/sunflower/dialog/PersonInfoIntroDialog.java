/*
 * An agree-or-refuse notice drawn from a layout the caller gives, which must contain tvAgree and
 * tvRefuse. Agreeing closes the dialog and calls onConfirm; refusing closes it and calls onCancel.
 * showRefuse decides only whether the refuse button can be seen.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.view.View;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.login.ConfirmCallback;

/**
 * The personal-information notice shown before first use: agreeing closes it and tells the
 * callback; refusing (its button shown when showRefuse) tells the callback too.
 */
public class PersonInfoIntroDialog extends CenterPopupView {
    public final int layoutId;
    public final ConfirmCallback callback;
    public final boolean showRefuse;

    public PersonInfoIntroDialog(Context context, int layoutId, ConfirmCallback callback, boolean showRefuse) {
        super(context);
        this.layoutId = layoutId;
        this.callback = callback;
        this.showRefuse = showRefuse;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tvAgree).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        View refuse = findViewById(R.id.tvRefuse);
        // With showRefuse false the button is GONE, so it takes no space and cannot be tapped,
        // though its listener is still set.
        refuse.setVisibility(showRefuse ? View.VISIBLE : View.GONE);
        refuse.setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }
}
