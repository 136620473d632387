/*
 * Starts a draw when the wheel is tapped and no draw is running.
 */
package com.brarilio.llpz.cricle;

import android.view.View;

import com.brarilio.llpz.R;

final class SpinClickListener implements View.OnClickListener {
	final CircleActivity activity;

	SpinClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// canSpin is cleared right after the request, so further taps do nothing until
		// ResultHandler's error case resets it.
		if (activity.canSpin) {
			activity.pointerImage.setBackgroundResource(R.drawable.zheng);
			activity.requestLottery();
			activity.canSpin = false;
			CircleActivity.startWaitAnimation(activity);
		}
	}
}
