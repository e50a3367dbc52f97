/*
 * Callback of the banner request: it casts the answer to BannerBean and passes its entries to the
 * presenter's current view.
 */
package app.lively.presenter;

import com.spring.sunflower.bean.BannerBean;

import java.util.ArrayList;

import app.base.ResponseCallback;

/** Hands the banners to the home list. */
public class BannerObserver extends ResponseCallback {
    private final LivelyPresenter presenter;

    public BannerObserver(LivelyPresenter presenter) {
        super(presenter.view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object bean) {
        BannerBean banners = (BannerBean) bean;
        // A null view skips the update. A missing datas list is sent as an empty list, so
        // setBanners never receives null.
        if (presenter.view != null) {
            presenter.view.setBanners(banners.getDatas() == null ? new ArrayList<>() : banners.getDatas());
        }
    }
}
