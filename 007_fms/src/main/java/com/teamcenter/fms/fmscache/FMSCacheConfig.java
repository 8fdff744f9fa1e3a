package com.teamcenter.fms.fmscache;

import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.RuntimeChecker;

/**
 * Summarize and validate config parameters for @ref FMSCache.
 * 
 */
public class FMSCacheConfig
{

    /**
     * Default reserved memory for a File Server Cache (FSC).
     */
    public static final int DEFAULT_FSC_MEMORY_RESERVE_MB = 512;

    /**
     * Default reserved memory for a File Client Cache (FCC).
     */
    public static final int DEFAULT_FCC_MEMORY_RESERVE_MB = 256;

    /**
     * Default Extension Size for a FCC.
     */
    private static final int DEFAULT_FCC_EXTENT_MB = 256;

    /**
     * Default Extension Size for a FSC.
     */
    private static final int DEFAULT_FSC_EXTENT_MB = 16;

    /**
     * Number of extension files assumed to be mapped simultaneously.
     */
    private static final int NUMBER_OF_EXTENT_MAPPINGS = 3;


    // Constants for validation
    private static final long PERCENT_BASE = 100;
    private static final long KILO = 1024;
    /**
     * A segment is 16 KiB, so one MiB holds 16 segments (SEGMENTS_PER_MB).
     */
    private static final long BYTES_PER_SEGMENT = KILO * 16;
    private static final long BYTES_PER_MEGABYTE = KILO * KILO;
    private static final long SEGMENTS_PER_MB =
                BYTES_PER_MEGABYTE / BYTES_PER_SEGMENT;

    // Data segments referenced by each file page; one more under Windows.
    private static final long SEGMENTS_PER_FILE =
                RuntimeChecker.isWindows() ? 36 : 35;

    private static final boolean IS_64_BIT = RuntimeChecker.is64Bit();

    // File pages are always 512 bytes.
    private static final long BYTES_PER_PAGE = 512;
    /**
     * 1 MiB / 512 bytes gives 2048 file pages per MiB.
     */
    private static final long PAGES_PER_MB = BYTES_PER_MEGABYTE / BYTES_PER_PAGE;

    // Minimum and maximum quantities of segments, file pages, and related
    private static final long MIN_SEGMENTS = 1;

    /**
     * On 32-bit the segment count stays below 64K (65535); on 64-bit it is bounded by the int
     * range the getters cast to.
     */
    private static final long MAX_SEGMENTS = IS_64_BIT ? Integer.MAX_VALUE : 64 * KILO - 1 ;

    private static final long MIN_EXT_FILE_SIZE_MB = 16;
    /**
     * On 64-bit the cap is 32 TiB less 16 MiB, i.e. 33554416 MiB, which is one of the TEST_SIZES
     * values; on 32-bit each extension file stays under 2 GiB.
     */
    private static final long MAX_EXT_FILE_SIZE_MB =
                                            IS_64_BIT ? (32 * KILO * KILO - 16) : 2032;
    private static final long MAX_EXT_FILE_SIZE_SEGS =
                                    MAX_EXT_FILE_SIZE_MB * SEGMENTS_PER_MB;
    /**
     * Extension file space is handed out in whole units of 1024 segments, i.e. 16 MiB, which
     * matches MIN_EXT_FILE_SIZE_MB.
     */
    private static final long EXT_FILE_ALLOC_UNIT_SEGS = 1024;

    private static final long MIN_FILE_PAGES = 1;
    private static final long MAX_FILE_PAGES = IS_64_BIT ? Integer.MAX_VALUE : 2048 * KILO - 1;

    private static final long PREFERRED_HASH_RATIO = 10;
    private static final long MIN_HASH_BLOCKS = 1;
    private static final long MAX_HASH_BLOCKS = IS_64_BIT ? 16384 * KILO - 1 : 2048 * KILO - 1 ;

    private static final long MAX_EXT_FILES = IS_64_BIT ? 2048 * KILO - 1 : 1000;

