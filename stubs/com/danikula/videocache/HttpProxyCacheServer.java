// A small stand-in written for this project for AndroidVideoCache (com.danikula.videocache), which
// isn't served here. No local proxy: a video is cached whole as a file by cache(url), and a cached
// one plays from that file.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class HttpProxyCacheServer {
    private final File dir;

    public HttpProxyCacheServer(Context context) {
        dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
    }

    public File getCacheFile(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /** The cached file's address when the video is cached, else the url itself. */
    public String getProxyUrl(String url) {
        return isCached(url) ? getCacheFile(url).toURI().toString() : url;
    }

    /** Downloads url into the cache; a part already fetched is dropped on failure. */
    public void cache(String url) throws IOException {
        File part = new File(dir, getCacheFile(url).getName() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            in.transferTo(out);
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        part.renameTo(getCacheFile(url));
    }
}
