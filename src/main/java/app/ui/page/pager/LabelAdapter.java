/*
 * getView builds or reuses a TextView per label and colours it by the label's checked state. It
 * routes the label's click to onItemClickListener with the position. After a caller changes
 * checked and notifies the adapter, the labels are repainted.
 */
package app.ui.page.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.spring.sunflower.bean.LabelBean;

import java.util.List;

/**
 * The labels of the grid: each a name on its own colour when checked, on grey when not. A tap
 * goes to onItemClickListener with the position.
 */
public class LabelAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This is the caller's list itself, with no copy made; changes to it show after
     * notifyDataSetChanged.
     */
    public final List<LabelBean.DatasBean> dataList;
    public OnItemClickListener onItemClickListener;
    private final Context context;

    public LabelAdapter(Context context, List<LabelBean.DatasBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else is replaced with a
        // new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        LabelBean.DatasBean label = dataList.get(position);
        // Ten density-independent pixels: at density 3 this gives 30 px, with any fraction
        // truncated.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(label.getName());
        view.setTextColor(label.isChecked() ? Color.WHITE : Color.DKGRAY);
        // parseColor throws IllegalArgumentException on a malformed colour string; unchecked
        // labels use a fixed light grey.
        view.setBackgroundColor(label.isChecked() ? Color.parseColor(label.getColor()) : 0xFFEEEEEE);
        // The listener is set again on every bind, so a recycled view reports its current
        // position; the field is read at click time.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        return view;
    }
}
