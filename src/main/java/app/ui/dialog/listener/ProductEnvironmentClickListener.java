/*
 * Click handler for the product option. Unless ClickUtils reports a repeated quick tap, it gives
 * the product view the enabled background and the test view the disabled one. It then stores the
 * product environment string on the dialog.
 */
package app.ui.dialog.listener;

import android.view.View;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;

import common.click.ClickUtils;

/**
 * The product option of the environment dialog: marks it chosen (the mirror of the test option's
 * listener, app.login.EnvironmentTestClickListener).
 */
public final class ProductEnvironmentClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public ProductEnvironmentClickListener(EnvironmentChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A tap that ClickUtils counts as too quick is dropped whole, and both backgrounds and the
        // environment stay as they were.
        if (!ClickUtils.isFastClick()) {
            TextView product = dialog.productView;
            // Either view may be null; each is styled only when present, while the environment is
            // set regardless.
            if (product != null) {
                product.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
            TextView test = dialog.testView;
            if (test != null) {
                test.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
            dialog.environment = "ENVIRONMENT_PRODUCT";
        }
    }
}
