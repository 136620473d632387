/*
 * Receives the QQ share outcome for a QQShareTask and records it on the task's ShareActivityTest.
 * qqPendingState becomes 1 on cancel, 2 on success and 3 on error, and reportShareStatus gets 2, 1
 * and 0 for those cases.
 */
package com.brarilio.llpz;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {
	final QQShareTask task;
	
	QQShareListener(final QQShareTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		this.task.test.qqPendingState = 1;
		ShareActivityTest.reportShareStatus(this.task.test, 2);
		this.task.test.postToast(this.task.test, "取消分享给QQ好友");
		// Cancel and error show a toast and finish here.
		ShareActivityTest.finishShare(this.task.test);
	}
	
	@Override
	public void onComplete(final Object paramObject) {
		this.task.test.qqPendingState = 2;
		// Success reports platform code 1 to the server. It then leaves the toast and finish to
		// handler message 1, which runs them on the handler's thread.
		this.task.test.reportShareToServer(1);
		ShareActivityTest.reportShareStatus(this.task.test, 1);
		this.task.test.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onError(final UiError error) {
		this.task.test.qqPendingState = 3;
		ShareActivityTest.reportShareStatus(this.task.test, 0);
		Log.i("...............", error.errorDetail + error.errorMessage + error.errorCode);
		this.task.test.postToast(this.task.test, "QQ好友分享失败");
		ShareActivityTest.finishShare(this.task.test);
	}
}
