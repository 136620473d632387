/*
 * Keeps bitmaps by id in a synchronized, access-ordered map and tracks their total byte size. On
 * put, it evicts the least recently used entries once the total passes a quarter of the maximum
 * heap.
 */
package com.brarilio.llpz.imageloader;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryCache {

    /**
     * With access order set, get and put move an entry to the end, so iteration starts at the
     * least recently used one.
     */
    private Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    // 1MB cache size
    private long currentSize = 0;
    /**
     * The constructor always replaces this starting value.
     */
    private long maxSize = 1000000;

    public MemoryCache() {
        // use 25% of available heap size
        maxSize = Runtime.getRuntime().maxMemory() / 4;
        Log.i("MemoryCache", "MemoryCache will use up to " + maxSize / 1024. / 1024. + "MB");
    }

    private static long sizeOf(Bitmap bitmap) {
        // Size is row bytes times height; for example, a 100x100 ARGB_8888 bitmap has 400-byte
        // rows and counts as 40000 bytes.
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }

    public final Bitmap get(String id) {

        try {
            if (!bitmaps.containsKey(id)) {
                return null;
            }
            return bitmaps.get(id);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void clear() {
        try {
            // NullPointerexception
            bitmaps.clear();
            currentSize = 0;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void put(String id, Bitmap bitmap) {
        try {
            // Replacing an existing id first subtracts the old bitmap's size, so that it is not
            // counted twice.
            if (bitmaps.containsKey(id)) {
                currentSize -= sizeOf(bitmaps.get(id));
            }
            bitmaps.put(id, bitmap);
            currentSize += sizeOf(bitmap);

            // Eviction starts at the least recently used entry and stops once the total is at or
            // below maxSize. The entry just added is removed as well if it alone still exceeds the
            // limit.
            if (currentSize > maxSize) {
                Iterator<Map.Entry<String, Bitmap>> iterator = bitmaps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Bitmap> entry = iterator.next();
                    currentSize -= sizeOf(entry.getValue());
                    iterator.remove();
                    if (currentSize <= maxSize) {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
