/*
 * Grid adapter for profile videos: a placeholder item shows the add tile, and any other item shows
 * its cover, loaded by Glide from the first-frame URL, with a play badge; taps go to the public
 * listener field.
 */
package app.base.module.profile;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.AnchorDetailBean;

import java.util.List;

/** The profile's video grid: each video's cover, and an add tile for a placeholder item. */
public class VideoAdapter extends BaseQuickAdapter<AnchorDetailBean.DatasBean.VideoDetailVOListBean, BaseViewHolder> {
    /** Told of a tap on any cell (the adapter's item click listener under the name the profile sets). */
    public OnItemClickListener onItemClickListener;

    public VideoAdapter(int layoutResId, List<AnchorDetailBean.DatasBean.VideoDetailVOListBean> data) {
        super(layoutResId, data);
        // Forwarding through the field lets it be set or swapped after construction; while it is
        // null, taps do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(adapter, view, position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorDetailBean.DatasBean.VideoDetailVOListBean item) {
        ImageView cover = holder.getView(R.id.ivCover);
        // All three views are set on every bind because holders are reused; ivAdd shows only for a
        // placeholder and ivPlay only for a real video.
        holder.setGone(R.id.ivAdd, !item.isPlaceHolder());
        holder.setGone(R.id.ivPlay, item.isPlaceHolder());
        cover.setVisibility(item.isPlaceHolder() ? View.GONE : View.VISIBLE);
        if (!item.isPlaceHolder()) {
            Glide.with(cover).load(item.getVideoFirstPhotoUrl()).into(cover);
        }
    }
}
