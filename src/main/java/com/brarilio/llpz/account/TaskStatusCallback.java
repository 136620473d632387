/*
 * Records the task-status response in preferences and then posts code 1 so AccountHandler calls
 * refreshTaskState. A status of 0 saves the current time, the returned code as "task_total_money"
 * and whether new tasks exist, and sets "isShowQR" to "false". Any other status, or a failed
 * request, sets "isShowQR" to "true". Only onSuccess posts the refresh message; onError writes the
 * flag without notifying the handler.
 */
package com.brarilio.llpz.account;

import com.brarilio.llpz.api.ResultCallback;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.FlagBean;
import com.brarilio.llpz.util.AppUtils;

final class TaskStatusCallback implements ResultCallback {
    final AccountFragment fragment;
    TaskStatusCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onError(ApiException error) {
		AppUtils.putPreference(fragment.activity, "isShowQR", "true");
	}

	@Override
	public void onSuccess(Object result) {
		FlagBean flag =(FlagBean)result;
		if(flag.getStatus()==0){
			AppUtils.putPreference(fragment.activity, "tasktime", ""+System.currentTimeMillis());
			AppUtils.putPreference(fragment.activity, "task_total_money",""+flag.getCode());
			if(flag.isEnabled()){
				AppUtils.putPreference(fragment.activity, "task_has_new", "true");
			}else{
				AppUtils.putPreference(fragment.activity, "task_has_new", "false");
			}
			AppUtils.putPreference(fragment.activity, "isShowQR", "false");
		}else{
			AppUtils.putPreference(fragment.activity, "isShowQR", "true");
		}
		fragment.postToHandler(null, 1);
	}

}
