package app.ui.page.pager;

import com.spring.sunflower.bean.WithdrawRecordBean;

import java.util.HashMap;
import java.util.List;

import app.base.ResponseCallback;
import app.base.BasePresenter;
import app.login.view.net.RetrofitClient;
import io.reactivex.rxjava3.core.Observable;

public final class RecordPresenter extends BasePresenter<WithdrawRecordView> {
    public RecordPresenter(WithdrawRecordView baseView) {
        super(baseView);
    }

    /**
     * pageIndex is sent as given, and descType is always "1".
     */
    public final void loadRecords(String pageIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("descType", "1");
        Observable<WithdrawRecordBean> records = RetrofitClient.getInstance().getApi().queryWithdrawRecords(map);
        WithdrawRecordView recordView = view;
        subscribe(records, new ResponseCallback(recordView) {
            @Override
            public void onSuccess(Object result) {
                WithdrawRecordBean bean = (WithdrawRecordBean) result;
                // Reads the presenter's view when the result arrives rather than the view captured
                // before subscribing.
                WithdrawRecordView currentView = RecordPresenter.this.view;
                List<WithdrawRecordBean.DatasBean> datas = bean.getDatas();
                currentView.showWithdrawRecords(datas);
            }

            @Override
            public void onError(int code, String msg) {}
        });
    }
}
