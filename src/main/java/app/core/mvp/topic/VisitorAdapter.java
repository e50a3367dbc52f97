/*
 * List adapter for visitors; each bind writes the nickname and visit time and loads the avatar
 * with Glide.
 */
package app.core.mvp.topic;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.LatestVisitorBean;

import java.util.List;

/** One visitor: avatar, nickname and the time of the visit. */
public class VisitorAdapter extends BaseQuickAdapter<LatestVisitorBean.DatasBean, BaseViewHolder> {

    public VisitorAdapter(int layoutId, List<LatestVisitorBean.DatasBean> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LatestVisitorBean.DatasBean item) {
        holder.setText(R.id.tvNickname, item.getNickname());
        holder.setText(R.id.tvTime, item.getVisitTime());
        // The placeholder drawable shows until the photo loads; the target is looked up on each
        // bind and must be an ImageView.
        Glide.with(holder.itemView).load(item.getPhoto()).placeholder(R.drawable.ic_placeholder)
                .into((ImageView) holder.getView(R.id.rivAvatar));
    }
}
