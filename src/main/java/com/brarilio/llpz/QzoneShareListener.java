/*
 * Receives the Qzone share outcome for a QzoneShareTask and records it on the task's
 * ShareActivityTest. qzonePendingState becomes 1 on cancel, 2 on success and 3 on error, and
 * reportShareStatus gets 2, 1 and 0 for those cases.
 */
package com.brarilio.llpz;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneShareListener implements IUiListener {
	final QzoneShareTask task;
	
	QzoneShareListener(final QzoneShareTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel() {
		this.task.test.qzonePendingState = 1;	
		ShareActivityTest.reportShareStatus(this.task.test, 2);
		this.task.test.postToast(this.task.test, "取消分享到QQ空间");
		// Cancel and error reset the share entry to "0" before finishing; on success, handler
		// message 2 does the same reset.
		AppConfig.getInstance().setShareEntry("0");
		ShareActivityTest.finishShare(this.task.test);
	}
	
	@Override
	public void onComplete(final Object paramObject) {
		this.task.test.qzonePendingState = 2;		
		ShareActivityTest.reportShareStatus(this.task.test, 1);
		// Success reports platform code 3 to the server, after the status report, then hands the
		// toast and finish to the handler.
		this.task.test.reportShareToServer(3);
		this.task.test.handler.sendEmptyMessage(2);
	}
	
	@Override
	public void onError(final UiError error) {
		this.task.test.qzonePendingState = 3;
		ShareActivityTest.reportShareStatus(this.task.test, 0);
		this.task.test.postToast(this.task.test, "QQ空间分享失败");
		AppConfig.getInstance().setShareEntry("0");
		ShareActivityTest.finishShare(this.task.test);
	}
}
