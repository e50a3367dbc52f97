/*
 * Sends the same extras as a video tile, with currentIndex fixed at 0 so playback starts at the
 * first video; the member id is read when tapped.
 */
package app.ui.core.anchor;

import android.content.Intent;
import android.view.View;

import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.common.VideoPlayActivity;

/** The "查看更多" video tile: plays all the member's videos from the first. */
public class VideoMoreClickListener implements View.OnClickListener {
    private final PersonalDetailActivity activity;

    public VideoMoreClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("otherId", activity.getTargetId());
        // Put as an int, the same extra type the tiles send.
        intent.putExtra("currentIndex", 0);
        activity.startActivity(intent);
    }
}
