/*
 * Runs the home list's two requests through BasePresenter.subscribe with inline ResponseCallbacks:
 * a page of members from apiService, and a call request through the instance of the api
 * HeaderInterceptor. Each answer reaches the screen only while the presenter's view is non-null,
 * so an answer that arrives after it is gone is dropped.
 */
package app.lively.presenter;

import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.bean.RecommendAnchorsBean;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.base.ResponseCallback;

/** The home list: recommended members page by page, and the call a member tap starts. */
public class LivelyPresenter extends BasePresenter<app.lively.HeaderInterceptor> {

    public LivelyPresenter(app.lively.HeaderInterceptor view) {
        super(view);
    }

    public void loadPage(int page) {
        // The page number is sent as text, so page 3 goes as "3". A missing datas list is replaced
        // by an empty one before showRecommend.
        subscribe(apiService.queryRecommendAnchors(String.valueOf(page)), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                RecommendAnchorsBean anchors = (RecommendAnchorsBean) bean;
                // The LivelyPresenter.this qualifier makes the name reach the presenter's field
                // even if ResponseCallback has a member named view.
                if (LivelyPresenter.this.view != null) {
                    LivelyPresenter.this.view.showRecommend(anchors.getDatas() == null ? new ArrayList<>() : anchors.getDatas());
                }
            }
        });
    }

    public void startCall(String userId, String targetId) {
        subscribe(HeaderInterceptor.instance.applyLiveChat(userId, targetId), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                if (LivelyPresenter.this.view != null) {
                    LivelyPresenter.this.view.startVideoCall();
                }
            }

            // A refused call only shows the server's message; startVideoCall isn't called, so no
            // call screen opens.
            @Override
            public void onFailure(int code, String msg) {
                app.common.util.toast.ToastUtils.show(msg);
            }
        });
    }
}
