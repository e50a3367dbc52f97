/*
 * Tests the login landing screen: the agreement gate in front of every login path, the carrier
 * one-key login and its failure toasts, the agreement pages in the web view, and the hidden
 * environment switch. `open` sets the agreement box, waits for the auth SDK's pre-init to finish,
 * and clears the last auth-page time so the first one-key tap is not throttled. `next` consumes
 * the next started intent and returns its class name, so each call checks a newer start.
 */
package com.spring.sunflower.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;

import android.content.Intent;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.lsns.lian.R;
import com.spring.sunflower.common.WebViewActivity;
import com.spring.sunflower.userinfo.GenderSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import app.auth.sdk.LoginState;
import app.auth.sdk.core.AuthPageLauncher;
import app.auth.sdk.manager.AuthManager;
import app.core.ui.network.NetworkManager;
import app.data.local.prefs.SpApi;
import app.sso.common.result.AuthResults;

public class LoginActivityTest extends support.StandInTest {

    private LoginActivity open(boolean agreed) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.agreementCheckBox.setChecked(agreed);
        // One-key login consults the SDK state, so a tap before pre-init completes would test a
        // different branch.
        await(LoginState.preInitDone::get);
        // The auth page keeps a time stamp to refuse repeat requests; zeroing it makes the first
        // tap count as fresh.
        AuthResults.lastAuthPageTime = 0;
        return login;
    }

    private static String next(LoginActivity login) {
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginNeedsTheAgreementTicked() {
        LoginActivity login = open(false);
        // All three entry points, both phone-login views and one-key login, share the same refusal
        // toast while the box is unticked.
        for (int id : new int[]{R.id.tvLoginByPhone, R.id.llLoginByPhone, R.id.tvOneKeyLogin}) {
            ShadowToast.reset();
            click(login.findViewById(id));
            assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        }
        login.agreementCheckBox.setChecked(true);
        click(login.findViewById(R.id.tvLoginByPhone));
        assertEquals(LoginByPhoneActivity.class.getName(), next(login));
        click(login.findViewById(R.id.llLoginByPhone));
        assertEquals(LoginByPhoneActivity.class.getName(), next(login));
    }

    @Test
    public void oneKeyLoginWithTheCarriersTokenSignsIn() {
        // The carrier helper hands out this token, and the server resolves it to the mobile
        // number, so the quick login creates a member with that number.
        AuthManager.getInstance().authnHelper.token = "carrier-1";
        server.carrierTokens.put("carrier-1", "13800138001");
        LoginActivity login = open(true);
        click(login.findViewById(R.id.tvOneKeyLogin));
        await(login::isFinishing);
        // A new member goes on to gender selection; the stored mobile and a token the server knows
        // show that the sign-in was saved.
        assertEquals(GenderSelectActivity.class.getName(), next(login));
        assertEquals("13800138001", SpApi.getInstance().getString("MOBILE", ""));
        assertTrue(server.tokens.containsKey(SpApi.getInstance().getString("TOKEN", "")));
    }

    @Test
    public void oneKeyFailuresToastTheirReason() {
        // No carrier token is set in this test, so the first tap fails as if no SIM could be read.
        LoginActivity login = open(true);
        // the device has no SIM the carrier signs in
        click(login.findViewById(R.id.tvOneKeyLogin));
        await(() -> "无法识别SIM卡或没有SIM卡".equals(ShadowToast.getTextOfLatestToast()));
        // asked again within authPageFlag (2 s)
        click(login.findViewById(R.id.tvOneKeyLogin));
        assertEquals("拉起授权页请求频繁", ShadowToast.getTextOfLatestToast());
        // the SDK's init not done
        AuthResults.lastAuthPageTime = 0;
        AuthPageLauncher.getInstance().context = null;
        click(login.findViewById(R.id.tvOneKeyLogin));
        assertEquals("未初始化", ShadowToast.getTextOfLatestToast());
        // None of the failures reached the server's quick-login endpoint or closed the screen.
        assertTrue(!login.isFinishing() && server.lastCall("member/quickLogin") == null);
    }

    @Test
    public void agreementsOpenInTheWebView() throws Exception {
        LoginActivity login = open(false);
        click(login.findViewById(R.id.tvPrivateAgreement));
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("隐私协议", page.titleView.getText().toString());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The privacy page's URL is built from the server's base URL plus the app id and the
        // privacy type.
        assertEquals(server.url() + "agreement?appId=YOUR_APP_ID&type=privacy", url);
        // The page is fetched for real over HTTP to show that the server answers it with HTML
        // containing the title text.
        URLConnection answer = new URL(url).openConnection();
        assertTrue(answer.getContentType().startsWith("text/html"));
        assertTrue(new String(answer.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("隐私协议"));
    }

    @Test
    public void fiveTapsOnTheIconSwitchTheEnvironment() {
        LoginActivity login = open(false);
        assertEquals("https://app.example/", NetworkManager.baseUrl);
        // Five taps on the icon open the environment chooser; cancelling it resets the tap count
        // to 0, so the next five taps open it again.
        for (int i = 0; i < 5; i++) {
            click(login.iconView);
        }
        assertEquals("选择好了", ((android.widget.TextView) login.findViewById(R.id.tvOK)).getText().toString());
        click(login.findViewById(R.id.tvCancel));
        assertEquals(0, login.clickCount);
        for (int i = 0; i < 5; i++) {
            click(login.iconView);
        }
        // Choosing the test environment and confirming rewrites the base URL and stores the choice
        // under KEY_ENVIRONMENT, and the tap count goes back to 0.
        click(login.findViewById(R.id.tvTest));
        click(login.findViewById(R.id.tvOK));
        assertEquals("https://203.0.113.10:8088/", NetworkManager.baseUrl);
        assertEquals("ENVIRONMENT_TEST", SpApi.getInstance().getString("KEY_ENVIRONMENT", ""));
        assertEquals(0, login.clickCount);
    }
}
