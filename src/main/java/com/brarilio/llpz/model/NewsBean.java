/*
 * Serializable record of one news item: its id, type, sort, title, content, link and image URLs,
 * time, priority, and read and pinned markers. NewsListAdapter reads type and read to style a row.
 * NewsListBean finds an item by matching id and sort together.
 */
package com.brarilio.llpz.model;

import java.io.Serializable;

public final class NewsBean implements Serializable
{
	private int id;
	/**
	 * The list row maps 0 and 1 to the same label and 2 and 3 to their own labels. Other values
	 * get no label styling.
	 */
	private int type;
	private int sort;
	private String title;
	private String content;
	private String linkUrl;
	private String imageUrl;
	private long time;
	private int priority;
	/**
	 * In the list row, 0 gets the accent styling and only 1 hides the unread marker.
	 */
	private int read;
	private int pinned;

	public final String getImageUrl()
	{
		return imageUrl;
	}

	public final void setPinned(int pinned)
	{
		this.pinned = pinned;
	}

	public final void setTime(long time)
	{
		this.time = time;
	}

	public final void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public final String getLinkUrl()
	{
		return linkUrl;
	}

	public final void setRead(int read)
	{
		this.read = read;
	}

	public final int getRead()
	{
		return this.read;
	}

	public final void setLinkUrl(String linkUrl)
	{
		this.linkUrl = linkUrl;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final int getId()
	{
		return id;
	}

	public final void setSort(int sort)
	{
		this.sort = sort;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}

	public final int getSort()
	{
		return this.sort;
	}

	public final void setType(int type)
	{
		this.type = type;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setPriority(int priority)
	{
		this.priority = priority;
	}

	/**
	 * Returns the primitive field boxed as a Long, so the result is never null.
	 */
	public final Long getTime()
	{
		return time;
	}

	public final int getType()
	{
		return type;
	}

	public final int getPriority()
	{
		return priority;
	}

	public final String getContent()
	{
		return content;
	}
}
