/*
 * Scroller that makes every ViewPager page animation last scrollDuration milliseconds, whatever
 * duration the pager passes in.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public final class PagerScroller extends Scroller {

	Context context;

	private int scrollDuration = 500;

	public PagerScroller(Context context) {
		super(context);
		this.context = context;
	}

	// Swaps the pager's private scroller for this one to slow down page changes
	public final void replaceScroller(ViewPager pager) {
		try {
			// ViewPager's private field is reached by reflection; if the lookup or the set fails,
			// the catch drops the exception and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			// Set before the swap, so the first animation after replacement already takes 1500 ms.
			scrollDuration = 1500;
			field.set(pager, this);
		} catch (Exception e) {

		}

	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

}
