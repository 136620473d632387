/*
 * Response bean holding one integer count besides the inherited fields.
 */
package com.brarilio.llpz.model;

public final class CountBean extends BaseBean
{
	private int count;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}
}
