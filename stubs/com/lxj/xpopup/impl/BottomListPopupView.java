// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A bottom popup listing {@link #data}, one row each, under an optional {@link #title}. A tap on a
 * row tells {@link #selectListener} the row's position and text, moves the check mark when
 * {@link #checkedPosition} is not -1, and dismisses the popup when {@code popupInfo.autoDismiss}.
 * Only the built-in look is offered: the two layout ids must be 0.
 */
public class BottomListPopupView extends BottomPopupView {

    private static final int CHECKED_COLOR = 0xFF3D7EFF;

    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public int checkedPosition = -1;
    public OnSelectListener selectListener;

    private LinearLayout rows;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        // Any nonzero layout id is refused with an exception here, while XPopup accepts custom ids
        // and inflates them in place of its built-in list and item layouts.
        if (bindLayoutId != 0 || bindItemLayoutId != 0) {
            throw new IllegalArgumentException("Only the built-in layouts (0, 0) are supported");
        }
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView titleView = newRow(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            panel.addView(titleView);
        }
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) getPopupContentView()).addView(panel, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String[] items = data == null ? new String[0] : data;
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            final TextView row = newRow(context);
            row.setText(items[i]);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(10));
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(position, row.getText().toString());
                }
            });
            rows.addView(row);
        }
        markChecked();
    }

    private void onRowClick(int position, String text) {
        if (selectListener != null) {
            selectListener.onSelect(position, text);
        }
        if (checkedPosition != -1) {
            checkedPosition = position;
            markChecked();
        }
        if (!Boolean.FALSE.equals(popupInfo.autoDismiss)) {
            dismiss();
        }
    }

    private void markChecked() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            boolean checked = i == checkedPosition;
            row.setSelected(checked);
            // A checked row is marked only by a fixed text colour here, while XPopup also shows a
            // check icon on that row and tints it with its primary colour.
            row.setTextColor(checked ? CHECKED_COLOR : Color.BLACK);
        }
    }

    private TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.BLACK);
        row.setMinHeight(dp(50));
        row.setPadding(dp(16), 0, dp(16), 0);
        return row;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
