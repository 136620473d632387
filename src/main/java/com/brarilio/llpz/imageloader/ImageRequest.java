/*
 * Pairs a url with the RoundImageView meant to show it, so that the load and display tasks can
 * carry both and ask the loader whether the pairing still holds.
 */
package com.brarilio.llpz.imageloader;

import com.brarilio.llpz.view.RoundImageView;

final class ImageRequest {
    final ImageLoader loader;
    public RoundImageView imageView;
    public String url;

    public ImageRequest(ImageLoader loader, String url, RoundImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
    }
}
