package com.brarilio.llpz.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the child views of one news row. NewsListAdapter.getView fills them when it inflates the
 * row and then stores the holder as that row's tag.
 */
final class ViewHolder
{
	final NewsListAdapter adapter;
	LinearLayout iconLayout;
	TextView nameView;
	TextView titleView;
	TextView contentView;
	TextView timeView;
	TextView noticeView;

	ViewHolder(NewsListAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
