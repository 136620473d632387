/*
 * Receives the draw result from ApiClient and forwards it through CircleActivity.sendResult after
 * a three-second pause, with what 0 for success and 1 for error.
 */
package com.brarilio.llpz.cricle;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.LotteryBean;

final class LotteryCallback implements ResultCallback {
	final CircleActivity activity;

	LotteryCallback(CircleActivity circleActivity) {
		activity = circleActivity;
	}

	public final void onError(ApiException error) {
		try {
			// Sleeps on whatever thread ApiClient calls back on; an interrupt is only logged and
			// the result is still sent.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.sendResult(error, 1);
	}

	public final void onSuccess(Object data) {
		LotteryBean shareBean = (LotteryBean)data;
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.sendResult(shareBean, 0);
	}
}
