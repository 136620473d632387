/*
 * Response bean with an integer code and an enabled flag. This code is its own field, separate
 * from ApiException's error code.
 */
package com.brarilio.llpz.model;

public final class FlagBean extends BaseBean
{
	private int code;
	private boolean enabled;

	public final int getCode()
	{
		return code;
	}

	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final void setCode(int code)
	{
		this.code = code;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}
}
