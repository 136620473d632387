/*
 * Serializable navigation target holding a title, subtitle, image, position index and URL. The
 * constructor turns an action string, and for one action also an action id, into a numeric page
 * id.
 */
package com.brarilio.llpz.model;

import com.brarilio.llpz.util.AppUtils;

import java.io.Serializable;

public final class RouteBean  implements Serializable
{
	private int pageId;
	private int index;
	private String url;
	private String imageUrl;
	private String title;
	private String subtitle;

	public RouteBean(String title,String subtitle,String imageUrl ,String action,String action_id,int index,String url)
	{
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		// Each known action maps to a fixed page id, and "guide" and "banner" share the same id.
		// An unknown or null action leaves pageId at 0.
		if("exchange_detail".equals(action))
		{
			this.pageId = 411001;
		}
		else if("game".equals(action))
		{
			pageId = 920001;
		}
		else if("guide".equals(action))
		{
			pageId = 230001;
		}
		else if("left".equals(action))
		{
			pageId = 910001;
		}
		else if("main_activity".equals(action))
		{
			pageId = 220001;
		}
		else if("msg_detail".equals(action))
		{
			pageId = 500001;
		}
		else if("my_task".equals(action))
		{
			// For "my_task" the page id depends on action_id. Any value other than the two listed
			// leaves pageId at 0.
			if("TYPE_A2".equals(action_id))
			{
				pageId = 212001;
			}
			else if("TYPE_B2".equals(action_id))
			{
				pageId = 211001;
			}
		}
		else if("red_pack".equals(action))
		{
			pageId = 111101;
		}
		else if("banner".equals(action)){
			pageId = 230001;
		}else if ("left_web".equals(action)){
			pageId = 911001;
		}
		this.index = index;
		this.url = url;
	}

	public final int getIndex()
	{
		return index;
	}

	public final String getUrl()
	{
		// A url that AppUtils.isNotBlank rejects comes back as the empty string.
		return AppUtils.isNotBlank(url) ? this.url : "";
	}

	public final int getPageId()
	{
		return this.pageId;
	}
}
