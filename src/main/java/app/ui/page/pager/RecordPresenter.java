/*
 * Presenter that fetches one page of withdrawal records through the shared Retrofit API and hands
 * the record list to its view. The request runs through the base class's subscribe with a response
 * callback.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.WithdrawRecordBean;

import java.util.HashMap;

import app.base.ResponseCallback;
import app.base.BasePresenter;
import app.login.view.net.RetrofitClient;

public final class RecordPresenter extends BasePresenter<WithdrawRecordView> {
    public RecordPresenter(WithdrawRecordView baseView) {
        super(baseView);
    }

    public final void loadRecords(String pageIndex) {
        HashMap<String, String> map = new HashMap<>();
        // pageIndex is forwarded as given, with no validation.
        map.put("pageIndex", pageIndex);
        map.put("descType", "1");
        subscribe(RetrofitClient.getInstance().getApi().queryWithdrawRecords(map), new ResponseCallback(view) {
            @Override
            public void onSuccess(Object result) {
                // The callback delivers an Object, so it is cast to WithdrawRecordBean before its
                // data list is passed on.
                RecordPresenter.this.view.showWithdrawRecords(((WithdrawRecordBean) result).getDatas());
            }

            @Override
            public void onError(int code, String msg) {}
        });
    }
}
