/*
 * Banner carousel built on ViewPager: start stores the banner list and host activity, builds the
 * indicator dots and installs an ImagePagerAdapter that repeats the banners. With a nonzero
 * interval and two or more banners it also slows page animations through PagerScroller and
 * schedules an AutoScrollTask on a Timer. PagerTouchListener then pauses that timer while a finger
 * is down. OvalPageChangeListener keeps curIndex and the dots in step with the page, and
 * dispatchTouchEvent decides whether parent views may take a drag.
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

import com.brarilio.llpz.model.BannerBean;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyImgScroll extends ViewPager {

	List<BannerBean> data;
	/**
	 * Auto-scroll delay and period in milliseconds passed to Timer.schedule; 0 turns auto-scroll
	 * off.
	 */
	int mScrollTime = 0;

	Activity mActivity;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Seconds between AutoPlayTask runs in startPlay's executor, after a first delay of 1 second.
	 */
	private static final int TIME_INTERVAL = 5;
	Timer timer;

	int oldIndex = 0;
	int curIndex = 0;
	private boolean isFirst = true;
	int dataSize = 0;
	private ImagePagerAdapter myPagerAdapter;
	
	private int downX;
	private int downY;


	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurIndex() {
		return curIndex;
	}

	public void start(Activity activity, List<BannerBean> data, int time,
			LinearLayout indicatorLayout, int id, int dotId,
			int selectedBackgroundId, int normalBackgroundId) {

		this.data = data;
		// The size is cached here and read by the adapter and the page listener; later changes to
		// the list do not update it.
		this.dataSize = data.size();
		this.mActivity = activity;
		this.mScrollTime = time;
		// Cancels any timer left from an earlier start, so a second start does not add a timer on
		// top of the first.
		stopTimer();
		// The dots are built before the adapter is set, and this step reads mActivity and
		// dataSize, which are assigned above.
		setOvalLayout(indicatorLayout, id, dotId, selectedBackgroundId,
				normalBackgroundId);
		myPagerAdapter = new ImagePagerAdapter(this);
		setAdapter(myPagerAdapter);

		// Without an interval, or with a single banner, the pager gets no slowed scroller, no
		// timer and no touch listener.
		if (mScrollTime != 0 && dataSize > 1) {
			PagerScroller pagerScroller = new PagerScroller(mActivity);
			pagerScroller.replaceScroller(this);
			startTimer();
			setOnTouchListener(new PagerTouchListener(this));
		}

	}

	 /**
	  * Reuses the existing Timer or creates one. PagerTouchListener calls this on finger lift
	  * after stopTimer has cleared the field, so a fresh Timer is made each time.
	  */
	 public void startTimer() {
	        if (timer == null) {
	            timer = new Timer();
	        }
	        timer.schedule(new AutoScrollTask(this), mScrollTime,
					mScrollTime);
	    }
	    
	    
	    
		public void stopTimer() {
			// Timer.cancel drops every scheduled task, and a cancelled Timer cannot schedule
			// again, so the field is nulled for startTimer to rebuild.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

	private void setOvalLayout(LinearLayout indicatorLayout, int id,
			int dotId, int selectedBackgroundId, int normalBackgroundId) {
		// A null layout skips both the dots and the page listener, so curIndex then stays 0.
		if (indicatorLayout != null) {
			oldIndex = 0;

			LayoutInflater layoutInflater = LayoutInflater.from(mActivity);

			indicatorLayout.removeAllViews();
			for (int i = 0; i < dataSize; i++) {
				// One view is inflated from layout id for each banner; dotId names the child
				// inside it whose background shows selection.
				View view = layoutInflater.inflate(id, null);
				indicatorLayout.addView(view);
			}
			// The first dot starts selected, matching oldIndex 0.
			View initView = indicatorLayout.getChildAt(0);
			initView.findViewById(dotId).setBackgroundResource(
					selectedBackgroundId);
			setOnPageChangeListener(new OvalPageChangeListener(this,
					indicatorLayout, dotId, normalBackgroundId,
					selectedBackgroundId));
		}
	}

	private void startPlay() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new AutoPlayTask(this), 1,
				TIME_INTERVAL, TimeUnit.SECONDS);
	}


	private void stopPlay() {
		if (scheduledExecutorService != null)
			scheduledExecutorService.shutdown();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// At touch down the parent is barred from intercepting, and the start point is saved
			// to measure the drag.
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
            	 
            	 // The pager keeps the drag. Example: down at x=100, moved to x=60, y changed by
            	 // 10: distanceX is -40, which is larger than the vertical change, and on a middle
            	 // page the drag stays here.
            	 getParent().requestDisallowInterceptTouchEvent(true);
             }else {
            	 
            	 // Vertical drags, and on page 0 a rightward drag such as distanceX +30, are
            	 // released to the parent.
            	 getParent().requestDisallowInterceptTouchEvent(false);
			}			
			break;
		}
		 // Base dispatch runs for every event, so the pager and its OnTouchListener still receive
		 // each one.
		 return super.dispatchTouchEvent(ev);
	}
}
