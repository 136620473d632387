/*
 * Keeps decoded bitmaps in memory by string key under a byte budget of a quarter of the maximum
 * heap. The map is kept in access order, so put evicts the least recently read or written entries
 * from the front until the running total fits again. clear recycles every stored bitmap and resets
 * the total.
 */
package com.brarilio.llpz.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapCache {
    /**
     * The true argument selects access order: get moves an entry to the end, so iteration starts
     * at the least recently used entry.
     */
    private Map<String, Bitmap> cache = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(10, 1.5f, true)
    );

    private long currentSize = 0;

    private long maxSize = 1000000;

    public BitmapCache() {
        maxSize = Runtime.getRuntime().maxMemory() / 4;
    }

    private static long sizeOf(Bitmap bitmap) {
        if (bitmap == null) return 0;
        // Counts the bytes in the pixel buffer, e.g. a bitmap 100 rows high with 400 row bytes
        // counts 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public Bitmap get(String key) {
        try {
            if (!cache.containsKey(key))
                return null;

            return cache.get(key);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public final void clear() {
        if (cache.size() > 0) {
            for (Bitmap bitmap : cache.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        cache.clear();
        currentSize = 0;
    }

    public void put(String key, Bitmap bitmap) {
        try {
            if (cache.containsKey(key)) {
                // A replaced bitmap's size is subtracted first so that the key is not counted
                // twice.
                currentSize -= sizeOf(cache.get(key));
            }

            cache.put(key, bitmap);
            currentSize += sizeOf(bitmap);
            if (currentSize > maxSize) {
                Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Bitmap> entry = iter.next();
                    currentSize -= sizeOf(entry.getValue());
                    iter.remove();
                    if (currentSize <= maxSize) {
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
