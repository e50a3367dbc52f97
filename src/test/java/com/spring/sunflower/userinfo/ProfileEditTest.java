/*
 * Tests the profile edit screen and the editors it opens, all against the server's member record
 * `me`. Tests put fields into `me` before opening the screen, to control what the detail call
 * returns. After a save they read the same map to see what the screen sent. Child editors are
 * started by hand with `follow`, and their results are delivered back with `receiveResult`,
 * because Robolectric does neither on its own. Clearing `server.tokens` makes later calls fail as
 * unauthorised, which drives the failure and early-result paths.
 */
package com.spring.sunflower.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import app.data.local.prefs.SpApi;
import app.pay.util.AudioRecorder;
import support.StandInTest;

public class ProfileEditTest extends StandInTest {
    /**
     * The member map held by the server, shared between seeding and checking; it is replaced
     * before each test.
     */
    private Map<String, Object> me;

    @Before
    public void signIn() {
        // Seeds female, 172 cm, a 1995-03-21 birthday and education-3, which the tests below
        // expect to see as the starting values.
        me = server.register("13800138000");
        me.put("sex", "2");
        me.put("height", "172");
        me.put("birthday", birthday(1995, 3, 21));
        me.put("education", "education-3");
        SpApi.getInstance().putString("TOKEN", (String) me.get("token"));
        SpApi.getInstance().putString("USERID", (String) me.get("id"));
    }

    /**
     * The month is one-based here and converted to the calendar's zero-based month; the value is
     * local midnight in epoch milliseconds, as a string, e.g. birthday(1990, 1, 19) is 19 January
     * 1990.
     */
    private static String birthday(int year, int month, int day) {
        return String.valueOf(new GregorianCalendar(year, month - 1, day).getTimeInMillis());
    }

