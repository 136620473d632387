/*
 * Gesture callback for CustomListView whose onScroll answer lets the list intercept a touch. A
 * step of dx 2, dy 5 returns true, while dx 5, dy 5 returns false, since a tie counts as not
 * vertical.
 */
package com.brarilio.llpz.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CustomListView listView;

    ListGestureListener(CustomListView customlistview)
    {
        super();
        listView = customlistview;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
    	// Returns true only when the vertical movement is larger.
    	if (Math.abs(distanceY) > Math.abs(distanceX)) {
			return true;
		}else {
            return false;
		}
        
    }
}
