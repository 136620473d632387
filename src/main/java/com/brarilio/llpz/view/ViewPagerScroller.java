/*
 * Gives every ViewPager page scroll a fixed 1200 ms duration. attachTo must be called first to put
 * this Scroller into the pager's private mScroller field by reflection; both startScroll overloads
 * then pass the duration field, ignoring any duration the caller supplies.
 */
package com.brarilio.llpz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public final class ViewPagerScroller extends Scroller {

	private int duration = 1200;

	public ViewPagerScroller(Context context) {
		super(context);

	}

	public final void attachTo(ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);

	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

}
