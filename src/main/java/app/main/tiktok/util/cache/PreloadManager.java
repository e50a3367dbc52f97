/*
 * One lazily made instance holds a video cache proxy built on the application context, a map of
 * preload tasks keyed by video path, and a single-thread executor, so fetches run one at a time in
 * submission order. isPreloaded asks the proxy whether a URL is fully cached. startPreload is a
 * plain public flag that other code reads and sets.
 */
package app.main.tiktok.util.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches the videos of the pages near the one playing ahead of time, one task a video path. */
public class PreloadManager {
    private static PreloadManager instance;
    public final Map<String, PreloadTask> preloadTasks = new ConcurrentHashMap<>();
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    public final HttpProxyCacheServer cacheServer;
    /** While false, tasks are only recorded, not run. */
    public boolean startPreload = true;

    private PreloadManager(Context context) {
        // The application context keeps the proxy from holding on to a screen.
        cacheServer = new HttpProxyCacheServer(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call; later calls get the same instance whatever
     * context they pass.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context);
        }
        return instance;
    }

    public boolean isPreloaded(String rawUrl) {
        return cacheServer.isCached(rawUrl);
    }
}
