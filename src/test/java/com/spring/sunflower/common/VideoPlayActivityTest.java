/*
 * Plays one member's videos in VideoPlayActivity with a single VideoView. The test registers media
 * info for six URLs so the shadow player can prepare them, then opens member 20001 at index 1. It
 * checks the first page of four, which holder the player is attached to and the preload queue. It
 * then checks that play state follows pause and resume, that scrolling loads page 2, and that
 * destroy returns the player to idle.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;

import app.data.local.prefs.SpApi;
import app.main.tiktok.util.cache.PreloadManager;
import app.tiktok.adapter.VideoPlayAdapter;
import support.StandInTest;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayActivityTest extends StandInTest {
    @Test
    public void theMembersVideosPlayPageByPageInOnePlayerThatFollowsTheLifecycle() {
        Map<String, Object> me = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) me.get("token"));
        for (int i = 1; i <= 6; i++) {
            // Each entry gives a 60 000 ms duration and no preparation delay, so prepare completes
            // once the looper runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/20001/v" + i + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("otherId", "20001").putExtra("currentIndex", 1)).setup();
        VideoPlayActivity a = controller.get();
        // Waits for both the first page of four and the player being attached to a page.
        await(() -> a.getVideoList().size() == 4 && a.getVideoView().getParent() != null);
        assertEquals(server.url() + "media/20001/v4.mp4", a.getVideoList().get(0).getVideoPath());
        // The player's grandparent is the page item view, whose tag is its holder; position 1
        // matches currentIndex.
        View page = (View) a.getVideoView().getParent().getParent();
        assertEquals(1, ((VideoPlayAdapter.VideoViewHolder) page.getTag()).position);
        assertTrue(PreloadManager.getInstance(a).preloadTasks.containsKey(server.url() + "media/20001/v3.mp4"));
        // Running the queued main-looper work lets preparation finish and playback begin.
        ShadowLooper.idleMainLooper();
        assertEquals(VideoView.STATE_PLAYING, a.getVideoView().getCurrentPlayState());
        controller.pause();
        assertEquals(VideoView.STATE_PAUSED, a.getVideoView().getCurrentPlayState());
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(VideoView.STATE_PLAYING, a.getVideoView().getCurrentPlayState());
        // Scrolling three page heights reaches the end of the first page of data, which requests
        // pageIndex 2 and grows the list to six.
        a.getRecyclerView().scrollBy(0, a.getRecyclerView().getHeight() * 3);
        await(() -> a.getVideoList().size() == 6);
        assertEquals("2", server.lastCall("member-video/page-query").param("pageIndex"));
        // A reference is kept because the player must still be checked after the activity is
        // destroyed.
        VideoView player = a.getVideoView();
        controller.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }
}
