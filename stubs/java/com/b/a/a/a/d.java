/*
 * STAND-IN for the obfuscated image-loading library's display listener base class that
 * util/BitmapDisplayListener extends: a(view, placeholder) when a load starts, a(view, bitmap,
 * info) when it is done, a(view, uri, info) when it failed. The base does nothing.
 */
package com.b.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.c_2;

public class d {
    public void a(View view, Drawable placeholder) {
    }

    public void a(View view, Bitmap bitmap, c_2 info) {
    }

    public void a(View view, String uri, c_2 info) {
    }
}
