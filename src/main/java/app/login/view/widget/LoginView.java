/*
 * View contract that adds to ResultView the callbacks for a message, WeChat H5 payment data, a
 * balance list and a WeChat H5 payment result.
 */
package app.login.view.widget;

import com.spring.sunflower.bean.BalanceBean;
import com.spring.sunflower.bean.WeChatH5Bean;
import com.spring.sunflower.bean.WeChatH5PayResultBean;

import java.util.List;

import app.base.ResultView;

public interface LoginView extends ResultView {

    void showMessage(String message);

    void showWeChatData(WeChatH5Bean.DatasBean datasBean);

    void showBalance(List<BalanceBean.Data> listData);

    //微信H5支付结果
    void showPayResult(WeChatH5PayResultBean.DatasBean datasBean);

}
