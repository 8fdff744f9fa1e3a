/*
 * Gives names to a snapshot of 25 long values from the native cache: each constant is a position
 * in the array, and each getter returns the value at its position. The getters with a get prefix
 * read slots 0 to 13, and the others read slots 14 to 24. The constructor copies the array, so the
 * snapshot does not change afterwards.
 */
package com.teamcenter.fms.fmscache;

/**
 * FMSCacheInfo holds one snapshot of the parameters and statistics of a
 * segment cache, as filled in by the native cache (FMSCache.getInfo).
 */
public class FMSCacheInfo {
    /**
     * The positions run from 0 through 24 with no gaps or repeats, one per getter, so the array
     * must hold at least 25 values.
     */
    private static final int MAX_FILE_PAGES = 0;
    private static final int MAX_SEGMENTS = 1;
    private static final int HASH_BLOCK_PAGES = 2;
    private static final int MAX_EXTENT_FILES = 3;
    private static final int SEGMENT_EXTENT_FILE_SIZE = 4;
    private static final int SEGMENT_EXTENT_FILE_SIZE_BYTES = 5;
    private static final int SEGMENT_EXTENTS_PER_FILE = 6;
    private static final int SEGMENT_FILE_SIZE = 7;
    private static final int MAX_EXTENT_SEGMENTS = 8;
    private static final int MAX_SEGMENT_EXTENT_MBS = 9;
    private static final int MAX_TOTAL_SEGMENTS = 10;
    private static final int HASH_TABLE_SIZE = 11;
    private static final int HASH_ENTRIES = 12;
    private static final int SEGMENT_ENTRIES = 13;
    private static final int NUM_FILES = 14;
    private static final int NUM_USED_FILE_PAGES = 15;
    private static final int NUM_FREE_FILE_PAGES = 16;
    private static final int NUM_USED_SEGMENT_ENTRIES = 17;
    private static final int NUM_FREE_SEGMENT_ENTRIES = 18;
    private static final int NUM_EXTENT_FILES = 19;
    private static final int NUM_EXTENT_SEGMENTS = 20;
    private static final int NUM_HITS = 21;
    private static final int NUM_MISSES = 22;
    private static final int HEADER_PERCENT_FULL = 23;
    private static final int SEGMENT_PERCENT_FULL = 24;

    /**
     * It is never written after the constructor, and no getter returns the array itself.
     */
    private final long[] info;

    /**
     * @param cacheTag the native handle of the cache the values were read from
     * @param info     the values filled in by the native cache
     */
    public FMSCacheInfo(long cacheTag, long[] info) {
        // Cloning copies every long value; a null array fails here with NullPointerException,
        // while a too-short one only fails later, when a getter reads past its end.
        this.info = info.clone();
    }

    public long getMaxFilePages() { return info[MAX_FILE_PAGES]; }
    public long getMaxSegments() { return info[MAX_SEGMENTS]; }
    public long getHashBlockPages() { return info[HASH_BLOCK_PAGES]; }
    public long getMaxExtentFiles() { return info[MAX_EXTENT_FILES]; }
    public long getSegmentExtentFileSize() { return info[SEGMENT_EXTENT_FILE_SIZE]; }
    public long getSegmentExtentFileSizeBytes() { return info[SEGMENT_EXTENT_FILE_SIZE_BYTES]; }
    public long getSegmentExtentsPerFile() { return info[SEGMENT_EXTENTS_PER_FILE]; }
    public long getSegmentFileSize() { return info[SEGMENT_FILE_SIZE]; }
    public long getMaxExtentSegments() { return info[MAX_EXTENT_SEGMENTS]; }
    public long getMaxSegmentExtentMBs() { return info[MAX_SEGMENT_EXTENT_MBS]; }
    public long getMaxTotalSegments() { return info[MAX_TOTAL_SEGMENTS]; }
    public long getHashTableSize() { return info[HASH_TABLE_SIZE]; }
    public long getHashEntries() { return info[HASH_ENTRIES]; }
    public long getSegmentEntries() { return info[SEGMENT_ENTRIES]; }

    public long numFiles() { return info[NUM_FILES]; }
    public long numUsedFilePages() { return info[NUM_USED_FILE_PAGES]; }
    public long numFreeFilePages() { return info[NUM_FREE_FILE_PAGES]; }
    public long numUsedSegmentEntries() { return info[NUM_USED_SEGMENT_ENTRIES]; }
    public long numFreeSegmentEntries() { return info[NUM_FREE_SEGMENT_ENTRIES]; }
    public long numExtentFiles() { return info[NUM_EXTENT_FILES]; }
    public long numExtentSegments() { return info[NUM_EXTENT_SEGMENTS]; }
    /**
     * The counts come back raw: for a hit rate a caller divides numHits by the sum of both counts,
     * e.g. 30 hits and 10 misses give 0.75, and must handle both being 0.
     */
    public long numHits() { return info[NUM_HITS]; }
    public long numMisses() { return info[NUM_MISSES]; }
    /**
     * The value is passed through as stored, with no scaling or range check.
     */
    public long headerPercentFull() { return info[HEADER_PERCENT_FULL]; }
    public long segmentPercentFull() { return info[SEGMENT_PERCENT_FULL]; }
}
