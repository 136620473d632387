/*
 * Runnable that starts a QQ share with its stored activity and parameter bundle. Each run creates
 * a new QQShareListener bound to this task, so the result reaches the same ShareActivityTest.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

class QQShareTask implements Runnable {
	private final QQShare qqShare;
	private final Activity activity;
	private final Bundle params;
	final ShareActivityTest test;
	
	QQShareTask(final ShareActivityTest test, final QQShare qqShare, final Activity activity, final Bundle params) {
		this.test = test;
		this.qqShare = qqShare;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		this.qqShare.shareToQQ(this.activity, this.params, (new QQShareListener(this)));
	}
}
