/*
 * Handles the init-parameters response for AssistService by storing it on MyApplication as the
 * lock configuration.
 */
package com.brarilio.llpz;

import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.InitParamsBean;
import com.brarilio.llpz.api.ResultCallback;

class ConfigCallback implements ResultCallback {
	final AssistService service;
	
	ConfigCallback(final AssistService service) {
		this.service = service;
	}
	
	@Override
	public void onError(final ApiException error) {}
	
	@Override
	public void onSuccess(final Object result) {
		final InitParamsBean params = (InitParamsBean) result;
		// Only a non-null result whose load timeout is exactly 0 is stored. Any other value leaves
		// the current configuration in place, and errors are ignored.
		if ((params != null) && (params.getLoadTimeout() == 0)) {
			final MyApplication app = (MyApplication) this.service.getApplication();
			app.setLockConfig(params);
		}
	}
}
