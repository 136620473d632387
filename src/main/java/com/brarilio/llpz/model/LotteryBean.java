/*
 * Holds a lottery reply as a BaseBean. It adds next time, catch score and error code, all kept as
 * strings, with plain getters and setters.
 */
package com.brarilio.llpz.model;

public final class LotteryBean extends BaseBean
{
	/**
	 * Kept as raw text; nothing here parses or checks the time format.
	 */
	private String nextTime;
	private String description2;
	/**
	 * Both catchScore and errcode stay strings, so any number parsing or comparison falls to
	 * whoever reads the bean.
	 */
	private String catchScore;
	private String errcode;

	public final String getNextTime()
	{
		return this.nextTime;
	}

	public final void setNextTime(String nextTime)
	{
		this.nextTime = nextTime;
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

	public final void setCatchScore(String catchScore)
	{
		this.catchScore = catchScore;
	}

	public final String getCatchScore()
	{
		return this.catchScore;
	}

	public final void setErrcode(String errcode)
	{
		this.errcode = errcode;
	}

	public final String getErrcode()
	{
		return this.errcode;
	}
}
