/*
 * Implemented by a screen that lists a member's videos; it receives each loaded page as a list.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.VideoPlayBean;

import java.util.List;

import app.base.ResultView;

/** A page of a member's videos. */
public interface VideoListCallback extends ResultView {
    void onVideosLoaded(List<VideoPlayBean.DatasBean> videos);
}
