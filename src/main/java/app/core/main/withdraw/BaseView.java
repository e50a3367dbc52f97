/*
 * View interface for the withdrawal screen, covering the phone bind result and the cash account
 * data.
 */
package app.core.main.withdraw;

import com.spring.sunflower.bean.AccountMoneyBean;

import app.base.ResultView;

/**
 * The withdrawal screen as its presenter sees it: onEmptyHook() when the application went through.
 */
public interface BaseView extends ResultView {
    void onBindPhoneSuccess();

    void fillAccountData(AccountMoneyBean.DatasBean bean);
}
