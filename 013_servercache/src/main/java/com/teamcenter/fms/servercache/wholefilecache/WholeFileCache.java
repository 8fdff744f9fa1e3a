package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.ticket.internal.SunMD5;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The Whole File Cache is the mechanism used by the File Service Cache Server to provide
 * local copies of whole files - both primary files and Read/Write-Thru files - to the
 * File Management System client.
 * <p />
 * Whenever a request comes in, the cache is checked for the file by looking in the space
 * dedicated to the cache, which may be split across several partitions.
 */
public final class WholeFileCache
{
    /**
     * State of the cache for a file.
     */
    public static enum CACHE_STATE
    {
        /**
         * Indeterminate cache state.
         */
        UNKNOWN,
        
        /**
         * The file is not present in the cache, nor being transferred to the cache.
         */
        MISSING,
        
        /**
         * The file is being transferred to the cache.  Any attempt to read the file will fail.
         */
        TRANSIENT,
        
        /**
         * The file is fully present in the cache.  It may be read, at least until it is removed.
         */
        CACHED
    }

    /**
     * Cumulative statistics on whole file cache performance.
     */
    private static WholeFileCacheStats stats = new WholeFileCacheStats();

    // Configurable defaults
    /**
     * Value for minimum maxFilesPerSubdir when caching is disabled.
     */
    public static final int MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED = 0;

    /**
     * Minimum value for maxFilesPerSubdir when caching is enabled.
     */
    public static final int MIN_MAX_FILES_PER_SUBDIR = 1024;

    /**
     * Maximum value for maxFilesPerSubdir.
     */
    public static final int MAX_MAX_FILES_PER_SUBDIR = 10240;

    /**
     * Minimum percent disk-free for caching.
     */
    public static final int MIN_PERCENT_FREE = 5;

    /**
     * Maximum percent disk-free for caching.
     */
    public static final int MAX_PERCENT_FREE = 99;

    /**
     * Minimum cache purge wait (minutes) for enabled caching.
     */
    public static final int MIN_PURGE_WAIT_PURGE_ENABLED = 0;
    
    /**
     * Minimum cache purge wait (minutes) for caching when disabled.
     */
    public static final int MIN_PURGE_WAIT_PURGE_DISABLED = -1;
    
    /**
     * Maximum cache purge wait (minutes).
     */
    public static final int MAX_PURGE_WAIT = 7*24*60;     // One week.
    
    /**
     * Minimum cache purge cycle (minutes).
     */
    public static final int MIN_PURGE_CYCLE = 0;
    
    /**
     * Maximum cache purge cycle (minutes).
     */
    public static final int MAX_PURGE_CYCLE = 7*24*60;     // One week.
    
    /**
     * Minimum cache file age (days).
     */
    public static final int MIN_FILE_AGE = 0;
    
    /**
     * Maximum cache file age (days).
     */
    public static final int MAX_FILE_AGE = 3650;           // About 10 years.
    
    /**
     * How much percentage-wise difference in total disk size is allowed between cache partitions.
     */
    private static final int PARTITION_SIZE_TOLERANCE_PERCENT = 10;
    
    // Constants
    /** "100". */
    private static final long HUNDRED = 100;
    /** Radix of the hex number system. */
    private static final int HEX_RADIX = 16;
    /** Hashing algorithm to use - true for MD5, false for the polynomial string hash. */
    private static final boolean USE_MD5_HASH = true;
    
    // CacheID and BucketMap - distributed by partition by generateNewBucketList()
    /** The number of buckets from which the cache maps primary GUIDs to partitions. */
    public static final int NUM_BUCKETS = 1 << 12;
    /** A mask for creating a bucket from a hash value. */
    public static final int BUCKET_MASK = NUM_BUCKETS - 1;
    /** Placeholder value in the bucket map table for buckets that have not yet been allocated. */
    public static final int UNASSIGNED_BUCKET = -1;
    /** Guaranteed invalid cache ID - indicates that this whole file cache does not initialize properly. */
    public static final int INVALID_CACHEID = -1;
    /** The next time we should check for auto update.  Reset to +AUTO_UPDATE_CYCLE_MS upon each check. */
    private long nextAutoUpdateCheck = 0;
    /** The required minimum number of milliseconds between auto update checks for each cache partition. */
    public static final long AUTO_UPDATE_CYCLE_MS = 10000;    // 10 seconds
    
    /** The logger. */
    private static final Log LOGGER = Log4JHelper.getLogger(WholeFileCache.class);

    /** The root directory of the cache partitions. */
    private String rootDirPath;
    /** Static reverse lookup table for locating the cache partition that holds a given bucket ID. */
    private static int[] bucketMap = new int[NUM_BUCKETS];
    /** The max number of files a cache subdir can hold before rolling over into the next hex code. */
    private final int filesPerSubdir;
    /** The minimum free disk percentage required for configured for this whole file cache. */
    private final int freeDiskRequired;
    /** The maximum allowed cached file age, in days. */
    private final int maxCacheFileAge;
    /** The maximum non-purgeable cached file age, in minutes. */
    private final int cachePurgeWaitMin;
    /** The periodic age at which eligible files should be purged, in minutes. */
    private final int cachePurgeCycleMin;
    /** The total disk size, in megabytes. */
    private long totalSizeMB;
    /** Tool for operations for a particular cache root partition. */
    private ArrayList<WholeFileCachePartition> partitionList;
    /** Unique cache identifier - shared by all root partitions in this whole file cache. */
    private int cacheID = INVALID_CACHEID;
    /** Is the cache properly initialized and enabled? Is it allowed to access partitions? */
    private boolean cacheEnabled;

    // Special guard file prefixes.
    /** The prefix for files that may be read. */
    private static final String READ_FILE_PREFIX = "r_";
    /** The prefix for files that are being added to the cache - and may not be read yet! */
    private static final String TEMP_FILE_PREFIX = "s_";
    /** Characters that are not allowed in a partition path. */
    private final String invalidPathChars = "|\"$()%*?<>&," + File.pathSeparator;

    /** The accessor returned when the cache cannot serve a request. */
    protected static final CacheAccessor INVALID_ACCESSOR = new CacheInvalidAccessor();

