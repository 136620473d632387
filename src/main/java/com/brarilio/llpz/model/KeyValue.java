package com.brarilio.llpz.model;

/**
 * A public, mutable pair of key and value strings. InitParamsBean keeps its share contents as a
 * list of these pairs.
 */
public final class KeyValue
{
	public String key;
	public String value;

	public KeyValue(String key, String value)
	{
		this.key = key;
		this.value = value;
	}
}
