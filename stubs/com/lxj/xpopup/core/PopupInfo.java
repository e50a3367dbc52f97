// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;

/**
 * The options of one popup, read by {@link BasePopupView} while it is shown.
 */
public class PopupInfo {
    /** Kind of popup the options were made for; the stand-in lays out by the popup's class. */
    public PopupType popupType = null;
    /** A back press dismisses the popup; when false the back press is swallowed. */
    public Boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's content dismisses it; when false the tap is swallowed. */
    public Boolean isDismissOnTouchOutside = true;
    /** The built-in list popups dismiss themselves after a choice. */
    public Boolean autoDismiss = true;
    /** The view an attach popup opens beside. */
    public View atView = null;
    /** Dismissing drops the inflated content; a later show inflates it and calls onCreate again. */
    public boolean isDestroyOnDismiss = false;
}
