/*
 * Implemented by the blacklist screen: BlackListPresenter fills it with a page, and
 * RemoveBlackObserver reports a removal or clears the selection.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.BlackListBean;

import java.util.List;

import app.base.ResultView;

/** The blacklist screen. */
public interface BlackListView extends ResultView {
    void showBlackList(List<BlackListBean.DatasBean> data);

    void clearSelection();

    void onRemoveBlackSuccess();
}
