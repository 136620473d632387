/*
 * Response bean holding one page of news items and the index of that page.
 */
package com.brarilio.llpz.model;

import java.util.ArrayList;

public final class NewsListBean extends BaseBean
{
	private ArrayList<NewsBean> newsList;
	private int pageIndex;

	/**
	 * A linear scan that needs both the id and the sort to match. It returns the first match, or
	 * null when the list is null or nothing matches.
	 */
	public final NewsBean findNews(int newsId, int sort)
	{
		if (newsList != null)
		{
			for (int i = 0; i < newsList.size(); i++) {
				if ((newsId == newsList.get(i).getId()) && (sort == ((NewsBean)newsList.get(i)).getSort())) {
					return (NewsBean)newsList.get(i);
				}
			}
			return null;
		}
		return null;
	}

	public final ArrayList<NewsBean> getNewsList()
	{
		return newsList;
	}

	public final void setNewsList(ArrayList<NewsBean> newsList)
	{
		this.newsList = newsList;
	}

	public final int getPageIndex()
	{
		return pageIndex;
	}

	/**
	 * Passes its first argument as the news id and its second as the sort value, in that order.
	 */
	public final NewsBean getMessage(int type, int id)
	{
		return findNews(type, id);
	}

	public final void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}
}
