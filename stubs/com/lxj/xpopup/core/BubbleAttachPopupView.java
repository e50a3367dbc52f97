// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * An attach popup drawn as a bubble; plain here, it opens as AttachPopupView does.
 */
public abstract class BubbleAttachPopupView extends AttachPopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
