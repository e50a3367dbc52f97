/*
 * Sends the member id as operatorId and the page as pageIndex, both as strings, and passes the
 * answer's data list to showBlackList.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.BlackListBean;
import com.toolkit.util.collection.MapUtil;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** Loads the signed-in member's blacklist by page. */
public class BlackListPresenter extends BasePresenter<BlackListView> {
    public BlackListPresenter(BlackListView view) {
        super(view);
    }

    public void loadBlackList(String userId, String page) {
        subscribe(apiService.queryBlacklist(MapUtil.hashMapOf("operatorId", userId, "pageIndex", page)),
                new ResponseCallback(view) {
                    @Override
                    public void onSuccess(Object bean) {
                        // The list goes to the view as returned, with no copy and no null check.
                        BlackListPresenter.this.view.showBlackList(((BlackListBean) bean).getDatas());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A refusal only shows the message; the view is not called, so the list it
                        // shows stays as it was.
                        ToastUtils.show(msg);
                    }
                });
    }
}
