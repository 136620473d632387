/*
 * Runnable that starts a Qzone share with its stored activity and parameter bundle. Each run
 * creates a new QzoneShareListener bound to this task, so the outcome updates the same
 * ShareActivityTest.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QzoneShare;

class QzoneShareTask implements Runnable {
	private final QzoneShare qzoneShare;
	private final Activity activity;
	private final Bundle params;
	final ShareActivityTest test;
	
	QzoneShareTask(final ShareActivityTest test, final QzoneShare qzoneShare, final Activity activity, final Bundle params) {
		this.test = test;
		this.qzoneShare = qzoneShare;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		this.qzoneShare.shareToQzone(this.activity, this.params, (new QzoneShareListener(this)));
	}
}
