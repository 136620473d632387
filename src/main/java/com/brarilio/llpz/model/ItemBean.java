package com.brarilio.llpz.model;

import java.io.Serializable;

/**
 * Name/value pair without setters; both stay null unless written directly.
 */
public final class ItemBean  implements Serializable
{
	private String name;
	private String value;

	public final String getName()
	{
		return name;
	}

	public final String getValue()
	{
		return value;
	}
}
