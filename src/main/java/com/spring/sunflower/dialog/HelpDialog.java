/*
 * A centred help notice drawn from dialog_help that keeps a ConfirmCallback. onCreate hands
 * tvConfirm's taps to a HelpDialogClickListener built with this dialog, which can reach the
 * callback through getListener.
 */
package com.spring.sunflower.dialog;

import android.content.Context;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.login.ConfirmCallback;
import app.login.HelpDialogClickListener;

/** A help notice: a short text and tvConfirm, whose listener is HelpDialogClickListener; no screen shows it. */
public class HelpDialog extends CenterPopupView {
    public static int DEFAULT_INDEX;
    private final ConfirmCallback listener;

    public HelpDialog(Context context, ConfirmCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The callback given to the constructor. The field is final, so it stays the same for the
     * dialog's whole life.
     */
    public ConfirmCallback getListener() {
        return listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_help;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tvConfirm).setOnClickListener(new HelpDialogClickListener(this));
    }
}
