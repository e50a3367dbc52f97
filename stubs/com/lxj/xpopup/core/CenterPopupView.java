// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the screen. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** 72% of the screen width. */
    @Override
    protected int getMaxWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72f);
    }
}
