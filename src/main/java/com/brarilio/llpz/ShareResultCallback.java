/*
 * Handles the share-progress response for ShareActivityTest. It first dispatches message 40000
 * through MessageDispatcher. When progress is 1, it loads the message list into MessageDbHelper
 * using the activity's uid, user name and password; otherwise it only calls
 * AppConfig.getMessageId. Errors are ignored.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.ProgressBean;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.MessageDispatcher;

class ShareResultCallback implements ResultCallback {
	final ShareActivityTest activity;

	ShareResultCallback(final ShareActivityTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(final ApiException error) {}
	
	@Override
	public void onSuccess(final Object result) {
		final ProgressBean progress = (ProgressBean) result;
		MessageDispatcher.getInstance().dispatchMessage(40000);
		if (progress.getProgress() == 1) {
			ApiClient.loadMessageList(MessageDbHelper.getInstance(this.activity), this.activity.uid,
					this.activity.userName, this.activity.password, this.activity);
		} else {
			AppConfig.getInstance().getMessageId();
		}
	}
}
