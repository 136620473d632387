/*
 * Click handler that closes the CircleActivity it was built with by calling finish.
 */
package com.brarilio.llpz.cricle;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final CircleActivity circleActivity;

	BackClickListener(CircleActivity activity) {
		circleActivity = activity;
	}

	public final void onClick(View v) {
		circleActivity.finish();
	}
}
