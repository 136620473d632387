/*
 * Listens for the Weibo authorization result in ShareActivityTest. On success it shares the stored
 * title and content through ShareActivityTest.shareToWeibo. Every outcome, including cancel and an
 * SDK exception, ends with finishShare, and only cancel shows a toast.
 */
package com.brarilio.llpz;

import android.os.Bundle;

import com.brarilio.llpz.util.AppUtils;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
	private final String title;
	private final String content;
	private final String url;
	private final String iconUrl;
	final ShareActivityTest test;
	
	WeiboAuthCallback(final ShareActivityTest test, final String title, final String content, final String url, final String iconUrl) {
		this.test = test;
		this.title = title;
		this.content = content;
		this.url = url;
		this.iconUrl = iconUrl;
	}

	@Override
	public void onCancel() {
		AppUtils.showShortToast(this.test, "取消授权");
		ShareActivityTest.finishShare(this.test);
	}
	
	@Override
	public void onComplete(final Bundle bundle) {
		// The share call comes before finishShare, so it runs while the activity is still open.
		ShareActivityTest.shareToWeibo(this.test, this.test, this.title, this.content);
		ShareActivityTest.finishShare(this.test);
	}
	
	@Override
	public void onWeiboException(final WeiboException exception) {
		ShareActivityTest.finishShare(this.test);
	}
}
