/*
 * Binds banner entries to the banner library's image holders. mDatas is set to the list passed in,
 * so the page that fills the banner works on that list object.
 */
package app.lively.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lsns.lian.R;
import com.spring.sunflower.bean.BannerBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** The banner pictures of the home list's header. */
public class LivelyListAdapter extends BannerImageAdapter<BannerBean.DatasBean> {
    /** The banner's own list (the library keeps it protected), open to the page that fills it. */
    public List<BannerBean.DatasBean> mDatas;
    /**
     * Given to Glide, so image loads follow this context's lifecycle.
     */
    public final Context context;

    public LivelyListAdapter(Context context, List<BannerBean.DatasBean> list) {
        super(list);
        this.context = context;
        this.mDatas = list;
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean.DatasBean data, int position, int size) {
        // CENTER_CROP fills the slide and cuts what overflows, so pictures of another aspect ratio
        // leave no empty bands.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data.getImgUrl()).placeholder(R.drawable.ic_placeholder).into(holder.imageView);
    }
}
