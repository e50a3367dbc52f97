/*
 * Starts VideoPlayActivity for the profile's member at the tapped tile. The intent carries the
 * activity's target id, read when tapped, as otherId, and the tile's index as currentIndex.
 */
package app.ui.core.anchor;

import android.content.Intent;
import android.view.View;

import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.common.VideoPlayActivity;

/** A video tile: plays the member's videos from this one. */
public class PreviewClickListener implements View.OnClickListener {
    private final PersonalDetailActivity activity;
    private final String videoPath;
    private final int index;

    public PreviewClickListener(PersonalDetailActivity activity, String videoPath, int index) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("otherId", activity.getTargetId());
        // Counts from 0, like VideoMoreClickListener, which always sends 0.
        intent.putExtra("currentIndex", index);
        activity.startActivity(intent);
    }
}
