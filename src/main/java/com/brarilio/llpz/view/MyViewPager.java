/*
 * ViewPager for an array of strings shown through MyViewPagerAdapter, with a row of indicator dots
 * kept in step by DotIndicatorListener. start stores the array, the activity and a ProgressBar in
 * package fields, builds the dots, then sets the adapter. dispatchTouchEvent uses the same rules
 * as MyImgScroll for when a parent view may take a drag.
 */
package com.brarilio.llpz.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class MyViewPager extends ViewPager {

	String[] data;
	Activity mActivity;
	int oldIndex = 0;
	int curIndex = 0;
	int dataSize = 0;
	private MyViewPagerAdapter myPagerAdapter;
	
	private  int  downX;
    private  int  downY;  
	
	ProgressBar pb;


	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurIndex() {
		return curIndex;
	}


	public void start(Activity activity, String[]data,
			LinearLayout indicatorLayout, int id , int dotId,
			int selectedBackgroundId, int normalBackgroundId,ProgressBar pb) {

		this.pb = pb;
		this.data = data;
		// The array length at this call sets how many dots the loop below creates.
		this.dataSize = data.length;
		this.mActivity = activity;
		// The dots are built before setAdapter, and this step reads mActivity and dataSize, which
		// are assigned above.
		setOvalLayout(indicatorLayout, id, dotId, selectedBackgroundId,
				normalBackgroundId);
		myPagerAdapter = new MyViewPagerAdapter(this);
		setAdapter(myPagerAdapter);

	}

	
	
	private void setOvalLayout(LinearLayout indicatorLayout, int id,int dotId, int selectedBackgroundId, int normalBackgroundId) {
		// A null layout skips both the dots and the page listener.
		if (indicatorLayout != null) {
			oldIndex = 0;

			LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

			indicatorLayout.removeAllViews();
			for (int i = 0; i < dataSize; i++) {
				View view = layoutInflater.inflate(id, null);
				indicatorLayout.addView(view);
			}
			// The first dot is marked selected, matching oldIndex 0.
			View initView = indicatorLayout.getChildAt(0);
			initView.findViewById(dotId).setBackgroundResource(selectedBackgroundId);
			setOnPageChangeListener(new DotIndicatorListener(this,indicatorLayout, dotId, normalBackgroundId,selectedBackgroundId));
		}
	}


	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Blocks parent interception at touch down and records where the finger landed.
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = (int)ev.getX();
			downY = (int)ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			 int endX = (int)ev.getX();
             int endY = (int)ev.getY();
             int distanceX = endX - downX;
             int distanceY = endY - downY;
             // Keep horizontal swipes unless they would run past the first or last page
             if (Math.abs(distanceX) > Math.abs(distanceY)
                     && (getCurrentItem() != 0 || distanceX <= 0)
                     && (getCurrentItem() != getAdapter().getCount()-1 || distanceX >= 0)) {
            	 
            	 // A horizontal drag that does not push past the first or last page stays with the
            	 // pager.
            	 getParent().requestDisallowInterceptTouchEvent(true);
             }else {
            	 
            	 // Example: on the last page a drag with distanceX -20 would go beyond the end, so
            	 // the parent may take it.
            	 getParent().requestDisallowInterceptTouchEvent(false);
			}			
			break;
		}
		 return super.dispatchTouchEvent(ev);
	}
	
	
}
