/*
 * Tests phone-plus-code login. The first test covers the number check, the code countdown and a
 * successful login that stores the member's token and nickname. The second shows that a wrong code
 * leaves the screen in place with only the server's error toast. Codes are read back from the
 * server's `smsCodes` map after the request.
 */
package com.spring.sunflower.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;

import android.os.Looper;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class LoginByPhoneActivityTest extends StandInTest {

    @Test
    public void logsInWithPhoneAndCode() {
        Map<String, Object> member = server.register("13800138002");
        // With the member's type set to "1", the successful login ends on the main screen rather
        // than on the onboarding flow.
        member.put("type", "1");
        LoginByPhoneActivity screen = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        // Ten digits fail the number check locally, before any code is requested.
        screen.phoneInput.setText("1380013800");
        click(screen.getCodeButton);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        screen.phoneInput.setText("13800138002");
        click(screen.getCodeButton);
        await(() -> server.smsCodes.containsKey("13800138002"));
        assertTrue(screen.getCodeButton.getText().toString().startsWith("倒计时"));
        // 61 s of looper time carries the countdown past its end, so the button returns to its
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", screen.getCodeButton.getText().toString());

        screen.codeInput.setText(server.smsCodes.get("13800138002"));
        click(screen.loginButton);
        await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both the token and the nickname the server returned are written to preferences by the
        // login.
        assertEquals(member.get("token"), SpApi.getInstance().getString("TOKEN", ""));
        assertEquals(member.get("nickname"), SpApi.getInstance().getString("REGISTER_NICKNAME", ""));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        server.register("13800138003");
        LoginByPhoneActivity screen = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        screen.phoneInput.setText("13800138003");
        click(screen.getCodeButton);
        await(() -> server.smsCodes.containsKey("13800138003"));
        // Picks whichever of the two fixed strings differs from the real code, so the code is
        // wrong whatever the server sent.
        screen.codeInput.setText(server.smsCodes.get("13800138003").equals("0000") ? "1111" : "0000");
        click(screen.loginButton);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one toast means that the error was shown once and nothing else popped up.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
