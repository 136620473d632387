/*
 * LoadTask posts this to the loader's mainHandler; it puts the result into the request's view
 * unless the loader reports that the view has been reused for another request.
 */
package com.brarilio.llpz.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

final class DisplayTask implements Runnable {
    final ImageLoader loader;
    Bitmap bitmap;
    ImageRequest request;

    public DisplayTask(ImageLoader loader, Bitmap bitmap, ImageRequest request) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.request = request;
    }

    @Override
    public final void run() {
        if (!loader.isReused(request)) {

            if (bitmap != null) {
                request.imageView.setImageBitmap(bitmap);
            } else {
                // With no bitmap, the view gets a flat light color, so an earlier image does not
                // stay on screen.
                request.imageView.setImageDrawable(new ColorDrawable(0xFFFCFCFC));
            }
        }
    }
}
