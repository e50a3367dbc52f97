// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The uptime and wall-clock time each SDK event last started at. */
public class TimingTracker {
    private static final TimingTracker instance = new TimingTracker();
    /**
     * Keyed by event number; each value is a two-slot array, uptime first and wall-clock time
     * second, in a concurrent map so several threads may record at once.
     */
    public final Map<Integer, long[]> times = new ConcurrentHashMap<>();

    public static TimingTracker getInstance() {
        return instance;
    }

    public void record(int event, long uptime, long time) {
        // A fresh array replaces any earlier entry, so only the latest start per event is kept;
        // record(2, 500, 900) stores [500, 900] under key 2.
        times.put(event, new long[]{uptime, time});
    }
}
