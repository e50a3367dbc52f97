package app.ui.page.pager;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.spring.sunflower.common.HelpCenterActivity;
import com.spring.sunflower.dialog.HelpChoiceDialog;

import app.widget.popup.core.PopupConfig;

public final class HelpClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    public HelpClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HelpCenterActivity activity = this.activity;
        HelpChoiceCallback callback = new HelpChoiceCallback(activity);
        BasePopupView dialog = new HelpChoiceDialog(activity, callback);
        // Popup settings for the help choice dialog
        PopupConfig config = new PopupConfig();
        config.popupType = 1;
        // Both dismissal paths are off, so back-style auto-dismiss and touching outside leave the
        // dialog open.
        config.autoDismiss = false;
        config.dismissOnTouchOutside = Boolean.FALSE;
        // The config is attached before the call below, so it is in place when that call runs.
        dialog.不知不觉中开始有了期待 = config;
        dialog.你来到我身边幸福开始的一瞬间();
    }
}
