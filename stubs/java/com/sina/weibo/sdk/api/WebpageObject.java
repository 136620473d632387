/* STAND-IN for the Weibo SDK (the Weibo app is not on this device): it holds a shared page. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public final class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumb;

    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
