/*
 * A lazily made singleton holding at most one recorder, which the screen sets up, and at most one
 * player. play releases the previous player first, so only one recording sounds at a time.
 */
package app.pay.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

/** Holds the recorder of a voice recording (set up by the screen) and plays recordings back. */
public class AudioRecorder {
    private static AudioRecorder instance;
    public MediaRecorder mediaRecorder;
    private MediaPlayer player;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /** Stops the recording, if one runs, and lets the recorder go. */
    public void release() {
        if (mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when nothing was captured; catching it still lets
                // release run.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
            }
            mediaRecorder.release();
            // Cleared so that a second release does nothing.
            mediaRecorder = null;
        }
    }

    public void play(String path, MediaPlayer.OnCompletionListener listener) {
        stopPlay();
        player = new MediaPlayer();
        player.setOnCompletionListener(listener);
        try {
            player.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            // Releasing without stop ends playback and frees the player; the completion listener
            // isn't called.
            player.release();
            player = null;
        }
    }
}
