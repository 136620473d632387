/*
 * Process-wide store of one string table and four integer tables, each keyed by the hashCode of a
 * string key. ItemInfo.resolveMode reads the four integer tables, using an item's position in
 * decimal as the key. Each table is independent, so one key can hold a different value in each.
 */
package qq.zz.pp.os.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;

final class CacheStore {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CacheStore instance;

	final static CacheStore getInstance()
	{
		if (instance == null) {
			instance = new CacheStore();
		}
		return instance;
	}

	/**
	 * Keys are kept only as String.hashCode, so two keys with equal hashes share one entry, and a
	 * null key throws NullPointerException.
	 */
	private SparseArray stringValues = new SparseArray();
	private SparseIntArray intValues = new SparseIntArray();
	private SparseIntArray flagValues = new SparseIntArray();
	private SparseIntArray levelValues = new SparseIntArray();
	private SparseIntArray typeValues = new SparseIntArray();

	private CacheStore() {
	}

	final public String getString(String key)
	{
		return (String) stringValues.get(key.hashCode());
	}

	final public void putValue(String key, int value)
	{
		intValues.put(key.hashCode(), value);
	}

	final public void putString(String key, String value)
	{
		stringValues.put(key.hashCode(), value);
	}

	final public int getValue(String key)
	{
		// A key that was never put reads as 0 here and in the other integer tables, while
		// getString returns null.
		return intValues.get(key.hashCode());
	}

	final public void putFlag(String key, int value)
	{
		flagValues.put(key.hashCode(), value);
	}

	final public int getFlag(String key)
	{
		return flagValues.get(key.hashCode());
	}
	
	final public void putType(String key, int value)
	{
		typeValues.put(key.hashCode(), value);
	}
	
	final public int getType(String key)
	{
		return typeValues.get(key.hashCode());
	}
	
	final public void putLevel(String key, int value)
	{
		levelValues.put(key.hashCode(), value);
	}
	
	final public int getLevel(String key)
	{
		return levelValues.get(key.hashCode());
	}

}
