/*
 * Drives the visitor list and the chat shell through Robolectric against the test server that the
 * base class provides. The first test signs in as one member, who then visits the other's detail
 * page. It then switches identity and opens the visitor list. It checks the day counters, the
 * paging of the list and the detail page that a tapped visitor's avatar opens. The second test
 * only checks that the chat activity builds its presenter and sizes its dot indicator.
 */
package com.spring.sunflower.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.lsns.lian.R;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bottompanel.EmojiIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.core.mvp.topic.RecordBinding;
import app.data.local.prefs.SpApi;
import support.StandInTest;

public class LatestVisitorActivityTest extends StandInTest {

    /**
     * Puts the member's token and id into the shared preferences, so the next activity built makes
     * its requests as that member; the identity is switched by simply writing over both keys.
     */
    private static void signIn(Map<String, Object> member) {
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        SpApi.getInstance().putString("USERID", (String) member.get("id"));
    }

    @Test
    public void countsAndPagesOfVisitorsAndATapOpensTheVisitor() {
        // Two members are needed: `other` visits `me`, and `me` then reads its own visitors.
        Map<String, Object> me = server.register("13800138000");
        Map<String, Object> other = server.register("13900139000");
        signIn(other);
        Robolectric.buildActivity(PersonalDetailActivity.class,
                new Intent().putExtra("TARGET_ID", (String) me.get("id"))).setup();
        // The server answers one call at a time: the visit is in before the visitors are asked for.
        await(() -> server.lastCall("member/show-detail") != null);

        // The identity must change before the list is built, because the activity requests its
        // data during setup.
        signIn(me);
        LatestVisitorActivity a = Robolectric.buildActivity(LatestVisitorActivity.class).setup().get();
        // Both the first page and the counters must have arrived; waiting on the adapter alone
        // could read an empty total.
        await(() -> a.adapter.getData().size() == 10 && a.totalView.getText().length() > 0);
        // The expected 4 today, 3 yesterday and 15 in all are the counts the server reports for
        // this member; the newest visitor, `other`, heads the list.
        assertEquals("4", a.todayView.getText().toString());
        assertEquals("3", a.yesterdayView.getText().toString());
        assertEquals("15", a.totalView.getText().toString());
        assertEquals(other.get("nickname"), a.adapter.getData().get(0).getNickname());
        // The first page holds 10 of the 15; a load-more appends the remaining 5, and a refresh
        // then replaces the list with the first 10 again.
        a.refreshLayout.autoLoadMore();
        await(() -> a.adapter.getData().size() == 15 && !a.refreshLayout.isLoading());
        a.refreshLayout.autoRefresh();
        await(() -> a.adapter.getData().size() == 10 && !a.refreshLayout.isRefreshing());

        // Robolectric does not lay views out on its own, so the list is measured and laid out by
        // hand; the 4000-pixel height leaves room for position 1 to have a view.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1080, 4000);
        a.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.rivAvatar).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second row's visitor id travels to the detail page as TARGET_ID.
        assertEquals("20001", next.getStringExtra("TARGET_ID"));
    }

    @Test
    public void theChatShellOpensWithItsPresenterAndIndicator() {
        ChatXActivity a = Robolectric.buildActivity(ChatXActivity.class).setup().get();
        assertTrue(a.presenter instanceof RecordBinding);
        ViewGroup content = a.findViewById(android.R.id.content);
        EmojiIndicatorView dots = (EmojiIndicatorView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        float density = a.getResources().getDisplayMetrics().density;
        // The unselected dot size is in pixels, 15 dp scaled by the density and rounded; at a
        // density of 2 this is 30.
        assertEquals(Math.round(15 * density), dots.unselectedDot);
    }
}
