/*
 * ImageView whose drawing catches and drops any exception thrown by ImageView.onDraw, so a draw
 * that throws ends quietly instead of propagating up the view hierarchy.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconImageView  extends ImageView{

	
	

	public IconImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IconImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconImageView(Context context) {
		super(context);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
		}

	}

}
