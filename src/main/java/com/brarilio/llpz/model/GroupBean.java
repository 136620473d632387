package com.brarilio.llpz.model;

import java.util.ArrayList;

/**
 * Titled group of items; there are no setters, so both fields stay null unless written directly.
 */
public final class GroupBean extends BaseBean
{
	private String title;
	private ArrayList<ItemBean> items;

	public final String getTitle()
	{
		return this.title;
	}

	public final ArrayList<ItemBean> getItems()
	{
		return this.items;
	}
}