    /**
     * Constructor.
     */
    private WholeFileCache()
    {
        // This blocks construction without configuration. The class is built only through
        // generateWholeFileCache.
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor.
     * @param cacheRootDir              The root directory of the cache.
     * @param maxFilesPerSubdir         The maximum files to allow in each cache subdirectory, before rolling
     *                                  over into the next hex code.
     * @param minPercentDiskFree        The minimum allowed disk-free percentage to begin caching.
     * @param purgeWaitMin              The minimum non-purgeable cached file age, in minutes.  Negative means
     *                                  "don't purge."
     * @param purgeCycleMin             The periodic age at which eligible files should be purged, in minutes.
     * @param maxAgeDays                The maximum allowed cached file age, in days.
     */
    private WholeFileCache(String cacheRootDir, int maxFilesPerSubdir, int minPercentDiskFree, int purgeWaitMin,
            int purgeCycleMin, int maxAgeDays)
    {
        this.rootDirPath = cacheRootDir;
        this.filesPerSubdir = maxFilesPerSubdir;
        this.freeDiskRequired = minPercentDiskFree;
        this.maxCacheFileAge = maxAgeDays;
        this.cachePurgeWaitMin = purgeWaitMin;
        this.cachePurgeCycleMin = purgeCycleMin;

        // Allocate a new partition arraylist.
        this.partitionList = new ArrayList<WholeFileCachePartition>();

        // Assume the cache is disabled initially - until it is initialized for real.
        this.totalSizeMB = 0;
        // Every public access method checks this flag first. It stays false until
        // initializePartitions finishes, and goes back to false on close.
        this.cacheEnabled = false;

        if (LOGGER.isInfo())
        {
            LOGGER.info("New WholeFileCache...");
       }
    }

    /**
     * Initialize the cache partitions.
     * @param fscId             The FSC id in the "FSCDefaults" setting.
     * @throws ConfigurationAttributeValueException     Thrown if any of the cache partitions are invalid.
     */
    private synchronized void initializePartitions(String fscId)
        throws ConfigurationAttributeValueException
    {
        // If caching is disabled, just exit.
        if (!isConfiguredEnabled())
        {
            return;
        }

        // Set to verify that each individually-specified path is different.
        HashSet<String> uniquenessChecker = new HashSet<String>();

        // Accumulate the total disk space sizes in MB.
        long localTotalMB = 0;

        // Check to be sure a root path was indeed specified.
        if (rootDirPath == null)
        {
            ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", "<null>", "The whole file cache path is null.");
            if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
            throw x;
        }

        // Extract partition info - by comma-spliting on the root dir input path.
        String[] pathArray = rootDirPath.split(","); //Note: this actually uses a regexp
        // If there were no commas, fall back to splitting on the platform path separator.
        if (pathArray.length == 1)
        {
            pathArray = rootDirPath.split(File.pathSeparator); //Note: this actually uses a regexp	
        }
        for (int partitionID = 0; partitionID < pathArray.length; partitionID++)
        {
            // Get the partition path, normalized to remove any extraneous separators.
            String partitionPath = normalizePath(pathArray[partitionID]);

            // Verify no invalid characters in the path name.
            checkForInvalidCharacters(partitionPath);

            // Reject duplicate partition paths.
            if (uniquenessChecker.contains(partitionPath))
            {
                ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
                    "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition path '" + partitionPath
                    + "' appears more than once in the partition list.");
                if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
                throw x;
            }
            uniquenessChecker.add(partitionPath);

            if (LOGGER.isInfo()) LOGGER.info("WholeFileCache partition " + partitionID + " at path '"
                + partitionPath + "'.");
            
            // Compute the "partition" name, which is a possibly-modified version of the FSC name.
            //  (If more than one root is specified, then each one gets an FSC tag appended.  For one root,
            //  just use the FSC name.)
            String partitionName;
            // With one partition the name is plain fscId. With several partitions it gets a
            // suffix, so partition 0 is named fscId + "_p0". Adding or removing a second root
            // therefore renames partition 0.
            if (pathArray.length <= 1)
            {
                partitionName = fscId;
            }
            else
            {
                partitionName = fscId + "_p" + partitionID;
            }

            // Generate the partition, and add that partition to the list, and add the partition size to the total.
            WholeFileCachePartition partition
                = WholeFileCachePartition.generatePartition(this, partitionName, partitionPath);
            partitionList.add(partition);
            localTotalMB += partition.getTotalDiskSpace();
        }

        // Partitions validate each other to a degree, and assign bucket maps when no maps are present.
        //   Beyond that, the whole file cache validates the partitions.
        validatePartitions();

        // Validation is complete - enable the cache for business.
        this.totalSizeMB = localTotalMB;
        // isConfiguredEnabled is already known to be true here, because disabled configurations
        // return at the top. cacheEnabled becomes true only after every partition has been
        // validated.
        this.cacheEnabled = isConfiguredEnabled(); //Note: if the config input is wrong, an exception is __thrown__
        
        // Start the background partition operations once everything is initialized.
        for (WholeFileCachePartition partition : partitionList)
        {
            partition.startup();
        }
    }

