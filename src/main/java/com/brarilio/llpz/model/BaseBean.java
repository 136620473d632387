/*
 * Common base for the response beans. It adds status, level and description to ApiException's code
 * and detail.
 */
package com.brarilio.llpz.model;

public class BaseBean extends ApiException
{
	private int status;
	private int level;
	private String description;

	public final void setStatus(int status)
	{
		this.status = status;
	}

	public final int getStatus()
	{
		return status;
	}

	public final void setLevel(int level)
	{
		this.level = level;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Writes the description field, the same one setDescription writes. The exception's own
	 * message is left untouched.
	 */
	public void setMessage(String message)
	{
		this.description = message;
	}

	public String getDescription()
	{
		return description;
	}

	public final int getLevel()
	{
		return level;
	}
}
