/*
 * Binds each recommended member to a grid cell through BaseQuickAdapter's convert, which runs
 * again whenever a cell is recycled.
 */
package app.lively.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.RecommendAnchorsBean;

import java.util.List;

/** One recommended member in the home grid: photo, nickname, online for calls or not. */
public class LivelyAdapter extends BaseQuickAdapter<RecommendAnchorsBean.DatasBean, BaseViewHolder> {

    public LivelyAdapter(int layoutId, List<RecommendAnchorsBean.DatasBean> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendAnchorsBean.DatasBean item) {
        holder.setText(R.id.tvNickname, item.getNickname());
        // Only a status string equal to "4" shows the online label. Any other value, null
        // included, sets empty text, so a recycled cell doesn't keep an old label.
        holder.setText(R.id.tvStatus, "4".equals(item.getStatus()) ? "在线" : "");
        // Glide.with(itemView) ties the load to the lifecycle of the screen that holds the cell.
        // The placeholder shows while the photo loads.
        Glide.with(holder.itemView).load(item.getPhoto()).placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.ivCover));
    }
}
