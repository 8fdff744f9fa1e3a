package com.teamcenter.fms.clientcache;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The <code>AccessSorter</code> class is an access pattern sorter for the core
 * map provided by the <code>CacheManager</code>.  This is used in recovering
 * disk space by the purge processing.
 */
public class AccessSorter implements Comparator<FileCacheSet>, Serializable
{
	private static final long serialVersionUID = -7779736907068629223L;

	/**
	 * The compare function sorts by last access time.  In the case of a tie,
	 * smaller files are sorted ahead of larger ones.  If the results are equivalent
	 * up to this point the GUID is used to allow two sets of equivalent
	 * access times and size to be discriminated.  Sorting is from older
	 * to newer, smaller to larger, and lower GUID to higher GUID.
	 *
	 * @param comparer the set being sorted
	 * @param comparee the set that will be sorted against
	 */
	@Override
	public int compare(FileCacheSet comparer, FileCacheSet comparee)
	{
		// Ties on access time fall through to size and then GUID, so two distinct sets never
		// compare equal; a sorted set or map using this order would otherwise drop one of them.
		int diff = Long.compare(comparer.getLastAccessed(), comparee.getLastAccessed());
		if (diff != 0)
			return diff;
		diff = Long.compare(comparer.getFileSize(), comparee.getFileSize());
		if (diff != 0)
			return diff;
		// The GUID is assumed non-null; a null GUID throws here only when time and size both tie.
		return comparer.getGuid().compareTo(comparee.getGuid());
	}
}
