/*
 * View interface for the visitors screen, fed by VisitorPresenter's page requests and
 * VisitorModel's counts.
 */
package app.core.mvp.topic;

import com.spring.sunflower.bean.LatestVisitorBean;
import com.spring.sunflower.bean.LatestVisitorNumBean;

import java.util.List;

import app.base.ResultView;

/** The visitors screen: a page of visitors and the visitor counts. */
public interface BaseEntry extends ResultView {
    /**
     * Accepts any list of DatasBean subtypes; VisitorPresenter passes an empty list when a page
     * has no data.
     */
    void showVisitors(List<? extends LatestVisitorBean.DatasBean> data);

    void showVisitorNum(LatestVisitorNumBean.DatasBean data);
}
