/*
 * Toggles playback, using the activity's VoicePlayer, wave view and playing flag as shared state.
 * A tap while playing stops the player; otherwise the flag is set, the wave starts and playback
 * begins. Both the stop tap and natural completion run stopped, which clears the flag and halts
 * the wave.
 */
package app.ui.core.anchor;

import android.media.MediaPlayer;
import android.view.View;

import com.spring.sunflower.anchor.PersonalDetailActivity;

import app.base.module.media.VoicePlayer;

/** The voice-sign row: plays the member's voice signature with the wave running; a second tap stops. */
public class VoiceSignClickListener implements View.OnClickListener {
    private final PersonalDetailActivity activity;

    public VoiceSignClickListener(PersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoicePlayer player = activity.getVoicePlayer();
        if (activity.isPlaying()) {
            player.stop();
            stopped();
            return;
        }
        // Set before play, so a quick second tap already takes the stop branch.
        activity.setPlaying(true);
        activity.getVoiceWave().startRecord();
        player.play(activity.getVoiceUrl(), new VoicePlayer.PlayListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopped();
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
    }

    private void stopped() {
        activity.setPlaying(false);
        activity.getVoiceWave().stopRecord();
    }
}
