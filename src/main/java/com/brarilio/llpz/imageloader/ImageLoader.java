package com.brarilio.llpz.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.brarilio.llpz.view.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads icons into image views off the main thread: from memory, then from the disk cache, then
 * from the network. Requests wait in a queue that a looper thread hands to the executor; a view
 * that was given another url meanwhile (isReused) is left alone.
 */
public final class ImageLoader {
    final MemoryCache memoryCache = new MemoryCache();
    private final DiskCache diskCache;
    private final Map<RoundImageView, String> views = Collections.synchronizedMap(new WeakHashMap<RoundImageView, String>());
    private final LinkedList<Runnable> queue = new LinkedList<Runnable>();
    private final QueueOrder order = QueueOrder.LIFO;
    final ExecutorService executor = Executors.newFixedThreadPool(3);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile Handler looperHandler;
    /** Set while finished loads are held back; LoadTask waits on lock meanwhile. */
    volatile boolean paused;
    final Object lock = new Object();

    public ImageLoader(Context context) {
        diskCache = new DiskCache(context);
        new LooperThread(this).start();
    }

    public final void displayImage(String url, RoundImageView imageView) {
        views.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        synchronized (queue) {
            queue.add(new LoadTask(this, new ImageRequest(this, url, imageView)));
        }
        Handler handler = looperHandler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        } else {
            executor.execute(nextTask());
        }
    }

    /** The next queued request, the newest first (LIFO) or the oldest (FIFO). */
    final Runnable nextTask() {
        synchronized (queue) {
            if (queue.isEmpty()) {
                return NOTHING;
            }
            return order == QueueOrder.LIFO ? queue.removeLast() : queue.removeFirst();
        }
    }

    private static final Runnable NOTHING = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** True when the request's view has been given another url since. */
    final boolean isReused(ImageRequest request) {
        String url = views.get(request.imageView);
        return url == null || !url.equals(request.url);
    }

    final Bitmap loadBitmap(String url) {
        File file = diskCache.fileFor(url);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            StreamUtil.copyStream(in, out);
            out.close();
            in.close();
            conn.disconnect();
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception e) {
            return null;
        }
    }
}
