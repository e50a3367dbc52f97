/*
 * Click handler that dismisses the BindPhoneDialog given to its constructor, whichever view was
 * clicked.
 */
package app.ui.dialog.listener;

import android.view.View;

import com.spring.sunflower.dialog.BindPhoneDialog;

/**
 * Closes BindPhoneDialog.
 */
public class CloseClickListener implements View.OnClickListener {
    private final BindPhoneDialog dialog;

    public CloseClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
