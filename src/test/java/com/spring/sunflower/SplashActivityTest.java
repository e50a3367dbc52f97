/*
 * Exercises SplashActivity's launch flow. The launcher intent must resolve to it, and the first
 * run shows a consent view until the user agrees or refuses. Later runs wait two seconds before
 * registering the device, and an optional environment chooser sets the base URL. showVersion and
 * showNoVersion then pick the next screen. Every test reads and writes the same SharedPreferences
 * that SpApi uses, so each case seeds them before launching, and server.lastCall shows whether
 * member/deviceRegister has gone out.
 */
package com.spring.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lsns.lian.R;
import com.spring.sunflower.bean.VersionBean;
import com.spring.sunflower.login.DoorActivity;
import com.spring.sunflower.login.LoginByPhoneFruitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.core.ui.network.NetworkManager;
import app.data.local.prefs.SpApi;
import support.StandInTest;

public class SplashActivityTest extends StandInTest {
    /**
     * In the routing table this is the version value that counts as a match; any other version
     * leads to no next screen.
     */
    private static final String KEY = "com.lsns.lian_lian_official";

    private static SharedPreferences prefs() {
        return SpApi.getInstance().preferences;
    }

    /**
     * Launching through the package's launch intent also proves that the manifest names
     * SplashActivity as the launcher.
     */
    private static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lsns.lian");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchShowsTheChannelLogoAndSetsTheEnvironment() {
        SplashActivity splash = launch();
        // The launch shows the logo and hides the background, stores the production environment
        // and points NetworkManager at that environment's base URL.
        assertEquals(View.VISIBLE, splash.logoView.getVisibility());
        assertEquals(View.GONE, splash.backgroundView.getVisibility());
        assertEquals(R.mipmap.ic_durian, shadowOf(splash.logoView.getDrawable()).getCreatedFromResId());
        assertEquals("ENVIRONMENT_PRODUCT", prefs().getString("KEY_ENVIRONMENT", null));
        assertEquals("https://app.api-host.example/", NetworkManager.baseUrl);
    }

    @Test
    public void firstRunAsksForConsentUntilAgreedOrRefused() {
        SplashActivity splash = launch();
        View agree = splash.findViewById(R.id.tvAgree);
        // A back press during consent does not close the consent view, because tvAgree is still
        // found afterwards.
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(splash.findViewById(R.id.tvAgree));
        // Agreeing stores key_agreement as true, and the flow then goes on to
        // member/deviceRegister.
        agree.performClick();
        assertTrue(prefs().getBoolean("key_agreement", false));
        await(() -> server.lastCall("member/deviceRegister") != null);

        // Clearing the preferences makes the next launch a first run again, and refusing finishes
        // that activity.
        prefs().edit().clear().commit();
        SplashActivity refused = launch();
        refused.findViewById(R.id.tvRefuse).performClick();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void laterRunsGoOnAfterTwoSeconds() {
        // A splash that is left with back and destroyed before its two seconds are up must never
        // register the device. Idling 2000 ms afterwards still shows no member/deviceRegister
        // call.
        prefs().edit().putBoolean("key_agreement", true).commit();
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().getOnBackPressedDispatcher().onBackPressed();
        left.pause().stop().destroy();
        idleFor(2000);
        assertNull(server.lastCall("member/deviceRegister"));
        SplashActivity splash = launch();
        // With key_agreement already true, no consent view is inflated.
        assertNull(splash.findViewById(R.id.tvAgree));
        // At 1900 ms nothing has been sent yet; the registration arrives only once the two-second
        // mark has passed.
        idleFor(1900);
        assertNull(server.lastCall("member/deviceRegister"));
        await(() -> server.lastCall("member/deviceRegister") != null);
    }

    @Test
    public void theEnvironmentChooserStoresTheChoiceAndGoesOn() {
        // With switchEnvironmentDialogShow set, the chooser appears after the delay. Picking
        // tvTest and then tvOK stores ENVIRONMENT_TEST, switches the base URL, and registration
        // still follows.
        prefs().edit().putBoolean("key_agreement", true).putBoolean("switchEnvironmentDialogShow", true).commit();
        SplashActivity splash = launch();
        idleFor(2000);
        splash.findViewById(R.id.tvTest).performClick();
        splash.findViewById(R.id.tvOK).performClick();
        assertEquals("ENVIRONMENT_TEST", prefs().getString("KEY_ENVIRONMENT", null));
        assertEquals("https://203.0.113.10:8088/", NetworkManager.baseUrl);
        await(() -> server.lastCall("member/deviceRegister") != null);
    }

    @Test
    public void theDeviceLoginStoresTheSessionAndRoutesByVersion() {
        prefs().edit().putBoolean("key_agreement", true).commit();
        SplashActivity splash = launch();
        // The activity finishes once the device login has routed away, so waiting on isFinishing
        // means the session is stored.
        await(splash::isFinishing);
        String id = prefs().getString("USERID", "");
        // The stored token is the one the server holds for that member id. MOBILE is stored empty
        // because this login has no phone number.
        assertEquals(server.members.get(id).get("token"), prefs().getString("TOKEN", null));
        assertEquals("", prefs().getString("MOBILE", null));
        assertNotNull(server.lastCall("app/version"));
        assertEquals(LoginByPhoneFruitActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showVersionRoutes() {
        // ticket, isVerify, version, versionCode, MOBILE, hasClickLogout, isFirstLogin -> screen
        Object[][] rules = {
                {"0", "0", "other_key", "1", "", false, true, null},
                {"0", "0", KEY, "2", "", false, true, MainActivity.class},
                {"0", "0", KEY, "1", "", false, true, DoorActivity.class},
                {"1", "0", KEY, "1", "", false, true, MainActivity.class},
                {"1", "1", KEY, "1", "", false, false, LoginByPhoneFruitActivity.class},
                {"1", "1", KEY, "1", "13800138000", true, false, LoginByPhoneFruitActivity.class},
                {"1", "1", KEY, "1", "13800138000", false, true, LoginByPhoneFruitActivity.class},
                {"1", "1", KEY, "1", "13800138000", false, false, MainActivity.class},
        };
        // Each row seeds three preferences, sets verifyStatus and feeds a parsed version bean to
        // showVersion. A version other than KEY starts nothing. With KEY and ticket "0",
        // versionCode "2" leads to MainActivity and versionCode "1" to DoorActivity. With ticket
        // "1", isVerify "0" leads to MainActivity. isVerify "1" leads to phone login unless MOBILE
        // is set and both hasClickLogout and isFirstLogin are false. For example, MOBILE set,
        // false and true still goes to LoginByPhoneFruitActivity.
        for (Object[] rule : rules) {
            prefs().edit().putString("MOBILE", (String) rule[4]).putBoolean("hasClickLogout", (Boolean) rule[5])
                    .putBoolean("isFirstLogin", (Boolean) rule[6]).commit();
            // Only create() is run, so the test calls showVersion directly instead of going
            // through the launch flow.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
            splash.verifyStatus = (String) rule[0];
            splash.showVersion(new Gson().fromJson("{\"isVerify\":\"" + rule[1] + "\",\"version\":\"" + rule[2]
                    + "\",\"versionCode\":\"" + rule[3] + "\"}", VersionBean.DatasBean.class));
            // Every row finishes the splash, including the one that starts no screen.
            assertTrue(splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            // A null expected class must match no started activity at all.
            assertEquals(rule[7] == null ? null : ((Class<?>) rule[7]).getName(),
                    next == null ? null : next.getComponent().getClassName());
        }
        // showNoVersion routes on verifyStatus alone: "0" goes to DoorActivity and "1" goes to
        // MainActivity.
        for (String ticket : new String[]{"0", "1"}) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
            splash.verifyStatus = ticket;
            splash.showNoVersion();
            assertEquals(("0".equals(ticket) ? DoorActivity.class : MainActivity.class).getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
