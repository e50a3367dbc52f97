/*
 * Runnable task that prepares the shared recording singleton, then has the supplied handler fetch
 * a fixed remote address, both on the calling thread.
 */
package app.offline.loader;

import app.sdk.location.core.isRecording;

public class OfflineLocLoader implements Runnable{
    public final OfflineLocService.Handler handler;

    public OfflineLocLoader(OfflineLocService.Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Called before the fetch in every run.
        isRecording.Holder.INSTANCE.prepare();
        handler.fetch("https://ofloc.map.baidu.com/offline_loc");
    }
}
