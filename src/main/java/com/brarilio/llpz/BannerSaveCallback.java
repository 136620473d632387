/*
 * Takes the banner list response for AssistService and stores it through
 * ApiResponseParser.saveBanners. When the list has at least one entry, it starts a new thread
 * running BannerPrefetchTask to fetch the images. Errors are ignored.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BannerListBean;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.util.ApiResponseParser;

import java.util.List;

class BannerSaveCallback implements ResultCallback {
	final AssistService service;
	
	BannerSaveCallback(final AssistService service) {
		this.service = service;
	}
	
	@Override
	public void onError(final ApiException error) {}
	
	@Override
	public void onSuccess(final Object result) {
		final List banners = ((BannerListBean) result).getBanners();
		ApiResponseParser.saveBanners(this.service, banners);
		// Saving runs even for a null or empty list; only the prefetch thread is skipped.
		if ((banners != null) && (banners.size() > 0)) {
			(new Thread(new BannerPrefetchTask(this, banners))).start();
		}
	}
}
