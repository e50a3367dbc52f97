/*
 * Scheduled on a java.util.Timer while VoiceSignActivity records; each tick switches to the UI
 * thread, where it reads and changes the activity's recording fields.
 */
package app.base.core.presenter;

import com.spring.sunflower.userinfo.VoiceSignActivity;
import com.spring.sunflower.widget.ProgressView;

import java.util.TimerTask;

/** Each second of recording: counts it and fills the progress; a full minute stops the recording. */
public class RecordTimerTask extends TimerTask {
    private final VoiceSignActivity activity;

    public RecordTimerTask(VoiceSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ticks run on the timer's thread, and views may only change on the UI thread.
        activity.runOnUiThread(() -> {
            // Checked on the UI thread, so a tick queued just before recording stopped does
            // nothing.
            if (!activity.isRecording) {
                return;
            }
            activity.recordSeconds++;
            activity.progressView.setProgress(activity.recordSeconds);
            // Uses >= so recording stops as soon as recordSeconds reaches
            // ProgressView.MAX_SECONDS, e.g. on the tick that makes it equal.
            if (activity.recordSeconds >= ProgressView.MAX_SECONDS) {
                activity.stopRecording();
            }
        });
    }
}
