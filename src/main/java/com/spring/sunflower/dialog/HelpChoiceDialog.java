/*
 * Offers two contact choices and reports the one marked. onCreate finds both option views and
 * hands their taps to LivelyFragment and HelpChoiceSecondListener, each built with this dialog.
 * tvConfirm then closes the dialog and calls the listener with selectedPosition, while tvCancel
 * never reaches the listener.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.login.HelpChoiceSecondListener;
import app.login.LivelyFragment;
import app.ui.widget.OnOptionSelectedListener;

/**
 * The help centre's two contact options: tapping one marks it (selectedPosition, 0 or 1);
 * tvConfirm closes the dialog and hands the marked option to the listener, tvCancel only closes.
 */
public class HelpChoiceDialog extends CenterPopupView {
    public static int DEFAULT_INDEX;
    public TextView copyQqView;
    public TextView openQqView;
    /**
     * Starts at 0, so confirming without tapping either option reports 0.
     */
    public int selectedPosition;
    private final OnOptionSelectedListener listener;

    public HelpChoiceDialog(Context context, OnOptionSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_help_choice;
    }

    @Override
    protected void onCreate() {
        copyQqView = findViewById(R.id.tvCopyQq);
        openQqView = findViewById(R.id.tvOpenQq);
        copyQqView.setOnClickListener(new LivelyFragment(this));
        openQqView.setOnClickListener(new HelpChoiceSecondListener(this));
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            listener.onOptionSelected(selectedPosition);
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