    /**
     * Check for invalid characters.
     * @param partitionPath     The partition path to check.
     * @throws ConfigurationAttributeValueException  Thrown if any invalid characters were found.
     */
    private void checkForInvalidCharacters(String partitionPath)
        throws ConfigurationAttributeValueException
    {
        for (int invalidPathCharIndex = 0; invalidPathCharIndex < invalidPathChars.length();
            invalidPathCharIndex++)
        {
            char invalidPathChar = invalidPathChars.charAt(invalidPathCharIndex);
            if (partitionPath.indexOf(invalidPathChar) >= 0)
            {
                ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
                    "FSC_WholeFileCacheLocation", partitionPath, "Invalid character '"
                    + invalidPathChar + "' found in the WholeFileCache partition directory '"
                    + partitionPath + "'.");
                if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
                throw x;
            }
        }
    }

    /**
     * Factory to create the WholeFileCache.
     * @param fscId             The "FSCDefaults" "FSC" ID.
     * @param cacheRootDir              The root directory of the cache.
     * @param maxFilesPerSubdir         The maximum files to allow in each cache subdirectory, before rolling
     *                                  over into the next hex code.
     * @param minPercentDiskFree        The minimum allowed disk-free percentage to begin caching.
     * @param purgeWaitMin              The minimum non-purgeable cached file age, in minutes.
     * @param purgeCycleMin             The periodic age at which eligible files should be purged, in minutes.
     * @param maxAgeDays                The maximum allowed cached file age, in days.
     * @return The WholeFileCache.
     * @throws ConfigurationAttributeValueException if the configuration properties are somehow illegal
     */
    public static WholeFileCache generateWholeFileCache(String fscId, String cacheRootDir, int maxFilesPerSubdir, 
            int minPercentDiskFree, int purgeWaitMin, int purgeCycleMin, int maxAgeDays)
        throws ConfigurationAttributeValueException
    {
        boolean success = false;
        WholeFileCache cache =
            new WholeFileCache(cacheRootDir, maxFilesPerSubdir, minPercentDiskFree, purgeWaitMin, purgeCycleMin,
                maxAgeDays);
        try
        {
            cache.initializePartitions(fscId);
            success = true;
        }
        finally
        {
            if (!success)
            {
                // When caching is configured off, initializePartitions returns normally. The
                // caller then gets a cache that is disabled but not closed.
                cache.close();
            }
        }
        return cache;
    }

    /**
     * Get the total disk size, in megabytes.
     * @return  The total disk size, in megabytes.
     */
    public long getTotalSizeMB()
    {
        return totalSizeMB;
    }

    /**
     * Get the overall stats object for the whole file cache.
     * @return the overall stats object for the whole file cache.
     */
    public WholeFileCacheStats getStats()
    {
        return stats;
    }

    /**
     * Get a list of statistics for each partition in the whole file cache.
     * @return a list of statistics for each partition in the whole file cache.
     */
    public List<WholeFileCachePartitionStats> getPartitionStats()
    {
        List<WholeFileCachePartitionStats> pslist =
            new ArrayList<WholeFileCachePartitionStats>(partitionList.size());
        for (WholeFileCachePartition p : partitionList)
        {
            pslist.add(p.getStats());
        }
        return pslist;
    }

    /**
     * Helper method to validate the partitions in this whole file cache.
     * @throws ConfigurationAttributeValueException     Thrown if there are any glaring problems with the config.
     */
    private void validatePartitions()
        throws ConfigurationAttributeValueException
    {
        int numBucketLists = 0;

        // Each partition knows its cache ID and bucket list - or is a new cache and needs a bucket list generated.
        // Since each partition must have the same cache ID and the same partition sizes, verify that here.

        // Initialize the bucket map to "unassigned" values.
        for (int bucketID = 0; bucketID < bucketMap.length; bucketID++)
        {
            bucketMap[bucketID] = WholeFileCache.UNASSIGNED_BUCKET;
        }

        // For each partition...
        for (int partitionID = 0; partitionID < partitionList.size(); partitionID++)
        {
            WholeFileCachePartition partition = partitionList.get(partitionID);

            // When comparing partitions, set the bounds equal to a percentage (partition-specific) of the total size.
            long partitionSize = partition.getTotalDiskSpace();
            // Worked example with partitionSize 1000 MB and a 10% tolerance: the minimum is
            // 1000*90/100 = 900, and the maximum is 1000*100/90 = 1111. Each later partition must
            // fall inside that range.
            long minPartitionSize = (partitionSize * (HUNDRED - PARTITION_SIZE_TOLERANCE_PERCENT)) / HUNDRED;
            // The maximum divides by 90 instead of multiplying by 110. That makes the bounds
            // symmetric as a ratio, so A fits B exactly when B fits A.
            long maxPartitionSize = (partitionSize * HUNDRED) / (HUNDRED - PARTITION_SIZE_TOLERANCE_PERCENT);

            int partitionCacheID = partition.getBucketList().getCacheID();

            if (LOGGER.isInfo()) LOGGER.info("WholeFileCache partition " + partitionID
                + " cache ID " + partitionCacheID + ".");

            // If this is a valid cache ID, increment the number of legitimate cache IDs found.
            if (partitionCacheID != WholeFileCache.INVALID_CACHEID)
            {
                numBucketLists++;

                // If this is a partition that has a cache ID, and it's the root partition, then update the
                //   whole file cache's cache ID from "invalid" to "this partition's cache ID".
                if (partitionID == 0)
                {
                    // Only partition 0 sets the expected cache ID. If partition 0 has none,
                    // cacheID stays INVALID_CACHEID and any later partition that has an ID fails
                    // the check below.
                    cacheID = partitionCacheID;
                }
            }

            // If the partition's cache ID is not the correct cache ID, then it's an error.
            if (partitionCacheID != cacheID)
            {
                throwBadPartitionCacheID(partition, partitionCacheID, cacheID);
            }

            // Make sure this partition is about the same total size as all of the following partitions.
            //   Checking both bounds catches a size mismatch in either configuration order.
            for (int j = partitionID + 1; j < partitionList.size(); j++)
            {
                WholeFileCachePartition otherPartition = partitionList.get(j);
                // This reuses partitionSize for the other partition. The bounds were already
                // computed from this partition's size, so the value is not needed again.
                partitionSize = otherPartition.getTotalDiskSpace();
                if (partitionSize < minPartitionSize)
                {
                    throwBadSize(partition, otherPartition);
                }
                if (partitionSize > maxPartitionSize)
                {
                    // The arguments are swapped so that the first one is always the larger
                    // partition. That keeps the "significantly smaller" message correct.
                    throwBadSize(otherPartition, partition);
                }
            }
        }

        // No partition has a cache ID or bucket map - so generate a new one.
        if (numBucketLists == 0)
        {
            generateNewBucketList();
        }
        else
        {
            // At least some of the partitions have cache IDs - so initialize the bucket map.
            //   Note: this already verified cache IDs and partition size above.
            initializeBucketMap();
        }
    }

    /**
     * Generate a new bucket list.
     */
    private void generateNewBucketList()
    {
        int partitionCount = partitionList.size();
        int startBucket = 0;
        SecureRandom random = new SecureRandom();

        // Randomly generate a new cache ID - just not -1 (an invalid cache ID).
        cacheID = WholeFileCache.INVALID_CACHEID;
        // The loop repeats until the value is not -1. INVALID_CACHEID is the marker for "no
        // metadata", so a new cache can never receive it.
        while (cacheID == WholeFileCache.INVALID_CACHEID)
        {
            cacheID = random.nextInt();
        }        

        // For partition ID 0..?
        for (int partitionID = 0; partitionID < partitionCount; partitionID++)
        {
            // Compute how many buckets to assign - spread the remaining buckets evenly, rounding up.
            int partitionsRemaining = partitionCount - partitionID;
            // This is a ceiling division over the buckets still left. Worked example with 4096
            // buckets and 3 partitions: (4096+2)/3 = 1366, then (2730+1)/2 = 1365, then 1365. That
            // totals 4096, so every bucket gets assigned exactly once.
            int bucketsThisPartition
                = (WholeFileCache.NUM_BUCKETS - startBucket + (partitionsRemaining - 1)) / partitionsRemaining;
            int endBucket = startBucket + bucketsThisPartition;

            // Fill the bucket list for this partition.
            int[] bucketList = new int[bucketsThisPartition];
            for (int bucketID = startBucket; bucketID < endBucket; bucketID++)
            {
                // Put this bucket on the bucket list.
                bucketList[bucketID - startBucket] = bucketID;

                // Assign this bucket ID to this partition in the bucket-map.
                bucketMap[bucketID] = partitionID;
            }
            startBucket += bucketsThisPartition;

            // Get this partition's helper object and assign it a cache ID, and set its bucket list.
            WholeFileCachePartition partition = partitionList.get(partitionID);
            // Each partition is handed the shared cacheID and a contiguous range of buckets. From
            // then on, initializeBucketMap reads these lists on later starts instead of generating
            // new ones.
            partition.getBucketList().init(cacheID, bucketList);
        }
        // When this code finishes, all buckets are assigned to root partitions.
    }

    /**
     * Helper method to initialize the bucket map.
     * @throws ConfigurationAttributeValueException     Thrown if there's something glaring wrong with the bucket map.
     */
    private void initializeBucketMap()
        throws ConfigurationAttributeValueException
    {
        int partitionCount = partitionList.size();
        // For partition ID 0..?
        for (int partitionID = 0; partitionID < partitionCount; partitionID++)
        {
            // Get this partition's helper object.
            // Get this partitions bucket list.
            // Populate the 'bucket-to-partition' map for **each** bucket ID in this partition's bucket list.
            WholeFileCachePartition partition = partitionList.get(partitionID);
            int[] bucketList = partition.getBucketList().getBucketList();
            if (bucketList == null)
            {
                throwMissingBucketList(partition);
            }
            for (int i = 0; i < bucketList.length; i++)
            {
                // No range check is done here. A bucket ID outside 0..NUM_BUCKETS-1 in the stored
                // list throws ArrayIndexOutOfBoundsException instead of a configuration exception.
                int bucketID = bucketList[i];
                if (bucketMap[bucketID] != WholeFileCache.UNASSIGNED_BUCKET)
                {
                    throwCompetingBucket(bucketID, partition, bucketMap[bucketID]);
                }
                bucketMap[bucketID] = partitionID;
            }
        }

        // Verify that the bucket map is fully-initialized, or it's an error.
        for (int bucketID = 0; bucketID < bucketMap.length; bucketID++)
        {
            if (bucketMap[bucketID] == WholeFileCache.UNASSIGNED_BUCKET)
            {
                throwUnallocatedBucket(bucketID);
            }
        }
    }

    /**
     * Throw an exception when two cache partitions are very different sizes.
     * @param largePart     One of the large partitions.
     * @param smallPart     One of the smaller partitions.
     * @throws ConfigurationAttributeValueException     Thrown in all cases.
     */
    private void throwBadSize(WholeFileCachePartition largePart, WholeFileCachePartition smallPart)
        throws ConfigurationAttributeValueException
    {
        ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
            "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition '" + smallPart.getRootDirPath()
            + "' (" + smallPart.getTotalDiskSpace() + " MB)" + " is significantly smaller than partition '"
            + largePart.getRootDirPath() + "' (" + largePart.getTotalDiskSpace() + " MB).");
        if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
        throw x;
    }

    /**
     * Throw an exception when a cache partition cache ID is invalid.
     * @param partition         The partition with the failure.
     * @param partitionID       The partion id.
     * @param rootPartitionID   The root partition id.
     * @throws ConfigurationAttributeValueException     Thrown in all cases.
     */
    private void throwBadPartitionCacheID(WholeFileCachePartition partition, int partitionID, int rootPartitionID)
        throws ConfigurationAttributeValueException
    {
        ConfigurationAttributeValueException x;
        if (partitionID == WholeFileCache.INVALID_CACHEID)
        {
            x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition '" + partition.getRootDirPath()
                + "' is missing its distribution metadata file for cache ID " + rootPartitionID + ".");
        }
        else if (rootPartitionID == WholeFileCache.INVALID_CACHEID)
        {
            x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition '"
                + partition.getRootDirPath() + "' has cache ID " + partitionID + ", but the root partition has"
                + " no distribution metadata file.");
        }
        else
        {
            x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition '" + partition.getRootDirPath()
                + "' has invalid cache ID " + partitionID + " - expected same as root partition cache ID "
                + rootPartitionID + ".");
        }
        if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
        throw x;
    }

    /**
     * Throw an exception when a cache partition is missing its bucket list.
     * @param partition     The partition with the failure.
     * @throws ConfigurationAttributeValueException     Thrown in all cases.
     */
    private void throwMissingBucketList(WholeFileCachePartition partition)
        throws ConfigurationAttributeValueException
    {
        ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
            "FSC_WholeFileCacheLocation", rootDirPath, "WholeFileCache partition '" + partition.getRootDirPath()
            + "' did not initialize properly - missing bucket list.");
        if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
        throw x;
    }

    /**
     * Throw an exception when two cache partitions both claim the same bucket.
     * @param bucketID          The bucket ID with the competition.
     * @param secondPartition   One of the partitions competing for the bucket.
     * @param firstPartitionID  Index to the other partition competing for the bucket.
     * @throws ConfigurationAttributeValueException     Thrown in all cases.
     */
    private void throwCompetingBucket(int bucketID, WholeFileCachePartition secondPartition, int firstPartitionID)
        throws ConfigurationAttributeValueException
    {
        ConfigurationAttributeValueException x;
        try
        {
            WholeFileCachePartition firstPartition = partitionList.get(firstPartitionID);
            x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", rootDirPath,
                "WholeFileCache partitions '" + secondPartition.getRootDirPath() + " and "
                + firstPartition.getRootDirPath() + " both claim bucket " + bucketID + ".");
        }
        catch (IndexOutOfBoundsException iobe)
        {
            // There are no checks to prevent bad internal data - so catch any bad internal data.
            x = new ConfigurationAttributeValueException("fscdefaults",
                "FSC_WholeFileCacheLocation", rootDirPath,
                "WholeFileCache partitions '" + secondPartition.getRootDirPath()
                + " and unknown partition with ID " + firstPartitionID + " both claim bucket " + bucketID + ".");
        }
        if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
        throw x;
    }

    /**
     * Throw an exception when a cache bucket is not claimed by any partition.
     * @param bucketID          The bucket ID with the unitialized bucket.
     * @throws ConfigurationAttributeValueException     Thrown in all cases.
     */
    private void throwUnallocatedBucket(int bucketID)
        throws ConfigurationAttributeValueException
    {
        ConfigurationAttributeValueException x = new ConfigurationAttributeValueException("fscdefaults",
            "FSC_WholeFileCacheLocation", rootDirPath, "Bucket " + bucketID
            + " is unclaimed by any partitions.");
        if (LOGGER.isFatal()) LOGGER.fatal(x.getLogMsg());
        throw x;
    }

    /**
     * Get a cache accessor to the cache file location with the specified GUID.
     * If there is already a cache file with that GUID, a <code>CacheReadAccessor</code> will be returned that
     * points to the cache file. Otherwise, if a temp file for that GUID can be created, a
     * <code>CacheWriteAccessor</code> will be returned for it. If neither is possible, an invalid
     * cache accessor will be returned.
     * Note that if the file system cache is disabled, this will always fail - it returns invalid accessors.
     * @param guid GUID of the file to read or uncached write allocation.
     * @return The cache accessor.
     */
    public synchronized CacheAccessor accessWholeFile(String guid)
    {
        // A disabled cache, whether configured off, failed or closed, always gets
        // INVALID_ACCESSOR. Nothing touches partitionList, which may be empty.
        if (!cacheEnabled)
        {
            return INVALID_ACCESSOR;
        }
        autoDetectCacheClearSubdirChange();

        // First check to see if a file by this name already exists,
        //   if it does then return a read accessor to it.
        File readFile = fileInternal(guid);
        // The read file exists only after commit has renamed the temp file, so a file that is only
        // partly written is never served for reading.
        if (readFile.exists())
        {
            stats.fileHit();
            // The touch refreshes the modification time, so purging by age treats the file as
            // recently used.
            FmsFilePermission.touch(readFile);
            return new CacheReadAccessor(this, guid, readFile);
        }

        // Otherwise, try to create a new file by this name to write to.
        // If another thread beat you do it... oh well, it's a cache miss.
        File tempFile = fileTempInternal(guid);
        try
        {
            // createNewFile is atomic, so only one caller per GUID gets the temp file. Other
            // callers get false and fall through to a conflict.
            if (quasiAtomicFileCreate(tempFile))
            {
                stats.fileMiss();
                return new CacheWriteAccessor(this, guid, tempFile);
            }
        }
        catch (IOException ioe)
        {
            // Failed to create a file twice in a row - complain and leave.
            LOGGER.warn(ExceptionCauseFinder.describeCause(ioe));
        }

        // Another thread beat us to creating this file - cough up a dummy accessor and await retry by client.
        stats.fileConflict();
        return INVALID_ACCESSOR;
    }
    
    /**
     * Get a cache input stream to the cache file location with the specified GUID.
     * If there is already a cache file with that GUID, an input stream will be returned that
     * points to the cache file. Otherwise, return null.
     * @param guid GUID of the file to read or uncached write allocation.
     * @return The cache input stream.  Can be null, if the file is not cached.
     */
    public synchronized WholeFileCacheInputStream accessNoWrite(String guid)
    {
        if (!cacheEnabled)
        {
            return null;
        }
        autoDetectCacheClearSubdirChange();

        // First check to see if a file by this name already exists,
        //   if it does then return a read accessor to it.
        File readFile = fileInternal(guid);
        if (readFile.exists())
        {
            try
            {
                // Create the stream, update the stats, push back the LRU 'touch',
                //   and finally return the stream.
                WholeFileCacheInputStream stream = new WholeFileCacheInputStream(readFile);
                stats.fileHit();
                FmsFilePermission.touch(readFile);
                return stream;
            }
            catch (IOException ioe)
            {
                // Could not open the cached file - treat it as a miss.
            }
        }
        stats.fileMiss();
        return null;
    }
    
    /**
     * Get a cache output stream to the cache file location with the specified GUID.
     * If there is already a cache file with that GUID, do nothing - return null.
     * Otherwise, a cache output stream will be returned that points to the cache file.
     * @param guid GUID of the file to read or uncached write allocation.
     * @return The cache output stream.  Can be null, if the file is cached.
     */
    public synchronized WholeFileCacheOutputStream accessNoRead(String guid)
    {
        if (!cacheEnabled)
        {
            return null;
        }
        autoDetectCacheClearSubdirChange();

        // First check to see if a file by this name already exists,
        //   if it does then there's nothing to write.
        File readFile = fileInternal(guid);
        // An existing committed file means no writer is handed out. A null return here means
        // "already cached", while the null further below means "could not create".
        if (readFile.exists())
        {
            // Grab the stats as a hit, and return null - because there's nothing to write.
            stats.fileHit();
            // Return no stream to indicate "file already exists."
            return null;
        }

        // Otherwise, try to create a new cache file by this name to write to.
        // If another thread beat you do it... oh well, it's a cache miss.
        File tempFile = fileTempInternal(guid);
        try
        {
            if (quasiAtomicFileCreate(tempFile))
            {
                // We successfully added the file - update the stats, and return the stream
                //   that'll let you write to the file.
                WholeFileCacheOutputStream stream = new WholeFileCacheOutputStream(this, guid, tempFile);
                stats.fileMiss();
                return stream;
            }
            else
            {
                LOGGER.warn("Failed to create cache file (may already exist): "
                    + tempFile.getAbsolutePath());
            }
        }
        catch (IOException ioe)
        {
            // Failed to create a file twice in a row - complain and leave.
            LOGGER.warn(ExceptionCauseFinder.describeCause(ioe));
        }

        LOGGER.warn("Could not add GUID '" + guid + "' to WholeFileCache.");

        // Another thread beat us to creating this file - update stats and return null.
        stats.fileConflict();
        return null;
    }
    
    /**
     * Create the temp file and its directory, retrying once if an I/O failure occurs.
     * @param tempFile the file object being saved to the cache
     * @return true if the file was successfully saved to the cache
     * @throws IOException  if it fails because of I/O failures
     */
    private boolean quasiAtomicFileCreate(File tempFile)
        throws IOException
    {
        try
        {
            // First try once, and see if it works.
            return quasiAtomicDirAndFileCreate(tempFile);
        }
        catch (IOException ioe)
        {
            LOGGER.warn(ExceptionCauseFinder.describeCause(ioe) + "\n!!Retrying...");
        }
        // On the second try, just throw whatever you got, if anything fails.
        return quasiAtomicDirAndFileCreate(tempFile);
    }
    
    /**
     * @return true if the file was successfully saved to the cache, or false if the file already exists
     * @throws IOException  if it fails because of I/O failures
     */
    private boolean quasiAtomicDirAndFileCreate(File tempFile)
        throws IOException
    {
        // Try to create the directory, and throw an IOException if you fail.
        quasiAtomicCreateDir(tempFile.getParentFile());
        
        // If you succeeded to create the directory, then try to create the file.
        // If that succeeds - return true.  If that fails for some reason other than "it exists" - throw an IOException.
        return atomicCreateFile(tempFile);
    }

    /**
     * Create the specified directory, throw an exception if you fail.
     * @param fileDir   The directory to create.
     * @throws IOException  Thrown if badness happens.
     */
    private void quasiAtomicCreateDir(File fileDir)
        throws IOException
    {
        // No need to bother re-creating the directory if it already exists.
        if (!fileDir.exists())
        {
            // mkdirs can return false when another thread created the directory first. In that
            // case the exception is thrown even though the directory exists, and the retry in
            // quasiAtomicFileCreate covers that case.
            if (!fileDir.mkdirs())
            {
                throw new IOException("Could not create directory: " + fileDir.getAbsolutePath());
            }
        }
        // The path exists now; make sure it is a directory.
        if (!fileDir.isDirectory())
        {
            // Try to remove an existing non-directory path, complain if removal fails.
            if (fileDir.exists())
            {
                // A plain file blocking the directory path is deleted, but this attempt still
                // fails. The retry can then create the directory.
                if (!fileDir.delete())
                {
                    throw new IOException( "Could not delete non-directory path: " + fileDir.getAbsolutePath());
                }
            }
            // Either way the directory is not usable yet - fail this attempt.
            throw new IOException(fileDir.getAbsolutePath() + " path exists, but is not a directory.");
        }
        // returns with a newly-created or already existing directory.
    }
    
    /**
     * If all went well, the specified file has been created in the specified (existing) directory.
     * @param tempFile  The file to create.
     * @return true if the file has been created in the specified (existing) directory.  False if it already exists.
     * @throws IOException if the creation fails in some unexpected way.
     */
    private boolean atomicCreateFile(File tempFile)
        throws IOException
    {
        // createNewFile returns false both when the file already exists and for some failures. The
        // exists() check below tells the two apart.
        if (!tempFile.createNewFile())
        {
            // Already exists... file operation still successful, but return something other than 'true'.
            if (tempFile.exists())
            {
                return false;
            }
            // It does not yet exist - and we could not create it!  So throw an exception.
            throw new IOException("Failed to create new cache file (possible access or permission issue): "
                + tempFile.getAbsolutePath());
        }
        return true;
    }

    /**
     * Remove the cache entry for a file GUID.
     * @param guid GUID whose cache entry should be deleted.
     * Note: if the whole file cache is disabled, then this always succeeds.
     * Observation:  The terms 'remove' and 'delete' are apparently interchangeable in this code.
     * @return  True if the entry was successfully deleted.
     */
    public synchronized boolean remove(String guid)
    {
        if (!cacheEnabled)
        {
            return true;
        }
        autoDetectCacheClearSubdirChange();

        // Bump up the whole file cache remove count.
        stats.fileRemoved();

        boolean success = true;
        
        // Only worry about actually trying to delete the temp file if it actually exists.
        File tempFile = fileTempInternal(guid);
        // Both the temp file and the read file are deleted. Success is true only if every delete
        // that was attempted succeeded, and true when neither file existed.
        if (tempFile.exists())
        {
            stats.fileDeleted();
            success = tempFile.delete();
        }
        
        // Only worry about actually trying to delete the real file if it actually exists.
        File readFile = fileInternal(guid);
        if (readFile.exists())
        {
            stats.fileDeleted();
            success &= readFile.delete();
        }
        
        return success;
    }

    /**
     * Clear all cached whole files in all partitions of this whole file cache.
     * Calling this method with the whole file cache disabled is a no-op.
     */
    public synchronized void removeAll()
    {
        if (!cacheEnabled)
        {
            if (LOGGER.isDebug())
            {
                LOGGER.debug("Cannot clear disabled whole file cache.");
            }
            return;
        }
        
        // Call removeAll() for every partition.
        for (WholeFileCachePartition partition : partitionList)
        {
            partition.removeAll();
        }
    }

    /**
     * Check if this WholeFileCache holds the given GUID.
     * @param guid GUID of the file.
     * @return True if the file is completely cached in the WholeFileCache.
     */
    public synchronized boolean contains(String guid)
    {
        if (!cacheEnabled)
        {
            return false;
        }
        autoDetectCacheClearSubdirChange();
        return (containsInternal(guid));
    }

    /**
     * Check if this WholeFileCache holds the given GUID - internal method - does not lock.
     * @param guid GUID of the file.
     * @return True if the file is completely cached in the WholeFileCache.
     */
    private boolean containsInternal(String guid)
    {
        return fileInternal(guid).exists();
    }

    /**
     * Find the file by GUID - internal method - does not lock.
     * <p>
     * Note: this method does not check for existence of the file!
     * @param guid  The file GUID.
     * @return  A file object that will answer true to .exists() if the file is properly cached.
     */
    private File fileInternal(String guid)
    {
        FileCachePosition position = new FileCachePosition(guid);
        WholeFileCachePartition partition = partitionList.get(position.getPartitionID());
        String fileName = partition.getVersionDirPath() + File.separator + position.getSubdirName() + File.separator
            + READ_FILE_PREFIX + guid;
        return new File(fileName);
    }

    /**
     * Check if this WholeFileCache holds the given GUID in transient (incompletely-cached) state.
     * @param guid GUID of the file.
     * @return True if the file is being written to the WholeFileCache.
     */
    public synchronized boolean containsTemp(String guid)
    {
        if (!cacheEnabled)
        {
            return false;
        }
        autoDetectCacheClearSubdirChange();
        return containsTempInternal(guid);
    }

    /**
     * Check if this WholeFileCache holds the given GUID in transient (incompletely-cached) state.
     * @param guid GUID of the file.
     * @return True if the file is being written to the WholeFileCache.
     */
    private boolean containsTempInternal(String guid)
    {
        return fileTempInternal(guid).exists();
    }

    /**
     * Find the temp file by GUID.
     * <p>
     * Note: this method does not check for existence of the file.
     * @param guid  The file GUID.
     * @return  A file object that will answer true to .exists() if the temp file is 'properly' cached.
     *          Obviously, "properly" is somewhat loosely defined for temp files.
     */
    private File fileTempInternal(String guid)
    {
        FileCachePosition position = new FileCachePosition(guid);
        WholeFileCachePartition partition = partitionList.get(position.getPartitionID());
        String tempFileName = partition.getVersionDirPath() + File.separator + position.getSubdirName() + File.separator
            + TEMP_FILE_PREFIX + guid;
        return new File(tempFileName);
    }

    /**
     * Check if this WholeFileCache holds the given GUID in either state.
     * @param guid GUID of the file.
     * @return True if the file is either completely cached, or transiently being written to the WholeFileCache.
     */
    public synchronized boolean containsAny(String guid)
    {
        if (!cacheEnabled)
        {
            return false;
        }
        autoDetectCacheClearSubdirChange();
        return containsInternal(guid) || containsTempInternal(guid);
    }

    /**
     * Get the state of this WholeFileCache holds the given GUID in either state.
     * @param guid GUID of the file.
     * @return The state of the cache for the given GUID.
     */
    public synchronized CACHE_STATE getState(String guid)
    {
        if (!cacheEnabled)
        {
            return CACHE_STATE.UNKNOWN;
        }
        autoDetectCacheClearSubdirChange();
        if (containsInternal(guid))
        {
            return CACHE_STATE.CACHED;
        }
        else if (containsTempInternal(guid))
        {
            return CACHE_STATE.TRANSIENT;
        }
        return CACHE_STATE.MISSING;
    }

    /**
     * Finalize a write of a file GUID, renaming the temp file into a file that indicates that it is present.
     * @param guid GUID of the file.
     * @param file Temporary file that has now been completely written.
     * @throws IOException If the rename is unsuccessful. The temp file is deleted in that case.
     */
    public synchronized void commit(String guid, File file)
        throws IOException
    {
        // When the cache is disabled, this returns without renaming or deleting, so the caller's
        // temp file is left where it is.
        if (!cacheEnabled)
        {
            return;
        }
        // The commit is counted before the rename, so a failed rename adds to both the committed
        // and the conflict counts.
        stats.fileCommitted();
        File cacheFile = fileInternal(guid);
        // The source file and its directory are always removed on failure. A writer cannot retry
        // the same temp file after commit throws.
        if (!renameFile(file, cacheFile))
        {
            stats.fileConflict();
            // Diagnose the failure.
            boolean sourceExists = file.exists();
            boolean destExists = cacheFile.exists();
            File parentDir = file.getParentFile();
            IOException ioe = null;
            // Delete the source file.
            file.delete();
            // Delete the source directory.
            parentDir.delete();
            if (!sourceExists)
            {
                ioe = new IOException("Could not rename file '" + file.getAbsolutePath() + "' to '"
                    + cacheFile.getAbsolutePath() + "'.  Source file does not exist.");
            }
            else if (destExists)
            {
                ioe = new IOException("Could not rename file '" + file.getAbsolutePath() + "' to '"
                    + cacheFile.getAbsolutePath() + "'.  Destination file already exists.");
            }
            else
            {
                ioe = new IOException("Could not rename file '" + file.getAbsolutePath() + "' to '"
                    + cacheFile.getAbsolutePath() + "'.  Probable file permission issue.");
            }
            if (LOGGER.isWarn())
            {
                LOGGER.warn(ioe.getMessage());
            }
            throw ioe;
        }
    }

    /**
     * Finalize an aborted write of a file GUID, deleting any trace of the file<br>
     * (Only call this if the .commit(...) method was never issued to the
     * temp file.)
     * May never throw an exception, even if the whole file cache is disabled.
     * @param guid GUID of the file.
     * @param file Temporary file that was being written.
     */
    public synchronized void abort(String guid, File file)
    {
        if (!cacheEnabled)
        {
            return;
        }
        stats.fileAborted();
        file.delete();
        // Delete the containing directory as well.
        File parentDir = file.getParentFile();
        // This removes the subdir only when it is empty, and fails silently otherwise. Other files
        // in the same hash subdir are kept.
        parentDir.delete();
    }

    /**
     * Close the WholeFileCache.
     * May never throw an exception, even if the whole file cache is disabled.
     */
    public synchronized void close()
    {
        // A null check is made for each entry, and the list is cleared afterwards, so a second
        // close does nothing. close is also called after initialization has partly failed.
        for (WholeFileCachePartition partition : partitionList)
        {
            if (partition != null)
            {
                partition.close();
            }
        }
        partitionList.clear();

        // REALLY makes the cache not enabled.
        cacheEnabled = false;
    }

    /**
     * Is caching has been configured (disabled unless maxFilesPerSubdir > 0)?
     * @return whether caching is configured to be enabled
     */
    public boolean isConfiguredEnabled()
    {
        return filesPerSubdir > 0;
    }

    /**
     * Is caching easily available ?
     * @return whether caching is allowed to happen
     */
    public synchronized boolean isEnabled()
    {
        return cacheEnabled;
    }

    /**
     * Get the root directory path for the cache.
     * @return The root directory path for the cache.
     */
    public synchronized String getRootDirPath()
    {
        return rootDirPath;
    }

    /**
     * Get the number of partitions in the whole file cache.
     * @return The number of partitions in the whole file cache.
     */
    public synchronized int getNumPartitions()
    {
        return partitionList.size();
    }

    /**
     * Read-only accessor for <code>filesPerSubdir</code>.
     * @return the filesPerSubdir
     */
    public int getFilesPerSubdir()
    {
        return filesPerSubdir;
    }

    /**
     * Read-only accessor for <code>freeDiskRequired</code>.
     * @return freeDiskRequired
     */
    public int getFreeDiskRequired()
    {
        return freeDiskRequired;
    }

    /**
     * Read-only accessor for <code>maxCacheFileAge</code>.
     * @return the maxCacheFileAge in days
     */
    public int getMaxCacheFileAge()
    {
        return maxCacheFileAge;
    }

    /**
     * Read-only accessor for <code>cachePurgeWaitMin</code>.
     * @return the non-purgeable age, in minutes
     */
    public int getCachePurgeWaitMin()
    {
        return cachePurgeWaitMin;
    }

    /**
     * Read-only accessor for <code>cachePurgeCycleMin</code>.
     * @return the bulk purge age, in minutes
     */
    public int getCachePurgeCycleMin()
    {
        return cachePurgeCycleMin;
    }

    /**
     * Check if the cache is purgeable during operation.
     * @return true iff the cachePurgeWaitMin is not negative.
     */
    public boolean isPurgable()
    {
        return cachePurgeWaitMin >= 0;
    }

    /**
     * Auto-detect if the cache was cleared or subdirs changed - and react accordingly.
     * If the cache is disabled, then this method does nothing.
     */
    private void autoDetectCacheClearSubdirChange()
    {
        if (!cacheEnabled)
        {
            return;
        }

        long now = System.currentTimeMillis();
        // Partitions are checked at most once every AUTO_UPDATE_CYCLE_MS (10 s). The first call
        // always checks, because nextAutoUpdateCheck starts at 0.
        if (now > nextAutoUpdateCheck)
        {
            // Update this to the next time we'll check for auto-updates.
            nextAutoUpdateCheck = now + WholeFileCache.AUTO_UPDATE_CYCLE_MS;
            for (WholeFileCachePartition partition : partitionList)
            {
                partition.autoDetectCacheClearSubdirChange();
            }
        }
    }

    /**
     * Normalize a path name string.  (Remove extraneous separators by context.)
     * @param  inputPath            The initial, unnormalized path.
     * @return                      The normalized path.
     */
    private String normalizePath(String inputPath)
    {
        String normalizedPath = inputPath.trim();

        // Re-create the path, using the proper path-separators.
        // Windows users will habitually create invalid Unix paths - and Unix users will do that on Windows too.
        //   Be nice and by-pass the slap-on-the-wrist by correcting such paths - not killing the server.
        // Forward Slashes.
        if (File.separatorChar != '/')
        {
            normalizedPath = normalizedPath.replace('/', File.separatorChar);
        }
        // Backslashes.
        if (File.separatorChar != '\\')
        {
            normalizedPath = normalizedPath.replace('\\', File.separatorChar);
        }

        // Remove doubled separators.
        normalizedPath = normalizedPath.replace(File.separator + File.separator, File.separator);

        // If the path ends in a separator char ("trailing separator"), then remove it.
        if (normalizedPath.endsWith(File.separator))
        {
            normalizedPath = normalizedPath.substring(0, normalizedPath.length() - 1);
        }

        return normalizedPath;
    }

    /**
     * Access the logger.
     * @return  the logger
     */
    public static Log getLogger()
    {
        return LOGGER;
    }

    //DIAGNOSTIC METHOD - do not delete!
    /**
     * Get the size of the space free on disk - totaled across all whole file cache partitions.
     * @return  The size of the space free on disk for all partitions that house the whole file cache.
     */
    public long getMBFree()
    {
        long totalMBFree = 0;
        for (WholeFileCachePartition partition : partitionList)
        {
            totalMBFree += partition.getFreeDiskSpace();
        }
        return totalMBFree;
    }

    /**
     * Dump a report to the string buffer (at a level below "fsc" name).
     * @param sb    The string buffer that will accept the report info.
     */
    public void dumpReportString(StringBuilder sb)
    {
        // If the cache is not enabled, just report that.
        if (isEnabled())
        {
            sb
                .append(" Path: ").append(rootDirPath).append("\n")
                .append(" MaxFiles: ").append(filesPerSubdir).append("/subdir")
                .append(", MinFree: ").append(freeDiskRequired).append("%").append("\n");

            // Update and dump the whole file cache stats here.
            insertPartitionReportInfo(sb);

            stats.dumpReportString(sb);
        }
        else
        {
            sb.append(" disabled.").append("\n");
        }
    }

    /**
     * Insert the partition size and usage statistics.
     * @param sb    The string buffer that will accept the report info.
     */
    public void insertPartitionReportInfo(StringBuilder sb)
    {
        long subdirs = 0;
        long files = 0;
        long bytes = 0;
        sb
            .append(" SizeMB: ").append(Long.toString(totalSizeMB))
            .append(", FreeMB: ").append(Long.toString(getMBFree()))
            .append("%").append("\n");
        for (WholeFileCachePartitionStats partStats : getPartitionStats())
        {
            // For some reason the partition stats are not up to date - skip the post-purge totals.
            if (!partStats.isUpdated())
            {
                return;
            }
            long partSubdirs = partStats.getNumSubdirs();
            long partFiles = partStats.getNumFiles();
            long partBytes = partStats.getUsedBytes();
            // For some reason the partition stats are not up to date - skip the post-purge totals.
            if (partSubdirs < 0 || partFiles < 0 || partBytes < 0)
            {
                return;
            }
            subdirs += partSubdirs;
            files += partFiles;
            bytes += partBytes;
        }
        // Partition stats are in order, cumulate them into a string.
        sb
            .append(" Post-purge Subdirs: ").append(Long.toString(subdirs))
            .append(", Files: ").append(Long.toString(files))
            .append(", Bytes: ").append(Long.toString(bytes))
            .append("\n");
    }

    /**
     * Dump a summary to the string buffer (at a level below "fsc" name).
     * @param sb    The string buffer that will accept the summary info.
     */
    public void dumpSummaryString(StringBuilder sb)
    {
        // If the cache is not enabled, just report that.
        if (isEnabled())
        {
            sb
                .append(" Path: ").append(rootDirPath).append("\n")
                .append(" MaxFiles: ").append(filesPerSubdir).append("/subdir")
                .append(", MinFree: ").append(freeDiskRequired).append("%");
            stats.dumpSummaryString(sb);
        }
        else
        {
            sb.append(" disabled.").append("\n");
        }
    }

    /* 
     * Coerce the (files per subdir) value into the allowed range, if it's not a disabled value.
     */
    public static int coerceFilesPerDir(int filesPerDir)
    {
        int wholeFilesPerDir = filesPerDir;
        // Zero or a negative value means disabled, and isConfiguredEnabled tests for > 0. Positive
        // values are clamped, so 10 becomes 1024 and 20000 becomes 10240.
        if (wholeFilesPerDir <= 0)
        {
            // Map non-positive numbers into zero - our internal disabled value.
            wholeFilesPerDir = 0;
        }
        else
        {
            // Coerce positive numbers into the allowed range.
            wholeFilesPerDir
                = Math.min(Math.max(wholeFilesPerDir, MIN_MAX_FILES_PER_SUBDIR), MAX_MAX_FILES_PER_SUBDIR);
       }
       return wholeFilesPerDir;
    }
    

    /* 
     * Coerce the (max file age in days) value into the allowed range.
     */
    public static int coerceMaxAge(int maxAge)
    {
        int maxCacheFileAge = maxAge;
        // A negative value means no limit and becomes MAX_FILE_AGE (3650). Zero is kept as zero.
        if (maxCacheFileAge < 0)
        {
            // Map negative numbers to the maximum age.
            maxCacheFileAge = MAX_FILE_AGE;
        }
        else
        {
            // Coerce positive numbers into the allowed range.
            maxCacheFileAge = Math.min(maxCacheFileAge, MAX_FILE_AGE);
       }
       return maxCacheFileAge;
    }
    
    /* 
     * Coerce the (min percent disk free) value into the allowed range.
     */
    public static int coercePercentFree(int pctFree)
    {
        int wholeFilePercentDiskFree = pctFree;
        // No check for a disabled value.
        wholeFilePercentDiskFree = Math.min(Math.max(wholeFilePercentDiskFree, MIN_PERCENT_FREE),
            MAX_PERCENT_FREE);
        return wholeFilePercentDiskFree;
    }
    
    /* 
     * Coerce a cache purge wait value into the allowed range, if it's not a disabled value.
     */
    public static int coercePurgeWait(int purgeWait)
    {
        int cachePurgeWait = purgeWait;
        // Map positive numbers into the allowed range.
        // Note that this actually has info on the purgeable state - it's not a magnitude.
        //   Negative numbers map to -1, which disables purging.
        cachePurgeWait = Math.min(Math.max(cachePurgeWait, MIN_PURGE_WAIT_PURGE_DISABLED), MAX_PURGE_WAIT);
        return cachePurgeWait;
    }
    
    /* 
     * Coerce a cache purge cycle value into the allowed range.
     */
    public static int coercePurgeCycle(int purgeCycle)
    {
        int cachePurgeCycle = purgeCycle;
        // Map the value into the allowed range; negative numbers become zero.
        cachePurgeCycle = Math.min(Math.max(cachePurgeCycle, MIN_PURGE_CYCLE), MAX_PURGE_CYCLE);
        return cachePurgeCycle;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // HASHING VALUE TO PARTITION
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Returns a hash of the provided string by using the best-hashing algorithm the code knows how to use.
     * @param input The string to hash.
     * @return The hash (may be negative).
     */
    public static int hashAString(String input)
    {
        // If MD5 is to be used, return it.
        if (USE_MD5_HASH)
        {
            return md5hashAString(input);
        }
        // Otherwise use the polynomial string hash.
        return pdlouisHashAString(input);
    }

    /** The multiplier for the polynomial string hash. */
    private static final int HASH_FACTOR = 39;

    /**
     * Generate a polynomial hash for a String.
     * Note: the result is not abs-ed.
     * @param input The string to hash.
     * @return The hash.
     */
    private static int pdlouisHashAString(String input)
    {
        int length = input.length();
        int hashValue = 0;
        for (int i = 0; i < length; i++)
        {
            // This uses int arithmetic, so overflow wraps silently and the result can be negative.
            // An empty input hashes to 0.
            hashValue = hashValue * HASH_FACTOR + input.charAt(i);
        }
        return hashValue;
    }

    /**
     * Generate a hash for a String, using MD5.
     * The hex digest is reduced to its low 32 bits.
     * Note: the MD5 result is not absed.
     * @param input The string to hash.
     * @return The MD5 hash.
     */
    private static int md5hashAString(String input)
    {
        String hashAsString = SunMD5.genMD5(input.getBytes());
        // BigInteger parses the whole hex digest as a positive number, and intValue keeps only the
        // low 32 bits. The result can therefore be negative, and callers must mask it.
        return new BigInteger(hashAsString, HEX_RADIX).intValue();
    }

    /**
     * Count of the number of sub-directories in the first level of the cache, as 16^3 = 4K.
     */
    public static final int NUM_SUBDIRS = 1 << (4 * WholeFileCache.SUBDIR_CHARS);

    /**
     * Number of characters in a cache subdir name, as hex.
     */
    public static final int SUBDIR_CHARS = 3;

    /**
     * Hash mask used in mod-finding the cache position.
     */
    public static final int HASH_MASK = NUM_SUBDIRS - 1;

    // COMBINED METHODS:

    /**
     * The full position in the cache...
     */
    private static class FileCachePosition
    {
        /** The full name of the subdir, as hex. */
        private String subdirName;

        /** The ID of the partition that holds this filecache position. */
        private int partitionID;
        
        /**
         * Prohibit use of default constructor.
         */
        private FileCachePosition()
        {
            throw new UnsupportedOperationException();
        }
        
        /**
         * Calculate a cache-position.
         * @param guid
         * The file to map.
         */
        protected FileCachePosition(String guid)
        {
            // The "000" prefix pads short hex strings so the three-character substring below
            // always exists. For example, hash 0x5 gives "0005", and the subdir is "005".
            String hashAsString = "000"; // assume small hash-value.
            // Get the hash for the GUID.
            int hashValue = WholeFileCache.hashAString(guid);

            // Get the bucket ID for this cache position, then look up which partition this bucket belongs to.
            // Notes: bucketIDs come from the hash value - they're guaranteed to be a non-negative int,
            //          and partition positions and bucket IDs are not the same thing.
            int bucketID = (hashValue & Integer.MAX_VALUE) / WholeFileCache.NUM_BUCKETS & WholeFileCache.BUCKET_MASK;
            // bucketMap is static and is shared by every WholeFileCache in the process. A lookup
            // here follows whichever instance last ran validatePartitions. Before that has run,
            // every entry is UNASSIGNED_BUCKET (-1), and partitionList.get(-1) would throw.
            this.partitionID = WholeFileCache.bucketMap[bucketID];
            
            // Turn the hash value into the file subdirectory name by truncating the
            // hex string to the least-significat characters.
            hashAsString += Integer.toHexString(hashValue);
            // Integer.toHexString treats the value as unsigned, so a negative hash gives eight hex
            // digits. For example, -1 gives "000ffffffff", and the subdir is "fff". The result
            // always has SUBDIR_CHARS lowercase hex digits.
            subdirName = hashAsString.substring(hashAsString.length() - WholeFileCache.SUBDIR_CHARS);
        }
        
        /** @return the subdirectory name */
        public String getSubdirName()
        {
            return subdirName;
        }

        /** @return the partition ID */
        public int getPartitionID()
        {
            return partitionID;
        }
    }
    /**
     * Rename a file and log an error if the rename failed.  If the normal rename fails for an
     * empty file, fall back to creating an empty destination file and deleting the original.
     * @param  originalFile     The original file name.
     * @param  newFile          The new file name.
     * @return  Whether the rename occurred successfully.
     */
    public boolean renameFile(File originalFile, File newFile)
    {
        // First try to rename the file using the normal method.
        if (originalFile.renameTo(newFile))
        {
            return true;
        }
        // A non-empty file cannot be recreated here - report the failure.
        long fileSize = originalFile.length();
        // Only an empty file can be recreated by writing a new file. A non-empty file that fails
        // to rename is reported as a failure and is left in place.
        if (fileSize != 0)
        {
            return false;
        }
        try
        {
            // Create an empty destination file.
            FileOutputStream fos = new FileOutputStream(newFile);
            fos.flush();
            fos.close();

            // Delete the original file now that the destination exists.
            FmsFilePermission.deleteFile(originalFile);
            return true;
        }
        catch (IOException ioe)
        {
            if (LOGGER.isWarn())
            {
                LOGGER.warn("Error renaming file '" + originalFile.getPath() + "' to '" + newFile.getPath() + "'.");
                LOGGER.warn(ExceptionCauseFinder.describeCause(ioe));
            }
            return false;
        }
    }
}
