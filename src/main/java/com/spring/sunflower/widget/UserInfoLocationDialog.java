/*
 * A bottom popup with two `NumberPicker` wheels. The province wheel decides which city list the
 * second wheel shows, and confirming passes both names to the listener and closes the popup.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import app.base.module.callback.OnSelectListener;

/** Province and city wheels; "确定" tells the listener (province, city). */
public class UserInfoLocationDialog extends BottomPopupView {
    private final List<String> provinces;
    /**
     * Parallel to `provinces`: `cities.get(i)` holds the cities of province i. Every inner list
     * needs at least one entry, because the city wheel's maximum is its size minus one.
     */
    private final List<List<String>> cities;
    private final OnSelectListener listener;

    public UserInfoLocationDialog(Context context, List<String> provinces, List<List<String>> cities,
                                  OnSelectListener listener) {
        super(context);
        this.provinces = provinces;
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_info_location;
    }

    @Override
    protected void onCreate() {
        NumberPicker provincePicker = findViewById(R.id.npProvince);
        NumberPicker cityPicker = findViewById(R.id.npCity);
        provincePicker.setDisplayedValues(provinces.toArray(new String[0]));
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.size() - 1);
        // The city wheel starts with the first province's cities, to match the province wheel's
        // initial value of 0.
        showCities(cityPicker, 0);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(cityPicker, newVal));
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            // Both names are read from the wheels' current values at the moment of the tap, by
            // index into the two lists.
            listener.onSelect(provinces.get(provincePicker.getValue()),
                    cities.get(provincePicker.getValue()).get(cityPicker.getValue()));
            dismiss();
        });
    }

    private void showCities(NumberPicker cityPicker, int province) {
        List<String> names = cities.get(province);
        // The old names are cleared before the range changes, and the new names are set only once
        // the range matches their count. This way the wheel is never left with a name array of a
        // different length than its range.
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(names.size() - 1);
        cityPicker.setDisplayedValues(names.toArray(new String[0]));
        // Every province change resets the city to the first one, so an index from the previous
        // province is never carried over.
        cityPicker.setValue(0);
    }
}
