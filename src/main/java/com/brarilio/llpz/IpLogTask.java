/*
 * Runnable wrapper that calls ApiClient.logIpAddress with the context given at construction each
 * time it runs.
 */
package com.brarilio.llpz;

import android.content.Context;

import com.brarilio.llpz.api.ApiClient;

class IpLogTask implements Runnable {
	private final Context context;
	final AssistService service;
	
	IpLogTask(final AssistService service, final Context context) {
		this.service = service;
		this.context = context;
	}
	
	@Override
	public void run() {
		ApiClient.logIpAddress(this.context);
	}
}
