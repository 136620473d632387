package com.selrelin;

import android.os.Environment;

/**
 * Where the web offer wall keeps its files: the external storage, whose "download" folder holds
 * the downloaded apks.
 */
final class StoragePath {
    static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
