/*
 * Closes ModelActivity when the view it is attached to is clicked, by calling finish.
 */
package com.brarilio.llpz.user;

import android.view.View;

final class ModelFinishClickListener implements View.OnClickListener {

	final ModelActivity activity;

	ModelFinishClickListener(ModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
