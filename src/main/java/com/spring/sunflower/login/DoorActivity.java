/*
 * Runs a purchase screen. On setup it loads exchange items, keeps the first as the item to buy and
 * shows its price. Tapping the join layout opens a bottom dialog: position 0 submits an exchange,
 * and any other position requests a WeChat H5 payment when the WeChat package is installed. The H5
 * path stores the returned order number, opens a web view and sets payPending, so the next
 * onResume queries that order once. showPayResult then shows the status and leaves for
 * MainActivity only on status "1". Each server call is subscribed on the presenter with a callback
 * built from the presenter and its view.
 */
package com.spring.sunflower.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;
import com.spring.sunflower.bean.BalanceBean;
import com.spring.sunflower.bean.CommonBean;
import com.spring.sunflower.bean.WeChatH5Bean;
import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.bean.WeChatH5PayResultBean;
import com.spring.sunflower.common.WebViewH5PayActivity;
import com.spring.sunflower.widget.BottomPayDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.util.toast.ToastUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.view.net.RetrofitClient;
import app.ui.main.pay.AppInstallUtils;
import app.pay.util.PayHelper;
import app.pay.util.PayRunnable;
import app.login.view.widget.BalanceCallback;
import app.login.view.widget.BaseCallbackAdapter;
import app.login.view.widget.DoorActivityHolder;
import app.login.view.widget.CommonResponseCallback;
import app.login.view.widget.LoginView;
import app.login.view.widget.WeChatPayCallback;
import app.login.view.widget.DialogClickListener;
import app.login.view.widget.WeChatCallback;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import io.reactivex.rxjava3.core.Observable;

public final class DoorActivity extends BaseActivity implements LoginView {
    /**
     * Dialog position that onPaySelect treats as paying by exchange submission instead of WeChat.
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * Set true by showWeChatData after the payment page is launched and cleared by onResume once
     * the order query is subscribed, so each launch triggers at most one query.
     */
    public boolean payPending;
    public String userId = "";
    /**
     * Holds the order number from the latest WeChat H5 response; while it is empty, onResume skips
     * the query even if payPending is set.
     */
    public String orderNo = "";
    public String environment = "";

    public LinearLayout joinLayout;
    public TextView priceView;
    /**
     * Stays null until showBalance receives a non-empty list; while null, onPaySelect only shows a
     * toast and leaves the dialog open.
     */
    public BalanceBean.Data selectedData;
    public PayHelper presenter2;

    @Override
    public void showMessage(String message) {
        // presenter2 is assigned in initView, so a message arriving before that is dropped;
        // otherwise the message is handed to a PayRunnable on a new thread.
        PayHelper helper = presenter2;
        if (helper != null) {
            PayRunnable payRunnable = new PayRunnable(helper, message);
            new Thread(payRunnable).start();
        }
    }

