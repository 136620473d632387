/*
 * Gesture callback for CustomScrollView whose onScroll returns true only for a step that moves
 * more vertically than horizontally: dx 3, dy 8 gives true, and equal distances give false.
 */
package com.brarilio.llpz.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CustomScrollView scrollView;

    ScrollGestureListener(CustomScrollView selfScrollView)
    {
        super();
        scrollView = selfScrollView;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
    	if (Math.abs(distanceY) > Math.abs(distanceX)) {
			return true;
		}else {
            return false;
		}
        
    }
}
