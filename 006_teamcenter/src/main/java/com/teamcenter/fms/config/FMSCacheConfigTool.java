package com.teamcenter.fms.config;

import java.util.Properties;

/**
 * This class implements an algorithm for determining an FMS <br/>
 * Client Cache (FCC) or File Server Cache (FSC) configuration, given: <br/>
 *  1. The desired amount of disk in the cache <br/>
 *  2. The maximum amount of memory the cache should consume <br/>
 *  <br/>
 * Total disk is given in megabytes.  The limit on memory consumption <br/>
 * is also given in megabytes. <br/>
 */

public final class FMSCacheConfigTool
{
    private static final boolean DEBUG = false;

    // Property name prefixes for FSC and FCC.
    private static final String FSC_PREFIX = "FSC_";
    private static final String FCC_PREFIX = "FCC_";
    private static final String FCC_ID = "";

    // Bytes of shared memory budgeted per hash page.
    static final long MEMORY_BYTES_PER_HASH_PAGE = 7065;
    static final long MEMORY_BYTES_PER_HASH_PAGE_NOT_EXTENSIBLE = 7347097;

    // Parts of the cache property names.
    private static final String PARM_MAXIMUM = "Maximum";
    private static final String PARM_MAX = "Max";
    private static final String PARM_NUMBER_OF = "NumberOf";
    private static final String PARM_CACHE = "Cache";

    private static final String PARM_NULL = "";
    private static final String PARM_FILE_PAGES = "FilePages";
    private static final String PARM_SEGMENTS = "Segments";
    private static final String PARM_HASH_PAGES = "HashBlockPages";
    private static final String PARM_EXTENT_FILES = "ExtentFiles";
    private static final String PARM_EXTENT_FILE_SIZE = "ExtentFileSizeMegabytes";
    private static final long HALF_K = 512;
    private static final long K = 1024;
    private static final long KB_PER_SEGMENT = 16;
    private static final long BYTES_PER_SEGMENT = KB_PER_SEGMENT * K;
    private static final long SEGMENTS_PER_MB = K / KB_PER_SEGMENT;

    // Limits that may be placed on any configuration.

    private static final long MIN_HASH_PAGES = 1;
    private static final long MAX_HASH_PAGES = 2097151;
    private static final long MAX_HASH_PAGES_64 = 16777215;

    private static final long MIN_FILE_PAGES = 2;
    private static final long MAX_FILE_PAGES = 2097151;
    private static final long MAX_FILE_PAGES_64 = 2147483647;

    // Extent file sizes must be multiples of MIN_EXTENT_FILE_SIZE.
    private static final long MIN_EXTENT_FILE_SIZE = 16;
    private static final long MAX_EXTENT_FILE_SIZE = 2032;
    private static final long MAX_EXTENT_FILE_SIZE_64 = 33554416;
    private static final long MAX_EXTENT_FILE_SIZE_TOTAL = 2032000;
    private static final long MAX_EXTENT_FILE_SIZE_TOTAL_64 = 33554416;

    // If the cache is not extensible, the maximum is zero.
    private static final long MIN_EXTENT_FILE_COUNT = 0;
    private static final long MAX_EXTENT_FILE_COUNT = 999;
    private static final long MAX_EXTENT_FILE_COUNT_64 = 2097151;

    private static final long MIN_SEGMENT_COUNT_FCC = 2;
    private static final long MIN_SEGMENT_COUNT_FSC = 1;
    private static final long MAX_SEGMENT_COUNT = 65535;
    private static final long MAX_SEGMENT_COUNT_64 = 2147483647;

    // FCC only: bytes of access list per file page.
    private static final long FCC_ACCESS_LIST_SIZE_PER_FILE_HEADER = 12;

    // FCC only: fixed size of the shared table of contents.
    private static final long FCC_SHARED_TOC_SIZE = 102;

    private static final long MIN_CACHE_MB = 1;
    private static final long DEFAULT_HASH_RATIO = 10;

    private static final long HASH_BINS_PER_PAGE = 128;

    // Maximum number of extent files mapped at the same time.
    private static final long MAX_MAPPINGS = 3;

    // Maximum number of segments one file page can reference.
    private static final long MAX_SEGMENT_REFS = 35;

    // Cache and memory sizes (MB) used for the printed tables.
    static final long TEST_SIZES[] = {0, 1, 8, 16, 32, 64, 128, 256, 512, K, 2 * K, 3 * K, 4 * K, 8 * K, 16 * K, 32 * K, 64 * K, 128 * K, 256 * K, 512 * K, K * K, MAX_EXTENT_FILE_SIZE_TOTAL};
    static final long TEST_SIZES_64[] = {0, 1, 8, 16, 32, 64, 128, 256, 512, K, 2 * K, 4 * K, 8 * K, 16 * K, 32 * K, 64 * K, 128 * K, 256 * K, 512 * K, K * K, 2 * K * K, 4 * K * K, 8 * K * K, 16 * K * K, MAX_EXTENT_FILE_SIZE_TOTAL_64};

    static final long TEST_MEMORY_SIZES_FCC[] = {128, 256, 512, K, 3 * K / 2};
    static final long TEST_MEMORY_SIZES[] = {128, 256, 512, 3 * K / 4};
    static final long TEST_MEMORY_SIZES_64[] = {K, 2 * K, 4 * K, 8 * K, 16 * K, 32 * K};

    private long lastWorkingSize = -1;
    private boolean reducedSize = false;

    static final long FIVE = 5;


    /**
     * Holds the computed cache parameters.
     */
    public final class CacheParams
    {
        private long hashPages;
        private long filePages;
        private long segments;
        private long extFiles;
        private long extFileSizeMB;
        private Limits limits;

        CacheParams(Limits aLimits)
        {
            limits = aLimits;
            hashPages = MIN_HASH_PAGES;
            filePages = MIN_FILE_PAGES;
            segments = limits.getMinSegments();
            extFiles = 0;
            extFileSizeMB = MIN_EXTENT_FILE_SIZE;
        }
        
        /**
         * @return the filePages
         */
        public long getFilePages()
        {
            return filePages;
        }

        /**
         * @return the hashBlockPages
         */
        public long getHashPages()
        {
            return hashPages;
        }

        /**
         * @return the extentFiles
         */
        public long getExtFiles()
        {
            return extFiles;
        }

        /**
         * @return the extentFileSizeMB
         */
        public long getExtFileSizeMB()
        {
            return extFileSizeMB;
        }

        /**
         * Sets ExtentFileSizeMegabytes.  The function getTotalExtMB()
         * calculates the actual total megabytes of the cache allocated
         * to extent files. 
         * @param aMaxExtFileSizeMB the extFileSizeMB to set
         */
        public void setExtFileSizeMB(long aMaxExtFileSizeMB)
        {
            extFileSizeMB = aMaxExtFileSizeMB;
        }

