/*
 * Click handler that shows a bottom pay dialog as a popup that touching outside cannot dismiss,
 * reusing the same dialog instance on every click.
 */
package app.login.view.widget;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.spring.sunflower.login.DoorActivity;
import com.spring.sunflower.widget.BottomPayDialog;


public final class DialogClickListener implements View.OnClickListener {
    public final DoorActivity activity;
    public final BottomPayDialog dialog;

    @Override
    public final void onClick(View view) {
        BasePopupView bottomPayDialog = this.dialog;
        int i = DoorActivity.STATE_DEFAULT;

        PopupInfo options = new PopupInfo();
        options.isDismissOnTouchOutside = Boolean.FALSE;

        boolean isCenterPopup = bottomPayDialog instanceof CenterPopupView;
        // A fresh options object is attached on each click, before show, so the popup opens with
        // these settings and none from an earlier showing.
        bottomPayDialog.popupInfo = options;
        bottomPayDialog.show();
    }

    public DialogClickListener(DoorActivity doorActivity, BottomPayDialog bottomPayDialog) {
        this.activity = doorActivity;
        this.dialog = bottomPayDialog;
    }
}