    /**
     * Each file page can reference at most SEGMENTS_PER_FILE segments, so total data segments are
     * bounded by pages times that count.
     */
    private static final long MAX_TOTAL_DATA_SEG_FILE_REF =
                                    MAX_FILE_PAGES * SEGMENTS_PER_FILE;

    private static final long MAX_TOTAL_DATA_SEG_INDEXING = Integer.MAX_VALUE;

    private static final long MAX_TOTAL_DATA_SEG =
                    Math.min(MAX_TOTAL_DATA_SEG_FILE_REF,
                             MAX_TOTAL_DATA_SEG_INDEXING);

    /**
     * On 32-bit the total is per-file maximum times file count: 2032 * 1000 = 2032000 MiB.
     */
    private static final long MAX_EXT_FILE_TOTAL_MB_SIZE_COUNT =
            IS_64_BIT ? (32 * KILO * KILO - 1) : MAX_EXT_FILE_SIZE_MB * MAX_EXT_FILES;
    private static final long MAX_EXT_FILE_TOTAL_SEG_SIZE_COUNT =
            MAX_EXT_FILE_TOTAL_MB_SIZE_COUNT * SEGMENTS_PER_MB;
    /**
     * One less than the overall data limit so that at least one segment remains for the main
     * segment file.
     */
    private static final long MAX_EXT_FILE_TOTAL_SEG =
                    Math.min(MAX_EXT_FILE_TOTAL_SEG_SIZE_COUNT,
                             (MAX_TOTAL_DATA_SEG - 1));
    private static final long MAX_TOTAL_DATA_SEGS =
                    Math.min(MAX_SEGMENTS + MAX_EXT_FILE_TOTAL_SEG,
                             MAX_TOTAL_DATA_SEG);

    // 32-bit memory limits and index sizes
    private static final long MAX_MEMORY_MB_32BIT = 2048;
    private static final long MAX_MEMORY_SEGS_32BIT =
                                    MAX_MEMORY_MB_32BIT * SEGMENTS_PER_MB;
    /**
     * Bytes of shared pToc index per file page; with 16384-byte segments, 1000 pages need 12000
     * bytes, which rounds up to one segment.
     */
    private static final long CUMULATIVE_INDEX_SIZES = 12;
    /**
     * A 512-byte hash page holds 128 entries.
     */
    private static final long HASH_ENTRIES_PER_PAGE = 128;

    /**
     * Summary configuration parameters available.
     */
    private long sharedFCCSegments = 0;
    private long sharedFCCFiles = 0;
    private long segments = 1;
    private long extFiles = 0;
    private long extFileMB = 16;
    private long filePages = 1;
    private long hashBlocks = 1;

    // Test variation values
    static final int[] TEST_SIZES = {
            0, 1,
            8, 9, 12,
            16, 32, 64, 98, 123, 128, 256, 512, 987, 1023,   // 0 to 1GB
            1024, 1234, 2048, 3072, 4096, 8192, 9876, 12345, 16384, 32768, 65536, 98765, 123456, 131072, 262144, 524288, 987654, 1048576,       // 1 to 1TB
            1234567, 2032000, 2097152, 4194304, 8388608, 9876543, 12345678, 16777216,
            33554416, 67108864, 98765432, 123456789, 134217728           // 1TB to 128 TB
            };

    static final int[] TEST_PERCENTAGES = { 0, 20, 40, 60, 80, 100 };


    /**
     * Private constructor to force usage of config parameters.
     */
    private FMSCacheConfig() {
        // Use fromConfig methods
    }

    /**
     * Convert fms_config.xml parameters to FMSCache constructor parameters.
     * 
     * @param bFCC                  True if initializing a File Client Cache
     *                              (aka. Local Cache) and thereby including
     *                              segments for a shared pToc cache.
     * @param requestedSizeMB       The total desired, cache space in MiB.
     * @return                      Parameters that can be passed to @ref
     *                              FMSCache constructor.
     * @throws FMSException         If the resulting cache parameter values
     *                              violate our intrinsic technical
     *                              constraints which are not tested for
     *                              explicitly.
     */
    public static FMSCacheConfig fromConfig(  boolean bFCC,
                                              int requestedSizeMB )
            throws FMSException  {
        // FCC uses 256 MiB extents and FSC uses 16 MiB extents when the caller gives no segment
        // file size.
        return fromConfig( bFCC,
                           requestedSizeMB,
                           bFCC ? DEFAULT_FCC_EXTENT_MB
                                : DEFAULT_FSC_EXTENT_MB );
    }

