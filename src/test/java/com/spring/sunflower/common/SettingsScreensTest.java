/*
 * Drives the settings-area screens (about, account deletion, phone binding, blacklist, help
 * centre, online status) through Robolectric against the shared `server`. Each test checks both
 * what the UI shows and what the server and the SpApi preferences end up holding. `signIn` runs
 * before every test, so every activity starts as a signed-in member. Tests launch screens with
 * `open` and reach overlays through `popup`. `blacklist` seeds the member's blocked ids directly
 * in the member map, and the assertions read that same map back to see what the server changed.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Clicks.click;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.dialog.HelpDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class SettingsScreensTest extends StandInTest {
    /**
     * A valid 11-digit number used in the binding test; the rules table drops one digit from it to
     * trigger the format error.
     */
    private static final String PHONE = "13900139000";
    /**
     * Member record returned by `register`; tests read fields such as mobile, onlineMood and
     * blacklist from it after server calls.
     */
    private Map<String, Object> me;

    @Before
    public void signIn() {
        // Registering with an empty phone leaves the member without a mobile, which the bind test
        // later expects to be filled in.
        me = server.register("");
        // TOKEN and USERID mark the session as signed in; the account-deletion test expects TOKEN
        // to be cleared back to empty.
        SpApi.getInstance().putString("TOKEN", (String) me.get("token"));
        SpApi.getInstance().putString("USERID", (String) me.get("id"));
        // The stored nickname is what the account-deletion tip text is checked to contain.
        SpApi.getInstance().putString("NICKNAME", "阿木");
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // `setup()` runs the activity through create, start and resume, so views and initial
        // requests exist when the test gets the instance.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The popup last shown over the activity's content. */
    private static View popup(android.app.Activity a) {
        // Overlays are expected to be appended as the last child of the content frame; with no
        // children `getChildAt(-1)` returns null.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @SuppressWarnings("unchecked")
    private Set<String> blacklist() {
        // Creates the set under "blacklist" on first use and returns the same set afterwards, so
        // additions here are what the blacklist screen loads; the cast is needed because member
        // values are typed as Object.
        return (Set<String>) me.computeIfAbsent("blacklist", k -> ConcurrentHashMap.newKeySet());
    }

    @Test
    public void aboutOpensTheAgreementAndFeedbackAndHidesTheEnvironmentSwitch() {
        AboutActivity a = open(AboutActivity.class, null);
        // The agreement row only starts an intent, so the test builds WebViewActivity from that
        // intent to check the title and the loaded URL.
        click(a.findViewById(R.id.rlPrivateAgreement));
        Intent page = shadowOf(a).getNextStartedActivity();
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals("隐私协议", web.titleView.getText().toString());
        assertEquals(server.url() + "agreement?appId=YOUR_APP_ID&type=privacy", shadowOf(web.webView).getLastLoadedUrl());
        click(a.findViewById(R.id.rlReport));
        // Feedback is submitted from its own activity, and the server records the typed content
        // once the screen finishes.
        FeedbackActivity feedback = open(FeedbackActivity.class, shadowOf(a).getNextStartedActivity());
        feedback.feedbackInput.setText("很好用");
        click(feedback.findViewById(R.id.tvSubmit));
        await(feedback::isFinishing);
        assertEquals("很好用", server.lastCall("memberFeedback").param("content"));
        // Sixteen taps on the title show the channel toast; the counts are the thresholds the
        // screen reacts to.
        for (int i = 0; i < 16; i++) click(a.titleView);
        assertEquals("your channel is OFFICIAL", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 20; i++) click(a.logoView);
        // Read with default false, so the assertion only passes when the flag was actually written
        // as true.
        assertTrue(SpApi.getInstance().getBoolean("switchEnvironmentDialogShow", false));
        assertEquals(View.VISIBLE, a.toggleLayout.getVisibility());
        click(a.toggleView);
        // Read with default true, so this proves a false value was stored rather than the key
        // simply being absent.
        assertFalse(SpApi.getInstance().getBoolean("switchEnvironmentDialogShow", true));
        assertEquals(View.GONE, a.toggleLayout.getVisibility());
    }

    @Test
    public void accountDeletionWaitsOneMinuteThenDeletesAndLogsOut() {
        AccountOffActivity a = open(AccountOffActivity.class, null);
        assertTrue(a.tipOneText.getText().toString().contains("阿木"));
        click(a.offAccountLayout);
        // Child count minus one being 0 means only the layout is present: a tap within the first
        // minute opens no confirmation popup.
        assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() - 1);
        // Advancing the main looper 61 seconds moves past the one-minute wait that gates deletion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(a.offAccountLayout);
        // Confirming in the popup sends the deletion; success removes the member, clears TOKEN and
        // restarts at SplashActivity.
        click(popup(a).findViewById(R.id.tvConfirm));
        await(a::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.members.containsKey(me.get("id")));
        assertEquals("", SpApi.getInstance().getString("TOKEN", ""));
        assertEquals(com.spring.sunflower.SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindMobileChecksItsInputThenBindsWithTheSentCode() {
        BindMobileActivity a = open(BindMobileActivity.class, null);
        // Each row is phone, code, button to press and expected toast: empty phone, a 10-digit
        // phone, empty code and a 3-digit code, each checked by the button that validates it.
        String[][] rules = {{"", "", "tvGetCode", "手机号不能为空"}, {"1390013900", "", "tvGetCode", "请输入正确手机号"},
                {PHONE, "", "tvDone", "验证码不能为空"}, {PHONE, "123", "tvDone", "验证码位数不够"}};
        for (String[] rule : rules) {
            a.phoneEditText.setText(rule[0]);
            a.codeEditText.setText(rule[1]);
            click(a.findViewById("tvGetCode".equals(rule[2]) ? R.id.tvGetCode : R.id.tvDone));
            assertEquals(rule[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the invalid attempts may reach the SMS endpoint.
        assertNull(server.lastCall("sms-send"));
        click(a.getCodeButton);
        // Waits until the server has issued a code for PHONE; the button then shows its countdown
        // text.
        await(() -> server.smsCodes.containsKey(PHONE));
        assertTrue(a.getCodeButton.getText().toString().startsWith("倒计时"));
        a.codeEditText.setText(server.smsCodes.get(PHONE));
        // Done opens a confirmation AlertDialog, and its positive button performs the binding,
        // which updates both the server record and the MOBILE preference.
        click(a.doneButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, me.get("mobile"));
        assertEquals(PHONE, SpApi.getInstance().getString("MOBILE", ""));
    }

    @Test
    public void blacklistPagesOpensAProfileAndRemovesABlock() {
        BlackListActivity empty = open(BlackListActivity.class, null);
        // With no blocked ids, the first screen shows its empty view.
        await(() -> empty.emptyView.getVisibility() == View.VISIBLE);
        // Twelve ids, 20001 to 20012; the first load gives 10, and load-more adds the remaining 2
        // in order and then clears the loading state.
        for (int i = 1; i <= 12; i++) blacklist().add(String.valueOf(20000 + i));
        BlackListActivity a = open(BlackListActivity.class, null);
        await(() -> a.dataList.size() == 10);
        a.refreshLayout.autoLoadMore();
        await(() -> a.dataList.size() == 12);
        assertEquals("20001", a.dataList.get(0).getBlackMemberId());
        assertEquals("20012", a.dataList.get(11).getBlackMemberId());
        assertFalse(a.refreshLayout.isLoading());
        RecyclerView.ViewHolder row = a.recyclerView.findViewHolderForAdapterPosition(0);
        // Tapping a row opens PersonalDetailActivity for that row's id.
        click(row.itemView);
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("20001", profile.getStringExtra("TARGET_ID"));
        // The row's btnChat button removes the block: the toast appears, the list drops to 11 and
        // the server set loses 20001.
        click(row.itemView.findViewById(R.id.btnChat));
        await(() -> "解除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, a.dataList.size());
        assertFalse(blacklist().contains("20001"));
    }

    @Test
    public void helpCentreCopiesTheQqNumberOrOpensTheChat() {
        HelpCenterActivity a = open(HelpCenterActivity.class, null);
        click(a.helpLayout);
        // Confirming without choosing the open-chat option copies the number to the clipboard and
        // shows a toast.
        click(popup(a).findViewById(R.id.tvConfirm));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        click(a.helpLayout);
        // Choosing tvOpenQq before confirming makes confirm start a view intent with the chat URI
        // instead of copying.
        click(popup(a).findViewById(R.id.tvOpenQq));
        click(popup(a).findViewById(R.id.tvConfirm));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHelpDialogsButtonRunsItsCallbackAndClosesIt() {
        HelpCenterActivity a = open(HelpCenterActivity.class, null);
        // A one-element array lets the lambda record that the callback ran.
        boolean[] confirmed = {false};
        HelpDialog dialog = new HelpDialog(a, () -> confirmed[0] = true);
        dialog.show();
        click(popup(a).findViewById(R.id.tvConfirm));
        assertTrue(confirmed[0]);
        // Confirm both runs the callback and dismisses the dialog.
        assertFalse(dialog.isShow());
    }

    @Test
    public void onlineMoodShowsTheStoredOneAndSavesAnother() {
        // Stored status "2" checks list position 1; tapping position 0 saves "1", so the saved
        // value is the position plus one, both on the server and in preferences.
        SpApi.getInstance().putString("onlineStatus", "2");
        OnlineStatusActivity a = open(OnlineStatusActivity.class, null);
        await(() -> a.statusList.size() == 4);
        assertTrue(a.statusList.get(1).isChecked() && !a.statusList.get(0).isChecked());
        click(a.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", me.get("onlineMood"));
        assertEquals("1", SpApi.getInstance().getString("onlineStatus", ""));
        assertTrue(a.statusList.get(0).isChecked() && !a.statusList.get(1).isChecked());
    }
}
