package app.login;

import android.view.View;

import com.spring.sunflower.dialog.HelpDialog;

public final class HelpDialogClickListener implements View.OnClickListener {
    public final HelpDialog dialog;

    public HelpDialogClickListener(HelpDialog helpDialog) {
        this.dialog = helpDialog;
    }

    @Override
    public final void onClick(View view) {
        // The confirm callback runs before dismiss is called. With no listener, only the
        // callback is skipped.
        ConfirmCallback listener = dialog.getListener();
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }
}
