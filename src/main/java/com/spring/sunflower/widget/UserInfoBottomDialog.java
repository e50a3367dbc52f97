/*
 * Wraps `BottomListPopupView` so that each tap is reported through `OnSelectListener`.
 */
package com.spring.sunflower.widget;

import android.content.Context;

import com.lxj.xpopup.impl.BottomListPopupView;

import java.util.List;

import app.base.module.callback.OnSelectListener;

/** A bottom list of options; a tap tells the listener (position as a string, option text). */
public class UserInfoBottomDialog extends BottomListPopupView {
    public UserInfoBottomDialog(Context context, List<String> options, OnSelectListener listener) {
        super(context, 0, 0);
        setStringData(null, options.toArray(new String[0]), null);
        // The position is sent as a string, for example "2" for the third option, followed by the
        // option's text.
        setOnSelectListener((position, text) -> listener.onSelect(String.valueOf(position), text));
    }
}
