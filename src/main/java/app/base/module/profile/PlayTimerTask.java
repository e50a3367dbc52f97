/*
 * Timer task for voice playback: it hops to the UI thread, counts one more second in the
 * activity's playbackPosition, and sets voiceProgress to that share of voiceDuration.
 */
package app.base.module.profile;

import android.text.TextUtils;

import com.spring.sunflower.userinfo.UserInfoEditActivity;

import java.util.TimerTask;

/** Each second of playback: moves the voice bar by one second of the signature's duration. */
public class PlayTimerTask extends TimerTask {
    private final UserInfoEditActivity activity;

    public PlayTimerTask(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.playbackPosition++;
            int duration = TextUtils.isEmpty(activity.voiceDuration) ? 0 : Integer.parseInt(activity.voiceDuration);
            // The percent is an integer capped at 100: duration 8 and position 3 give 300 / 8 =
            // 37; an empty or zero duration shows 100 at once.
            activity.voiceProgress.setProgress(duration > 0 ? Math.min(100, activity.playbackPosition * 100 / duration) : 100);
        });
    }
}