        /**
         * @return the maximumSegments
         */
        public long getSegments()
        {
            return segments;
        }

        /**
         * @param aSegmentCount the Segments to set
         */
        public void setSegments(long aSegmentCount)
        {
            segments = aSegmentCount;
        }
        
        /**
         * @return the megabytes of all extent files in the cache
         */
        public long getTotalExtMB()
        {
            return extFileSizeMB * extFiles;
        }

        /**
         * @return the kilobytes of the segment file and all extent files in the cache
         */
        public long getTotalSegmentKB()
        {
            return extFileSizeMB * extFiles * K + segments * KB_PER_SEGMENT;
        }

        /**
         * @return the parameters formatted as a wiki table row.
         */
        public String asWikiLine(long nMB)
        {
            StringBuilder output = new StringBuilder();
            
            formatParam(output,  hashPages);
            formatParam(output,  filePages);
            formatParam(output,  segments);
            formatParamSpecial(output,  extFiles);
            formatParamSpecial(output,  extFileSizeMB);
            
            output.append("|");
            
            if (hashPages < 0 || filePages < 0 || segments < 0)
            {
                System.out.println("ERROR: Negative value!");
            }

            if (extFiles < 0 || extFileSizeMB < 0)
            {
                System.out.println("ERROR: Negative value!");
            }
            return output.toString();
        }

        private void formatParam(StringBuilder builder, long value)
        {
            builder.append("|  ");
            builder.append(Long.toString(value));
            builder.append("  ");
       }

        private void formatParamSpecial(StringBuilder builder, long value)
        {
            if (limits.isExtensible())
            {
                formatParam(builder, value);
                return;
            }
            builder.append("^   ");
            builder.append(Long.toString(value));
            builder.append("  ");
        }
        
