/*
 * A two-button notice drawn from dialog_notice. onCreate first hands the finished content view to
 * the listener set beforehand. It then wires tvConfirm to onConfirm and tvCancel to onCancel,
 * closing the dialog before each call. setOnCreateViewListener must be called before the dialog is
 * created, or the listener never runs.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.login.ConfirmCallback;

/**
 * A notice with a title, a head title and content: tvConfirm answers onConfirm, tvCancel onCancel,
 * each closing it. A listener set with setOnCreateViewListener fills the texts once it is made.
 */
public class NoticeDialog extends CenterPopupView {
    private final ConfirmCallback callback;
    private OnCreateViewListener createViewListener;

    public interface OnCreateViewListener {
        void onCreateView(View contentView);
    }

    public NoticeDialog(Context context, ConfirmCallback callback) {
        super(context);
        this.callback = callback;
    }

    public void setOnCreateViewListener(OnCreateViewListener listener) {
        this.createViewListener = listener;
    }

    /**
     * Looks up tvHeadTitle at the time of the call, so the content view must already exist.
     */
    public void setHeadTitle(String headTitle) {
        ((TextView) findViewById(R.id.tvHeadTitle)).setText(headTitle);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void onCreate() {
        // With no listener set, the texts stay as the layout has them.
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
