/*
 * Handler for ShareActivityTest that ends successful QQ shares on its own thread. Message 1 toasts
 * a QQ friend success and finishes. Message 2 toasts a Qzone success, resets the share entry to
 * "0" and finishes.
 */
package com.brarilio.llpz;

import android.os.Handler;
import android.os.Message;

import com.brarilio.llpz.util.AppUtils;

class ShareHandler extends Handler {
	final ShareActivityTest activity;

	ShareHandler(final ShareActivityTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		// Although written first, default only matches codes other than 1 and 2, and it does
		// nothing.
		default:
			break;
		case 1:
			AppUtils.showShortToast(this.activity, "成功分享给QQ好友");
			ShareActivityTest.finishShare(this.activity);
			return;
		case 2:
			AppUtils.showShortToast(this.activity, "成功分享到QQ空间");
			AppConfig.getInstance().setShareEntry("0");
			ShareActivityTest.finishShare(this.activity);
		}
	}
}
