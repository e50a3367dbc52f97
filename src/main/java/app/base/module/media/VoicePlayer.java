/*
 * One shared MediaPlayer for voice clips: play() resumes the player that still holds the same
 * address, or releases it and prepares a new one asynchronously; stop() clears both the player and
 * playingUrl, and playingUrl is what picks the branch.
 */
package app.base.module.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice at a time. play() of the address that is paused resumes it; any other address
 * stops the current one and starts anew.
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    public MediaPlayer mediaPlayer;
    private String playingUrl;

    public interface PlayListener {
        void onCompletion(MediaPlayer mp);

        void onPrepared(MediaPlayer mp);
    }

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void play(String url, PlayListener listener) {
        // url must be non-null because it is the receiver of equals; the resume path swaps in the
        // newest listener's completion callback but keeps the old onPrepared.
        if (mediaPlayer != null && url.equals(playingUrl)) {
            mediaPlayer.setOnCompletionListener(listener::onCompletion);
            mediaPlayer.start();
            return;
        }
        stop();
        playingUrl = url;
        mediaPlayer = new MediaPlayer();
        // Starting waits for onPrepared because prepareAsync returns before the source is ready;
        // the caller hears onPrepared only after start().
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPrepared(mp);
        });
        mediaPlayer.setOnCompletionListener(listener::onCompletion);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // An address that can't be played ends at once, after the caller has set up.
            stop();
            new Handler(Looper.getMainLooper()).post(() -> listener.onCompletion(null));
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUrl = null;
    }
}