    /**
     * Convert fms_config.xml parameters to FMSCache constructor parameters.
     * 
     * @param bFCC                      True if initializing a File Client Cache
     *                                  (aka. Local Cache) and thereby include
     *                                  segments for a shared pToc cache.
     * @param requestedSizeMB           The total desired, cache space in MiB.
     * @param requestedSegmentFileMB    The desired size in MiB of the main
     *                                  cache segment file.
     * @return                          Parameters that can be passed to @ref
     *                                  FMSCache constructor.
     * @throws FMSException             If the resulting cache parameter values
     *                                  violate our intrinsic technical
     *                                  constraints which are not tested for
     *                                  explicitly.
     */
    public static FMSCacheConfig fromConfig(  boolean bFCC,
                                              int requestedSizeMB,
                                              int requestedSegmentFileMB )
            throws FMSException  {
        return fromConfig( bFCC,
                           requestedSizeMB,
                           requestedSegmentFileMB,
                           bFCC ? DEFAULT_FCC_MEMORY_RESERVE_MB :
                               DEFAULT_FSC_MEMORY_RESERVE_MB );
    }

    /**
     * Convert fms_config.xml parameters to FMSCache constructor parameters.
     * 
     * @param bFCC                      True if initializing a File Client Cache
     *                                  (aka. Local Cache) and thereby include
     *                                  segments for a shared pToc cache.
     * @param requestedSizeMB           The total desired, cache space in MiB.
     * @param requestedSegmentFileMB    The desired size in MiB of the main
     *                                  cache segment file.
     * @param reserveMemoryMB           The number of megabytes to reserve for
     *                                  non-Cache memory needs.
     * @return                          Parameters that can be passed to @ref
     *                                  FMSCache constructor.
     * @throws FMSException             If the resulting cache parameter values
     *                                  violate our intrinsic technical
     *                                  constraints which are not tested for
     *                                  explicitly.
     */
    public static FMSCacheConfig fromConfig(  boolean bFCC,
                                              int requestedSizeMB,
                                              int requestedSegmentFileMB,
                                              int reserveMemoryMB )
            throws FMSException  {

        FMSCacheConfig newConfig = new FMSCacheConfig();

        newConfig.init(bFCC, requestedSizeMB, requestedSegmentFileMB,
                       reserveMemoryMB);

        return newConfig;
    }


