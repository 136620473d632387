/*
 * ScrollView with fading edges turned off that takes a touch from its children only when
 * ScrollView would intercept it and ScrollGestureListener reports mostly vertical movement.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	 View.OnTouchListener mGestureListener; 
	  private GestureDetector mGestureDetector;
	  
	  public CustomScrollView(Context context, AttributeSet attrs) { 
	    super(context, attrs); 
	    mGestureDetector = new GestureDetector(context, new ScrollGestureListener(this)); 
	    setFadingEdgeLength(0);
	  }

	  
	  @Override
	  public boolean onInterceptTouchEvent(MotionEvent ev) {
		  // A mostly horizontal drag stays with the child even when ScrollView alone would have
		  // taken it.
		  if (super.onInterceptTouchEvent(ev)&&mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return false; 
	  }
}
