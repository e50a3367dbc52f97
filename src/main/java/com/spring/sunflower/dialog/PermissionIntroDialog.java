/*
 * A two-button introduction shown before a permission request, drawn from whatever layout id the
 * caller gives. That layout must contain tvConfirm and tvCancel, or setting their listeners fails.
 * The constructor turns off closing by an outside touch or the back key. onCreate runs the
 * optional content listener first and then wires the two buttons, each closing the dialog before
 * its callback.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.view.View;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.login.ConfirmCallback;

/**
 * Tells why a permission is asked for before it is asked: the layout given, whose tvConfirm goes
 * on to the request (onConfirm) and tvCancel declines (onCancel). It is answered by one of them.
 * A listener set with setOnCreateViewListener fills the layout once it is made.
 */
public class PermissionIntroDialog extends CenterPopupView {
    private final int layoutId;
    private final ConfirmCallback callback;
    private OnCreateViewListener createViewListener;

    public interface OnCreateViewListener {
        void onCreateView(View contentView);
    }

    public PermissionIntroDialog(Context context, int layoutId, ConfirmCallback callback) {
        super(context);
        this.layoutId = layoutId;
        this.callback = callback;
        // A fresh PopupInfo in which neither an outside touch nor the back key closes the dialog,
        // so closing goes through the two buttons and the callback gets an answer.
        popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
    }

    public void setOnCreateViewListener(OnCreateViewListener listener) {
        this.createViewListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout comes from the caller, so each caller picks its own text and look.
        return layoutId;
    }

    @Override
    protected void onCreate() {
        if (createViewListener != null) {
            createViewListener.onCreateView(getPopupContentView());
        }
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }
}
