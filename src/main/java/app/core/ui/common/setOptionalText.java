/*
 * Binds each OnlineStatusBean to one row through BaseQuickAdapter's convert, which runs for every
 * row as it is shown or recycled.
 */
package app.core.ui.common;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.OnlineStatusBean;

import java.util.List;

/** The online mood rows (despite its name): the mood in its colour and a mark on the checked one. */
public class setOptionalText extends BaseQuickAdapter<OnlineStatusBean, BaseViewHolder> {
    public setOptionalText(int layoutResId, List<OnlineStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineStatusBean item) {
        // Color.parseColor throws on a colour string it can't read, or on null, so every item's
        // getColor must hold a parseable colour. setVisible(false) hides ivChecked without
        // removing it, so checked and unchecked rows keep the same layout.
        holder.setText(R.id.tvName, item.getName())
                .setTextColor(R.id.tvName, Color.parseColor(item.getColor()))
                .setVisible(R.id.ivChecked, item.isChecked());
    }
}
