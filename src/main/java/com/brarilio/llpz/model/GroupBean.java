package com.brarilio.llpz.model;

import java.util.ArrayList;

/**
 * Titled group of items, set when the group is made.
 */
public final class GroupBean extends BaseBean
{
	private String title;
	private ArrayList<ItemBean> items;

	public GroupBean(String title, ArrayList<ItemBean> items)
	{
		this.title = title;
		this.items = items;
	}

	public final String getTitle()
	{
		return this.title;
	}

	public final ArrayList<ItemBean> getItems()
	{
		return this.items;
	}
}
