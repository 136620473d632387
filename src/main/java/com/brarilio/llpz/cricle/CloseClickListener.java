/*
 * Click handler for the close icon that finishes the CircleActivity it was built with.
 */
package com.brarilio.llpz.cricle;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final CircleActivity activity;

	CloseClickListener(CircleActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
