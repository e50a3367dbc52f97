/*
 * Tests the membership purchase screen, covering its price, its pay options and how it reacts to
 * each pay status. Before each test a fresh member is registered and signed in. `open` builds the
 * activity and keeps its controller, so that the WeChat test can pause and resume it. `pay` taps
 * through the join button and a pay option, then drains the main looper so that posted toasts can
 * be read. The status table calls `showPayResult` directly, skipping the network, and checks the
 * toast each status gives and that only status "1" leaves the screen.
 */
package com.spring.sunflower.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;
import com.spring.sunflower.bean.WeChatH5PayResultBean;
import com.spring.sunflower.common.WebViewH5PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.data.local.prefs.SpApi;
import standin.server.ApiServer;
import support.StandInTest;

public class DoorActivityTest extends StandInTest {
    /**
     * Kept so a test can drive lifecycle steps, such as pause and resume, on the same instance
     * that `door` refers to.
     */
    private ActivityController<DoorActivity> controller;
    private DoorActivity door;

    @Before
    public void signIn() {
        // Registers with an empty phone; only the token and id matter here.
        Map<String, Object> member = server.register("");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        SpApi.getInstance().putString("USERID", (String) member.get("id"));
    }

    private void open() {
        controller = Robolectric.buildActivity(DoorActivity.class).setup();
        door = controller.get();
    }

    /**
     * The option id is clicked after the join button, so the pay choice must be on screen by then;
     * idling the looper runs any toast or start that the click posted.
     */
    private void pay(int option) {
        door.findViewById(R.id.llJoin).performClick();
        door.findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payingWithoutThePriceListIsRefused() {
        // Every price-list request fails with a 500, so the screen never gets a price to pay for.
        server.on("pay-order/exchange-list", call -> {
            throw new ApiServer.Failure(500, "维护中");
        });
        open();
        // Paying before the price-list call has been made could hit the earlier state rather than
        // the failed one.
        await(() -> server.lastCall("pay-order/exchange-list") != null);
        pay(R.id.llAliPay);
        assertEquals("当前无法支付，请退出重新进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsThePriceAndTheOrderPaymentAnswersUnpaid() {
        open();
        await(() -> "￥38".equals(door.priceView.getText().toString()));
        pay(R.id.llAliPay);
        await(() -> "未完成支付".equals(ShadowToast.getTextOfLatestToast()));
        // The single order the server holds is left at status "0", unpaid, because nothing marked
        // it paid.
        assertEquals("0", server.orders.values().iterator().next().get("status"));
    }

    @Test
    public void weChatPayNeedsWeChatThenPaysOnItsPage() {
        open();
        // A price must be selected first, or the tap would be refused for that reason instead.
        await(() -> door.selectedData != null);
        pay(R.id.llWeChatPay);
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());

        // Installing a package with WeChat's package name through the shadow package manager is
        // enough for the screen's installed check to pass on the next tap.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(door.getPackageManager()).installPackage(weChat);
        pay(R.id.llWeChatPay);
        // `payPending` marks that an order was placed and the pay page opened, so the screen
        // re-checks the order when it comes back.
        await(() -> door.payPending);
        Intent page = shadowOf(door).getNextStartedActivity();
        assertEquals(WebViewH5PayActivity.class.getName(), page.getComponent().getClassName());
        WebViewH5PayActivity web = Robolectric.buildActivity(WebViewH5PayActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("mWebUrl"), shadowOf(web.webView).getLastLoadedUrl());

        // The order is marked paid straight in the server's store, as if payment had happened on
        // the web page.
        server.orders.get(door.orderNo).put("status", "1"); // the test's own call: paid
        // The pause and resume stand for returning from the pay page; with `payPending` set, this
        // prompts the order check that now finds it paid.
        controller.pause().resume();
        await(door::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(door).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payResultStatuses() {
        open();
        // Each pair maps a status to its expected toast; a null status and the unknown "9" show no
        // toast, so the latest toast stays null after the reset.
        String[][] statuses = {{"0", "未完成支付"}, {"2", "取消支付"}, {"3", "订单已验证"}, {"4", "订单号不存在"},
                {"5", "人工确认-已充值"}, {null, null}, {"9", null}};
        for (String[] status : statuses) {
            // Resetting before each status makes a missing toast read as null instead of the
            // previous row's text.
            ShadowToast.reset();
            door.showPayResult(result(status[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(status[1], ShadowToast.getTextOfLatestToast());
        }
        // No status in the table may navigate; only "1", checked next, finishes and opens the main
        // screen.
        assertNull(shadowOf(door).getNextStartedActivity());
        door.showPayResult(result("1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(door.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(door).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a result bean holding only a status, which is all that `showPayResult` is given here.
     */
    private static WeChatH5PayResultBean.DatasBean result(String status) {
        WeChatH5PayResultBean.DatasBean result = new WeChatH5PayResultBean.DatasBean();
        result.setStatus(status);
        return result;
    }
}
