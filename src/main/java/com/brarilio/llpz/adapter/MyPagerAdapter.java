/*
 * Shows a fixed list of prebuilt views as the pages of a ViewPager. The page count is the list
 * size. Each page's view is added to the pager when the page is instantiated and removed when it
 * is destroyed, and the view itself is the page key. The update and state hooks do nothing.
 */
package com.brarilio.llpz.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

	/**
	 * The constructor stores the caller's list itself, so any edit to it changes what getCount and
	 * the page lookups see.
	 */
	public List<View> views;


	public MyPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void startUpdate(View container) {}

	@Override
	public void finishUpdate(View container) {}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
