/*
 * Click listener that opens an AlertDialog from two string resources, the withdrawal tip by
 * default; subclasses pass other resources through the protected constructor.
 */
package app.core.main.withdraw;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lsns.lian.R;
import com.spring.sunflower.common.WithDrawActivity;

/**
 * Shows the withdrawal tip in a text dialog.
 */
public class BeautyDialog implements View.OnClickListener {
    private final WithDrawActivity activity;
    private final int title;
    private final int text;

    public BeautyDialog(WithDrawActivity activity) {
        this(activity, R.string.withdraw_tip_title, R.string.withdraw_tip);
    }

    protected BeautyDialog(WithDrawActivity activity, int title, int text) {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap; the button has no listener, so it only dismisses.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setPositiveButton("知道了", null).show();
    }
}
