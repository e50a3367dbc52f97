/*
 * When the voice signature's playback ends, returns VoiceSignActivity to its idle state: clears
 * isPlaying, restores the play label and icon, and shows the record controls again.
 */
package app.base.core.presenter;

import android.media.MediaPlayer;

import com.lsns.lian.R;
import com.spring.sunflower.userinfo.VoiceSignActivity;

/** The end of listening to the recording: the screen goes back to "试听". */
public class PlaybackListener implements MediaPlayer.OnCompletionListener {
    private final VoiceSignActivity activity;

    public PlaybackListener(VoiceSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.isPlaying = false;
        activity.actionText.setText("试听");
        activity.recordButton.setImageResource(R.drawable.ic_voice_play);
        activity.showRecordControls();
    }
}
