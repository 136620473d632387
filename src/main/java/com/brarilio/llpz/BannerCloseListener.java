/*
 * Click handler that closes the banner screen by handing its activity to
 * BannerActivity.releaseActivity.
 */
package com.brarilio.llpz;

import android.view.View;

class BannerCloseListener implements View.OnClickListener {
	final BannerActivity activity;
	
	BannerCloseListener(final BannerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BannerActivity.releaseActivity(this.activity);
	}
}
