/*
 * A dialog anchored to the bottom of the window that lists the items of the config's filter tab as
 * a row of text views. `setBeautyInfo` and `setBeautyManager` must be called before the dialog is
 * first shown, because `onCreate` reads both. Picking a filter updates `filterIndex`, redraws the
 * highlight and writes the whole config as JSON to `BeautySettings.lastConfig` and to the
 * "BEAUTY_CONFIG" preference. The beauty level is applied once, on creation.
 */
package core.ui.base.widget.beauty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lsns.lian.R;
import com.spring.sunflower.conversation.beauty.model.BeautyInfo;
import com.tencent.liteav.beauty.TXBeautyManager;

import java.util.List;

import app.data.local.prefs.SpApi;
import core.ui.base.config.BeautySettings;

/**
 * The beauty panel at the bottom: the filters of the config's filter tab (tab 1), the current one
 * marked. Picking a filter marks it and writes it back to the config (BEAUTY_CONFIG and
 * BeautySettings.lastConfig); the level goes to the beauty manager.
 */
public class BeautyDialog extends Dialog {
    /**
     * The index of the filter tab in `beautyTabList`, so the config needs at least two tabs.
     */
    public static final int FILTER_TAB = 1;
    private BeautyInfo beautyInfo;
    private TXBeautyManager beautyManager;
    /**
     * The highlighted filter. It is set from outside before creation and changes with every pick.
     */
    private int filterIndex;
    private int level;
    private LinearLayout filterRow;

    public BeautyDialog(Context context) {
        super(context);
    }

    public void setBeautyInfo(BeautyInfo beautyInfo) {
        this.beautyInfo = beautyInfo;
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_beauty);
        getWindow().setGravity(Gravity.BOTTOM);
        filterRow = findViewById(R.id.llFilters);
        List<BeautyInfo.ItemInfo> items = beautyInfo.beautyTabList.get(FILTER_TAB).items;
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(items.get(i).name);
            item.setPadding(24, 24, 24, 24);
            // A per-iteration copy, so each click handler keeps its own position.
            int index = i;
            item.setOnClickListener(v -> pickFilter(index));
            filterRow.addView(item);
        }
        markFilter();
        beautyManager.setBeautyLevel(level);
    }

    private void pickFilter(int index) {
        filterIndex = index;
        markFilter();
        beautyInfo.beautyTabList.get(FILTER_TAB).currentSelectFilterIndex = index;
        // The in-memory copy and the stored preference are written from the same JSON string, so
        // they always match.
        BeautySettings.lastConfig = new Gson().toJson(beautyInfo);
        SpApi.getInstance().putString("BEAUTY_CONFIG", BeautySettings.lastConfig);
    }

    private void markFilter() {
        // Each child's position in the row equals its filter index, so selection and colour follow
        // `filterIndex` directly.
        for (int i = 0; i < filterRow.getChildCount(); i++) {
            TextView item = (TextView) filterRow.getChildAt(i);
            item.setSelected(i == filterIndex);
            item.setTextColor(i == filterIndex ? Color.parseColor("#FF5A7E") : Color.WHITE);
        }
    }
}
