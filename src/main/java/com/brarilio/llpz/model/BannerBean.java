/*
 * Mutable holder for one banner entry: its id, image URL, click URL, and the protocol, action,
 * action id and extra-data strings. The local flag can only be cleared here.
 */
package com.brarilio.llpz.model;

public final class BannerBean
{
	private int id;
	private String bannerUrl;
	private String clickUrl;
	/**
	 * No method of this class sets local to true, and toString is the only place that reads it.
	 */
	private boolean local;
	private String protocol;
	private String action;
	private String actionId;
	private String extraData;

	public final String getExtraData()
	{
		return extraData;
	}

	public final void setId(int id)
	{
		this.id = id;
	}

	public final void setExtraData(String extraData)
	{
		this.extraData = extraData;
	}

	public final String getActionId()
	{
		return actionId;
	}

	public final void setActionId(String actionId)
	{
		this.actionId = actionId;
	}

	public final String getProtocol()
	{
		return protocol;
	}

	public final void setProtocol(String protocol)
	{
		this.protocol = protocol;
	}

	public final String getAction()
	{
		return action;
	}

	public final void setAction(String action)
	{
		this.action = action;
	}

	public final int getId()
	{
		return id;
	}

	public final void setBannerUrl(String bannerUrl)
	{
		this.bannerUrl = bannerUrl;
	}

	public final String getBannerUrl()
	{
		return bannerUrl;
	}

	public final void setClickUrl(String clickUrl)
	{
		this.clickUrl = clickUrl;
	}

	public final String getClickUrl()
	{
		return clickUrl;
	}

	public final void resetLocal()
	{
		local = false;
	}

	@Override
	public final String toString()
	{
		// The labels use snake_case names, and extraData is left out of the output.
		return "BannerBean [banner_url=" + bannerUrl + ", click_url=" + clickUrl
				+ ", isLocal=" + local + ", id=" + id
				+ ", protocol=" + protocol + ", action=" + action
				+ ", action_id=" + actionId + "]";
	}
}
