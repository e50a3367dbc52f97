/*
 * The home list screen implements this. LivelyPresenter, BannerObserver and SayHelloObserver call
 * it when their requests answer, and the list calls get an empty list in place of missing data.
 */
package app.lively;

import com.spring.sunflower.bean.BannerBean;
import com.spring.sunflower.bean.RecommendAnchorsBean;

import java.util.List;

import app.base.ResultView;

/** What the home list's presenter reports back: banners, a page of members, a hello sent, a call. */
public interface HeaderInterceptor extends ResultView {
    void setBanners(List<BannerBean.DatasBean> datas);

    void onSendSuccess();

    void showRecommend(List<RecommendAnchorsBean.DatasBean> list);

    void startVideoCall();
}
