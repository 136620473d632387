/*
 * Share-menu click handler that requests QR mode and then starts a share of type 3. It passes the
 * menu's title, content, URL and picture with its event type, origin and message, then releases
 * the menu activity.
 */
package com.brarilio.llpz;

import android.view.View;

class ShareToQzoneListener implements View.OnClickListener {
	private final String eventType;
	private final String from;
	private final String message;
	final ShareActivity activity;
	
	ShareToQzoneListener(final ShareActivity activity, final String eventType, final String from, final String message) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Called before shareWithIcon, so the mode is set before the share screen is started.
		ShareActivity.requestQrMode();
		ShareLauncher.shareWithIcon(this.activity.activity, 3, this.activity.shareTitle, this.activity.shareContent,
				this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		ShareActivity.releaseActivity(this.activity.activity);
	}

}
