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
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float f, float f1)
    {
    	// f and f1 are the scroll distances in x and y. Returns true only when the vertical
    	// movement is larger.
    	if (Math.abs(f1) > Math.abs(f)) {
			return true;
		}else {
            return false;
		}
        
    }
}
