/*
 * Chooses a cache directory once, at construction: an "llpz" folder on mounted external storage,
 * or else the app's internal cache directory. It then maps urls to files inside that directory.
 */
package com.brarilio.llpz.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class DiskCache {
    private File cacheDir;

    public DiskCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "llpz");
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Returns the cache file for the given url, named after the url's hash code.
     */
    public final File fileFor(String url) {
        // Distinct urls with colliding hash codes share one file name, and a negative hash code
        // gives a name starting with "-".
        String filename = String.valueOf(url.hashCode());
        return new File(cacheDir, filename);
    }
}
