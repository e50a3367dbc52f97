/*
 * Pager adapter that shows one zoomable photo per URL. Each page inflates an item layout and loads
 * its URL with Glide into a PhotoView. Taps and long presses are routed to an optional listener.
 * Pages are added to and removed from the pager container directly, and the inflated view itself
 * serves as the page key.
 */
package app.ui.page.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsns.lian.R;
import com.spring.sunflower.photoview.PhotoView;

import java.util.List;

import com.bumptech.glide.Glide;
import app.ui.page.photo.OutsidePhotoTapCallback;
import app.ui.page.photo.PhotoTapCallback;
import androidx.viewpager.widget.PagerAdapter;

public class PhotoPagerAdapter extends PagerAdapter {

    public interface OnPhotoActionListener {

        void onPhotoClick(int position);

        void onPhotoLongClick(int position);
    }


    public List<String> urls;
    public Context context;
    /**
     * Optional. When it is null, taps and long presses do nothing. It may be set after
     * construction, because the handlers read it only when an event fires.
     */
    public PhotoPagerAdapter.OnPhotoActionListener listener;


    public PhotoPagerAdapter(Context context, List<String> imgs) {
        this.urls = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count tracks the list passed in, which the adapter holds directly.
        return urls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null root means the container supplies no layout params during
        // inflation.
        View view = LayoutInflater.from(container.getContext()).
                inflate(R.layout.adapter_item_photo_viewer, null);
        final PhotoView pvPhotoView = view.findViewById(R.id.pv_photo_view);
        Glide.with(this.context).load(urls.get(position))
                .placeholder(R.drawable.ic_placeholder).into(pvPhotoView);
        pvPhotoView.setOnPhotoTapListener((photo, x, y) -> { if (listener != null) listener.onPhotoClick(position); });
        pvPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != listener){
                    listener.onPhotoLongClick(position);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });

        // Tapping outside the drawn image also counts as a photo click at this position.
        pvPhotoView.setOnOutsidePhotoTapListener(photo -> { if (listener != null) listener.onPhotoClick(position); });

        container.addView(view);
        return view;
    }
}
