/*
 * Shows the prize toast and reveals the next layout when the wheel's spin animation ends.
 */
package com.brarilio.llpz.cricle;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

final class SpinEndListener implements Animation.AnimationListener {
	final CircleActivity activity;

	SpinEndListener(CircleActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		// rotationAngle is 720 plus a multiple of 45, so the remainder gives the sector: 765 % 360
		// = 45, / 45 = 1, selecting prizeMessages[1].
		int innerSector = (int) ((activity.rotationAngle % 360.0f) / 45f);
		String message = activity.prizeMessages[innerSector];
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		activity.nextLayout.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
