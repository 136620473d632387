/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): downloads the offered apks into the app's files (checked against their md5) and tells its listeners how each goes.
 */
package qq.zz.pp.libs.adsbase.core.download;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qq.zz.pp.libs.core.download.listener.DownloadListener;
import qq.zz.pp.libs.core.download.task.DownloadTask;

public final class DownloadCenter {
    private static DownloadCenter instance;
    private final File dir;
    private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private final Map<String, String> keyByPackage = new HashMap<String, String>();

    private DownloadCenter(Context context) {
        dir = new File(context.getFilesDir(), "offerwall");
        dir.mkdirs();
    }

    public static synchronized DownloadCenter getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCenter(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<DownloadListener> listeners() {
        return new ArrayList<DownloadListener>(listeners);
    }

    private File fileFor(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + ".apk");
    }

    /** The finished download of this address, when its md5 matches; null otherwise. */
    public File findDownloadedFile(String url, String md5) {
        if (url == null || url.length() == 0) {
            return null;
        }
        File file = fileFor(url);
        if (!file.exists()) {
            return null;
        }
        return md5 == null || md5.length() == 0 || md5.equalsIgnoreCase(md5Of(file)) ? file : null;
    }

    /** Downloads the address in the background; the package is the one the apk installs. */
    public void download(final String url, final String md5, final String packageName) {
        synchronized (this) {
            keyByPackage.put(packageName, url);
        }
        final DownloadTask task = new DownloadTask(url, packageName);
        new Thread(new Runnable() {
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onStart(task);
                }
                File file = fileFor(url);
                File part = new File(file.getPath() + ".part");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (conn.getResponseCode() >= 400) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    long length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    long loaded = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        int progress = length > 0 ? (int) (loaded * 100 / length) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            for (DownloadListener listener : listeners()) {
                                listener.onProgress(task, loaded, length, progress, loaded);
                            }
                        }
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    if (md5 != null && md5.length() > 0 && !md5.equalsIgnoreCase(md5Of(part))) {
                        throw new java.io.IOException("md5 differs");
                    }
                    part.renameTo(file);
                    for (DownloadListener listener : listeners()) {
                        listener.onPause(task);
                    }
                } catch (Exception e) {
                    part.delete();
                    for (DownloadListener listener : listeners()) {
                        listener.onStop(task);
                    }
                }
            }
        }).start();
    }

    /** Tells the listeners that the package of a download is installed; false for other packages. */
    public boolean onPackageAdded(String packageName) {
        String key;
        synchronized (this) {
            key = keyByPackage.get(packageName);
        }
        if (key == null) {
            return false;
        }
        for (DownloadListener listener : listeners()) {
            listener.onCompleted(key.hashCode());
        }
        return true;
    }

    private static String md5Of(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            in.close();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
