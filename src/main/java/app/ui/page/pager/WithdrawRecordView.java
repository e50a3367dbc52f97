/*
 * Implemented by the screen that RecordPresenter fills with a list of withdrawal records.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.WithdrawRecordBean;

import java.util.List;

import app.base.ResultView;

/**
 * The withdrawal records screen as RecordPresenter sees it.
 */
public interface WithdrawRecordView extends ResultView {
    void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> records);
}
