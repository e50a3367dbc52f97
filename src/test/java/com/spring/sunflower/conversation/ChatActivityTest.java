/*
 * Tests ChatActivity. `signIn` registers a member and stores the token and id. `open` builds the
 * chat intent with the peer's id, display name and face URL. The tests cover sending a message and
 * the typing notice that follows, the input buttons and panels, and EmotionFragment in help mode.
 * They also cover the video button's permission flow, which ends in a live/apply-chat call, and
 * the topic phrase pager.
 */
package com.spring.sunflower.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;
import static support.Clicks.press;
import static support.Clicks.withText;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.lsns.lian.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.data.local.prefs.SpApi;
import app.ui.core.emotion.EmotionFragment;
import support.StandInTest;

public class ChatActivityTest extends StandInTest {
    private Map<String, Object> member;

    @Before
    public void signIn() {
        member = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        SpApi.getInstance().putString("USERID", (String) member.get("id"));
    }

    private static ChatActivity open(String userId) {
        // The peer name passed here is what the title shows until the typing notice replaces it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("c2c_user_id", userId).putExtra("c2c_show_name", "小美")
                .putExtra("c2c_face_url", "http://127.0.0.1/face.png");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sendShowsTheMessageAndTheTypingNoticeEndsAfterItsDelay() {
        ChatActivity activity = open("10001");
        open("10001");
        assertEquals("小美", activity.titleText.getText().toString());
        EditText input = activity.findViewById(R.id.etEditInput);
        input.setText("你好");
        // Sending clears the input, adds the message row and switches the title to the typing
        // notice.
        press(activity.findViewById(R.id.ivSend));
        assertEquals("对方正在输入...", activity.titleText.getText().toString());
        assertEquals("", input.getText().toString());
        RecyclerView messages = activity.findViewById(R.id.rvMessages);
        await(() -> messages.getChildCount() == 1);
        assertEquals("你好", ((TextView) messages.getChildAt(0).findViewById(R.id.tvMessage)).getText().toString());
        // 4600 ms covers the typing notice's delay, after which the title returns to the peer's
        // name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertEquals("小美", activity.titleText.getText().toString());
    }

    @Test
    public void inputButtonsToastAndSwitchPanelsAndHelpModeHidesTheActions() {
        ChatActivity activity = open("20002");
        // Send with empty input and the image button each only show a toast.
        click(activity.findViewById(R.id.ivSend));
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.ivImage));
        assertEquals("该功能待开放...", ShadowToast.getTextOfLatestToast());
        View panels = activity.findViewById(R.id.ll_emotion_layout);
        // The emoji button shows the panel on its emoji tab; the gift button switches to the gift
        // tab, and pressing gift again hides the panel.
        click(activity.findViewById(R.id.ivEmoji));
        assertEquals(View.VISIBLE, panels.getVisibility());
        assertTrue(withText(panels, "表情").isShown());
        click(activity.findViewById(R.id.ivGift));
        assertTrue(withText(panels, "礼物").isShown() && !withText(panels, "表情").isShown());
        click(activity.findViewById(R.id.ivGift));
        assertEquals(View.GONE, panels.getVisibility());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is hosted in a plain activity to check that isFromHelp hides the action
        // container and the topic button.
        EmotionFragment help = new EmotionFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isFromHelp", true);
        help.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, help).commitNow();
        assertEquals(View.GONE, host.findViewById(R.id.llActionContainer).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.tvTopic).getVisibility());
    }

    @Test
    public void theVideoButtonAsksForPermissionsThenHandsTheCallOver() {
        ChatActivity activity = open("20002");
        // The video button first shows a confirmation; its positive button requests RECORD_AUDIO
        // and CAMERA.
        click(activity.findViewById(R.id.ivVideo));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        // Granting in the shadow application before delivering the result makes later permission
        // checks agree with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The call handover is a live/apply-chat request carrying the peer as anchorId and the
        // signed-in member as MID.
        await(() -> server.lastCall("live/apply-chat") != null);
        assertEquals("20002", server.lastCall("live/apply-chat").param("anchorId"));
        assertEquals(member.get("id"), server.lastCall("live/apply-chat").param("MID"));
    }

    @Test
    public void theTopicPanelPagesThePhrasesAndATapPutsOneIntoTheInput() {
        ChatActivity activity = open("20002");
        // The topic button opens the phrase pager, whose adapter is set once the phrases have
        // loaded.
        click(activity.findViewById(R.id.tvTopic));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        click(withText(activity.findViewById(R.id.llTabs), "约会"));
        // The chosen tab is the third one, so the pager moves to item 2.
        assertEquals(2, pager.getCurrentItem());
        // One second lets the page switch settle before the phrase is looked up in the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView phrase = withText(pager, "周末有空一起喝杯咖啡吗？");
        click(phrase);
        assertEquals("周末有空一起喝杯咖啡吗？", ((EditText) activity.findViewById(R.id.etEditInput)).getText().toString());
    }
}
