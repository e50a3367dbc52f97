// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A popup whose content sits at the bottom of the screen, across its width. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        // No drag-down gesture dismisses this popup, unlike XPopup's bottom popup, which can be
        // dragged away.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
