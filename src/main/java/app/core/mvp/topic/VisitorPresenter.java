/*
 * Presenter for the visitors screen: bindModel requests one page and hands its visitors to
 * showVisitors.
 */
package app.core.mvp.topic;

import com.spring.sunflower.bean.LatestVisitorBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.base.ResponseCallback;

/** Loads the signed-in member's visitors page by page. */
public class VisitorPresenter extends BasePresenter<BaseEntry> {

    public VisitorPresenter(BaseEntry view) {
        super(view);
    }

    /** Asks for one page of visitors; kw is not sent, the visit log has no search. */
    public void bindModel(String page, String kw) {
        // Only pageIndex is sent, and the reply is handled by this inline callback rather than by
        // VisitorModel, which serves the counts.
        subscribe(apiService.queryVisitors(MapUtil.hashMapOf("pageIndex", page)), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object bean) {
                LatestVisitorBean visitors = (LatestVisitorBean) bean;
                if (VisitorPresenter.this.view != null) {
                    // A reply with no datas becomes an empty list, so the screen always gets a
                    // list; a null view drops the page.
                    VisitorPresenter.this.view.showVisitors(visitors.getDatas() == null ? new ArrayList<>() : visitors.getDatas());
                }
            }
        });
    }
}
