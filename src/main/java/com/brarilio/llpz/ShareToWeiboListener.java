/*
 * Share-menu click handler that requests QR mode and then starts a share whose type depends on the
 * menu's channel. The handler passes the menu's title, content, URL and picture with its event
 * type, origin and message, then releases the menu activity.
 */
package com.brarilio.llpz;

import android.view.View;

class ShareToWeiboListener implements View.OnClickListener {
	private final String eventType;
	private final String from;
	private final String message;
	final ShareActivity activity;
	
	ShareToWeiboListener(final ShareActivity activity, final String eventType, final String from, final String message) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
	}

	@Override
	public void onClick(final View paramView) {
		ShareActivity.requestQrMode();
		// channel must be non-null, since equals is called on it. Example: channel "kuaiya" with
		// kuaiyaInstalled false gives type 7. Any other channel, or kuaiya with the flag true,
		// gives type 1.
		if ((this.activity.channel.equals("kuaiya")) && (!this.activity.kuaiyaInstalled)) {
			ShareLauncher.shareWithIcon(this.activity.activity, 7, this.activity.shareTitle, this.activity.shareContent,
					this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		} else {
			ShareLauncher.shareWithIcon(this.activity.activity, 1, this.activity.shareTitle, this.activity.shareContent,
					this.activity.shareUrl, this.eventType, this.from, this.message, this.activity.onlinePic);
		}
		ShareActivity.releaseActivity(this.activity.activity);
	}
}
