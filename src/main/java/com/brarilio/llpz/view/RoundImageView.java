/*
 * Clips the canvas to a rounded rectangle around ImageView's own drawing, so the picture's corners
 * are cut away.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose picture is drawn with rounded corners.
 */
public class RoundImageView extends ImageView {
	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The corner radius is a sixth of the shorter side, e.g. a 120 by 90 view gets 15. It is
		// recomputed on each draw, so it follows size changes.
		float radius = Math.min(getWidth(), getHeight()) / 6f;
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
