package com.brarilio.llpz.model;

import java.io.Serializable;

/**
 * Name/value pair, set when the pair is made.
 */
public final class ItemBean  implements Serializable
{
	private String name;
	private String value;

	public ItemBean(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public final String getName()
	{
		return name;
	}

	public final String getValue()
	{
		return value;
	}
}
