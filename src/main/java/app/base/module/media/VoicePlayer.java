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
    public MediaPlayer playerHolder;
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
        if (playerHolder != null && url.equals(playingUrl)) {
            playerHolder.setOnCompletionListener(listener::onCompletion);
            playerHolder.start();
            return;
        }
        stop();
        playingUrl = url;
        playerHolder = new MediaPlayer();
        playerHolder.setOnPreparedListener(mp -> {
            mp.start();
            listener.onPrepared(mp);
        });
        playerHolder.setOnCompletionListener(listener::onCompletion);
        try {
            playerHolder.setDataSource(url);
            playerHolder.prepareAsync();
        } catch (Exception e) {
            // An address that can't be played ends at once, after the caller has set up.
            stop();
            new Handler(Looper.getMainLooper()).post(() -> listener.onCompletion(null));
        }
    }

    public void stop() {
        if (playerHolder != null) {
            playerHolder.release();
            playerHolder = null;
        }
        playingUrl = null;
    }
}
