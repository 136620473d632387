package com.brarilio.llpz.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a touched view of the given panel while it is pressed; the click goes on to the view's own
 * listener.
 */
final class ViewTouchListener implements View.OnTouchListener {
	private final View panel;

	ViewTouchListener(View panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (panel.isShown()) {
			view.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.5f : 1f);
		}
		return false;
	}
}
