/*
 * Share-menu click handler that requests QR mode and then starts a share of type 4. It passes the
 * menu's title, content, URL and picture with its event type, origin and message, then releases
 * the menu activity.
 */
package com.brarilio.llpz;

import android.view.View;

class ShareToWechatListener implements View.OnClickListener {
	private final String eventType;
	private final String from;
	private final String message;
	final ShareActivity activity;
	
	ShareToWechatListener(final ShareActivity activity, final String eventType, final String from, final String message) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
	}

	@Override
	public void onClick(final View v) {
		// Called first, so the mode is set before shareWithIcon opens the share screen.
		ShareActivity.requestQrMode();
		ShareLauncher.shareWithIcon(this.activity.activity, 4, this.activity.shareTitle, this.activity.shareContent,
				this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		ShareActivity.releaseActivity(this.activity.activity);
	}
}
