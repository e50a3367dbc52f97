/*
 * Drives the home recommendation list through Robolectric against the test server. Before each
 * test a member is registered, its token and id go into SpApi preferences, MainActivity is
 * launched, and the test waits until the list fragment holds its first page of ten members and two
 * banners. The tests then tap banners, grid rows and the per-row hello button. They check the
 * intents that were started, the toasts, the server calls and the stored preferences. clickInRow
 * lays the RecyclerView out by hand so that rows exist before they are looked up.
 */
package app.lively.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BasePopupView;
import com.spring.sunflower.MainActivity;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.conversation.ChatVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class LivelyFragmentTest extends StandInTest {
    private Map<String, Object> me;
    private MainActivity home;
    private LivelyFragment list;

    @Before
    public void openHome() {
        // The session values are stored before the activity is built, so they are already present
        // when the fragment starts loading.
        me = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) me.get("token"));
        SpApi.getInstance().putString("USERID", (String) me.get("id"));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (LivelyFragment) home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The first page holds exactly 10 members and 2 banners; the load-more and refresh checks
        // below count from these numbers.
        await(() -> list.anchors.size() == 10 && list.banners.size() == 2);
    }

    /** Clicks the view with this id in the grid row of the member at position (after the header). */
    private void clickInRow(int position, int id) {
        // Measuring and laying out with a 100000-pixel height lets the layout manager bind every
        // row, so findViewByPosition finds rows that would be off screen. Position + 1 skips the
        // header at adapter position 0, and id 0 means the whole row is clicked.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 100000);
        View row = list.recyclerView.getLayoutManager().findViewByPosition(position + 1);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void bannersAndPagesFillTheGridAndTapsOpenWhereTheyLead() {
        assertEquals("小雨", list.anchors.get(0).getNickname());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the banner turns to its first picture
        ViewPager2 banner = list.bannerView.getViewPager2();
        ((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // Loading more appends a second page: 10 + 4 = 14 members.
        list.refreshLayout.autoLoadMore();
        await(() -> list.anchors.size() == 14);
        // A refresh replaces the list instead of appending, so the count drops back to 10. The
        // test also waits for refreshing to end before it clicks a row.
        list.refreshLayout.autoRefresh();
        await(() -> list.anchors.size() == 10 && !list.refreshLayout.isRefreshing());
        // Row 1 sits at adapter position 2 and belongs to member 20002. A tap on the row itself
        // (id 0) opens the detail screen with that TARGET_ID.
        clickInRow(1, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20002", detail.getStringExtra("TARGET_ID"));
    }

    @Test
    public void helloGoesToAMemberNotOnlineForCalls() {
        // For the member in row 1 the hello button sends a greeting through member/sayHello
        // instead of a call, and that member's nickname is stored under NICKNAME_OTHER.
        clickInRow(1, R.id.ivHello);
        await(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20002", server.lastCall("member/sayHello").param("anchorIdList"));
        assertEquals("晴天", SpApi.getInstance().getString("NICKNAME_OTHER", ""));
    }

    @Test
    public void aCallAsksForThePermissionsFirstThenOpensTheCall() {
        // For the member in row 0 the same button opens an intro popup first. The popup is added
        // as the second child of the content view.
        clickInRow(0, R.id.ivHello);
        BasePopupView intro = (BasePopupView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(1);
        assertTrue(intro.isShow());
        // The permissions are granted before confirming, so the confirm goes straight on to
        // ChatVideoActivity and to the live/apply-chat request carrying anchorId 20001.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        intro.findViewById(R.id.tvConfirm).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("小雨", call.getStringExtra("videoCallOtherNickname"));
        assertEquals("20001", server.lastCall("live/apply-chat").param("anchorId"));
    }
}
