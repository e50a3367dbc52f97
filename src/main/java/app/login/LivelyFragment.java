package app.login;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.HelpChoiceDialog;

/**
 * Highlights labelView in the primary colour and sets PrimaryRecord to black_1.
 * HelpChoiceSecondListener applies the opposite colours and index 1.
 */
public final class LivelyFragment implements View.OnClickListener {
    public final HelpChoiceDialog dialog;

    public LivelyFragment(HelpChoiceDialog helpChoiceDialog) {
        this.dialog = helpChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        TextView labelView = dialog.labelView;
        if (labelView != null) {
            labelView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
        }
        TextView openQqView = dialog.PrimaryRecord;
        if (openQqView != null) {
            openQqView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.black_1));
        }
        // Null views are skipped, but the index is still set, so SecondaryRecord stays 0 here.
        dialog.SecondaryRecord = 0;
    }
}
