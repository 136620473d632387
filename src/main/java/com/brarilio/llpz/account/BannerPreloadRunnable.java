/*
 * Walks the fragment's banner list on its own thread and fetches or looks up each image through
 * ImageManager, discarding the returned paths.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.util.ImageManager;

import java.util.Iterator;

final class BannerPreloadRunnable implements Runnable {
    final BannerListLoadCallback parent;
    BannerPreloadRunnable(BannerListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        BannerBean banner;
        for (Iterator iterator = parent.fragment.bannerList.iterator(); iterator.hasNext();) {
        	banner = (BannerBean) iterator.next();
            ImageManager.getOrDownloadPath(banner.getBannerUrl(), true);
        }
    }
}
