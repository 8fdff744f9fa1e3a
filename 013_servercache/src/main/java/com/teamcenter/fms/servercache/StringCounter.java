package com.teamcenter.fms.servercache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Thread-safe histogram of string occurrences. Each count is held in a mutable one-element long
 * array, so an increment does not replace the map entry.
 */
public class StringCounter
	{
	private final Map hist;
	
	public StringCounter()
		{
		this.hist = new HashMap();
		}

	public StringCounter(final int size)
		{
		this.hist = new HashMap(size);
		}
	
	/**
	 * Increments the count for the given key.
	 * 
	 * @param key the string to count
	 */
	public synchronized void add(final String key)
		{
		// A null key is counted like any other key, as HashMap allows one null key.
		long[] count = (long[])hist.get(key);
		if(count != null)
			{
			count[0] += 1;
			}
		else
			{
			count = new long[]{1};
			hist.put(key, count);
			}
		}
	
	/**
	 * Get a copy so that changes do not affect this object.
	 * 
	 * @return a map of each key to a new single-element count array
	 */
	public synchronized Map deepCopy()
		{
		final Set entrySet = hist.entrySet();
		if(entrySet.size() == 0)
			{
			return new HashMap(0);
			}
		final Map copy = new HashMap(entrySet.size());
		for(Iterator entryIt = entrySet.iterator();
			entryIt.hasNext(); )
			{
			Map.Entry entry = (Map.Entry)entryIt.next();
			// A new array is made for each entry, so later calls to add do not change the copy.
			copy.put(entry.getKey(), new long[]{((long[])entry.getValue())[0]});
			}
		return copy;
		}

	}
