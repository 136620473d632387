/*
 * Posts a check-in score result to AccountFragment's handler. A result of "0" is ignored.
 * Otherwise, while the fragment is signing, it sends 12290 and ends signing; at other times the
 * string goes out as message 5.
 */
package com.brarilio.llpz.account;

import android.os.Message;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;

final class CheckInScoreCallback implements ResultCallback {
    final AccountFragment fragment;
    CheckInScoreCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ApiException error) {
        error.getErrorCode();
    }

    @Override
    public final void onSuccess(Object result) {
    	// The cast requires a String result; any other type throws ClassCastException here.
    	String url=(String)result;
		if (!"0".equals(url)) {
			if (fragment.isSigning) {
				fragment.handler.sendEmptyMessage(12290);
				AccountFragment.finishSigning(fragment);
			} else {
				Message message = new Message();
				message.what = 5;
				message.obj = url;
				fragment.handler.sendMessage(message);
			}
		}

    }
}
