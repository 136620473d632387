/*
 * Share-menu click handler that starts a share of type 6. It passes the menu's title, content, URL
 * and picture with its stored event type, origin and message, then releases the menu activity. It
 * does not call requestQrMode.
 */
package com.brarilio.llpz;

import android.view.View;

class ShareToSmsListener implements View.OnClickListener {
	private final String eventType;
	private final String from;
	private final String message;
	final ShareActivity activity;
	
	ShareToSmsListener(final ShareActivity activity, final String eventType, final String from, final String message) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		ShareLauncher.shareWithIcon(this.activity.activity, 6, this.activity.shareTitle, this.activity.shareContent,
				this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		ShareActivity.releaseActivity(this.activity.activity);
	}
}
