/*
 * Marks the test environment as chosen in an EnvironmentChoiceDialog. The product button gets the
 * disabled background, the test button gets the enabled one, and the dialog's environment field is
 * set for EnvironmentChoiceClickListener to report on confirm.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;

import common.click.ClickUtils;

public final class EnvironmentTestClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentTestClickListener(EnvironmentChoiceDialog environmentChoiceDialog) {
        this.dialog = environmentChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        // A click that ClickUtils says to ignore changes neither the backgrounds nor the
        // environment.
        if (!ClickUtils.isFastClick()) {
            TextView productView = dialog.productView;
            if (productView != null) {
                productView.setBackgroundResource(R.drawable.ic_btn_bg_click_disable);
            }
            TextView testView = dialog.testView;
            if (testView != null) {
                testView.setBackgroundResource(R.drawable.ic_btn_bg_click_enable);
            }
            // This is set even when either view is null, so the stored choice can differ from the
            // backgrounds.
            dialog.environment = "ENVIRONMENT_TEST";
        }
    }
}
