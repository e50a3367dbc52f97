// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names.
package com.lxj.xpopup.enums;

/** The kinds of popup, as the type of {@code PopupInfo.popupType}. */
public enum PopupType {
    Center,
    Bottom,
    AttachView,
    ImageViewer,
    Position
}
