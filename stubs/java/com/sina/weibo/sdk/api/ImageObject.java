/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds a post's picture. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public final class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap image) {
        this.image = image;
    }
}
