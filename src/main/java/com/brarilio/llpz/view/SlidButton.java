/*
 * Draws a switch from the bitmaps set by setImageResource: first the track that matches switchOn,
 * then the knob at the left or right edge. Lifting a finger goes through performClick, which flips
 * switchOn, redraws and passes the new state to the listener through setLoading. setSwitchState
 * changes the state without telling the listener.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn from three images (the on track, the off track and the knob); a tap
 * turns it over and tells its listener.
 */
public class SlidButton extends View {

	/** A switch listener; LoadingListeners such as PasswordVisibilityListener serve as well. */
	public interface OnSwitchListener extends LoadingListener {
		void onSwitched(boolean isSwitchOn);

		/**
		 * Lets an OnSwitchListener be stored as a plain LoadingListener; the view only calls
		 * setLoading, which forwards here.
		 */
		@Override
		default void setLoading(boolean isSwitchOn) {
			onSwitched(isSwitchOn);
		}
	}

	private Bitmap onBitmap, offBitmap, knobBitmap;
	private boolean switchOn;
	private LoadingListener listener;

	public SlidButton(Context context) {
		super(context);
	}

	public SlidButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(int onId, int offId, int knobId) {
		onBitmap = BitmapFactory.decodeResource(getResources(), onId);
		offBitmap = BitmapFactory.decodeResource(getResources(), offId);
		knobBitmap = BitmapFactory.decodeResource(getResources(), knobId);
		requestLayout();
		invalidate();
	}

	public void setOnSwitchListener(LoadingListener listener) {
		this.listener = listener;
	}

	public void setSwitchState(boolean on) {
		switchOn = on;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Until the images are set, normal measuring applies; after that the view is exactly the
		// size of the on track.
		if (onBitmap == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (onBitmap == null) {
			return;
		}
		canvas.drawBitmap(switchOn ? onBitmap : offBitmap, 0, 0, null);
		// When on, the knob sits flush right, e.g. a 100 px track and a 40 px knob put it at 60.
		// It is centred vertically in both states.
		float left = switchOn ? onBitmap.getWidth() - knobBitmap.getWidth() : 0;
		canvas.drawBitmap(knobBitmap, left, (onBitmap.getHeight() - knobBitmap.getHeight()) / 2f, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		// Returns true for every action, so the view keeps receiving the gesture until ACTION_UP
		// arrives.
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		switchOn = !switchOn;
		invalidate();
		if (listener != null) {
			listener.setLoading(switchOn);
		}
		return true;
	}
}
