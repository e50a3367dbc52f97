/*
 * Its URL, page position and cache proxy live in public fields that must be set before run. run
 * checks canceled once at the start, so a cancel during a fetch doesn't stop it.
 */
package app.main.tiktok.util.cache;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.IOException;

import xyz.doikki.videoplayer.util.L;

/** Fetches one video into the cache unless it was canceled before it ran. */
public class PreloadTask implements Runnable {
    public String rawUrl;
    public int position;
    public HttpProxyCacheServer cacheServer;
    /** Handed to the executor. */
    public volatile boolean executed;
    /**
     * volatile, so a cancel set on another thread is seen by the executor's thread.
     */
    public volatile boolean canceled;

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        try {
            cacheServer.cache(rawUrl);
        } catch (IOException e) {
            // A failed fetch is only logged with its page position; nothing retries it.
            L.i("preload failed: " + position + " " + e.getMessage());
        }
    }
}
