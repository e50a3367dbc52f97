/*
 * Grid adapter for profile photos: a placeholder item shows the add tile, any other item shows its
 * photo via Glide, and taps go to the public listener field.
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

/** The profile's photo grid: each photo, and an add tile for a placeholder item. */
public class PhotoAdapter extends BaseQuickAdapter<AnchorDetailBean.DatasBean.PhotoVOListBean, BaseViewHolder> {
    /** Told of a tap on any cell (the adapter's item click listener under the name the profile sets). */
    public OnItemClickListener onItemClickListener;

    public PhotoAdapter(int layoutResId, List<AnchorDetailBean.DatasBean.PhotoVOListBean> data) {
        super(layoutResId, data);
        // Forwarding through the field lets it be set or swapped after construction; while it is
        // null, taps do nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(adapter, view, position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorDetailBean.DatasBean.PhotoVOListBean item) {
        ImageView photo = holder.getView(R.id.ivPhoto);
        // Both visibilities are set on every bind because holders are reused, so a recycled cell
        // never keeps the last item's state.
        holder.setGone(R.id.ivAdd, !item.isPlaceHolder());
        photo.setVisibility(item.isPlaceHolder() ? View.GONE : View.VISIBLE);
        if (!item.isPlaceHolder()) {
            Glide.with(photo).load(item.getPhotoPath()).into(photo);
        }
    }
}
