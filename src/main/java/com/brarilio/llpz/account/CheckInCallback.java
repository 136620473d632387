/*
 * Turns the check-in reply into a message for the fragment's handler. Any reply other than "0"
 * stores the current time in seconds as last_checktime and sends 4; "0" and errors send 12289.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.util.PreferencesHelper;

final class CheckInCallback implements ResultCallback {
    final AccountFragment fragment;
    CheckInCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onError(ApiException error) {
		fragment.handler.sendEmptyMessage(12289);
    }
    @Override
    public final void onSuccess(Object result) {
		String time = (String) result;
		if (!"0".equals(time)) {
			PreferencesHelper.saveLong(fragment.activity, "last_checktime",
					System.currentTimeMillis() / 1000L);
			fragment.handler.sendEmptyMessage(4);
		} else {
			fragment.handler.sendEmptyMessage(12289);
		}

    }
}
