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

/**
 * Centered popup for choosing between "ENVIRONMENT_PRODUCT" and "ENVIRONMENT_TEST". The ok, cancel
 * and option click handlers are delegated to listener classes that receive this dialog.
 */
public final class EnvironmentChoiceDialog extends CenterPopupView {

    public static final int DEFAULT_INDEX = 0;
    public OnChoiceListener listener;
    public LinearLayout containerView;
    public TextView cancelView;
    public TextView testView;
    public TextView headView;
    public TextView okView;
    public TextView productView;
    public String environment;

    public EnvironmentChoiceDialog(Context context, OnChoiceListener environmentChoiceListener) {
        super(context);
        this.listener = environmentChoiceListener;
        // Product is the value until the popup's init method replaces it with the stored choice.
        environment = "ENVIRONMENT_PRODUCT";
    }

    public final LinearLayout getContainer() {
        LinearLayout linearLayout = this.containerView;
        return linearLayout;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_environment_choice;
    }

    public final OnChoiceListener getListener() {
        return this.listener;
    }

    public final void setCancelText(String text) {
        // An empty string keeps the layout's text. A null argument throws on length(). Every
        // setter here does nothing for views not yet looked up, so calls made before the popup's
        // init method have no effect.
        if (!(text.length() == 0)) {
            TextView textView = this.cancelView;
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    /**
     * testView is the test option view, so this recolors the test option.
     */
    public final void setDescColor(int color) {
        TextView textView = this.testView;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public final void setDescText(String text) {
        if (!(text.length() == 0)) {
            TextView textView = this.testView;
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    public final void setHeadTitle(String text) {
        if (!(text.length() == 0)) {
            TextView textView = this.headView;
            if (textView != null) {
                textView.setText(text);
            }
            // Only setHeadTitle and setOKText call invalidate after changing text.
            invalidate();
        }
    }

    public final void setListener(OnChoiceListener environmentChoiceListener) {
        this.listener = environmentChoiceListener;
    }

    public final void setOKText(String text) {
        if (!(text.length() == 0)) {
            TextView textView = this.okView;
            if (textView != null) {
                textView.setText(text);
            }
            invalidate();
        }
    }

    /**
     * productView is the product option view, so this recolors the product option.
     */
    public final void setTitleColor(int color) {
        TextView textView = this.productView;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public final void setTitleText(String text) {
        if (!(text.length() == 0)) {
            TextView textView = this.productView;
            if (textView != null) {
                textView.setText(text);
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
        OnChoiceListener localEnvironmentChoiceListener = this.listener;
        if (localEnvironmentChoiceListener != null) {
            localEnvironmentChoiceListener.onShow();
        }
        // A missing key falls back to product. Any stored value other than exactly
        // "ENVIRONMENT_PRODUCT" is treated as test.
        String localEnvironment = SpApi.getInstance().preferences.getString("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        if (localEnvironment.equals("ENVIRONMENT_PRODUCT")) {
            this.environment = "ENVIRONMENT_PRODUCT";
            // The enable background marks the active option and the disable background the other.
            // The two branches must stay mirror images.
            TextView textView = this.productView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
            TextView textView2 = this.testView;
            if (textView2 != null) {
                textView2.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
        } else {
            this.environment = "ENVIRONMENT_TEST";
            TextView textView3 = this.productView;
            if (textView3 != null) {
                textView3.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
            TextView textView4 = this.testView;
            if (textView4 != null) {
                textView4.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
        }
        // Listeners are attached only after environment matches the highlighted option, so the
        // first click starts from a consistent state.
        TextView textView = this.okView;
        if (textView != null) {
            textView.setOnClickListener(new EnvironmentChoiceClickListener(this));
        }
        TextView textView5 = this.cancelView;
        if (textView5 != null) {
            textView5.setOnClickListener(new EnvironmentCancelClickListener(this));
        }
        TextView textView6 = this.productView;
        if (textView6 != null) {
            textView6.setOnClickListener(new ProductEnvironmentClickListener(this));
        }
        TextView textView7 = this.testView;
        if (textView7 != null) {
            textView7.setOnClickListener(new EnvironmentTestClickListener(this));
        }
    }

    public interface OnChoiceListener {
        void onCancel();

        void onEnvironmentSelected(String environment);

        void onShow();
    }
}
