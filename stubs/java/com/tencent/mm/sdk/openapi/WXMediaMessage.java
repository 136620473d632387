/* STAND-IN for the WeChat SDK (the WeChat app is not on this device): it holds a shared page's title, description and thumbnail. */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public final class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumb;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
