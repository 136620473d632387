package com.brarilio.llpz.model;

/**
 * No method here sets text, so it stays null unless it is filled from outside the class.
 */
public final class LabelBean
{
	private String text;

	public final String getText()
	{
		return text;
	}
}
