/*
 * Click handler for the cancel button: it reads the dialog's choice listener, calls onCancel on it
 * when one is set, and dismisses the dialog either way.
 */
package app.ui.dialog.listener;

import android.view.View;

import com.spring.sunflower.dialog.EnvironmentChoiceDialog;

/**
 * The cancel button of the environment dialog: tells the listener, then closes the dialog.
 */
public final class EnvironmentCancelClickListener implements View.OnClickListener {
    public final EnvironmentChoiceDialog dialog;

    public EnvironmentCancelClickListener(EnvironmentChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EnvironmentChoiceDialog.OnChoiceListener listener = dialog.getListener();
        // With no listener set, nothing is told, but the dialog still closes.
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }
}
