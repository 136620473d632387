/*
 * Background job that walks a list of banners and, for each one, asks ImageManager for the local
 * path of its image URL with the flag set to true. BannerSaveCallback runs it on a new thread
 * after the list has been saved.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.util.ImageManager;

import java.util.Iterator;
import java.util.List;

class BannerPrefetchTask implements Runnable {
	private final List items;
	final BannerSaveCallback parent;
	
	BannerPrefetchTask(final BannerSaveCallback parent, final List items) {
		this.parent = parent;
		this.items = items;
	}
	
	@Override
	public void run() {
		final Iterator iter = this.items.iterator();
		while (iter.hasNext()) {
			// The list is raw, so each element is cast here; an element that is not a BannerBean
			// throws ClassCastException and ends the loop early.
			final BannerBean banner = (BannerBean) iter.next();
			ImageManager.getOrDownloadPath(banner.getBannerUrl(), true);
		}
	}
}
