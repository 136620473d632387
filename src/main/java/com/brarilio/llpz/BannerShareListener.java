/*
 * Share button handler for BannerActivity. It fills in a fixed fallback title and the activity's
 * emptyField as content when either is blank. It then opens ShareActivity with a bundle carrying
 * the origin, event type TYPE_B2, title, content and the page's full URL.
 */
package com.brarilio.llpz;

import android.os.Bundle;
import android.view.View;

import com.brarilio.llpz.util.AppUtils;

class BannerShareListener implements View.OnClickListener {
	final BannerActivity activity;
	
	BannerShareListener(final BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The retry counter in AppConfig is reset before each share starts.
		AppConfig.getInstance().resetRetryCount();
		final Bundle bundle = new Bundle();
		bundle.putString("from", this.activity.from);
		bundle.putString("eventType", "TYPE_B2");
		// Blank includes whitespace-only text. The fallback is written back into the activity's
		// field, so later shares from the same screen reuse it.
		if ((this.activity.title == null) || (this.activity.title.trim().equals(""))) {
			this.activity.title = "示例应用";
		}
		if ((this.activity.shareContent == null) || (this.activity.shareContent.trim().equals(""))) {
			this.activity.shareContent = this.activity.emptyField;
		}
		bundle.putString("shareTitle", this.activity.title);
		bundle.putString("shareContent", this.activity.shareContent);
		bundle.putString("shareUrl", this.activity.fullUrl);
		AppUtils.startActivityWithExtras(this.activity, ShareActivity.class, bundle);
	}
}
