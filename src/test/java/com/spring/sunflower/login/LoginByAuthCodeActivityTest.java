/*
 * Tests the code-entry screen that follows a phone number: it starts with a resend lock and a
 * visible countdown. A tap on the resend container does nothing while the lock lasts. Once the
 * countdown ends, a tap sends a fresh code and restarts it. Typing the complete code logs in on
 * its own, with no button, and a new member goes on to gender selection.
 */
package com.spring.sunflower.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.spring.sunflower.userinfo.GenderSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import support.StandInTest;

public class LoginByAuthCodeActivityTest extends StandInTest {

    @Test
    public void resendsAfterTheLockAndLogsInWithTheCompletedCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByAuthCodeActivity.class)
                .putExtra("phoneNum", "13800138003");
        LoginByAuthCodeActivity screen = Robolectric.buildActivity(LoginByAuthCodeActivity.class, intent).setup().get();
        // After 1.5 s of looper time the countdown reads 58s, showing that it ticks once a second
        // from when the screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("58s", screen.secondsView.getText().toString());
        click(screen.nextStepContainer);
        // The tap during the lock must not reach the server's SMS endpoint.
        assertNull(server.lastCall("sms-send"));

        // Advancing 60 s runs the countdown past its end, which hides the seconds view and unlocks
        // resending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.GONE, screen.secondsView.getVisibility());
        click(screen.nextStepContainer);
        await(() -> server.smsCodes.containsKey("13800138003"));
        assertEquals(View.VISIBLE, screen.secondsView.getVisibility());

        // Setting the full code is what triggers the login; the two waits cover the request and
        // then the screen start that its answer causes.
        screen.authCodeInput.setText(server.smsCodes.get("13800138003"));
        await(() -> server.lastCall("member/login") != null);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(GenderSelectActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
