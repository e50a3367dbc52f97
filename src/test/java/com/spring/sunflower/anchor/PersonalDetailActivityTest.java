/*
 * Tests PersonalDetailActivity both for other members and for the signed-in member. It covers the
 * profile fields, the follow, block and report menu, photo and video tiles, voice-sign playback,
 * greeting, chat and video call, and the self view's editors. signIn registers a member and stores
 * its session before each test. open starts the screen for a TARGET_ID and waits until the
 * nickname is set and answered() holds, so assertions run after the profile has loaded. Helpers
 * find views by id or by visible text across the window and check the class of the next started
 * activity.
 */
package com.spring.sunflower.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lsns.lian.R;
import com.spring.sunflower.SplashActivity;
import com.spring.sunflower.common.VideoPlayActivity;
import com.spring.sunflower.conversation.ChatActivity;
import com.spring.sunflower.conversation.ChatVideoActivity;
import com.spring.sunflower.userinfo.PhotoWallActivity;
import com.spring.sunflower.userinfo.UserInfoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class PersonalDetailActivityTest extends StandInTest {
    private Map<String, Object> me;
    /**
     * The controller of the last opened screen is kept so a test can pause and resume it later.
     */
    private ActivityController<PersonalDetailActivity> controller;

    @Before
    public void signIn() {
        me = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) me.get("token"));
        SpApi.getInstance().putString("USERID", (String) me.get("id"));
    }

    private PersonalDetailActivity open(String id) {
        controller = Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent().putExtra("TARGET_ID", id)).setup();
        PersonalDetailActivity a = controller.get();
        await(() -> a.getNickname() != null && answered());
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text matches exactly, and
     * returns null when none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void clickText(PersonalDetailActivity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
    }

    private static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * This consumes the next started intent, so calls made one after another check launches in
     * order.
     */
    private static Intent started(PersonalDetailActivity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theDetailShowsTheMemberAndTheStates() {
        // The follow is recorded on the server before opening, so isFollowed reflects state that
        // came in with the profile.
        HomeState.follow(me, "20001");
        PersonalDetailActivity a = open("20001");
        assertEquals("小雨", text(a.getWindow().getDecorView(), R.id.tv_title));
        // Worked example: 20001 % 9 = 3, so the expected age is 20 + 3 = 23.
        assertEquals("年龄：" + (20 + 20001 % 9) + "岁", text(a.getWindow().getDecorView(), R.id.tvAge));
        assertEquals("ID：20001", text(a.getWindow().getDecorView(), R.id.tvID));
        assertEquals("学历：本科", text(a.getWindow().getDecorView(), R.id.tvEducation));
        assertEquals("想聊天", text(a.getWindow().getDecorView(), R.id.tvStatus));
        assertEquals("8''", text(a.getWindow().getDecorView(), R.id.tvTime));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llOtherContainer).getVisibility());
        assertTrue(a.isFollowed());
        assertFalse(a.isBlocked());
        // For member 20002 the education shows the 保密 placeholder and the status shows the last
        // time online. With no voice sign, its area is INVISIBLE rather than GONE.
        PersonalDetailActivity b = open("20002");
        assertEquals("学历：保密", text(b.getWindow().getDecorView(), R.id.tvEducation));
        assertEquals("3小时前在线", text(b.getWindow().getDecorView(), R.id.tvStatus));
        assertEquals(View.INVISIBLE, b.findViewById(R.id.rlVoiceSign).getVisibility());
    }

    @Test
    public void theMenuFollowsBlocksAndReports() {
        PersonalDetailActivity a = open("20002");
        // Each action opens the function menu first. The menu labels flip with the state, so after
        // following, the item reads 取消关注, and after blocking it reads 解除拉黑.
        a.findViewById(R.id.tv_function).performClick();
        clickText(a, "关注");
        toast("已关注");
        assertTrue(HomeState.set(me, "favorites").contains("20002"));
        a.findViewById(R.id.tv_function).performClick();
        clickText(a, "取消关注");
        toast("已取消");
        a.findViewById(R.id.tv_function).performClick();
        clickText(a, "拉黑");
        toast("已拉黑");
        a.findViewById(R.id.tv_function).performClick();
        clickText(a, "解除拉黑");
        toast("已解除");
        assertFalse(HomeState.set(me, "blacklist").contains("20002"));
        a.findViewById(R.id.tv_function).performClick();
        clickText(a, "举报");
        // The report reasons appear asynchronously, so the test waits for the item before clicking
        // it. That reason is sent as reportType "2".
        await(() -> find(a.getWindow().getDecorView(), "广告骚扰") != null);
        clickText(a, "广告骚扰");
        toast("举报成功");
        assertEquals("2", server.lastCall("member-report").param("reportType"));
    }

    @Test
    public void tilesFollowTheRules() {
        PersonalDetailActivity a = open("20001");
        ViewGroup photos = a.findViewById(R.id.fblPhoto);
        ViewGroup videos = a.findViewById(R.id.fblVideoShow);
        // Member 20001 has 7 photos, but the grid stops at 5 tiles: the fifth carries the 查看更多 tip
        // and the tip is hidden on the others. Videos likewise stop at 4 tiles.
        assertEquals(5, photos.getChildCount());
        assertEquals("查看更多", text(photos.getChildAt(4), R.id.tvTip));
        assertEquals(View.GONE, photos.getChildAt(3).findViewById(R.id.tvTip).getVisibility());
        assertEquals(4, videos.getChildCount());
        assertEquals("查看更多", text(videos.getChildAt(3), R.id.tvTip));
        assertEquals(View.GONE, videos.getChildAt(2).findViewById(R.id.tvTip).getVisibility());
        // Member 20002 has 3 photos and 2 videos, which are under the caps, so there is no "more"
        // tile anywhere.
        PersonalDetailActivity b = open("20002");
        assertEquals(3, ((ViewGroup) b.findViewById(R.id.fblPhoto)).getChildCount());
        assertEquals(2, ((ViewGroup) b.findViewById(R.id.fblVideoShow)).getChildCount());
        assertEquals(null, find(b.getWindow().getDecorView(), "查看更多"));
        // With no photos, member 20003 gets one tile, and getPhotoPaths holds only the avatar URL.
        PersonalDetailActivity c = open("20003");
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.fblPhoto)).getChildCount());
        assertEquals(List.of(server.url() + "media/20003/avatar.jpg"), c.getPhotoPaths());
        assertEquals(0, ((ViewGroup) c.findViewById(R.id.fblVideoShow)).getChildCount());
    }

    @Test
    public void photoAndVideoTilesOpenTheViewerAndThePlayer() {
        PersonalDetailActivity a = open("20001");
        ViewGroup photos = a.findViewById(R.id.fblPhoto);
        // Tapping the third tile opens the viewer at index 2.
        photos.getChildAt(2).findViewById(R.id.rl_container).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // Idling lets the pager create its page views before the touch.
        ShadowLooper.idleMainLooper();
        View photo = pager.getChildAt(0).findViewById(R.id.pv_photo_view);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap on the photo. After idling up
        // to a second, that tap has closed the viewer.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(viewer.isShowing());
        // The "more" tile opens the viewer over all 7 photos, not only the 5 shown.
        photos.getChildAt(4).findViewById(R.id.rl_container).performClick();
        ViewPager all = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, all.getAdapter().getCount());
        ViewGroup videos = a.findViewById(R.id.fblVideoShow);
        // The second video tile passes currentIndex 1, while the fourth ("more") tile passes 0 so
        // that playback starts from the first video.
        videos.getChildAt(1).findViewById(R.id.rl_container).performClick();
        Intent play = started(a, VideoPlayActivity.class);
        assertEquals("20001", play.getStringExtra("otherId"));
        assertEquals(1, play.getIntExtra("currentIndex", -1));
        videos.getChildAt(3).findViewById(R.id.rl_container).performClick();
        assertEquals(0, started(a, VideoPlayActivity.class).getIntExtra("currentIndex", -1));
    }

    @Test
    public void theVoiceSignPlaysWithTheWaveRunning() {
        // Registering a 1000 ms duration for the voice URL lets ShadowMediaPlayer prepare and
        // complete the file. After 2 seconds of idling, playback has ended and the wave has
        // stopped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/20001/voice.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        PersonalDetailActivity a = open("20001");
        a.findViewById(R.id.rlVoiceSign).performClick();
        assertTrue(a.getVoiceWave().isRunning());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(a.getVoiceWave().isRunning());
    }

    @Test
    public void accostMessageAndVideoCall() {
        PersonalDetailActivity a = open("20001");
        a.findViewById(R.id.tvAccost).performClick();
        toast("搭讪成功");
        assertEquals("20001", server.lastCall("member/sayHello").param("anchorIdList"));
        a.findViewById(R.id.llMesssageChat).performClick();
        Intent chat = started(a, ChatActivity.class);
        assertEquals("20001", chat.getStringExtra("c2c_user_id"));
        assertEquals("小雨", chat.getStringExtra("c2c_show_name"));
        a.findViewById(R.id.llVideoCall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a).getNextStartedActivity();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Once the permissions are granted, the call starts without the test clicking a dialog,
        // and the other member's id is stored under USERID_OTHER.
        a.findViewById(R.id.llVideoCall).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("小雨", started(a, ChatVideoActivity.class).getStringExtra("videoCallOtherNickname"));
        assertEquals("20001", SpApi.getInstance().getString("USERID_OTHER", ""));
    }

    @Test
    public void theOwnProfileOpensItsEditorsAndReloadsOnReturn() {
        // The own profile is given status 0 and empty photo, video and education lists, so it
        // loads with no media.
        me.put("nickname", "我自己");
        me.put("status", "0");
        me.put("photo", "media/me.jpg");
        me.put("photoVOList", List.of());
        me.put("videoDetailVOList", List.of());
        me.put("educationV", List.of());
        PersonalDetailActivity a = open((String) me.get("id"));
        // On one's own profile the self container is shown and the function menu is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSelfContainer).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_function).getVisibility());
        a.findViewById(R.id.tvPicWall).performClick();
        started(a, PhotoWallActivity.class);
        a.findViewById(R.id.llEditPersonalInfo).performClick();
        started(a, UserInfoEditActivity.class);
        me.put("nickname", "改过的名字");
        // Pausing and resuming reloads the profile, so the nickname changed in the server map
        // reaches the title.
        controller.pause().resume();
        await(() -> "改过的名字".equals(text(a.getWindow().getDecorView(), R.id.tv_title)));
    }

    @Test
    public void aMemberOfTheDeviceLoginSeesItsOwnDetailAndProfile() {
        // Preferences are cleared but agreement is kept, so the splash skips consent and performs
        // a device login that creates the member viewed next.
        SpApi.getInstance().preferences.edit().clear().putBoolean("key_agreement", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        String id = SpApi.getInstance().getString("USERID", "");
        PersonalDetailActivity a = open(id);
        assertEquals("ID：" + id, text(a.getWindow().getDecorView(), R.id.tvID));
        // The expected age is the number of whole years between that birth date and today,
        // computed with Period.
        assertEquals("年龄：" + Period.between(LocalDate.of(2000, 6, 15), LocalDate.now()).getYears() + "岁",
                text(a.getWindow().getDecorView(), R.id.tvAge));
        a.findViewById(R.id.llEditPersonalInfo).performClick();
        // The editor is built from the intent the detail screen started, so its extras carry over.
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                started(a, UserInfoEditActivity.class)).setup().get();
        await(() -> edit.anchorDetail != null);
        assertEquals("2000-06-15", text(edit.getWindow().getDecorView(), R.id.tvAge));
        assertEquals("双子座", text(edit.getWindow().getDecorView(), R.id.tvConstellation));
        // With no location set, the field shows a single space.
        assertEquals(" ", text(edit.getWindow().getDecorView(), R.id.tvLocation));
    }
}
