/*
 * Declares the attributes a management client can read from the segment cache wrapper: numeric
 * cache statistics plus the map name. Each getter name minus its get prefix matches a key in the
 * wrapper's ATTRS description map.
 */
package com.teamcenter.fms.servercache;

public interface SegmentCacheWrapperMBeanInterface {
	public long getHashBlockPages();
	public long getHashEntries();
	public long getHashTableSize();
	public long getMaxExtentFiles();
	public long getMaxExtentSegments();
	public long getMaxFilePages();
	public long getMaxSegmentExtentMBs();
	public long getMaxSegments();
	public long getMaxTotalSegments();
	public long getSegmentEntries();
	public long getSegmentExtentFileSize();
	public long getSegmentExtentFileSizeBytes();
	public long getSegmentExtentsPerFile();
	public long getSegmentFileSize();
	public long getHeaderPercentFull();
	public long getNumExtentFiles();
	public long getNumExtentSegments();
	public long getNumFiles();
	public long getNumFreeFilePages();
	public long getNumFreeSegmentEntries();
	public long getNumHits();
	public long getNumMisses();
	public long getNumUsedFilePages();
	public long getNumUsedSegmentEntries();
	public long getSegmentPercentFull();
	public String getMapName();
}