    /**
     * Waits for both the detail and the upload credentials, so later taps act on a filled-in
     * screen that can upload.
     */
    private UserInfoEditActivity openProfile() {
        UserInfoEditActivity a = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        await(() -> a.anchorDetail != null && a.ossUploader != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; it returns null when
     * nothing matches, and callers then fail on the null.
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

    /** The popup shown over the activity's content, or null. */
    private static BasePopupView popup(Activity a) {
        // Relies on the popup being attached as the content view's last child; any other last
        // child means no popup.
        ViewGroup content = a.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    /** Taps the option of the picker the row opens (the labels may first come from the server). */
    private void pick(UserInfoEditActivity a, int row, String option) {
        a.findViewById(row).performClick();
        // The picker can only open once its options have arrived, so the wait covers a server
        // round trip.
        await(() -> popup(a) != null);
        find(popup(a), option).performClick();
    }

    /** Starts the activity the screen started for a result, as the system would. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the started intent, so each call checks the newest start; the built activity's
        // result still has to be handed back by the caller.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Robolectric lays nothing out by itself, so the list is sized by hand to create view holders;
     * the position must fall within the first 1920 pixels.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Answers the picker the screen started with a new file of that name; gives the picker's intent. */
    private static Intent pickFile(Activity a, String name) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivity();
        File file = new File(a.getCacheDir(), name);
        // The file is always three bytes, which lets the tests check the uploaded body length.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Delivers the picked file's URI as the picker's OK result, the way the system would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return pick;
    }

    /**
     * Presses the positive button of the latest AlertDialog; it fails if that dialog is not an
     * AlertDialog.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileOpensWithTheServersDetail() {
        me.put("nickname", "小雨");
        me.put("nativeProvince", "浙江省");
        me.put("nativeCity", "杭州市");
        me.put("hobbies", "hobby-1,hobby-3");
        me.put("authenticate", "1");
        me.put("voiceSignature", "app/v.amr");
        me.put("voiceSignatureDuration", "8");
        List<Map<String, Object>> photos = new ArrayList<>();
        // One photo plus the add placeholder gives the wall its two cells.
        photos.add(Map.of("id", "p1", "photoPath", server.url() + "oss/object?key=p1"));
        me.put("photos", photos);
        UserInfoEditActivity a = openProfile();
        assertEquals("小雨", text(a, R.id.tvNickname));
        assertEquals("女", text(a, R.id.tvGender));
        // The birthday in milliseconds is shown as a date, and 21 March is the first day of Aries.
        assertEquals("1995-03-21", text(a, R.id.tvAge));
        assertEquals("白羊座", text(a, R.id.tvConstellation));
        assertEquals("172cm", text(a, R.id.tvHeight));
        // Weight was never set, so its row shows the not-yet-filled text.
        assertEquals("待完善", text(a, R.id.tvWeight));
        assertEquals("浙江省 杭州市", text(a, R.id.tvLocation));
        assertEquals("本科", text(a, R.id.tvEducation));
        assertEquals("认证成功", text(a, R.id.tvAuthStatus));
        assertEquals("8''", text(a, R.id.tvVoiceSeconds));
        assertEquals("8", a.voiceDuration);
        assertEquals("重新录制", text(a, R.id.tvVoiceRecordAction));
        // Two hobby ids become two labels, in the order stored; hobby-1 shows as its dictionary
        // name.
        assertEquals(2, a.hobbyLayout.getChildCount());
        assertEquals("旅行", ((TextView) a.hobbyLayout.getChildAt(0)).getText().toString());
        assertEquals(2, a.photoAdapter.getData().size());
        assertTrue(a.photoAdapter.getData().get(1).isPlaceHolder());
    }

    @Test
    public void avatarIsPickedUploadedSavedAndThenUnderReview() throws Exception {
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.ivAvatar).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The avatar tap opens a plain image pick.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(a.getCacheDir(), "me.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> a.checkingView.getVisibility() == View.VISIBLE);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The three picked bytes reach the storage upload, and the member's pending photo holds
        // the uploaded key.
        assertEquals(3, server.lastCall("oss/upload").body.length);
        assertEquals(server.lastCall("oss/upload").param("key"), me.get("pendingPhoto"));
        a.findViewById(R.id.ivAvatar).performClick();
        // While the avatar is under review a tap starts no picker and only toasts, once the looper
        // runs.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("审核中*^_^*", ShadowToast.getTextOfLatestToast());

        // a pick before the storage credentials have come
        server.tokens.clear();
        UserInfoEditActivity early = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // Waits until the server has answered, so the pick below happens after the failed
        // credential call.
        await(() -> answered());
        early.findViewById(R.id.ivAvatar).performClick();
        pickFile(early, "me.jpg");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickersSaveTheirChoice() {
        UserInfoEditActivity a = openProfile();
        // Each pick saves at once; the server record and then the label show the new value.
        pick(a, R.id.tvHeight, "180cm");
        await(() -> "180".equals(me.get("height")));
        assertEquals("180cm", text(a, R.id.tvHeight));
        // This click opens the education popup before `pick` clicks the row again.
        a.findViewById(R.id.tvEducation).performClick();
        pick(a, R.id.tvEducation, "硕士");
        await(() -> "education-4".equals(me.get("education")) && answered());
        assertEquals("硕士", text(a, R.id.tvEducation));
        // The option codes and display names are parallel lists, so they must have the same size.
        assertEquals(a.educationOptions.size(), a.educationNames.size());
        // The dictionary is fetched once and cached: a later pick makes no further
        // system-dict/type call.
        int dictCalls = (int) server.calls.stream().filter(c -> c.path.equals("system-dict/type")).count();
        pick(a, R.id.tvEducation, "博士");
        await(() -> "education-5".equals(me.get("education")));
        assertEquals(dictCalls, server.calls.stream().filter(c -> c.path.equals("system-dict/type")).count());
        a.findViewById(R.id.tvAge).performClick();
        ((DatePicker) popup(a).findViewById(R.id.dpBirthday)).updateDate(1990, 0, 19);
        popup(a).findViewById(R.id.tvConfirm).performClick();
        await(() -> birthday(1990, 1, 19).equals(me.get("birthday")));
        assertEquals("摩羯座", me.get("constellation"));
        assertEquals("1990-01-19", text(a, R.id.tvAge));
        a.findViewById(R.id.tvLocation).performClick();
        // Confirming the location picker without changing it saves its first entries, so city and
        // province read the same.
        popup(a).findViewById(R.id.tvConfirm).performClick();
        await(() -> "北京市".equals(me.get("nativeCity")));
        assertEquals("北京市 北京市", text(a, R.id.tvLocation));
    }

    @Test
    public void failedSavesPutTheOldValueBack() {
        UserInfoEditActivity a = openProfile();
        // With tokens cleared every save fails, and each label returns to the value it had before
        // the pick.
        server.tokens.clear();
        pick(a, R.id.tvEducation, "硕士");
        await(() -> "本科".equals(text(a, R.id.tvEducation)));
        assertEquals("更新失败:(", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.tvHeight, "180cm");
        await(() -> "172cm".equals(text(a, R.id.tvHeight)));
        a.findViewById(R.id.tvAge).performClick();
        ((DatePicker) popup(a).findViewById(R.id.dpBirthday)).updateDate(1990, 0, 19);
        popup(a).findViewById(R.id.tvConfirm).performClick();
        // A failed birthday save restores the date and leaves the constellation as it was.
        await(() -> "1995-03-21".equals(text(a, R.id.tvAge)));
        assertEquals("白羊座", text(a, R.id.tvConstellation));
    }

    @Test
    public void constellationsChangeOnTheirFirstDay() {
        // Each pair is a boundary's last and first day; e.g. 19 January is still Capricorn and 20
        // January is Aquarius, and 22 December begins Capricorn again.
        int[][] days = {{1, 19}, {1, 20}, {3, 20}, {3, 21}, {12, 21}, {12, 22}};
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "射手座", "摩羯座"};
        for (int i = 0; i < days.length; i++) {
            me.put("birthday", birthday(2000, days[i][0], days[i][1]));
            // A new screen is opened each time because the constellation is only worked out from
            // the detail when it loads.
            assertEquals(signs[i], text(openProfile(), R.id.tvConstellation));
        }
    }

    @Test
    public void nicknameIsFilteredCappedAndReturned() {
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.tvNickname).performClick();
        NicknameEditActivity n = follow(a, NicknameEditActivity.class);
        EditText input = n.findViewById(R.id.etNickname);
        // A lone space is filtered out, so the name counts as empty.
        input.setText(" ");
        n.functionView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The input filter drops the space and the exclamation mark and keeps 16 characters:
        // "LiLei_" is six, plus ten letters, A to J.
        input.setText("Li Lei!_ABCDEFGHIJKLMNOP");
        assertEquals("LiLei_ABCDEFGHIJ", input.getText().toString());
        n.functionView.performClick();
        await(n::isFinishing);
        assertEquals("LiLei_ABCDEFGHIJ", me.get("nickname"));
        shadowOf(a).receiveResult(new Intent(a, NicknameEditActivity.class), shadowOf(n).getResultCode(),
                shadowOf(n).getResultIntent());
        assertEquals("LiLei_ABCDEFGHIJ", text(a, R.id.tvNickname));
    }

    @Test
    public void selfIntroductionCountsChecksAndReturns() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelfSignatureEditActivity.class)
                .putExtra("userSignature", "hi");
        SelfSignatureEditActivity s = Robolectric.buildActivity(SelfSignatureEditActivity.class, start).setup().get();
        // The counter shows the current length over 40; "hi" reads 2/40.
        assertEquals("2/40", text(s, R.id.tvTextNum));
        // Forty-one characters are accepted into the field, and the counter reads 41/40; only
        // saving refuses the length.
        s.signatureInput.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("41/40", text(s, R.id.tvTextNum));
        s.functionView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("交友心声字数大于40", ShadowToast.getTextOfLatestToast());
        s.signatureInput.setText("");
        s.functionView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("交友心声不能为空", ShadowToast.getTextOfLatestToast());
        s.signatureInput.setText("喜欢旅行");
        s.functionView.performClick();
        await(s::isFinishing);
        assertEquals("喜欢旅行", me.get("signature"));
        // The saved text also comes back in the result under userSignature.
        assertEquals("喜欢旅行", shadowOf(s).getResultIntent().getStringExtra("userSignature"));
    }

    @Test
    public void voiceSignatureIsRecordedPlayedSubmittedAndShown() throws Exception {
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.tvVoiceRecordAction).performClick();
        VoiceSignActivity v = follow(a, VoiceSignActivity.class);
        // The prompt labels must arrive before recording; the content view then shows one of them.
        await(() -> !v.labels.isEmpty());
        assertTrue(text(v, R.id.tvContent).length() > 0);
        v.findViewById(R.id.iv_voice_record).performClick();
        // Confirming the first dialog leads to a permission request; the grant is then fed back by
        // hand with that request's code.
        confirmDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        v.onRequestPermissionsResult(shadowOf(v).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("录制中...", text(v, R.id.tv_voice_play));
        v.findViewById(R.id.iv_voice_record).performClick();
        // A second tap stops recording and offers playback.
        assertEquals("试听", text(v, R.id.tv_voice_play));
        Files.write(new File(v.recordPath).toPath(), new byte[]{9, 9, 9, 9});
        // A real 4-byte file and a 300 ms media entry let the shadow player play the recording and
        // finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.recordPath), new ShadowMediaPlayer.MediaInfo(300, 0));
        v.findViewById(R.id.iv_voice_record).performClick();
        assertEquals("暂停", text(v, R.id.tv_voice_play));
        // The label returns to its listen state once the 300 ms playback ends.
        await(() -> "试听".equals(text(v, R.id.tv_voice_play)));
        v.findViewById(R.id.iv_voice_submit).performClick();
        confirmDialog();
        await(v::isFinishing);
        // The four recorded bytes are uploaded and the key is stored as the member's pending
        // voice.
        assertEquals(4, server.lastCall("oss/upload").body.length);
        assertEquals(server.lastCall("oss/upload").param("key"), me.get("pendingVoice"));
        shadowOf(a).receiveResult(new Intent(a, VoiceSignActivity.class), shadowOf(v).getResultCode(),
                shadowOf(v).getResultIntent());
        assertEquals("审核中", text(a, R.id.tvVoiceRecordAction));
        String url = a.voiceSignBean.getVoiceSignatureUrl();
        // A 3000 ms entry keeps playback running long enough for the progress bar to move.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        a.findViewById(R.id.ivVoicePlay).performClick();
        assertTrue(a.isPlaying);
        await(() -> a.voiceProgress.getProgress() > 0);
        // Tapping the record action stops playback before it refuses with the under-review toast.
        a.findViewById(R.id.tvVoiceRecordAction).performClick();
        assertEquals(false, a.isPlaying);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("审核中*^_^*", ShadowToast.getTextOfLatestToast());

        // leaving the page while it records
        ActivityController<VoiceSignActivity> left = Robolectric.buildActivity(VoiceSignActivity.class).setup();
        left.get().findViewById(R.id.iv_voice_record).performClick();
        assertEquals("录制中...", text(left.get(), R.id.tv_voice_play));
        // Destroying the page mid-recording releases the shared recorder.
        left.pause().stop().destroy();
        assertNull(AudioRecorder.getInstance().mediaRecorder);
        // More than a second of real time passes, yet the seconds count is still 0 once the looper
        // runs.
        Thread.sleep(1200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, left.get().recordSeconds);
    }

    @Test
    public void photoWallAddsAndDeletesPhotos() throws Exception {
        // Two photos plus the add placeholder make three cells.
        me.put("photos", new ArrayList<>(List.of(Map.of("id", "p1", "photoPath", "a"), Map.of("id", "p2", "photoPath", "b"))));
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.ivArrowPicture).performClick();
        PhotoWallActivity wall = follow(a, PhotoWallActivity.class);
        await(() -> wall.photos.size() == 3);
        // Position 2 is the placeholder here, so the tap opens the picker; the new photo is added
        // first and unverified.
        tap(wall.findViewById(R.id.rvPhoto), 2);
        pickFile(wall, "p.jpg");
        await(() -> wall.photos.size() == 4);
        assertEquals("0", wall.photos.get(0).getIsVerify());
        // Position 2 is now an existing photo, so the tap asks to delete it, and confirming
        // removes one.
        tap(wall.findViewById(R.id.rvPhoto), 2);
        confirmDialog();
        await(() -> wall.photos.size() == 3);
        shadowOf(a).receiveResult(new Intent(a, PhotoWallActivity.class), shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        // The new photo's path is the server's object URL for the uploaded key, and it comes
        // first, ahead of the remaining photo and then the placeholder.
        assertEquals(server.url() + "oss/object?key=" + server.lastCall("oss/upload").param("key"), a.photoAdapter.getData().get(0).getPhotoPath());
        assertEquals("p2", a.photoAdapter.getData().get(1).getId());
        assertTrue(a.photoAdapter.getData().get(2).isPlaceHolder());
    }

    @Test
    public void videoListAddsAndDeletesVideos() throws Exception {
        List<Map<String, Object>> videos = new ArrayList<>();
        // Five videos plus the add placeholder make six cells, so position 5 is the placeholder.
        for (int i = 1; i <= 5; i++) videos.add(Map.of("id", "v" + i, "videoPath", "c"));
        me.put("videos", videos);
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.ivArrowVideo).performClick();
        VideoShowListActivity list = follow(a, VideoShowListActivity.class);
        await(() -> list.videos.size() == 6);
        tap(list.findViewById(R.id.rvVideo), 5);
        // The video picker is asked for video types only.
        assertEquals("video/*", pickFile(list, "v.mp4").getType());
        await(() -> list.videos.size() == 7);
        // Position 1 is an existing video, so the tap asks to delete it.
        tap(list.findViewById(R.id.rvVideo), 1);
        confirmDialog();
        await(() -> list.videos.size() == 6);
        shadowOf(a).receiveResult(new Intent(a, VideoShowListActivity.class), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("0", a.videoAdapter.getData().get(0).getIsVerify());
        // The new video comes first, unverified, with a cover image served under the server's
        // media path.
        assertTrue(a.videoAdapter.getData().get(0).getVideoFirstPhotoUrl().startsWith(server.url() + "media/"));
        assertEquals("v4", a.videoAdapter.getData().get(1).getId());
        assertTrue(a.videoAdapter.getData().get(5).isPlaceHolder());
    }

    @Test
    public void hobbiesAndRealNameOpenAndReturn() {
        UserInfoEditActivity a = openProfile();
        a.findViewById(R.id.tvLabel).performClick();
        HobbyLabelActivity hobbies = follow(a, HobbyLabelActivity.class);
        // Eight hobby labels come from the server; tapping position 2 selects the third.
        await(() -> hobbies.labels.size() == 8);
        tap(hobbies.findViewById(R.id.rvPhoto), 2);
        hobbies.functionView.performClick();
        await(hobbies::isFinishing);
        // Only the tapped label is saved, because this member had no hobbies before.
        assertEquals("hobby-3", me.get("hobbies"));
        shadowOf(a).receiveResult(new Intent(a, HobbyLabelActivity.class), shadowOf(hobbies).getResultCode(), shadowOf(hobbies).getResultIntent());
        assertEquals("电影", ((TextView) a.hobbyLayout.getChildAt(0)).getText().toString());
        a.findViewById(R.id.tvAuthStatus).performClick();
        AuthRealActivity auth = follow(a, AuthRealActivity.class);
        // Real-name status loads asynchronously; an unauthenticated member shows the unverified
        // state.
        await(() -> text(auth, R.id.tvAuthState).length() > 0);
        assertEquals("未认证", text(auth, R.id.tvAuthState));
        // hobbies back before the detail has come
        server.tokens.clear();
        UserInfoEditActivity early = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        shadowOf(early).receiveResult(new Intent(early, HobbyLabelActivity.class), shadowOf(hobbies).getResultCode(), shadowOf(hobbies).getResultIntent());
        assertEquals("电影", ((TextView) early.hobbyLayout.getChildAt(0)).getText().toString());
    }
}
