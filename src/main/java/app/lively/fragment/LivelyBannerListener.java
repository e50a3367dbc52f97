/*
 * Registered on the home banner. A tap builds an ACTION_VIEW intent for the entry's link and
 * starts it from the fragment, and the system picks the app that opens it.
 */
package app.lively.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.spring.sunflower.bean.BannerBean;
import com.youth.banner.listener.OnBannerListener;

/** A banner tap opens the banner's link, when it has one. */
public class LivelyBannerListener implements OnBannerListener<BannerBean.DatasBean> {
    private final LivelyFragment fragment;

    public LivelyBannerListener(LivelyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(BannerBean.DatasBean data, int position) {
        // TextUtils.isEmpty covers both null and "", so a tap on an entry without a link does
        // nothing.
        if (!TextUtils.isEmpty(data.getLinkUrl())) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLinkUrl())));
        }
    }
}