    /**
     * Compute segment, file page, hash block and extension file settings
     * from the requested sizes.
     */
    private void init(  boolean bSharedWithProxy,
                        int requestedSizeMB,
                        int requestedSegmentFileMB,
                        int reserveMemoryMB ) throws FMSException {

        long plannedSegmentFileSegments;
        long totalExtFileSegs = 0;

        long totalCacheSegments;

        long actualMinSegments = MIN_SEGMENTS;
        long actualMinFilePages = MIN_FILE_PAGES;

        long actualMaxSegments;
        long actualMaxFilePages;

        // int times long is evaluated in long, so a large MiB value cannot overflow here; 1024 MiB
        // becomes 16384 segments.
        long requestedSizeSegments = requestedSizeMB * SEGMENTS_PER_MB;
        long requestedSegments = requestedSegmentFileMB * SEGMENTS_PER_MB;

        long extFileSegments = EXT_FILE_ALLOC_UNIT_SEGS;

        long reserveMemorySegs = reserveMemoryMB * SEGMENTS_PER_MB;

        // Reject negative sizes.
        if ( requestedSizeSegments < 0 ) {
            throw new FMSException( 2431,
                                    "Negative cache size (" + requestedSizeMB + "MB) is not allowed." );
        }
        if ( requestedSegments < 0 ) {
            throw new FMSException( 2431,
                                    "Negative segment file size (" + requestedSegmentFileMB + "MB) is not allowed." );
        }

        // Sizes above the combined segment file and extension limit are silently clamped rather
        // than rejected.
        totalCacheSegments = Math.min( requestedSizeSegments, MAX_TOTAL_DATA_SEGS );

        // The segment file can never exceed either the whole cache or the per-file segment limit.
        plannedSegmentFileSegments = Math.min( Math.min( requestedSegments, totalCacheSegments ),
                                               MAX_SEGMENTS );

        // On 32-bit, the segment file and file pages are limited by what's
        // available in a single memory space after the reserve and required
        // buffer mappings are subtracted off.
        actualMaxSegments = MAX_SEGMENTS;
        actualMaxFilePages = MAX_FILE_PAGES;

        if ( !IS_64_BIT ) {

            long MemSegsForMetaFile;
            long MemSegsAvailable;
            long localReserveSegs = reserveMemorySegs;

            if ( !bSharedWithProxy ) {
                // Reserve halfway between the requested reserve and all of
                // the 32-bit memory.
                localReserveSegs = ( MAX_MEMORY_SEGS_32BIT + localReserveSegs ) / 2;
            }

            // Two more MiB are subtracted for buffer mappings.
            MemSegsAvailable = MAX_MEMORY_SEGS_32BIT - localReserveSegs -
                    SEGMENTS_PER_MB - SEGMENTS_PER_MB;
            // Splits the remaining memory between meta pages and hash pages in the ratio 128 : 10,
            // so the hash file also fits.
            MemSegsForMetaFile = ( MemSegsAvailable * HASH_ENTRIES_PER_PAGE ) /
                            ( HASH_ENTRIES_PER_PAGE + PREFERRED_HASH_RATIO );

            actualMaxFilePages = Math.min( actualMaxFilePages,
                                             ( MemSegsForMetaFile * PAGES_PER_MB ) /
                                           SEGMENTS_PER_MB );
            actualMaxSegments = Math.min( actualMaxSegments, actualMaxFilePages * SEGMENTS_PER_FILE );
            totalCacheSegments = Math.min( totalCacheSegments, actualMaxFilePages * SEGMENTS_PER_FILE );
        }

        // One file page per cache segment, bounded by the page limits; this is the value before
        // the shared pToc minimum applies.
        filePages = Math.min( Math.max( totalCacheSegments, actualMinFilePages ),
                              actualMaxFilePages );


        if ( bSharedWithProxy ) {

            // File Client Cache reserves segments and file pages for the
            // shared pToc cache.
            sharedFCCSegments = 1 +
                roundUp( filePages * CUMULATIVE_INDEX_SIZES,
                         BYTES_PER_SEGMENT ) / BYTES_PER_SEGMENT;

            // Keep at least one segment beyond the shared FCC segments.
            actualMinSegments = sharedFCCSegments + 1 ;
            // The segment file must hold the shared segments plus at least one data segment.
            if ( plannedSegmentFileSegments <= sharedFCCSegments ) {
                plannedSegmentFileSegments =
                    sharedFCCSegments + 1;
            }

            // Number of file pages needed to reference the shared segments, rounded up by 35 or 36
            // per page.
            sharedFCCFiles = roundUp( sharedFCCSegments,
                                      SEGMENTS_PER_FILE ) / SEGMENTS_PER_FILE;
            actualMinFilePages = 1 + sharedFCCFiles;
        }

        // Aims for about 10 hash entries per file page. For 16384 pages, 163840 entries need 1280
        // hash pages.
        hashBlocks = Math.min( roundUp( filePages * PREFERRED_HASH_RATIO,
                                        HASH_ENTRIES_PER_PAGE ) / HASH_ENTRIES_PER_PAGE,
                               MAX_HASH_BLOCKS );

        // Now that the files and which pages in them have been selected, we
        // have to consider the memspace requirements on a 32-bit server.

        if ( !IS_64_BIT ) {

            long hashFileBytes = hashBlocks * BYTES_PER_PAGE;
            long metaFileBytes = ( filePages + sharedFCCFiles ) * BYTES_PER_PAGE;

            long sharedFCCBytes = sharedFCCSegments * BYTES_PER_SEGMENT;

            // One segment for each simultaneously mapped extension file.
            long extentFileBytes = NUMBER_OF_EXTENT_MAPPINGS * BYTES_PER_SEGMENT;

            // On 32-bit the hash, meta, mapped extent and shared pToc data all take address space,
            // so they are summed in whole segments and subtracted from memory.
            long primaryFileSegs = roundUp( hashFileBytes + metaFileBytes +
                                            extentFileBytes + sharedFCCBytes ,
                                            BYTES_PER_SEGMENT ) / BYTES_PER_SEGMENT;

            // There is a limit of in-memory segments that can exist under
            // 32-bit servers.
            actualMaxSegments = Math.min( MAX_MEMORY_SEGS_32BIT - primaryFileSegs - reserveMemorySegs, actualMaxSegments );
            // A negative limit means the fixed structures alone exceed 32-bit memory.
            if ( actualMaxSegments < 0 ) {
                throw new FMSException( 2431,
                                        "Segment Cache is memory starved.  Try a smaller cache size for this application." );
            }
        }

        if ( plannedSegmentFileSegments > actualMaxSegments ) {
            plannedSegmentFileSegments = actualMaxSegments;
        }

        if ( totalCacheSegments > plannedSegmentFileSegments ) {

            // The overflow beyond the segment file moves to extension files in whole 16 MiB units;
            // the remainder under one unit stays in the segment file.
            totalExtFileSegs = roundDown( totalCacheSegments -
                                              plannedSegmentFileSegments,
                                          EXT_FILE_ALLOC_UNIT_SEGS );

            // Keeps segment file plus extensions equal to the total cache size.
            plannedSegmentFileSegments = totalCacheSegments - totalExtFileSegs;
        }

        // If the rounded-down remainder pushed the segment file past its limit, round the
        // extension part up instead, while keeping the segment file at its minimum.
        if ( plannedSegmentFileSegments > actualMaxSegments ) {

            totalExtFileSegs = roundUp( totalCacheSegments - plannedSegmentFileSegments,
                                        EXT_FILE_ALLOC_UNIT_SEGS );

            plannedSegmentFileSegments = Math.max( totalCacheSegments - totalExtFileSegs,
                                                   actualMinSegments );
        }

        // Extension space beyond its total cap is dropped, and the segment file is cut back toward
        // the minimum.
        if ( totalExtFileSegs > MAX_EXT_FILE_TOTAL_SEG ) {
            totalExtFileSegs = MAX_EXT_FILE_TOTAL_SEG;
            plannedSegmentFileSegments = Math.min( totalCacheSegments - totalExtFileSegs,
                                                   actualMinSegments );
        }

        // The final clamp keeps segments within [actualMinSegments, actualMaxSegments], whatever
        // the branches above produced.
        segments = Math.max( Math.min( plannedSegmentFileSegments,
                                        actualMaxSegments ),
                             actualMinSegments );

        // Final safety just to make sure that we are within the allowed
        // limits.
        filePages = Math.min( Math.max( filePages, actualMinFilePages ),
                              actualMaxFilePages );

        // Extension Files
        // ---------------

        if ( bSharedWithProxy ) {

            // For FCC, the extension space is spread over the maximum file count and each file is
            // rounded up to a 16 MiB unit.
            extFileSegments = roundUp( roundUp( totalExtFileSegs,
                                                MAX_EXT_FILES ) / MAX_EXT_FILES,
                                       EXT_FILE_ALLOC_UNIT_SEGS );

            // No file is ever smaller than one allocation unit, so the else branch below cannot
            // run here.
            extFileSegments = Math.max( extFileSegments,
                                        EXT_FILE_ALLOC_UNIT_SEGS );

            if ( extFileSegments > 0 ) {
                // Ceiling division, capped at MAX_EXT_FILES; zero extension segments give zero
                // files.
                extFiles = Math.min( roundUp( totalExtFileSegs, extFileSegments ) / extFileSegments,
                                 MAX_EXT_FILES );
            } else {
                extFiles = 0;
                extFileSegments = EXT_FILE_ALLOC_UNIT_SEGS;
            }

        } else {
            System.out.println("");

            // For FSC, all extension space goes into one file if it fits the per-file limit;
            // otherwise it is split below.
            extFileSegments = Math.min( roundUp( totalExtFileSegs,
                                                 EXT_FILE_ALLOC_UNIT_SEGS ),
                                        MAX_EXT_FILE_SIZE_SEGS );

            if ( extFileSegments > 0 ) {
                extFiles = Math.min( roundUp( totalExtFileSegs, extFileSegments ) / extFileSegments,
                                     MAX_EXT_FILES );

                // Resizes the files to an equal ceiling share of the total, rounded to 16 MiB. For
                // example, 4100 MiB over two files gives 2064 MiB each.
                extFileSegments = Math.min( roundUp( roundUp( totalExtFileSegs,
                                                              extFiles ) / extFiles,
                                                     EXT_FILE_ALLOC_UNIT_SEGS ),
                                            MAX_EXT_FILE_SIZE_SEGS );
            } else {
                extFiles = 0;
                extFileSegments = EXT_FILE_ALLOC_UNIT_SEGS;
            }
        }

        // All Extension files are the same size.
        extFileMB = extFileSegments / SEGMENTS_PER_MB;
    }


