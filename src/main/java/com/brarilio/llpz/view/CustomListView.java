/*
 * ListView with fading edges turned off that takes a touch from its children only when the
 * ListView's own interception agrees and ListGestureListener sees a mostly vertical scroll.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView {

	 View.OnTouchListener mGestureListener; 
	  private GestureDetector mGestureDetector;

	  
	  
	  public CustomListView(Context context) { 
	    super(context); 
	    mGestureDetector = new GestureDetector(context, new ListGestureListener(this)); 
	    setFadingEdgeLength(0);
	  }

	 public CustomListView(Context context, AttributeSet set) {
		super(context, set);
		mGestureDetector = new GestureDetector(context, new ListGestureListener(this)); 
	    setFadingEdgeLength(0);
	} 
	  
	 
	  @Override
	  public boolean onInterceptTouchEvent(MotionEvent ev) {
		  // The && short-circuits, so the gesture detector is fed only the events that the base
		  // ListView already chose to intercept.
		  if (super.onInterceptTouchEvent(ev)&&mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return false; 
	  }
}
