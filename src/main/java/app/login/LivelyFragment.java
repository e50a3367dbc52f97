package app.login;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.HelpChoiceDialog;

/**
 * Highlights copyQqView in the primary colour and sets openQqView to black_1.
 * HelpChoiceSecondListener applies the opposite colours and index 1.
 */
public final class LivelyFragment implements View.OnClickListener {
    public final HelpChoiceDialog dialog;

    public LivelyFragment(HelpChoiceDialog helpChoiceDialog) {
        this.dialog = helpChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        TextView copyQqView = dialog.copyQqView;
        if (copyQqView != null) {
            copyQqView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
        }
        TextView openQqView = dialog.openQqView;
        if (openQqView != null) {
            openQqView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.black_1));
        }
        // Null views are skipped, but the index is still set, so selectedPosition stays 0 here.
        dialog.selectedPosition = 0;
    }
}