    /**
     * Round a number up to the next multiple of the base.
     * @param num       The number to be rounded.
     * @param base      The numeric multiple to round to.
     * @return          min( n:n % @em base = 0, n >= @em num,
     *                                           n - @em base < @ num )
     */
    private static long roundUp(long num, long base) {
        // A zero base leaves the number unchanged, and non-positive numbers round to 0. For
        // example, roundUp(17, 16) = 32 and roundUp(16, 16) = 16.
        if ( base == 0 ) {
            return num;
        }

        if ( num <= 0 ) {
            return 0;
        }

        return ( roundDown( num - 1, base ) + base );
    }

    /**
     * Round a number to the nearest multiple of the base.
     * @param num       The number to be rounded.
     * @param base      The numeric multiple to round to.
     * @return          The multiple of @em base nearest to @em num.
     */
    private static long round(long num, long base) {
        if ( base == 0 ) {
            return num;
        }

        if ( num <= 0 ) {
            return 0;
        }

        // Rounds half up by adding half the base before rounding down: round(24, 16) = 32.
        return roundDown( num + ( base >> 1 ), base);
    }

    /**
     * Round a number down to the previous multiple of the base.
     * @param num       The number to be rounded.
     * @param base      The numeric multiple to round to.
     * @return          min( n:n % @em base = 0, n <= @em num,
     *                                           n + @em base > @ num )
     */
    private static long roundDown(long num, long base) {
        if ( base == 0 ) {
            return num;
        }

        if ( num <= 0 ) {
            return 0;
        }

        // Relies on num being positive, because Java's % keeps the sign of the dividend.
        return num - ( num % base );
    }


