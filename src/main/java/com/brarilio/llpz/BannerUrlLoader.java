package com.brarilio.llpz;

import com.brarilio.llpz.util.ImageManager;

/**
 * 在后台线程中加载给定地址的图片
 *
 */
final class BannerUrlLoader implements Runnable {
    /**
     * The activity.
     */
    final BannerActivity activity;
    private final String url;

    /**
     * Instantiates a new banner url loader.
     *
     * @param bannerActivity the banner activity
     * @param imageUrl       the image url
     */
    BannerUrlLoader(BannerActivity bannerActivity, String imageUrl) {
        activity = bannerActivity;
        url = imageUrl;
    }

    @Override
    public final void run() {
        // This blocks until the image is fetched, so it runs off the main thread. The returned
        // path is discarded.
        ImageManager.getOrDownloadPath(url, false);
    }
}
