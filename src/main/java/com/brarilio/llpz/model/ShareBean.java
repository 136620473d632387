package com.brarilio.llpz.model;

public final class ShareBean extends BaseBean
{
	private String nickname;
	private String description2;
	private String avatarUrl;
	private String signature;

	public final String getNickname()
	{
		return this.nickname;
	}

	public final void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	/**
	 * These overrides read and write description2, so BaseBean's own description field stays null
	 * for this class.
	 */
	@Override
	public final void setDescription(String description)
	{
		this.description2 = description;
	}

	@Override
	public final String getDescription()
	{
		return this.description2;
	}

	public final void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public final String getAvatarUrl()
	{
		return this.avatarUrl;
	}

	public final void setSignature(String signature)
	{
		this.signature = signature;
	}

	public final String getSignature()
	{
		return this.signature;
	}
}