    /**
     * Return the number of file metadata/value pages for cache creation
     * 
     * @return number of pages appropriate for passing to cache creation
     * @see FMSCache
     */
    public int getNumOfFilePages() {
        // The narrowing casts fit because every limit on 64-bit is at most Integer.MAX_VALUE.
        return (int) filePages;
    }

    /**
     * Return the number of "cache segments" for cache creation
     * 
     * @return maximum segments caching file blocks appropriate for passing
     *         to cache creation.
     * 
     * @see FMSCache
     */
    public int getMaximumNumberOfSegments() {
        return (int) segments;
    }

    /**
     * Return the number of file hash/value pages for cache creation
     * 
     * @return number of pages appropriate for passing to cache creation
     * @see FMSCache
     */
    public int getHashBlockPages() {
        return (int) hashBlocks;
    }

    /**
     * Return the maximum number of supplemental extension files for cache
     * creation
     * 
     * @return maximum extents for passing to cache creation
     * @see FMSCache
     */
    public int getMaxExtensionFiles() {
        return (int) extFiles;
    }

    /**
     * Return extent file size appropriate for passing to cache creation
     * 
     * @return size of each extension file in megabytes for passing to cache
     *         creation
     * @see FMSCache
     */
    public int getExtensionFileMB() {
        return (int) extFileMB;
    }

