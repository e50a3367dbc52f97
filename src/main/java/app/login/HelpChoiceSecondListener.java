package app.login;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.HelpChoiceDialog;

/**
 * Mirror of LivelyFragment. openQqView gets the primary colour and copyQqView gets black_1.
 */
public final class HelpChoiceSecondListener implements View.OnClickListener {
    public final HelpChoiceDialog onStsCertLoaded;

    public HelpChoiceSecondListener(HelpChoiceDialog helpChoiceDialog) {
        this.onStsCertLoaded = helpChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        HelpChoiceDialog dialog = this.onStsCertLoaded;
        int isRecording = HelpChoiceDialog.DEFAULT_INDEX;
        TextView labelView = dialog.copyQqView;
        if (labelView != null) {
            labelView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.black_1));
        }
        TextView PrimaryRecord = dialog.openQqView;
        if (PrimaryRecord != null) {
            PrimaryRecord.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
        }
        // selectedPosition 1 marks this choice. It is set even when either view is null, so the
        // index and colours can disagree.
        dialog.selectedPosition = 1;
    }
}
