/*
 * Handles a click by opening WebActivity from the fragment's host activity, with a bundle whose
 * web_type is 2.
 */
package com.brarilio.llpz.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.util.AppUtils;

final class ProblemClickListener implements View.OnClickListener {
	final NewCashFragment fragment;

	ProblemClickListener(NewCashFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("web_type", 2);
		// The host activity is looked up on each click, not stored when the listener is built.
		AppUtils.startActivityWithFlags(fragment.getActivity(), WebActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
	}
}
