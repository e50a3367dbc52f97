/*
 * Requests one page of a member's videos, sending memberId and pageIndex as strings, and passes
 * the list to the view. A missing data list becomes an empty one, so the view is never given null.
 * Only success is handled here.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.VideoPlayBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.base.ResponseCallback;

/** Loads a member's videos page by page (member-video/page-query). */
public class VideoPresenter extends BasePresenter<VideoListCallback> {

    public VideoPresenter(VideoListCallback view) {
        super(view);
    }

    public void loadVideos(String memberId, String page) {
        subscribe(apiService.queryVideoPlay(MapUtil.hashMapOf("memberId", memberId, "pageIndex", page)),
                new ResponseCallback(view) {
                    @Override
                    public void onSuccess(Object bean) {
                        VideoPlayBean videos = (VideoPlayBean) bean;
                        // If the presenter's view is null when the answer arrives, the page is
                        // dropped.
                        if (VideoPresenter.this.view != null) {
                            VideoPresenter.this.view.onVideosLoaded(videos.getDatas() == null ? new ArrayList<>() : videos.getDatas());
                        }
                    }
                });
    }
}
