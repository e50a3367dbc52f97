/*
 * Shows a centered popup for switching between a product and a test environment. onCreate finds
 * the views and reports onShow to the listener. It then reads the stored KEY_ENVIRONMENT
 * preference, highlights the matching option, and attaches a separate click listener, each given
 * this dialog, to the OK, cancel, product and test views. The environment field holds the current
 * selection as ENVIRONMENT_PRODUCT or ENVIRONMENT_TEST, and the public getters and fields expose
 * it and the views. The text and color setters act only on views that onCreate has found, so calls
 * made before onCreate have no effect.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.data.local.prefs.SpApi;
import app.ui.dialog.listener.EnvironmentCancelClickListener;
import app.login.EnvironmentChoiceClickListener;
import app.ui.dialog.listener.ProductEnvironmentClickListener;
import app.login.EnvironmentTestClickListener;

public final class EnvironmentChoiceDialog extends CenterPopupView {

    public static final int DEFAULT_INDEX = 0;
    public OnChoiceListener listener;
    public LinearLayout containerView;
    public TextView cancelView;
    public TextView testView;
    public TextView headView;
    public TextView okView;
    public TextView productView;
    /**
     * Set to ENVIRONMENT_PRODUCT by the constructor and reset in onCreate from the stored
     * preference, so it matches storage only once the popup has been created.
     */
    public String environment;

    public EnvironmentChoiceDialog(Context context, OnChoiceListener environmentChoiceListener) {
        super(context);
        this.listener = environmentChoiceListener;
        environment = "ENVIRONMENT_PRODUCT";
    }

    public final LinearLayout getContainer() {
        return this.containerView;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_environment_choice;
    }

    public final OnChoiceListener getListener() {
        return this.listener;
    }

    /**
     * Empty strings are ignored so the layout's own label stays; a null text throws a
     * NullPointerException from length() before any check.
     */
    public final void setCancelText(String text) {
        if (!(text.length() == 0)) {
            if (this.cancelView != null) {
                this.cancelView.setText(text);
            }
        }
    }

    /**
     * testView is the test option view, so this recolors the test option.
     */
    public final void setDescColor(int color) {
        if (this.testView != null) {
            this.testView.setTextColor(color);
        }
    }

    public final void setDescText(String text) {
        if (!(text.length() == 0)) {
            if (this.testView != null) {
                this.testView.setText(text);
            }
        }
    }

    /**
     * Unlike the option setters, this and setOKText call invalidate whenever the text is
     * non-empty, even if the view is still null.
     */
    public final void setHeadTitle(String text) {
        if (!(text.length() == 0)) {
            if (this.headView != null) {
                this.headView.setText(text);
            }
            invalidate();
        }
    }

    public final void setListener(OnChoiceListener environmentChoiceListener) {
        this.listener = environmentChoiceListener;
    }

    public final void setOKText(String text) {
        if (!(text.length() == 0)) {
            if (this.okView != null) {
                this.okView.setText(text);
            }
            invalidate();
        }
    }

    /**
     * productView is the product option view, so this recolors the product option.
     */
    public final void setTitleColor(int color) {
        if (this.productView != null) {
            this.productView.setTextColor(color);
        }
    }

    public final void setTitleText(String text) {
        if (!(text.length() == 0)) {
            if (this.productView != null) {
                this.productView.setText(text);
            }
        }
    }

    // Looks up the views of the inflated layout, highlights the stored environment and wires up the listeners.
    @Override
    public void onCreate() {
        this.containerView = this.findViewById(R.id.llContainer);
        this.okView = this.findViewById(R.id.tvOK);
        this.cancelView = this.findViewById(R.id.tvCancel);
        // productView and testView hold the product and test options. The title and desc setters
        // therefore relabel those two options.
        this.headView = this.findViewById(R.id.tv);
        this.productView = this.findViewById(R.id.tvProduct);
        this.testView = this.findViewById(R.id.tvTest);
        if (this.listener != null) {
            this.listener.onShow();
        }
        // A missing key falls back to product, and any stored value other than ENVIRONMENT_PRODUCT
        // selects test. For example, a stored ENVIRONMENT_TEST sets environment to
        // ENVIRONMENT_TEST and gives the test view the enable background.
        if (SpApi.getInstance().preferences.getString("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT").equals("ENVIRONMENT_PRODUCT")) {
            this.environment = "ENVIRONMENT_PRODUCT";
            // The enable background marks the selected option and the disable background the
            // other, so when both views exist exactly one looks selected.
            if (this.productView != null) {
                this.productView.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
            if (this.testView != null) {
                this.testView.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
        } else {
            this.environment = "ENVIRONMENT_TEST";
            if (this.productView != null) {
                this.productView.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
            if (this.testView != null) {
                this.testView.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
        }
        // Each click listener is built with this dialog instance, and none is attached when its
        // view is missing from the layout.
        if (this.okView != null) {
            this.okView.setOnClickListener(new EnvironmentChoiceClickListener(this));
        }
        if (this.cancelView != null) {
            this.cancelView.setOnClickListener(new EnvironmentCancelClickListener(this));
        }
        if (this.productView != null) {
            this.productView.setOnClickListener(new ProductEnvironmentClickListener(this));
        }
        if (this.testView != null) {
            this.testView.setOnClickListener(new EnvironmentTestClickListener(this));
        }
    }

    /**
     * Callbacks for the owner; this class calls onShow from onCreate, but it never calls onCancel
     * or onEnvironmentSelected directly.
     */
    public interface OnChoiceListener {
        void onCancel();

        void onEnvironmentSelected(String environment);

        void onShow();
    }
}
