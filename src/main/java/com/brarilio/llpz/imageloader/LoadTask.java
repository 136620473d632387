/*
 * Runs one load on a worker: it fetches the bitmap, caches it in memory, then posts a DisplayTask
 * to the loader's mainHandler. Reuse is checked before and after the fetch, so a view recycled
 * meanwhile is not given a stale image.
 */
package com.brarilio.llpz.imageloader;

import android.graphics.Bitmap;

final class LoadTask implements Runnable {
    ImageRequest request;
    final ImageLoader loader;

    LoadTask(ImageLoader loader, ImageRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            if (!loader.isReused(request)) {
                bitmap = loader.loadBitmap(request.url);
                // A null bitmap is cached too; MemoryCache counts it as zero bytes.
                loader.memoryCache.put(request.url, bitmap);
                if (!loader.isReused(request)) {
                    // While the loader is paused, this worker blocks on the loader's lock until
                    // notified, holding the result back from display.
                    if (loader.paused) {
                        synchronized (loader.lock) {
                            try {
                                loader.lock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    DisplayTask task = new DisplayTask(loader, bitmap, request);
                    loader.mainHandler.post(task);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