    /**
     * Return the number of segments reserved for the shared pToc.
     * 
     * @return shared FCC segments
     */
    private long getSharedFCCSegments() {
        return sharedFCCSegments;
    }

    /**
     * Return the number of file pages reserved for the shared pToc.
     * 
     * @return shared FCC file pages
     */
    private long getSharedFCCFiles() {
        return sharedFCCFiles;
    }


    /**
     * Main method for testing various configuration entries, and printing
     * out results.
     */
    public static void main(String[] args) {
        for ( int testSize : TEST_SIZES ) {
            runTest( /* isFCC */ true, testSize );
            runTest( /* isFCC */ false, testSize );
            System.out.print("");
        }
    }

    private static void runTest(boolean isFCC, int configSize) {

        FMSCacheConfig config;

        try {
            if ( IS_64_BIT ) {
                System.out.print( "64-bit ");
            } else {
                System.out.print( "32-bit ");
            }

            System.out.println( ( isFCC ? "FCC" : "FSC" ) + " cache config for " +
                                configSize + " MB:");

            config = fromConfig( isFCC, configSize );

            validate(isFCC, config);

        } catch (FMSException fmse) {
            try {
                // The short pause lets stdout output appear before the error text on stderr.
                Thread.sleep(250);
            } catch (InterruptedException e) {
                // do nothing.
            }
            System.err.println(fmse.getMessage());
            fmse.printStackTrace();
        }
    }


    /**
     * Software Configuration validation (Testing)
     */

