/*
 * Response bean carrying one text string besides the inherited fields.
 */
package com.brarilio.llpz.model;

public final class TextBean extends BaseBean
{
	private String text;

	public final String getText()
	{
		return text;
	}

	public final void setText(String text)
	{
		this.text = text;
	}
}
