/*
 * Click handler that opens a centered help choice dialog over the help center activity. It passes
 * the dialog a QQ contact click listener built from the same activity.
 */
package app.ui.page.pager;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.spring.sunflower.common.HelpCenterActivity;
import com.spring.sunflower.dialog.HelpChoiceDialog;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;

public final class HelpClickListener implements View.OnClickListener {
    public final HelpCenterActivity activity;

    public HelpClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BasePopupView dialog = new HelpChoiceDialog(activity, new QqContactClickListener(activity));
        // Popup settings for the help choice dialog
        PopupInfo config = new PopupInfo();
        config.popupType = PopupType.Center;
        // With both auto-dismiss and touch-outside dismissal turned off, these popup settings
        // never close the dialog on their own.
        config.autoDismiss = false;
        config.isDismissOnTouchOutside = Boolean.FALSE;
        // The config replaces the dialog's popup info before show(), so the settings are in place
        // when it appears.
        dialog.popupInfo = config;
        dialog.show();
    }
}
