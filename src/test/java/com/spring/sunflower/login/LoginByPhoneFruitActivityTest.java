/*
 * Tests the second phone-login screen's local checks, which cover an empty number, a short number
 * and a short code. It then tests an SMS login that binds the number to an already signed-in
 * member. Every tap first moves the looper one second so the screen's fast-click guard lets it
 * through. The tap then drains the looper, so any toast it posted can be read straight away.
 */
package com.spring.sunflower.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class LoginByPhoneFruitActivityTest extends StandInTest {

    private static void tap(LoginByPhoneFruitActivity screen, int id) {
        // past the fast-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        // Idling after the click runs the toast or request callback that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneAndCodeChecksGiveTheirToasts() {
        LoginByPhoneFruitActivity screen = Robolectric.buildActivity(LoginByPhoneFruitActivity.class).setup().get();
        assertEquals("手机号登录", screen.titleView.getText().toString());
        tap(screen, R.id.tvGetCode);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        screen.phoneEdit.setText("1380013800");
        tap(screen, R.id.tvGetCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        screen.phoneEdit.setText("13800138000");
        // A two-digit code fails the length check even though the number is valid.
        screen.codeEdit.setText("12");
        tap(screen, R.id.tvLogin);
        assertEquals("验证码位数不够", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInWithTheSmsCode() {
        // The member is registered without a mobile and only its token is stored; the login then
        // binds the phone number to this member.
        Map<String, Object> member = server.register("");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        LoginByPhoneFruitActivity screen = Robolectric.buildActivity(LoginByPhoneFruitActivity.class).setup().get();
        screen.phoneEdit.setText("13800138000");
        tap(screen, R.id.tvGetCode);
        await(() -> server.smsCodes.containsKey("13800138000"));
        assertTrue(screen.getCodeView.getText().toString().startsWith("倒计时"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", screen.getCodeView.getText().toString());

        String code = server.smsCodes.get("13800138000");
        // A deliberately wrong code comes first to show the server's error; the real code then
        // succeeds on the same screen.
        screen.codeEdit.setText("0000".equals(code) ? "1111" : "0000");
        tap(screen, R.id.tvLogin);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        screen.codeEdit.setText(code);
        tap(screen, R.id.tvLogin);
        await(screen::isFinishing);
        // The server's member record and the local MOBILE preference both now hold the number.
        assertEquals("13800138000", member.get("mobile"));
        assertEquals("13800138000", SpApi.getInstance().getString("MOBILE", ""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
