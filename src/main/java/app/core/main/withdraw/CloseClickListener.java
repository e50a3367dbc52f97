/*
 * Same text dialog as BeautyDialog, but with the withdrawal rule title and text resources.
 */
package app.core.main.withdraw;

import com.lsns.lian.R;
import com.spring.sunflower.common.WithDrawActivity;

/**
 * Shows the withdrawal rules in a text dialog.
 */
public class CloseClickListener extends BeautyDialog {
    public CloseClickListener(WithDrawActivity activity) {
        super(activity, R.string.withdraw_rule_title, R.string.withdraw_rule);
    }
}
