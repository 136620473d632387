/*
 * Stores the fetched banner list on the fragment and saves it. When the list is non-empty it
 * starts a background image preload, and it always posts message 20 to the fragment's handler.
 * Errors are ignored.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BannerListBean;
import com.brarilio.llpz.util.ApiResponseParser;

final class BannerListLoadCallback implements ResultCallback {
    final AccountFragment fragment;
    BannerListLoadCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onError(ApiException error) {}
    @Override
    public final void onSuccess(Object result) {
		BannerListBean rs = (BannerListBean) result;
	    // The preload thread reads this field, so it must be assigned before the thread starts.
	    fragment.bannerList = rs.getBanners();
		ApiResponseParser.saveBanners(fragment.activity, fragment.bannerList);
		if (null != fragment.bannerList && fragment.bannerList.size() > 0) {
			new Thread(new BannerPreloadRunnable(this)).start();
		}
		fragment.handler.sendEmptyMessage(20);
	}
}