        /**
         * Returns the configuration as cache properties.
         * @return Properties for the cache params.
         */
        public Properties asProperties(String strID, boolean bServer) 
        {
            Properties propResult = new Properties();
            
            if (bServer == true)
            {
                String prefix = FSC_PREFIX;
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_CACHE, PARM_FILE_PAGES, Long.toString(filePages));
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_CACHE, PARM_SEGMENTS, Long.toString(segments));
                genLine(propResult, prefix, PARM_NULL,    strID, PARM_CACHE, PARM_HASH_PAGES, Long.toString(hashPages));
                
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_CACHE, PARM_EXTENT_FILES, Long.toString(extFiles));
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_CACHE, PARM_EXTENT_FILE_SIZE, Long.toString(extFileSizeMB));
            }
            else // bServer == false
            {
                String prefix = FCC_PREFIX;
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_NUMBER_OF, PARM_FILE_PAGES, Long.toString(filePages));
                genLine(propResult, prefix, PARM_MAXIMUM, strID, PARM_NUMBER_OF, PARM_SEGMENTS, Long.toString(segments));
                genLine(propResult, prefix, PARM_NULL,    strID, PARM_NULL, PARM_HASH_PAGES, Long.toString(hashPages));
                
                genLine(propResult, prefix, PARM_MAX,     strID, PARM_NULL, PARM_EXTENT_FILES, Long.toString(extFiles));
                genLine(propResult, prefix, PARM_MAX,     strID, PARM_NULL, PARM_EXTENT_FILE_SIZE, Long.toString(extFileSizeMB));
            }


            return propResult;
        }

        /**
         * Increase the number of known extent files by one.
         */
        public void incrExtFiles()
        {
            extFiles++;
        }

        /**
         * Sets segments, file pages and hash pages to their defaults for the given cache size.
         * @param nTotalMB the total cache size
         */
        public void setDefaults(long nTotalMB)
        {
            // Default segment count is 64 per MB. For example, 100 MB gives 6400 segments, 6400
            // file pages and 6400 * 10 / 128 = 500 hash pages.
            segments = nTotalMB * SEGMENTS_PER_MB;
            filePages = Math.min(segments, limits.getMaxFilePages());
            hashPages = Math.min( (filePages * DEFAULT_HASH_RATIO / HASH_BINS_PER_PAGE), 
            		              limits.getMaxHashPages());
            return;
        }

        /**
         * If the memory consumption or the number of segments is too high,
         *   recomputes the configuration: minimizes segments, optimizes file
         *   and hash pages, and distributes the rest into extent files.
         * If the result still needs too much memory, the cache size is reduced
         *   and the computation is repeated.
         * @param nTotalMB  the total cache size
         * @param maxMemoryMB the upper bound for memory use in megabytes
         */
        public void checkMemoryConsumption(long nTotalMB, long maxMemoryMB)
        {
            // Memory is compared in KB, so 768 MB gives 786432 KB. The early return applies only
            // if usage is strictly below the limit and the segment count is within the maximum.
            long maxMemoryKB = maxMemoryMB * K;
            if (memoryKBConsumed() < maxMemoryKB
                    && segments <= limits.getMaxSegments())
            {
                return;
            }
            // The loop counts down in megabytes: despite its name, cacheKB holds the total cache
            // size in megabytes, not kilobytes.
            long cacheKB = nTotalMB;

            // Each pass recomputes the whole configuration for totalMB; when memory is exceeded,
            // totalMB shrinks and the loop retries. It ends when a pass fits, or when totalMB
            // reaches zero or below, leaving the last computed values in place.
            for (long totalMB = cacheKB; totalMB > 0; )
            {
                dumpMem("\nStart      ");
                minimizeNumberOfSegments(totalMB);
                dumpMem("MinSeg     ");

                // Sets filePages and hashPages.
                optimizeFilePages(maxMemoryKB, totalMB);
                dumpMem("OptFP      ");

                repopulateSegmentFile(maxMemoryKB);
                dumpMem("repopSeg   ");

                distributeExtentsForMemory(maxMemoryKB);
                dumpMem("distribExt ");

                long kbConsumed = memoryKBConsumed();
                if (kbConsumed > maxMemoryKB)
                {
                    reducedSize = true;
                    // A remembered size smaller than the current attempt lets the search jump
                    // straight down to it instead of stepping by 16 MB. lastWorkingSize belongs to
                    // the tool, not to this CacheParams, so it carries over between calls until
                    // reset() is called.
                    if (lastWorkingSize > 0 && lastWorkingSize < totalMB)
                    {
                        totalMB = lastWorkingSize;
                    }
                    else
                    {
                        // Steps down by KB_PER_SEGMENT, which is 16, applied here to megabytes.
                        // For example, 1024 MB becomes 1008 MB on the next pass.
                        totalMB -= KB_PER_SEGMENT;
                    }
                    continue; // Try again with less disk.
                }
                else
                {
                    if (reducedSize && lastWorkingSize < 0)
                    {
                        // Stores twice the size that fit, only after a reduction and only once per
                        // reset. For example, if 1008 MB fits after failing at 1024 MB, 2016 MB is
                        // remembered.
                        lastWorkingSize = totalMB + totalMB;
                    }
                }
                break;
            }
        }

        private void dumpMem(String cause)
        {
        }

        
        private void dumpMemSure(String cause)
        {       
            System.out.println(cause + "HP " + getHashPages() + ", FP " + getFilePages() 
                    + ", SG " + getSegments() + ", EX " + getExtFiles() + " @ " + getExtFileSizeMB() + "MB");
            System.out.println("   Memory consumption KB: " 
                    + "H " + memoryKBHashFile() + ", M "
                    + memoryKBMetaFile() + ", S "
                    + memoryKBsegmentFile() + ", X "
                    + memoryKBExtentFiles() + ", "
                    + "Total " + memoryKBConsumed()
                    + " (" + roundUp( memoryKBConsumed(), HALF_K ) / K + " MB)"
                    );
        }

        
        /**
         * For an extensible cache, reduces the segment file to its minimum
         * and moves the rest of the disk into extent files.  Otherwise clamps
         * the segments to the maximum.
         */
        public void minimizeNumberOfSegments(long nTotalMB)
        {
            if (nTotalMB < 0)
            {
                System.out.println("Negative memory");
            }

            if (limits.isExtensible())
            {
                if (limits.isFSC())
                {
                    // FSC minimum segments rounded up to a multiple of 1024: with a minimum of 1
                    // this gives 1024 segments, which is 16 MB of segment file.
                    segments = roundUp(limits.getMinSegments(), K);
                }
                else
                {
	            	// FCC segment-file bytes are the table of contents, plus 12 bytes of access
	            	// list per file page, plus one segment. With 100 file pages this is 102 + 1200
	            	// + 16384 = 17686 bytes, which rounds up to 16777216 bytes and gives 1024
	            	// segments.
	            	long minSegBytes = FCC_SHARED_TOC_SIZE + FCC_ACCESS_LIST_SIZE_PER_FILE_HEADER * filePages + BYTES_PER_SEGMENT;
	            	
                    // Round up to a multiple of 16 MB.
            		minSegBytes = roundUp(minSegBytes, 16777216);
            		segments = minSegBytes / BYTES_PER_SEGMENT;
                }
	            // Converts segments to whole megabytes, rounding up at 64 segments per MB; 1024
	            // segments give 16 MB.
	            long segMB = roundUp( segments, SEGMENTS_PER_MB ) / SEGMENTS_PER_MB;
	            extFileSizeMB = MIN_EXTENT_FILE_SIZE;
	            // Fills the remaining disk with 16 MB extents before they are redistributed. For
	            // example, 1024 MB with a 16 MB segment file gives 63 extent files.
	            extFiles = (nTotalMB - segMB) / extFileSizeMB;
	            distributeExtentsForSegments(nTotalMB);
            }
            else
            {
                segments = Math.min(segments, limits.getMaxSegments());
            }

            return;
        }

        private void optimizeFilePages(long maxMemoryKB, long nTotalMB)
        {
            if (limits.isResourceFriendly())
            {
                optimizeResourceFriendly(maxMemoryKB, nTotalMB);
                return;
            }
            if (limits.isExtensible() == false)
            {
                optimizeNonExtensible(maxMemoryKB, nTotalMB);
                return;
            }
            optimizeExtensible(maxMemoryKB, nTotalMB);
        }
        
        private void optimizeResourceFriendly(long maxMemoryKB, long nTotalMB)
        {
        	long totalSegments = nTotalMB * K / KB_PER_SEGMENT;
            long memLimitKB = maxMemoryKB - memoryKBsegmentFile() - memoryKBExtentFiles() - 1;
            if (memLimitKB < 0)
            {
            	// Not enough memory to proceed.
                dumpMem("> FrAbort0 ");
                return;
            }

            // Memory left after the segment file and mapped extents is turned into hash pages. For
            // example, 1000 KB gives 1024000 / 7065 = 144 hash pages.
            hashPages = memLimitKB * K / MEMORY_BYTES_PER_HASH_PAGE;
            // File pages follow 128 hash bins per page at 10 bins per file page. For example, 144
            // hash pages support 1843 file pages.
            filePages = Math.min(hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO, limits.getMaxFilePages());
            filePages = Math.min(filePages, totalSegments);
            dumpMem("> Friend1  ");
            
            // Reduce hash pages until the memory limit is met.
            memLimitKB = maxMemoryKB - memoryKBConsumed();
            // Each pass resizes file pages to the current hash pages and then decrements
            // hashPages. When the loop exits, hashPages is therefore one below the value whose
            // consumption was last measured.
            while (memLimitKB < 0)
            {
                filePages = Math.min(hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO, limits.getMaxFilePages());
                filePages = Math.min(filePages, totalSegments);
                hashPages = Math.min(
                        roundUp(filePages * DEFAULT_HASH_RATIO, HASH_BINS_PER_PAGE) / HASH_BINS_PER_PAGE, 
                        limits.getMaxHashPages());
                memLimitKB = maxMemoryKB - memoryKBConsumed();
                --hashPages;
            }
            dumpMem("> Friend2  ");
            
            // Spend remaining memory on file pages until they cover all segments.
            if (filePages < totalSegments)
            {
                memLimitKB = maxMemoryKB - memoryKBConsumed();
                // Two file pages cost about 1 KB (see memoryKBMetaFile), so each spare KB buys two
                // file pages.
                long incrFilePages = 2 * memLimitKB;
                filePages = Math.min(filePages + incrFilePages, limits.getMaxFilePages());
                filePages = Math.min(filePages, totalSegments);
            }
            dumpMem("> Friend3  ");

            // Spend what is left on hash pages.
            memLimitKB = maxMemoryKB - memoryKBConsumed();
            // Spare KB divided by 16, added as hash pages, and never more than filePages.
            long incrHashPages = (memLimitKB / KB_PER_SEGMENT);
            hashPages = Math.min(hashPages + incrHashPages, limits.getMaxHashPages());
            hashPages = Math.min(hashPages, filePages);
            dumpMem("> Friend4  ");

        	// If there are more segments than the file pages can reference,
        	//  raise the file pages to cover them.
            if( totalSegments > filePages * MAX_SEGMENT_REFS)
            {
            	filePages = roundUp(totalSegments, MAX_SEGMENT_REFS) / MAX_SEGMENT_REFS;
            	filePages = Math.min(filePages, limits.getMaxFilePages());
                dumpMem("> FrAbort1 ");
                return;
            }
            dumpMem("> Friendly ");
        }
        
        private void optimizeExtensible(long maxMemoryKB, long nTotalMB)
        {
        	long totalSegments = nTotalMB * K / KB_PER_SEGMENT;
            // Disk beyond the segment file, in MB, that extent files must hold.
            long totalExtentMB = (totalSegments - segments) / SEGMENTS_PER_MB;
            
            long memLimitKB = maxMemoryKB - memoryKBsegmentFile();
            if (memLimitKB < 0)
            {
                // No memory left for file pages or hash pages.
                return;
            }
            
            // Loop over the extent file sizes, from largest to smallest, until one
            // fits within the memory constraint.
            while (extFileSizeMB > 0)
            {
                // How many extents needed for the total remaining megabytes?
                extFiles = Math.min(roundUp(totalExtentMB, extFileSizeMB) / extFileSizeMB, limits.getMaxExtFileCount());
                // totalSegments is recomputed to count only what the chosen extents actually
                // cover, capped by the extent count limit.
                totalSegments = segments + extFiles * extFileSizeMB * SEGMENTS_PER_MB;

                memLimitKB = maxMemoryKB - memoryKBsegmentFile() - memoryKBExtentFiles() - 1;
                // Proceeds only if at least one full hash page fits in the remaining memory;
                // otherwise a smaller extent size is tried.
                if (memLimitKB * K >= MEMORY_BYTES_PER_HASH_PAGE)
                {
                    hashPages = memLimitKB * K / MEMORY_BYTES_PER_HASH_PAGE;
                    filePages = Math.min(hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO, limits.getMaxFilePages());
                    filePages = Math.min(filePages, totalSegments);
                    hashPages = Math.min(roundUp(filePages * DEFAULT_HASH_RATIO, HASH_BINS_PER_PAGE) / HASH_BINS_PER_PAGE, limits.getMaxHashPages());
                    dumpMem("> Ext1     ");
                    
                    memLimitKB = maxMemoryKB - memoryKBConsumed();
                    while (memLimitKB < 0)
                    {
                        filePages = Math.min(hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO, limits.getMaxFilePages());
                        filePages = Math.min(filePages, totalSegments);
                        hashPages = Math.min(roundUp(filePages * DEFAULT_HASH_RATIO, HASH_BINS_PER_PAGE) / HASH_BINS_PER_PAGE, limits.getMaxHashPages());
                        memLimitKB = maxMemoryKB - memoryKBConsumed();
                        --hashPages;
                    }
                    dumpMem("> Ext2     ");

                    if (filePages < totalSegments)
                    {
                        memLimitKB = maxMemoryKB - memoryKBConsumed();
                        long incrFilePages = 2 * memLimitKB;
                        filePages = Math.min(filePages + incrFilePages, limits.getMaxFilePages());
                        filePages = Math.min(filePages, totalSegments);
                    }
                    dumpMem("> Ext3     ");

                    // Spend what is left on hash pages.
                    memLimitKB = maxMemoryKB - memoryKBConsumed();
                    long incrHashPages = (memLimitKB / KB_PER_SEGMENT);
                    hashPages = Math.min(hashPages + incrHashPages, limits.getMaxHashPages());
                    hashPages = Math.min(hashPages, filePages);
                    dumpMem("> Ext4     ");
                    
                	// If there are more segments than the file pages can reference,
                	//  try the next smaller extent file size.
                    if( filePages * MAX_SEGMENT_REFS < totalSegments)
                    {
                        extFileSizeMB -= MIN_EXTENT_FILE_SIZE;
                    }
                    else
                    {
                        dumpMem("> Extensbl ");
                        return;
                    }
                }
                else
                {
                    extFileSizeMB -= MIN_EXTENT_FILE_SIZE;
                }
            }

            extFileSizeMB = MIN_EXTENT_FILE_SIZE;
            // No size fit: limit the extents to what the file pages can reference.
            totalSegments = filePages * MAX_SEGMENT_REFS;
            totalExtentMB = (totalSegments - segments) / SEGMENTS_PER_MB;
            extFiles = roundDown( totalExtentMB / extFileSizeMB, MIN_EXTENT_FILE_SIZE );
            dumpMem("> ExtAbort ");
        }

        private void optimizeNonExtensible(long maxMemoryKB, long nTotalMB) 
        {
        	long maxSegments = 0;
        	long totalSegments = segments;
            assertTrue("Non-extensible cache has extent files!",
                    extFiles == 0);

            // Non-extensible sizing uses a much larger per-page budget and always yields at least
            // one hash page. For example, 768 MB gives 786431 * 1024 / 7347097 + 1 = 110 hash
            // pages.
            hashPages = (maxMemoryKB - 1) * K / MEMORY_BYTES_PER_HASH_PAGE_NOT_EXTENSIBLE + 1;
            filePages = hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO;
            filePages = Math.min(filePages, limits.getMaxFilePages());
            maxSegments = filePages * MAX_SEGMENT_REFS;
            // Segments are capped at 35 per file page; any disk beyond this is dropped.
            segments = Math.min(totalSegments, maxSegments);
            dumpMem("> NonExt1  ");

            long memLimitKB = maxMemoryKB - memoryKBConsumed();
            // Reduce hash pages until the memory limit is met.
            while (memLimitKB < 0)
            {
                filePages = Math.min(hashPages * HASH_BINS_PER_PAGE / DEFAULT_HASH_RATIO, limits.getMaxFilePages());
                maxSegments = filePages * MAX_SEGMENT_REFS;
                segments = Math.min(totalSegments, maxSegments);
                memLimitKB = maxMemoryKB - memoryKBConsumed();
                dumpMem("> NonExt1b ");
                --hashPages;
            }
            
            // No more file pages than segments.
            filePages = Math.min(filePages, segments);
            
            hashPages = Math.min(roundUp(filePages * DEFAULT_HASH_RATIO, HASH_BINS_PER_PAGE) / HASH_BINS_PER_PAGE, limits.getMaxHashPages());
            checkConsistency();
            dumpMem("> NonExt2  ");
            
            // The segments hit the file page cap, so spare memory goes to extra segments at 16 KB
            // each, plus one file page per 35 new segments.
            if(segments == maxSegments)
            {
                long incrSegments = (memLimitKB / KB_PER_SEGMENT);
                segments += incrSegments; 
                filePages += roundUp(incrSegments, MAX_SEGMENT_REFS) / MAX_SEGMENT_REFS;
                // This cap uses the hash page maximum, not the file page maximum.
                filePages = Math.min(filePages, limits.getMaxHashPages());
                filePages = Math.min(filePages, segments);
                
                hashPages = Math.min(roundUp(filePages * DEFAULT_HASH_RATIO, HASH_BINS_PER_PAGE) / HASH_BINS_PER_PAGE, limits.getMaxHashPages());
                maxSegments = filePages * MAX_SEGMENT_REFS;
                segments = Math.min(segments, maxSegments);
                checkConsistency();
                dumpMem("> NonExt2  ");
            }
            
            if (filePages < segments)
            {
                memLimitKB = maxMemoryKB - memoryKBConsumed();
                long incrFilePages = 2 * memLimitKB;
                filePages = Math.min(filePages + incrFilePages, limits.getMaxFilePages());
                filePages = Math.min(filePages, segments);
                dumpMem("> NonExt3 ");
            }
            
            memLimitKB = maxMemoryKB - memoryKBConsumed();
            long incrHashPages = (memLimitKB / KB_PER_SEGMENT);
            hashPages = Math.min(hashPages + incrHashPages, limits.getMaxHashPages());
            hashPages = Math.min(hashPages, filePages);
            checkConsistency();
            dumpMem("> NonExt   ");
        }

        private void repopulateSegmentFile(long maxMemoryKB)
        {
            long memLimitKB = maxMemoryKB - memoryKBConsumed();
            // Note the units: MB divided by 16 gives the number of 16 MB units. For example, 4
            // files of 32 MB give 8 units.
            long totalExtUnits = extFiles * extFileSizeMB / KB_PER_SEGMENT;
            if (totalExtUnits < 1)
            {
                return;
            }
            if (memLimitKB > MIN_EXTENT_FILE_SIZE * K)
            {
                // Move 16 MB extent units back into the segment file while memory allows.
                long extUnits = Math.min(memLimitKB / (MIN_EXTENT_FILE_SIZE * K), totalExtUnits);
                // Each unit adds 16 * 64 = 1024 segments, which is 16 MB.
                long numSegments = segments + extUnits * (KB_PER_SEGMENT * SEGMENTS_PER_MB);
                // After clamping to the segment maximum, numSegments holds only the segments
                // actually added.
                numSegments = Math.min(numSegments, limits.getMaxSegments()) - segments;
                extUnits = totalExtUnits - numSegments / (KB_PER_SEGMENT * SEGMENTS_PER_MB);
                segments += numSegments;
                extFileSizeMB = MIN_EXTENT_FILE_SIZE;
                extFiles = extUnits;
                distributeExtentsForMemory(maxMemoryKB);
            }
            return;
        }

        private void distributeExtentsForMemory(long maxMemoryKB)
        {
            // Measures extent disk in 16 MB units. An extFileSizeMB that is not a multiple of 16
            // loses its remainder here.
            long extUnits = extFiles * (extFileSizeMB / MIN_EXTENT_FILE_SIZE);
            long extMB = extUnits * MIN_EXTENT_FILE_SIZE;

            boolean localDebug = false;
            
            if (extFiles == 0)
            {
                // Special case - we have no extent files, just return.
                return;
            }

            if (limits.isFSC())
            {
                // Use as few extent files as the maximum extent file size allows.
                extFiles = roundUp(extMB, limits.getMaxExtFileSizeMB()) / limits.getMaxExtFileSizeMB();
                extFiles = Math.min(extFiles, limits.getMaxExtFileCount());
                extFileSizeMB = Math.max(roundUp((extMB / Math.max(extFiles, 1)), MIN_EXTENT_FILE_SIZE), MIN_EXTENT_FILE_SIZE);
                extFileSizeMB = Math.min(extFileSizeMB, limits.getMaxExtFileSizeMB());
            }
            else
            {
                // The FCC spreads the disk over the maximum extent count. For example, 5000 MB
                // over 999 files gives 6 MB, which rounds up to 16 MB per file, so 313 files are
                // used.
                extFileSizeMB = roundUp(extMB, limits.getMaxExtFileCount()) / limits.getMaxExtFileCount();
                // Round up to a multiple of MIN_EXTENT_FILE_SIZE, bounded above by the maximum extent file size.
                extFileSizeMB = roundUp(extFileSizeMB, MIN_EXTENT_FILE_SIZE);
                extFileSizeMB = Math.min(extFileSizeMB, limits.getMaxExtFileSizeMB());
                if (extFileSizeMB == 0)
                {
                    System.err.println("WARNING: (extFileSizeMB == 0)");
                    extFileSizeMB = MIN_EXTENT_FILE_SIZE;
                }
                // Nearest whole number of extents.
                extFiles = roundUp(extMB, extFileSizeMB) / extFileSizeMB;
                extFiles = Math.min(extFiles, limits.getMaxExtFileCount());
            }

            // Only resource-unfriendly extensible caches count full extent sizes as mapped memory,
            // so only they shrink the extent size here.
            if (limits.isExtensible() && limits.isResourceFriendly() == false)
            {
                // Shrink the extent files until the mapped extents fit in memory.
                while (memoryKBConsumed() > maxMemoryKB && extFileSizeMB > MIN_EXTENT_FILE_SIZE)
                {
                    extFileSizeMB -= MIN_EXTENT_FILE_SIZE;
                    extFiles = roundUp(extMB, extFileSizeMB) / extFileSizeMB;
                    extFiles = Math.min(extFiles, limits.getMaxExtFileCount());
                }
            }
         }

        private void distributeExtentsForSegments(long nTotalMB)
        {
        	long totalSegs = nTotalMB * SEGMENTS_PER_MB;
        	long maxTotalSegs = limits.getMaxFilePages() * MAX_SEGMENT_REFS;
        	totalSegs = Math.min( totalSegs, maxTotalSegs);
        	// Extent MB is the capped total minus the segment file rounded up to whole MB. A
        	// negative result means the segment file alone exceeds what the file pages can
        	// reference, so all disk goes to segments.
        	long extMB = totalSegs / SEGMENTS_PER_MB - roundUp(segments, SEGMENTS_PER_MB) / SEGMENTS_PER_MB;
        	if (extMB < 0)
        	{
        		segments = maxTotalSegs;
        		extFiles = 0;
        		extFileSizeMB = MIN_EXTENT_FILE_SIZE;
        	}
            if (extFiles == 0)
            {
                // Special case - we have no extent files, just return.
                return;
            }
        	if (limits.isFSC())
        	{
                // Use as few extent files as the maximum extent file size allows.
                extFiles = roundUp(extMB, limits.getMaxExtFileSizeMB()) / limits.getMaxExtFileSizeMB();
                extFiles = Math.min(extFiles, limits.getMaxExtFileCount());
                extFileSizeMB = Math.max(roundUp(extMB / Math.max(extFiles, 1),
                            MIN_EXTENT_FILE_SIZE), MIN_EXTENT_FILE_SIZE);
                extFileSizeMB = Math.min(extFileSizeMB, limits.getMaxExtFileSizeMB());
        	}
        	else
        	{
                extFileSizeMB = roundUp(extMB, limits.getMaxExtFileCount()) / limits.getMaxExtFileCount();
                // Round up to a multiple of MIN_EXTENT_FILE_SIZE, bounded above by the maximum extent file size.
                extFileSizeMB = roundUp(extFileSizeMB, MIN_EXTENT_FILE_SIZE);
                extFileSizeMB = Math.min(extFileSizeMB, limits.getMaxExtFileSizeMB());
                if (extFileSizeMB == 0)
                {
                    System.err.println("WARNING: (extFileSizeMB == 0)");
                    extFileSizeMB = MIN_EXTENT_FILE_SIZE;
                }
                // Nearest whole number of extents.
                extFiles = roundUp(extMB, extFileSizeMB) / extFileSizeMB;
                extFiles = Math.min(extFiles, limits.getMaxExtFileCount());
        	}
        }
        
        private long memoryKBHashFile()
        {
            // Two pages per KB, rounded up with one page of slack. For example, 10 pages give 6
            // KB.
            return (hashPages + 2) >> 1; // two pages per KB
        }

        private long memoryKBMetaFile()
        {
            return (filePages + 2) >> 1; // two pages per KB
        }

        private long memoryKBHashAndMetaFiles()
        {
            // Computed on the combined page count, so this can be up to 1 KB less than the sum of
            // the two separate figures.
            return (filePages + hashPages + 2) >> 1; // two pages per KB
        }
        
        private long memoryKBsegmentFile()
        {
            return segments * KB_PER_SEGMENT;
        }
        
        // At most MAX_MAPPINGS extent files are mapped at once.
        private long memoryKBExtentFiles()
        {
            // Mapped extents cost memory for at most 3 files. Resource-friendly caches are charged
            // 16 MB per mapping whatever the extent size.
            long nExtMappings = Math.min(extFiles, MAX_MAPPINGS);
            if (limits.isResourceFriendly())
            {
                return nExtMappings * MIN_EXTENT_FILE_SIZE * K;
            }
             else
            {
                return nExtMappings * extFileSizeMB * K;
            }
       }
        
        private long memoryKBConsumed()
        {
            return memoryKBHashAndMetaFiles() + memoryKBsegmentFile() + memoryKBExtentFiles();
        }
        
        /**
         * Splits the allotted megabytes between the extent files and the
         * segment file.  If the segments exceed the maximum, the excess is
         * moved into the extent files where possible.
         * @param nTotalMB
         */
        public void distributeFSCSegments(long nTotalMB)
        {
            // Splits the disk equally between the segment file and extFiles extents, in multiples
            // of 16 MB. For example, 1000 MB with 3 extents gives 240 MB extents and a 280 MB
            // segment file.
            extFileSizeMB = roundDown(nTotalMB / (extFiles + 1), MIN_EXTENT_FILE_SIZE);
            segments = (nTotalMB - extFileSizeMB * extFiles) * SEGMENTS_PER_MB;
            
            if (segments > limits.getMaxSegments())
            {
                // The segment overflow is converted to MB: each segment is 16 KB, and the result
                // is rounded up to whole MB.
                long overMB = roundUp(KB_PER_SEGMENT * (segments - limits.getMaxSegments()), K) / K;
                // Divides by extFiles, so extFiles must be positive before this call.
                long overMBPerExtFile = roundUp(roundUp(overMB, extFiles) / extFiles, MIN_EXTENT_FILE_SIZE);
                if (overMBPerExtFile <= 0) System.out.println("ERROR: overMBPerExtFile is nonpositive!");
                if (overMBPerExtFile * extFiles * SEGMENTS_PER_MB < segments)
                {
                    // Move the excess segments into the extent files.
                    segments -= overMBPerExtFile * extFiles * SEGMENTS_PER_MB;
                    extFileSizeMB += overMBPerExtFile;
                }
            }
        }

        
        /**
         * For an FCC, moves the segments above the maximum into the extent
         * files and gives the rest of the allotted megabytes to the segment file.
         * @param nTotalMB
         */
        public void distributeFCCSegments(long nTotalMB)
        {
            long overMB = roundUp(KB_PER_SEGMENT * (segments - limits.getMaxSegments()), K) / K;
            if (overMB <= 0)
            {
            	System.out.println("ERROR: overMBPerExtFile is nonpositive!");
	            return;
            }
            // Also divides by extFiles, so extFiles must be positive. A zero or negative overflow
            // returns early, before this division.
            long extMBPerFile = roundUp(overMB, extFiles) / extFiles;
            extFileSizeMB = roundUp(extMBPerFile, MIN_EXTENT_FILE_SIZE);
            long extMB = extFileSizeMB * extFiles;
            if (extMB >= nTotalMB)
            {
                // Keeps at least 1 MB for the segment file, since extents must stay below the
                // total.
                extFiles = (nTotalMB - 1) / extFileSizeMB;
                extMB = extFileSizeMB * extFiles;
            }
            segments = (nTotalMB - extMB) * SEGMENTS_PER_MB;
            if (segments > limits.getMaxSegments())
            {
                segments = limits.getMaxSegments();
            }
        }
        
        private void genLine(Properties propResult, String prefix, 
                String parmNamePre, String strID,  
                String parmNamePost, String parmName, String value)
        {
            propResult.put(prefix + parmNamePre + strID + parmNamePost + parmName, value);
        }

        public void checkConsistency()
        {
            assertTrue("Too many hash pages.", hashPages <= limits.getMaxHashPages());
            assertTrue("Not enough hash pages.", hashPages > 0);
            assertTrue("Too many file pages.", filePages <= limits.getMaxFilePages());
            assertTrue("Not enough file pages.", filePages > 0);
            assertTrue("Too many segments.", segments <= limits.getMaxSegments());
            assertTrue("Not enough segments.", segments >= limits.getMinSegments());
            assertTrue("Too many extent files.",extFiles <= limits.getMaxExtFileCount());
            assertTrue("Not enough extent files.",extFiles >= 0);
            assertTrue("Too many extent file megabytes.",extFileSizeMB <= limits.getMaxExtFileSizeMB());
            assertTrue("Not enough extent files.",extFileSizeMB >= 0);
            if (limits.isExtensible() == false)
            {
                assertTrue("Has extent files.",extFiles == 0);
                
            }
            // Counts the segment file plus extents in 16 KB segments for the reference check
            // below.
            long totalSegments = getTotalSegmentKB() / KB_PER_SEGMENT;
            assertTrue("Too many file pages for the number of segments (" + totalSegments + ").", filePages <=  totalSegments );
            if (extFiles > 0)
            {
	            // Subtract one extent file, then add one segment.
	            totalSegments -= extFileSizeMB * SEGMENTS_PER_MB;
	            totalSegments += 1;
            }
            String text = "Too many segments (" + totalSegments + ") for the number of file pages (" + filePages +")."
            		    + "\n  Maximum is " + (filePages * MAX_SEGMENT_REFS) + ".";
			assertTrue(text, totalSegments <= filePages * MAX_SEGMENT_REFS);
        }

        /**
         * Only reports the failure, with pauses so that stdout and stderr do not interleave;
         * execution continues.
         */
        private void assertTrue(String text, boolean check)
        {
            if (check == false)
            {
                System.out.flush();
                sleep();
                System.err.println(text);
                sleep();
                dumpMem("Error!     ");
                System.err.flush();
            }
        }

        private void sleep()
        {
            try
            {
                Thread.sleep(HALF_K);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            
        }
    }


    
    /**
     * Computes a cache configuration for the requested disk size within the
     * given memory limit, and reports if the resulting cache is smaller than requested.
     * @param nRequestedMB requested cache size in megabytes<br/>
     * @param strID identifier used in property names<br/>
     * @param bServer FMS client [FCC] false or server [FSC] true<br/>
     * @param b64Bit 64-bit server true<br/>
     * @param isResourceFriendly true for a resource friendly cache<br/>
     * @param maxMemoryMB maximum memory in megabytes<br/>
     * @param canExtend true if extent files may be used<br/>
     * @return the computed cache parameters<br/>
     */
    private CacheParams fmsCacheConfig(long nRequestedMB, String strID, boolean bServer, boolean b64Bit, 
            boolean isResourceFriendly, long maxMemoryMB, boolean canExtend)
    {
    	Limits limits = new Limits( bServer, b64Bit, isResourceFriendly, maxMemoryMB, canExtend);
    	CacheParams cache = new CacheParams(limits);
        
        // Requests below 1 MB return the minimal defaults without any sizing.
        if (nRequestedMB < 1)
        {
            return cache;
        }
        
        long nTotalMB;
        // Caps the request at the total allowed disk: 2032000 MB for 32-bit, or 33554416 MB for
        // 64-bit FSC.
        if (nRequestedMB > limits.getMaxTotalExtMB())
        {
            nTotalMB = limits.getMaxTotalExtMB();
        }
        else 
        {
            nTotalMB = nRequestedMB;
        }

        cache.setDefaults(nTotalMB);
        cache.checkMemoryConsumption(nTotalMB, maxMemoryMB);
        cache.checkConsistency();
        
        long nTotalKB = cache.getTotalSegmentKB();
        // Undersize is measured against the original request, not against the capped size.
        long nRequestedKB = nRequestedMB * K;
        
        if (nTotalKB < nRequestedKB)
        {
            long nDeltaKB = nRequestedKB - nTotalKB;
            if (nDeltaKB > K)
            {
                // Rounds to the nearest MB; for example, 1536 KB reports 2 MB.
                long nDeltaMB = (nDeltaKB + HALF_K) / K;
                System.out.println("***This cache is undersized by " + nDeltaMB + " MB. (Requested " + (nRequestedKB / K) + "MB)");
            }
            else
            {
                System.out.println("***This cache is undersized by " + nDeltaKB + " KB. (Requested " + nRequestedKB + "KB)");
            }
        }
        return cache;
    }

    public void reset()
    {
        lastWorkingSize = -1;
        reducedSize = false;
    }
    
    /**
     * Prints wiki tables of cache configurations for a range of cache and memory sizes.
     * Output the following cache configuration parameters: hash pages, file pages, 
     * segments, number of extent files, and megabytes per file.
     * @param args command-line arguments, ignored.
     */
    public static void main (String[] args)
    {
    	long maxFCCMem = 1536;
    	long maxFSCMem = 768;
    	long maxFSC64Mem = K * K * 128;
    	
        FMSCacheConfigTool tool = new FMSCacheConfigTool();
        System.out.println("\nHP-UX:\n");
        tool.doConfig( false, false, false, 1024 + 512, false);
        tool.doConfig( true, false, false, 768, false); // 32-bit FSC
        tool.doConfig( true, true, false, K * K * 128, false); // 64-bit FSC
        System.out.println("\nFCC:\n");        
        tool.doMemoryConfigs( false, false, true, true);
        System.out.println();
        tool.doMemoryConfigs( false, false, false, true);
        System.out.println("\n32-bit FSC:\n");        
        tool.doMemoryConfigs( true, false, true, true);
        System.out.println();
        tool.doMemoryConfigs( true, false, false, true);
        System.out.println("\n64-bit FSC:\n");        
        tool.doMemoryConfigs( true, true, true, true);
        System.out.println();
        tool.doMemoryConfigs( true, true, false, true);
        System.out.println();
    }

    public void doMemoryConfigs( boolean fscFlag, boolean flag64, boolean resourceFriendly, boolean canExtend)
    {
	    long memoryList[] = TEST_MEMORY_SIZES_FCC;

	    int i;
	    
	    if (flag64)
	    {
	    	memoryList = TEST_MEMORY_SIZES_64;
	    }
	    else if (fscFlag)
	    {
	    	memoryList = TEST_MEMORY_SIZES;
	    }
	    for(i = 0; i < memoryList.length; i++)
	    {
	        doConfig( fscFlag, flag64, resourceFriendly, memoryList[i], canExtend);
	    }
    }
    
    public void doConfig( boolean fscFlag, boolean flag64, boolean resourceFriendly, long maxmemory, boolean canExtend)
    {
    	CacheParams cache;
        long j;
    	long memKB, maxMemKB, cacheSize;
    	long testSizes[] = TEST_SIZES;
    	double cacheSizeFloat;
    	// Clears the remembered working size so that each table starts a fresh search.
    	reset();
    	
    	if (flag64)       testSizes   = TEST_SIZES_64;
    	
    	outputWikiHeader(fscFlag, flag64, resourceFriendly, maxmemory);
        System.out.print("");
        for (j = 0; j < testSizes.length; j++)
        {
            long nMB = testSizes[(int) j];
            cache = fmsCacheConfig( nMB, FCC_ID, fscFlag, flag64, resourceFriendly, maxmemory, canExtend);
            
        	memKB = cache.memoryKBConsumed();
        	maxMemKB = maxmemory * K;
        	// The label shows the smaller of the requested size and the size actually configured.
        	cacheSize = Math.min(nMB, cache.getTotalSegmentKB() / K);
            String cacheSizeLabel;
            if (cacheSize >= (K * K))
            {
                cacheSizeFloat = cacheSize;
            	cacheSizeFloat = cacheSizeFloat / (K * K);
                cacheSizeLabel = String.format("|%1$d (%2$1.1f", cacheSize, cacheSizeFloat);
                if (cacheSizeLabel.endsWith(".0"))
                {
                    cacheSizeLabel = cacheSizeLabel.substring(0, cacheSizeLabel.length() - 2);
                }
                cacheSizeLabel += "TB)";
            }
            else if(cacheSize >= K)
            {
                cacheSizeFloat = cacheSize;
            	cacheSizeFloat = cacheSizeFloat / (K);
                cacheSizeLabel = String.format("|%1$d (%2$1.1f", cacheSize, cacheSizeFloat);
                if (cacheSizeLabel.endsWith(".0"))
                {
                    cacheSizeLabel = cacheSizeLabel.substring(0, cacheSizeLabel.length() - 2);
                }
                cacheSizeLabel += "GB)";
            }
            else
            {
                    cacheSizeLabel = "|" + cacheSize;
            }
            System.out.print(cacheSizeLabel + "  " + cache.asWikiLine(nMB));
            System.out.print("  " + roundUp( memKB, K ) / K + "  |");
            if (memKB > maxMemKB)
            {
                System.out.print(" **OVERRUN** |");
            }
            System.out.println();
        } 

    	System.out.print("");
    }

    private void outputWikiHeader(boolean fscFlag, boolean flag64, boolean resourceFriendly, long maxmemory)
    {
        System.out.print("^  ");
        if (fscFlag)
        {
        	if (flag64)
        	{
        		System.out.print("64");
        	}
        	else
        	{
        		System.out.print("32");
        	}
        	System.out.print("-bit ");
        }
        if (fscFlag)
        {
        	System.out.print("FSC");
        }
        else
        {
        	System.out.print("FCC");
        }
        System.out.print(", " + maxmemory + "MB per ");
        if (fscFlag)
        {
        	System.out.print("cache<sup>1</sup>");
        }
        else
        {
        	System.out.print("user");
        }
       	System.out.print(" sharable memory, ");
        if (resourceFriendly)
        {
        	System.out.print("Resource friendly");
        }
        else
        {
        	System.out.print("Resource unfriendly");
        }
        System.out.println("  ^^^^^^^");
        
        System.out.println("^Cache Size, MB  ^  Hash Pages  ^  File Pages  ^  Segments  ^  Extent Files  ^  Extent File Size (MB)  ^  Memory Used (MB)  ^");
    }

    public static long roundNearest(long value, long multiple)
    {
        // Rounds half up for positive values; for example, roundNearest(24, 16) gives 32.
        return ((value + (multiple >> 1)) / multiple) * multiple;
    }
    public static long roundUp(long value, long multiple)
    {
        // multiple must be positive. For example, roundUp(17, 16) gives 32. Values near
        // Long.MAX_VALUE overflow.
        return ((value + multiple - 1) / multiple) * multiple;
    }
    
    public static long roundDown(long value, long multiple)
    {
        return (value / multiple) * multiple;
    }
    
    /**
     * Limits class collects within one object the limits that vary based on FSC vs FCC, 32 vs 64-bit,
     *     resource friendliness and extensibility.
     */
    public static class Limits
    {
        private final long maxHashPages;
        private final long maxFilePages;
        private final long maxSegments;
        private final long maxTotalExtMB;
        private final long maxExtFileCount;
        private final long maxExtFileSizeMB;
        private final long minSegments;
        private final boolean bFSC;
        private final boolean resourceFriendly;
        private final boolean isExtensible;
        
        Limits(boolean bServer, boolean b64Bit, boolean isResourceFriendly, long memoryMB, boolean canExtend)
        {
            bFSC = bServer;
            resourceFriendly = isResourceFriendly;
        	isExtensible = canExtend;
            // Only a 64-bit FSC gets the 64-bit limits. An FCC always uses the 32-bit limits, even
            // if b64Bit is true.
            if (bFSC && b64Bit)
            {
            	maxHashPages = MAX_HASH_PAGES_64;
            	maxFilePages = MAX_FILE_PAGES_64;
            	maxSegments = MAX_SEGMENT_COUNT_64;
                maxTotalExtMB = MAX_EXTENT_FILE_SIZE_TOTAL_64;
                if (canExtend)
                {
                	maxExtFileCount = MAX_EXTENT_FILE_COUNT_64;
                }
                else
                {
                	// A non-extensible cache may have no extent files.
                	maxExtFileCount = 0;
                }
                maxExtFileSizeMB = MAX_EXTENT_FILE_SIZE_64;
                minSegments = MIN_SEGMENT_COUNT_FSC;
            }
            else // 32-bit shared memory
            {
            	maxHashPages = MAX_HASH_PAGES;
            	maxFilePages = MAX_FILE_PAGES;
            	maxSegments = MAX_SEGMENT_COUNT;
                maxTotalExtMB = MAX_EXTENT_FILE_SIZE_TOTAL;
                if (canExtend)
                {
                	maxExtFileCount = MAX_EXTENT_FILE_COUNT;
                }
                else
                {
                	maxExtFileCount = 0;
                }
                maxExtFileSizeMB = MAX_EXTENT_FILE_SIZE;
                if (bFSC)
                {
                    minSegments = MIN_SEGMENT_COUNT_FSC;
                }
                else
                {
                	minSegments = MIN_SEGMENT_COUNT_FCC;
                }
            }
        }

        /**
         * @return the maxExtFileCount
         */
        public long getMaxExtFileCount()
        {
            return maxExtFileCount;
        }

        /**
         * @return the maxExtFileSize
         */
        public long getMaxExtFileSizeMB()
        {
            return maxExtFileSizeMB;
        }

        /**
         * @return the maxFilePages
         */
        public long getMaxFilePages()
        {
            return maxFilePages;
        }

        /**
         * @return the maxHashPages
         */
        public long getMaxHashPages()
        {
            return maxHashPages;
        }

        /**
         * @return the maxSegments
         */
        public long getMaxSegments()
        {
            return maxSegments;
        }

        /**
         * @return the maxTotalExtMB
         */
        public long getMaxTotalExtMB()
        {
            return maxTotalExtMB;
        }

        /**
         * @return the minSegments
         */
        public long getMinSegments()
        {
            return minSegments;
        }

        /**
         * @return true for an FSC, false for an FCC
         */
        public boolean isFSC()
        {
            return bFSC;
        }

        /**
         * @return the resourceFriendly
         */
        public boolean isResourceFriendly()
        {
            return resourceFriendly;
        }

        /**
         * @return the isExtensible
         */
        public boolean isExtensible()
        {
            return isExtensible;
        }
    }
}
