// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names.
package com.lxj.xpopup.interfaces;

/** Told which row of a list popup was chosen. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
