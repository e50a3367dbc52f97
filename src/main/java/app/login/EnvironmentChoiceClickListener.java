package app.login;

import android.view.View;

import com.spring.sunflower.dialog.EnvironmentChoiceDialog;

public final class EnvironmentChoiceClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentChoiceClickListener(EnvironmentChoiceDialog environmentChoiceDialog) {
        this.dialog = environmentChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        EnvironmentChoiceDialog.OnChoiceListener listener = dialog.getListener();
        if (listener != null) {
            // Reports dialog.environment as it stands at click time. With no listener nothing is
            // reported, but dismiss still runs.
            listener.onEnvironmentSelected(dialog.environment);
        }
        dialog.dismiss();
    }
}
