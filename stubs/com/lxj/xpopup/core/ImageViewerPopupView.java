// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only named by the app (in a type check); nothing makes one.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
