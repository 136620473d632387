/*
 * Handles the task-list response. ApiResponseParser.buildPushState turns the bean into a string,
 * which is saved under preference key push_message when it is not blank.
 * AssistService.showPushMessages is then called with the same bean. Errors are ignored.
 */
package com.brarilio.llpz;

import android.content.Context;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.TaskListBean;
import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.util.ApiResponseParser;
import com.brarilio.llpz.util.AppUtils;

class PushMessageCallback implements ResultCallback {
	private final Context context;
	final AssistService service;
	
	PushMessageCallback(final AssistService service, final Context context) {
		this.service = service;
		this.context = context;
	}
	
	@Override
	public void onError(final ApiException error) {}
	
	@Override
	public void onSuccess(final Object result) {
		final TaskListBean taskListBean = (TaskListBean) result;
		final String pushMessages = ApiResponseParser.buildPushState(this.context, taskListBean);
		if (pushMessages != null && !pushMessages.trim().equals("")) {
			AppUtils.putPreference(this.context, "push_message", pushMessages);
		}
		// Runs whether or not a string was saved, so a null or blank result only skips the
		// preference write.
		AssistService.showPushMessages(this.context, taskListBean);
	}
}
