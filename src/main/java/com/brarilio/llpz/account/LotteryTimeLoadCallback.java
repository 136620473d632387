/*
 * Passes both outcomes of a lottery time request to AccountFragment.postToHandler: the
 * ApiException with 1001, or the LotteryBean with 38, so the fragment's handler tells them apart
 * by number.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.LotteryBean;

final class LotteryTimeLoadCallback implements ResultCallback {
    final AccountFragment fragment;
    LotteryTimeLoadCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onError(ApiException error) {
    	fragment.postToHandler(error, 1001);
    }
    @Override
    public final void onSuccess(Object result) {
    	LotteryBean bean = (LotteryBean) result;
		fragment.postToHandler(bean, 38);
	
    }
}