    @Override
    public void showPayResult(WeChatH5PayResultBean.DatasBean data) {
        // A null status shows nothing.
        String status = data.getStatus();
        if (status != null) {
            String message;
            switch (status) {
                case "0":
                    message = "未完成支付";
                    break;
                // Status "1" is the only case that navigates and finishes, and it returns early so
                // the shared toast below is not shown a second time.
                case "1":
                    message = "支付成功";
                    ToastUtils.show(message);
                    openActivity(MainActivity.class);
                    finish();
                    return;
                case "2":
                    message = "取消支付";
                    break;
                case "3":
                    message = "订单已验证";
                    break;
                case "4":
                    message = "订单号不存在";
                    break;
                case "5":
                    message = "人工确认-已充值";
                    break;
                // Any status outside "0" to "5" is ignored without a toast.
                default:
                    return;
            }
            ToastUtils.show(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_door;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BaseCallbackAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the H5 payment page: ask the server for the order's result once.
        if (this.payPending && !TextUtils.isEmpty(this.orderNo)) {
            // The cast holds because createPresenter returns a BaseCallbackAdapter.
            BaseCallbackAdapter doorPresenter = (BaseCallbackAdapter) presenter;
            String orderNo = this.orderNo;
            Observable<WeChatH5PayResultBean> call = RetrofitClient.getInstance().getApi().queryOrderInfo(orderNo);
            LoginView view = doorPresenter.view;
            doorPresenter.subscribe(call, new WeChatPayCallback(doorPresenter, view));
            // The flag is cleared right after subscribing, whatever the query returns, so later
            // resumes do not query the same order again.
            this.payPending = false;
        }
    }

    @Override
    public void initView() {
        // A missing environment counts as production, which selects generateWeChatH5Pay over
        // generateWeChatH5PayAlt when paying.
        environment = getPreference("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        userId = getPreference("USERID", "");

        joinLayout = findViewById(R.id.llJoin);
        priceView = findViewById(R.id.tvPrice);

        presenter2 = PayHelper.getInstance(this);
        BaseCallbackAdapter doorPresenter = (BaseCallbackAdapter) presenter;
        // The exchange list is requested with the argument "4", and its result is handled by
        // BalanceCallback.
        doorPresenter.subscribe(RetrofitClient.getInstance().getApi().queryExchangeList("4"),
                new BalanceCallback(doorPresenter, doorPresenter.view));

        // Builds a two-entry settings map with both flags set to true. LinkedHashMap keeps
        // insertion order, and mapCapacity(2) sizes it for exactly these entries before it is
        // passed to QbSdk.initTbsSettings.
        Pair<String, Boolean>[] pairs = new Pair[2];
        Boolean enabled = Boolean.TRUE;
        pairs[0] = new Pair<>("use_speedy_classloader", enabled);
        pairs[1] = new Pair<>("use_dexloader_service", enabled);
        Map<String, Object> settings = new LinkedHashMap<>(MapsKt.mapCapacity(2));
        for (int i = 0; i < 2; i++) {
            Pair<String, Boolean> pair = pairs[i];
            settings.put(pair.getFirst(), pair.getSecond());
        }
        QbSdk.initTbsSettings(settings);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        var payDialog = new BottomPayDialog(this);
        payDialog.setOnPaySelectListener(new BottomPayDialog.OnPaySelectListener() {
            @Override
            public void onPaySelect(int position) {
                if (selectedData != null) {
                    if (position == STATE_DEFAULT) {
                        // Pay from the account balance.
                        BaseCallbackAdapter exchangePresenter = (BaseCallbackAdapter) presenter;
                        String exchangeId = selectedData.getId();
                        Observable<CommonBean> call = HeaderInterceptor.instance.submitExchange(exchangeId);
                        LoginView exchangeView = exchangePresenter.view;
                        exchangePresenter.subscribe(call, new CommonResponseCallback(exchangePresenter, exchangeView));
                    } else if (AppInstallUtils.isInstalled(DoorActivity.this, "com.tencent.mm")) {
                        // The token is read at tap time, not at setup; userId fills both MID and
                        // userIdOrMobile.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("exchangeId", selectedData.getId());
                        map.put("type", "1");
                        String token = getPreference("TOKEN", "");
                        map.put("token", token);
                        map.put("MID", userId);
                        map.put("userIdOrMobile", userId);
                        // Calling equals on the constant keeps this false rather than throwing if
                        // environment were null; any value other than production selects
                        // generateWeChatH5PayAlt.
                        if ("ENVIRONMENT_PRODUCT".equals(environment)) {
                            BaseCallbackAdapter payPresenter = (BaseCallbackAdapter) presenter;
                            Observable<WeChatH5Bean> call = RetrofitClient.getInstance().getApi().generateWeChatH5Pay(map);
                            LoginView payView = payPresenter.view;
                            payPresenter.subscribe(call, new WeChatCallback(payPresenter, payView));
                        } else {
                            BaseCallbackAdapter payPresenter = (BaseCallbackAdapter) presenter;
                            Observable<WeChatH5Bean> call = RetrofitClient.getInstance().getApi().generateWeChatH5PayAlt(map);
                            LoginView payView = payPresenter.view;
                            payPresenter.subscribe(call, new WeChatCallback(payPresenter, payView));
                        }
                    } else {
                        ToastUtils.show("微信未安装");
                    }
                    // Reached after either payment path or the not-installed toast; when
                    // selectedData is null the else branch runs instead and the dialog stays open.
                    payDialog.dismiss();
                } else {
                    ToastUtils.show("当前无法支付，请退出重新进入");
                }
            }
        });

        LinearLayout layout = joinLayout;
        if (layout != null) {
            // The same dialog instance built above is handed to the click listener, so every tap
            // on the join layout works with this one dialog.
            layout.setOnClickListener(new DialogClickListener(this, payDialog));
        }
        PayHelper helper = presenter2;
        if (helper != null) {
            // Registered after the dialog is wired, and only when PayHelper.getInstance returned a
            // helper.
            helper.payCallback = new DoorActivityHolder(this);
        }
    }

    @Override
    public void showBalance(List<BalanceBean.Data> datas) {
        // An empty list leaves both selectedData and the price text unchanged; with, say, three
        // items only index 0 is used.
        if (datas.size() > 0) {
            BalanceBean.Data data = datas.get(0);
            this.selectedData = data;
            priceView.setText("￥" + data.getMoney());
        }
    }

    @Override
    public void showWeChatData(WeChatH5Bean.DatasBean data) {
        String mWebUrl = data.getMwebUrl();
        // orderNo is saved before the web view starts, and payPending is set after it, so onResume
        // has an order number to query when the user returns.
        orderNo = data.getOrderNo();
        Intent intent = new Intent(this, WebViewH5PayActivity.class);
        intent.putExtra("mWebUrl", mWebUrl);
        startActivity(intent);
        payPending = true;
    }
}