    public static void validate( boolean isFCC, FMSCacheConfig config) {

        long segs     = config.getMaximumNumberOfSegments();
        long extents  = config.getMaxExtensionFiles();
        long extMB    = config.getExtensionFileMB();

        long files    = config.getNumOfFilePages();
        long hashes   = config.getHashBlockPages();

        long hashEntries = hashes * HASH_ENTRIES_PER_PAGE;

        // Data capacity counts the segment file plus every extension file at full size.
        long totalSegs = segs + ( extents * extMB * SEGMENTS_PER_MB );
        long actualMB =  ( extMB * extents ) + ( segs / SEGMENTS_PER_MB );

        long sharedSegs = config.getSharedFCCSegments();
        long sharedFiles = config.getSharedFCCFiles();
        long sharedMB = sharedSegs / SEGMENTS_PER_MB;

        // Estimated mapped memory: all segments, the hash and file pages, and up to three mapped
        // extension segments.
        long memoryMB =
                ( ( segs * BYTES_PER_SEGMENT ) +
                  ( hashes * BYTES_PER_PAGE ) +
                  ( files * BYTES_PER_PAGE ) +
                  ( Math.min( extents,
                              NUMBER_OF_EXTENT_MAPPINGS ) * BYTES_PER_SEGMENT ) ) /
                                BYTES_PER_MEGABYTE;

        // Hash entries per file page, rounded to the nearest whole number; files is always at
        // least 1, so the division is safe.
        long hashRatio = round( hashes * HASH_ENTRIES_PER_PAGE, files ) / files;
        long fileRatio = round( totalSegs, files ) / files;

        long extentPercent = ( extents > 0 ) ? round( extents * extMB * PERCENT_BASE, actualMB ) / actualMB : 0;


        if ( isFCC ) {
            System.out.println( "  Includes " + sharedSegs +
                                " segments (" + sharedMB + " MB)" +
                                " and " + sharedFiles + " files" +
                                " reserved for shared pToc." );
        }

        System.out.println( "    Setting         Value    Segments     Data MB   Memory MB  Ratios" );
        System.out.println( "    -------   ----------- ----------- ----------- -----------  ------" );

        // Segments
        System.out.print(   "    Segments "); print12( segs );
        print12( segs );
        print12( round( segs, SEGMENTS_PER_MB ) / SEGMENTS_PER_MB );
        print12( round( segs, SEGMENTS_PER_MB ) / SEGMENTS_PER_MB );

        if ( segs  > MAX_SEGMENTS )   System.out.print(" *** TOO MANY SEGMENTS ***");

        System.out.println();

        // Extent File Layout
        System.out.print(    "    Extents ");
        printRJ( 13, "" + extents + "@" + extMB + "MB" );
        print12( extents * extMB * SEGMENTS_PER_MB );
        print12( extents * extMB );
        print12( 0 );

        if ( extents > MAX_SEGMENTS )   System.out.print(" *** TOO MANY EXTENTS ***");
        if ( extMB   > MAX_EXT_FILE_SIZE_MB )  System.out.print(" *** EXTENTS TOO BIG ***");

        System.out.println();

        // File Pages
        System.out.print(    "    Files    "); print12( files );
        printRJ( 24, "(" + files + "-" + Math.min( files * SEGMENTS_PER_FILE, Integer.MAX_VALUE ) + ")");
        print12( round( files, PAGES_PER_MB ) / PAGES_PER_MB );
        System.out.print(  "  " + fileRatio + " segments / file" );

        if ( files > MAX_FILE_PAGES )   System.out.print(" *** TOO MANY FILES ***");
        if ( fileRatio > SEGMENTS_PER_FILE ) System.out.print(" *** MORE SEGMENTS THAN FILE REFERENCES ***");
        if ( totalSegs < files )        System.out.print(" *** MORE FILE HEADERS THAN SEGMENTS ***");

        System.out.println();

        // Hash Blocks
        System.out.print(    "    Hash     "); print12( hashes );
        printRJ( 24, "(" + hashEntries + " entries)" );
        print12( round( hashes, PAGES_PER_MB ) / PAGES_PER_MB );
        System.out.print(  "  " + hashRatio + " hash entries / file" );

        if ( hashes > MAX_HASH_BLOCKS )  System.out.print(" *** TOO MANY HASH BLOCKS ***");
        if ( hashRatio < 5 )        System.out.print(" *** LOW HASH RATIO ***");

        System.out.println();

        // Totals at Block Levels
        System.out.print(    "    (Totals)             "); print12( totalSegs );
        print12( actualMB );
        print12( memoryMB );
        System.out.print(  "  " + extentPercent + "% extent data" );

        if ( !IS_64_BIT ) {
            long memReserve;

            memReserve = MAX_MEMORY_MB_32BIT - memoryMB;

            if ( isFCC ) {

                memReserve = MAX_MEMORY_MB_32BIT - memoryMB;
            } else {
                // A non-shared server is assumed to run two caches, so its memory is counted
                // twice.
                memReserve = MAX_MEMORY_MB_32BIT - memoryMB - memoryMB;
                System.out.print( "; 2 caches");
            }

            System.out.print(  ", " + memReserve + " MB available" );

            // Warns when less than the FCC default reserve (256 MiB) remains.
            if ( memReserve  <  DEFAULT_FCC_MEMORY_RESERVE_MB )
                   System.out.print(  " *** OUT OF MEMORY ***" );
        }
        System.out.println();
    }


    /**
     * Helper to right justify numeric values to seperate and column align more
     * 
     * @param value     Number to right justify
     */
    private static void print12(long value) {
        printRJ( 12, Long.toString( value ) );
   }

    /**
     * Helper to right justify strings in a set number of characters
     * 
     * @param fieldWidth    Width of the output field
     * @param text          Text to right justify
     */
    private static void printRJ( int fieldWidth, String text ) {
        for ( int i = text.length() ; i < fieldWidth ; ++ i ) {
            System.out.print(" ");
        }

        System.out.print( text );
    }
}
