package com.brarilio.llpz;

import android.view.View;

/**
 * Click handler that opens the share screen with platform code 5, using the title, content, URL
 * and picture held by the given ShareActivity.
 */
class ShareToMomentsListener implements View.OnClickListener {
	private final String eventType;
	private final String from;
	private final String message;
	final ShareActivity activity;
	
	ShareToMomentsListener(final ShareActivity activity, final String eventType, final String from, final String message) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
	}

	@Override
	public void onClick(View arg0) {
		// QR mode is requested before the share screen starts. The SMS and QQ listeners skip this
		// step.
		ShareActivity.requestQrMode();
		ShareLauncher.shareWithIcon(this.activity.activity, 5, this.activity.shareTitle, this.activity.shareContent,
				this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		// The hosting activity is released right after the launch, so each click leaves the share
		// dialog.
		ShareActivity.releaseActivity(this.activity.activity);
	}
}
