package com.brarilio.llpz.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a touched view while it is pressed; the click itself goes on to the view's own listener.
 */
final class ActivityTouchListener implements View.OnTouchListener {
	private final Activity activity;

	ActivityTouchListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (!activity.isFinishing()) {
			view.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : 1f);
		}
		return false;
	}
}
