// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup whose content opens beside {@code popupInfo.atView}: below it, or above it when there is
 * no room below. The screen around it is not dimmed.
 */
public abstract class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    void beforeShow() {
        if (popupInfo.atView == null) {
            throw new IllegalArgumentException("popupInfo.atView must be set before show()");
        }
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    boolean dimsBackground() {
        return false;
    }

    @Override
    void placeContent(View content) {
        placeBeside(content, popupInfo == null ? null : popupInfo.atView);
    }
}
