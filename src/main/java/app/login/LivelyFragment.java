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
    public final HelpChoiceDialog onStsCertLoaded;

    public LivelyFragment(HelpChoiceDialog helpChoiceDialog) {
        this.onStsCertLoaded = helpChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        HelpChoiceDialog dialog = this.onStsCertLoaded;
        int isRecording = HelpChoiceDialog.DEFAULT_INDEX;
        TextView labelView = dialog.copyQqView;
        if (labelView != null) {
            labelView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
        }
        TextView PrimaryRecord = dialog.openQqView;
        if (PrimaryRecord != null) {
            PrimaryRecord.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.black_1));
        }
        // Null views are skipped, but the index is still set, so selectedPosition stays 0 here.
        dialog.selectedPosition = 0;
    }
}
