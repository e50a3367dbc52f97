/*
 * Reacts to the environment dialog on the login screen. A choice resets the HTTP client, switches
 * the network layer's base URL and saves the choice. Showing the dialog relabels its confirm
 * button, and both choosing and cancelling set the activity's click count back to zero.
 */
package app.login.view.widget;

import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;
import com.spring.sunflower.login.LoginActivity;

import app.core.ui.network.NetworkManager;
import app.login.view.net.RetrofitClient;

public class EnvironmentChoiceListener implements EnvironmentChoiceDialog.OnChoiceListener {
    public final LoginActivity activity;

    public EnvironmentChoiceListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnvironmentSelected(String environment) {
        RetrofitClient.reset();
        activity.clickCount = 0;
        // Only the exact string ENVIRONMENT_PRODUCT selects the first address; any other value,
        // including another casing, selects the second, and a null choice throws here.
        NetworkManager.baseUrl = environment.equals("ENVIRONMENT_PRODUCT") ? "https://app.product.example/" : "https://203.0.113.10:8088/";
        activity.putPreference("KEY_ENVIRONMENT", environment);
    }

    @Override
    public void onShow() {
        TextView textView = activity.environmentDialog.findViewById(R.id.tvOK);
        textView.setText("选择好了");
    }

    @Override
    public void onCancel() {
        activity.clickCount = 0;
    }
}
