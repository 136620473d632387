/*
 * Streams the URL into a ".part" file beside the target, updating the progress map after every
 * buffer. The file is renamed to its final name only when the stream ends. Any exception removes
 * the partial file and returns false.
 */
package com.selrelin;

import android.content.Context;

import com.brarilio.llpz.my.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an apk into the storage's "download" folder under the given file name; its progress
 * (percent) is kept in SettingActivity.progressMap under the file name without ".apk", where the
 * settings screens read it.
 */
public final class ApkDownloader {
    private final String url;
    private final String fileName;

    public ApkDownloader(Context context, String url, String fileName, String title) {
        this.url = url;
        this.fileName = fileName;
    }

    /** Downloads now; true once the whole file is there. */
    public boolean download() {
        // The progress key drops a trailing ".apk", so "game.apk" is tracked under "game".
        String key = fileName.endsWith(".apk") ? fileName.substring(0, fileName.length() - 4) : fileName;
        File dir = new File(StoragePath.getStoragePath() + "/download");
        dir.mkdirs();
        File file = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // A status of 400 or above counts as a failure before any file is created.
            if (conn.getResponseCode() >= 400) {
                return false;
            }
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long loaded = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                loaded += n;
                // The percent is the bytes read over the announced length, e.g. 40960 of 81920
                // gives 50. With no length from the server it stays 0 until the end sets 100.
                SettingActivity.progressMap.put(key, length > 0 ? (int) (loaded * 100 / length) : 0);
            }
            out.close();
            in.close();
            SettingActivity.progressMap.put(key, 100);
            // Any older file of the same name is removed first so that the rename can take its
            // place. The result of renameTo decides the return value.
            file.delete();
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
