/*
 * Exposes statistics for one segment cache as a management bean and as a plain-text admin dump.
 * Every numeric getter reads from a shared FMSCacheInfo snapshot that getInfo refreshes at most
 * once per WAIT milliseconds, using the next/lastinfo pair. The getters return 0 when no snapshot
 * can be had. The static ATTRS and OPS maps describe the attributes and operations that are
 * published to the management layer. dumpForFSCAdmin walks the same getters, so one dump normally
 * reuses a single snapshot.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.fmscache.FMSCacheInfo;
import com.teamcenter.fms.util.FMSException;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SegmentCacheWrapper implements GenericMBeanInfo,
	SegmentCacheWrapperMBeanInterface, GenericFSCAdminInterface {
	/**
	 * The cache being observed; only getInfo and getMapName are called on it.
	 */
	private final FMSCache cache;
	private final String name;
	private static final String DESC = "This class holds stats for the segment cache. "
		+ "Hits and misses are generally 16k blocks";
	private static final HashMap<String, String> ATTRS;
	private static final HashMap<String, String> OPS;
	private static final long WAIT = 1000;

	/**
	 * A null or empty mbeanName falls back to the cache's map name, so fmsCache must be non-null
	 * in that case.
	 */
	public SegmentCacheWrapper(final String mbeanName, final FMSCache fmsCache)
	{
		cache = fmsCache;
		if((mbeanName != null) && (mbeanName.length() > 0))
			{
			name = mbeanName;
			}	
		else
			{
			name = fmsCache.getMapName();
			}
	}
	
	/**
	 * Earliest time in milliseconds at which getInfo may fetch a fresh snapshot; zero forces a
	 * fetch on the first call.
	 */
	private AtomicLong next = new AtomicLong();
	/**
	 * Most recent snapshot handed out; it stays null until the first successful fetch.
	 */
	private AtomicReference<FMSCacheInfo> lastinfo = 
	  new AtomicReference<FMSCacheInfo>();
	
	static {
		// Keys match the getter names without their get prefix, and each value is the text shown
		// to management clients.
		ATTRS = new HashMap<String, String>();
		ATTRS
				.put("HashBlockPages",
						"The number of hash block pages.");
		ATTRS
				.put("HashEntries",
						"The current number of hash table entries (zero or one per cached file).");
		ATTRS.put("HashTableSize",
				"The hash table size (related to the max number of files).");
		ATTRS
				.put("MapName",
						"The map name used by this cache.");
		ATTRS.put("MaxExtentFiles",
				"The maximum number of segment extent files.");
		ATTRS
				.put("MaxExtentSegments",
						"The maximum number of extent segments.");
		ATTRS
				.put("MaxFilePages",
						"The maximum number of file pages (total header space, one or more page per cached file).");
		ATTRS.put("MaxSegmentExtentMBs",
				"The maximum number of extent file space, in MBs.");
		ATTRS
				.put("MaxSegments",
						"The maximum number of segments (total data space, zero or more segments per cached file).");
		ATTRS.put("MaxTotalSegments",
				"The maximum number of total segments, including base segments and extents");
		ATTRS.put("SegmentEntries",
				"The current number of segments in use (used data space).");
		ATTRS.put("SegmentExtentFileSize",
				"The segment extent file size (MBs of segment data per extent).");
		ATTRS
				.put("SegmentExtentFileSizeBytes",
						"The segment extent file size (bytes of segment data per extent).");
		ATTRS
				.put("SegmentExtentsPerFile",
						"The number of segments per extent file.");
		ATTRS
				.put("SegmentFileSize",
						"The segment file size (bytes of segment data without extents).");
		ATTRS.put("HeaderPercentFull",
				"The percentage of total header space used.");
		ATTRS
				.put("NumExtentFiles",
						"The number of extent files.");
		ATTRS.put("NumExtentSegments",
				"The number of extent segments.");
		ATTRS.put("NumFiles",
				"The number of registered GUIDs (unique files).");
		ATTRS
				.put("NumFreeFilePages",
						"The number of free file pages (unused header area).");
		ATTRS
				.put("NumFreeSegmentEntries",
						"The number of free segment entries (unused data space).");
		ATTRS.put("NumHits", "The number of hits.");
		ATTRS.put("NumMisses", "The number of misses.");
		ATTRS
				.put("NumUsedFilePages",
						"The number of used file pages (used header area).");
		ATTRS
				.put("NumUsedSegmentEntries",
						"The number of used segment entries (used data space).");
		ATTRS.put("SegmentPercentFull",
				"The percentage of total segment space (including extents) used.");
	}

	static {
		// No operations are exposed, so this map stays empty.
		OPS = new HashMap<String, String>();
	}
	
	/**
	 * Throttles calls to cache.getInfo. With WAIT at 1000, a call at t=5000 fetches and sets next
	 * to 6000. A call at 5500 returns the cached snapshot, and a call at 6000 fetches again
	 * because the test is strictly greater-than.
	 */
	private FMSCacheInfo getInfo()
		{
		if(next.get() > System.currentTimeMillis())
			{
			return lastinfo.get();
			}
		else
			{
			// The deadline is advanced before the fetch, so a failing fetch also holds off retries
			// for WAIT ms. Callers in that window get the previous snapshot, or null if none was
			// ever fetched.
			next.set(System.currentTimeMillis()+WAIT);
			try
				{
				FMSCacheInfo temp = cache.getInfo();
				lastinfo.getAndSet(temp);
				return temp;
				}
			catch (FMSException e)
				{
				// A failed fetch returns null, which every getter maps to 0, rather than
				// propagating the exception to the management client.
				return null;
				}
			}
		}

	public long getHashBlockPages()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getHashBlockPages();
		}

	public long getHashEntries()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getHashEntries();
		}

	public long getHashTableSize()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getHashTableSize();
		}

	public long getMaxExtentFiles()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxExtentFiles();
		}

	public long getMaxExtentSegments()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxExtentSegments();
		}

	public long getMaxFilePages()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxFilePages();
		}

	public long getMaxSegmentExtentMBs()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxSegmentExtentMBs();
		}

	public long getMaxSegments()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxSegments();
		}

	public long getMaxTotalSegments()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getMaxTotalSegments();
		}

	public long getSegmentEntries()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getSegmentEntries();
		}

	public long getSegmentExtentFileSize()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getSegmentExtentFileSize();
		}

	public long getSegmentExtentFileSizeBytes()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getSegmentExtentFileSizeBytes();
		}

	public long getSegmentExtentsPerFile()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getSegmentExtentsPerFile();
		}

	public long getSegmentFileSize()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.getSegmentFileSize();
		}

	/**
	 * Unlike the earlier getters, this and the following getters read FMSCacheInfo methods named
	 * without a get prefix.
	 */
	public long getHeaderPercentFull()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.headerPercentFull();
		}

	public long getNumExtentFiles()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numExtentFiles();
		}

	public long getNumExtentSegments()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numExtentSegments();
		}

	public long getNumFiles()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numFiles();
		}

	public long getNumFreeFilePages()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numFreeFilePages();
		}

	public long getNumFreeSegmentEntries()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numFreeSegmentEntries();
		}

	public long getNumHits()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numHits();
		}

	public long getNumMisses()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numMisses();
		}

	public long getNumUsedFilePages()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numUsedFilePages();
		}

	public long getNumUsedSegmentEntries()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.numUsedSegmentEntries();
		}

	public long getSegmentPercentFull()
		{
		FMSCacheInfo info = getInfo();
		if(info == null) return 0;
		return info.segmentPercentFull();
		}

	/**
	 * Read straight from the cache on every call, not from the throttled snapshot.
	 */
	public String getMapName()
		{
		return cache.getMapName();
		}
			
	public String getMBeanName()
		{
		return name;
		}

	public String getMBeanDescription()
		{
		return DESC;
		}

	/**
	 * Returns the shared static map itself, so any change made by a caller is seen by every
	 * instance.
	 */
	public HashMap<String, String> getMBeanAttrs()
		{
		return ATTRS;
		}

	public HashMap<String, String> getMBeanOps()
		{
		return OPS;
		}

	public Class getMBeanInterface()
		{
		return SegmentCacheWrapperMBeanInterface.class;
		}

	/**
	 * Each line is written as two-space indent, name, " - ", value. Values fall back to 0 when no
	 * snapshot is available, so a dump never fails because of the cache.
	 */
	public void dumpForFSCAdmin(StringBuilder sb)
		{
		sb.append(getMBeanName()).append("\n");
		sb.append("  MapName - ").append(getMapName()).append("\n");
		sb.append("  HashBlockPages - ").append(getHashBlockPages()).append("\n");
		sb.append("  HashEntries - ").append(getHashEntries()).append("\n");
		sb.append("  HashTableSize - ").append(getHashTableSize()).append("\n");
		sb.append("  MaxExtentFiles - ").append(getMaxExtentFiles()).append("\n");
		sb.append("  MaxExtentSegments - ").append(getMaxExtentSegments()).append("\n");
		sb.append("  MaxFilePages - ").append(getMaxFilePages()).append("\n");
		sb.append("  MaxSegmentExtentMBs - ").append(getMaxSegmentExtentMBs()).append("\n");
		sb.append("  MaxSegments - ").append(getMaxSegments()).append("\n");
		sb.append("  MaxTotalSegments - ").append(getMaxTotalSegments()).append("\n");
		sb.append("  SegmentEntries - ").append(getSegmentEntries()).append("\n");
		sb.append("  SegmentExtentFileSize - ").append(getSegmentExtentFileSize()).append("\n");
		sb.append("  SegmentExtentFileSizeBytes - ").append(getSegmentExtentFileSizeBytes()).append("\n");
		sb.append("  SegmentExtentsPerFile - ").append(getSegmentExtentsPerFile()).append("\n");
		sb.append("  SegmentFileSize - ").append(getSegmentFileSize()).append("\n");
		sb.append("  HeaderPercentFull - ").append(getHeaderPercentFull()).append("\n");
		sb.append("  NumExtentFiles - ").append(getNumExtentFiles()).append("\n");
		sb.append("  NumExtentSegments - ").append(getNumExtentSegments()).append("\n");
		sb.append("  NumFiles - ").append(getNumFiles()).append("\n");
		sb.append("  NumFreeFilePages - ").append(getNumFreeFilePages()).append("\n");
		sb.append("  NumFreeSegmentEntries - ").append(getNumFreeSegmentEntries()).append("\n");
		sb.append("  NumHits - ").append(getNumHits()).append("\n");
		sb.append("  NumMisses - ").append(getNumMisses()).append("\n");
		sb.append("  NumUsedFilePages - ").append(getNumUsedFilePages()).append("\n");
		sb.append("  NumUsedSegmentEntries - ").append(getNumUsedSegmentEntries()).append("\n");
		sb.append("  SegmentPercentFull - ").append(getSegmentPercentFull()).append("\n");
		sb.append("\n");
		}

	/**
	 * This wrapper keeps no counters of its own, so there is nothing here to reset.
	 */
	public void resetForFSCAdmin()
		{
		}

}
