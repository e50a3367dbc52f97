/*
 * A bottom popup with a `DatePicker`. Confirming formats the picked date and passes it, together
 * with a value from `ConstellationUtils`, to the listener, then closes the popup.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.widget.DatePicker;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Calendar;
import java.util.Locale;

import app.base.module.callback.OnSelectListener;
import app.util.common.helper.ConstellationUtils;

/** A date picker; "确定" tells the listener the date (yyyy-MM-dd) and its sign. */
public class UserInfoBirthdayDialog extends BottomPopupView {
    private final OnSelectListener listener;

    public UserInfoBirthdayDialog(Context context, OnSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_info_birthday;
    }

    @Override
    protected void onCreate() {
        DatePicker picker = findViewById(R.id.dpBirthday);
        // The maximum is the current moment, so future dates cannot be picked.
        picker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // `DatePicker` months start at 0, so 1 is added. For example, year 1999, month 0 and
            // day 5 become "1999-01-05". `Locale.US` keeps the digits ASCII, and
            // `ConstellationUtils.of` gets the same 1-based month.
            int month = picker.getMonth() + 1;
            listener.onSelect(String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), month,
                    picker.getDayOfMonth()), ConstellationUtils.of(month, picker.getDayOfMonth()));
            dismiss();
        });
    }
}
