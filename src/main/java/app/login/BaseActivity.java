package app.login;

import android.view.View;

import com.spring.sunflower.dialog.HelloDialog;

public final class BaseActivity implements View.OnClickListener {
    public final HelloDialog dialog;

    public BaseActivity(HelloDialog helloDialog) {
        this.dialog = helloDialog;
    }

    @Override
    public final void onClick(View view) {
        // This click only calls dismiss on the HelloDialog. No callback runs first.
        dialog.dismiss();
    }
}
