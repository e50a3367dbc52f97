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
    public final HelpChoiceDialog dialog;

    public HelpChoiceSecondListener(HelpChoiceDialog helpChoiceDialog) {
        this.dialog = helpChoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        TextView copyQqView = dialog.copyQqView;
        if (copyQqView != null) {
            copyQqView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.black_1));
        }
        TextView openQqView = dialog.openQqView;
        if (openQqView != null) {
            openQqView.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary));
        }
        // selectedPosition 1 marks this choice. It is set even when either view is null, so the
        // index and colours can disagree.
        dialog.selectedPosition = 1;
    }
}
