package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache.CACHE_STATE;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.TestDir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

/**
 * JUnit test for the WholeFileCache class.
 */
public class WholeFileCacheTest extends TestCase
{
    /**
     * This prefix and VOLUME_FREE_START delimit the two numeric fields in the text returned by
     * FmsStat.getVolumeStats. The getPartition*MB helpers depend on this exact layout.
     */
    private static final String VOLUME_SIZE_START = "totalBytesInVol=";
    private static final String VOLUME_FREE_START = ",totalFreeInVol=";

    private static final String TEST_TAG = "WholeFileCacheTest"; //$NON-NLS-1$
    private TestDir testDir = new TestDir(TEST_TAG);
    private String singlePartitionRoot = testDir.getDirName();

    // Number of single-partition caches to aggregate into a multi-partition test cache:
    private static final int NUM_PARTITIONS = 4;
    
    // Results of discovering the optimal hash distribution scheme:
    private static int bestHashFactor = 0;
    private static int bestMaximum = Integer.MAX_VALUE;
    private static double bestStdDev = 1.0e99;

    // The cache object usually belonging to this instance/test:
    private WholeFileCache cache;
    
    // Number of hex digits in unique GUID constructor:
    private static final int HEXADECIMAL_RADIX = 16;
    
    // Number of subdirs per partition:
    private static final int NUM_SUBDIRS = 1 << 12;

    // Mask to get the subdirectory hash bits from the hash value:
    private static final int HASH_MASK = NUM_SUBDIRS - 1;
    
    // Number of cache partitions in use (incremented to NUM_PARTITIONS only during multi-partition testing):
    private int numPartitions = 1;

    // Length of all legal GUIDs passed to WholeFileCache:
    private static final int GUID_LENGTH = 32;

    // Sample data, static, used alike in threads:
    private static final String TEST_DATA_STRING = "The lazy fox jumped over the quick brown dog."; //$NON-NLS-1$
    private static final byte[] TEST_DATA_ARRAY = TEST_DATA_STRING.getBytes();

    // For tests where purging is not desired:
    public static final int TEST_MAXFILEAGE = 3650;		// 10 years
    public static final int TEST_CACHEPURGEWAIT = 0;
    public static final int TEST_CACHEPURGECYCLE = 0;

    // Miscellaneous numeric constants used in testing:
    private static final int MEGABYTE = 1024 * 1024;
    private static final int PERCENT_BASE = 100;
    public static final int MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED = 0;
    private static final int MIN_MAX_FILES_PER_SUBDIR = 1024;
    private static final int MAX_MAX_FILES_PER_SUBDIR = 10240;
    private static final int MIN_PERCENT_FREE_TEST = 1;
    private static final int MIN_PERCENT_FREE = 5;
    private static final int MAX_PERCENT_FREE = 99;
    private static final int MIN_PURGE_WAIT_PURGE_ENABLED = 0;
    private static final int MIN_PURGE_WAIT_PURGE_DISABLED = -1;
    private static final int MAX_PURGE_WAIT = 7 * 24 * 60;
    private static final int MIN_PURGE_CYCLE = 0;
    private static final int MAX_PURGE_CYCLE = 7 * 24 * 60;
    private static final int MIN_PURGE_ALL_FILE_AGE = -1;
    private static final int MIN_FILE_AGE = 0;
    private static final int MAX_FILE_AGE = 3650; // 10 years

    // Files per subdir to use for theoretical distribution testing:
    private static final int DISTRIBUTION_FILES_PER_SUBDIR = 2;

    // Use even and odd numbers here to ensure both low and high purge activity:
    private static final int DISTRIBUTION_MAX_FILES_PER_SUBDIR = 14;

    // Amount of time to allow threads to terminate:
    private static long TEST_DURATION;
    
    // Set when a test may leave purge threads running, so tearDown waits for them:
    private boolean purgePossible = false;

    // Whether the tests run on a Windows operating system:
    private static boolean IS_WINDOWS;

    /**
     * The waiting time is set once per operating system. Non-Windows platforms get a longer
     * allowance for purge threads to finish.
     */
    static
    {
        String osName = System.getProperty("os.name"); //$NON-NLS-1$
        if (osName.indexOf("Windows") >= 0) //$NON-NLS-1$
        {
            IS_WINDOWS = true;
            TEST_DURATION = 20000L;
        }
        else
        {
            IS_WINDOWS = false;
            TEST_DURATION = 45000L;
        }
        // This reduces cache logging for all tests, since the logger is shared and static.
        WholeFileCache.getLogger().setLevel(3);
    }

    /**
     * Constructs the test instance.
     * 
     * @param name
     */
    public WholeFileCacheTest(String name)
    {
        super(name);
    }

    /**
     * Set up before each test method invocation.  Cleans the test cache directory.
     * 
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception
    {
        System.out.println("\n(stdout) Begin " + getName() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
        System.err.println("\n(stderr) Begin " + getName() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Ensure that the test cache directory has no legacy files or directories to corrupt test results:
        testDir.cleanDir();
        
        super.setUp();
    }

    /**
     * Tears down after each test method invocation.  Closes the test cache instance, if any.
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        
        // The cache is closed before the directory is cleaned, so files held open by it do not
        // block deletion.
        if (cache != null)
        {
            cache.close();
            
            // Only tests that set purgePossible wait TEST_DURATION after close, giving background
            // purge work time to stop before the directory is cleaned.
            if (purgePossible)
            {
                System.out.println("Allowing cache purge thread(s) or process(es) time to terminate..."); //$NON-NLS-1$
                sleep(TEST_DURATION); // Wait for the cache to purge
            }
        }
        
        System.out.println("(stdout) Cleaning cache directory after " + getName() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
        System.err.println("(stderr) Cleaning cache directory after " + getName() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
        testDir.cleanDir();
        
        System.out.println("(stdout) " + getName() + " complete!"); //$NON-NLS-1$ //$NON-NLS-2$
        System.err.println("(stderr) " + getName() + " complete!"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Tests for configuring a cache with an invalid path name.
     * 
     */
    public void testBadPath()
    {
        // Don't know much about file paths, work in unix or windows paths:
        badPathTest(null);
        // An empty path and a null path are both expected to be rejected.
        badPathTest(""); //$NON-NLS-1$

        // Unix path not embedded in anything:
        badPathTest("!@#$%^&*()<>.\"'?{}[]_+-='|!@#$%^&*()<>.\"'?{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>,.\"'?{}[]_+-='|!@#$%^&*()<>,.\"'?{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>.:\";'?{}[]_+-='|!@#$%^&*()<>.:\";'?{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>,.:\";'?{}[]_+-='|!@#$%^&*()<>,.:\";'?{}[]_+-='"); //$NON-NLS-1$

        // Window path not embedded in anything:
        badPathTest("!@#$%^&*()<>.\"'?/\\{}[]_+-='|!@#$%^&*()<>.\"'?/\\{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>,.\"'?/\\{}[]_+-='|!@#$%^&*()<>,.\"'?/\\{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>.:\";'?/\\{}[]_+-='|!@#$%^&*()<>.:\";'?/\\{}[]_+-='"); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>,.:\";'?/\\{}[]_+-='|!@#$%^&*()<>,.:\";'?/\\{}[]_+-='"); //$NON-NLS-1$
        
        // Unix path embedded after valid unix path:
        badPathTest(singlePartitionRoot + ',' + "!@#$%^&*()<>.\"'?{}[]_+-='|,!@#$%^&*()<>.\"'?{}[]_+-='"); //$NON-NLS-1$
        badPathTest(singlePartitionRoot + File.pathSeparator + "!@#$%^&*()<>.\"'?{}[]_+-='|!@#$%^&*()<>.\"'?{}[]_+-='"); //$NON-NLS-1$ //$NON-NLS-2$

        // Windows path embedded after valid unix path:
        badPathTest(singlePartitionRoot + ',' + "!@#$%^&*()<>.\"'?/\\{}[]_+-='|,!@#$%^&*()<>.\"'?/\\{}[]_+-='"); //$NON-NLS-1$
        badPathTest(singlePartitionRoot + File.pathSeparator + "!@#$%^&*()<>.\"'?/\\{}[]_+-='|!@#$%^&*()<>.\"'?/\\{}[]_+-='"); //$NON-NLS-1$ //$NON-NLS-2$

        // Valid path embedded after unix path:
        badPathTest("," + singlePartitionRoot); //$NON-NLS-1$
        // A list whose first entry is empty must be rejected even though its second entry is
        // valid.
        badPathTest(File.pathSeparator + singlePartitionRoot); //$NON-NLS-1$

        // Valid path embedded after Windows path:
        badPathTest("!@#$%^&*()<>.\"'?{}[]_+-='," + singlePartitionRoot); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>.\"'?{}[]_+-='" + File.pathSeparator + singlePartitionRoot); //$NON-NLS-1$

        badPathTest("!@#$%^&*()<>.\"'?/\\{}[]_+-='," + singlePartitionRoot); //$NON-NLS-1$
        badPathTest("!@#$%^&*()<>.\"'?/\\{}[]_+-='" + File.pathSeparator + singlePartitionRoot); //$NON-NLS-1$

    }

    /**
     * Supporting method to tests for configuring a cache with an invalid path name.
     * 
     * @param rootDirSpec The (invalid) path to use
     */
    public void badPathTest(String rootDirSpec)
    {
        boolean enabled;

        // Try to create a test cache, catching exceptions and failure cases:
        try
        {
            // The settings are valid apart from the path, so either a throw or a disabled cache
            // can be attributed to the bad path.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, MIN_MAX_FILES_PER_SUBDIR, MAX_PERCENT_FREE, //$NON-NLS-1$
                    MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
            
            enabled = cache.isEnabled();
            cache.close();

            assertFalse("Constructing a WholeFileCache with bad path '" + rootDirSpec + "' returned an enabled cache and did not throw!", //$NON-NLS-1$ //$NON-NLS-2$
                    enabled);
            System.out.println("Bad cache path '" + rootDirSpec + "' returned a disabled cache, as expected."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            // Assertion failures must escape. Any other throwable counts as the expected
            // rejection.
            throw afe;
        }
        catch (Throwable t)
        {
            System.out.println("Bad cache path '" + rootDirSpec + //$NON-NLS-1$
                "' threw expected Exception " + ExceptionCauseFinder.describeThrowable(t)); //$NON-NLS-1$
        }
    }

    /**
     * Test cache configuration parameter coercion.
     * 
     * Tests of the coerceXXX() methods are an implicit test of the getXXX()
     * methods; i.e. it checks what the cache *thinks* the user has requested.
     * 
     * The next test involves constructing the cache with various parameters and
     * the inspecting the getXXX() method returns to verify coercion has worked
     * as planned.
     */
    public void testParameterCoercion()
    {
        // files per subdir:
        assertTrue(WholeFileCache.coerceFilesPerDir(Integer.MIN_VALUE) == MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED);
        // Any value of 0 or below disables the cache. Values from 1 to 1023 are raised to 1024,
        // and values above 10240 are capped.
        assertTrue(WholeFileCache.coerceFilesPerDir(MIN_PURGE_WAIT_PURGE_DISABLED) == MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED);
        assertTrue(WholeFileCache.coerceFilesPerDir(MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED) == MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED);
        assertTrue(WholeFileCache.coerceFilesPerDir(MIN_PERCENT_FREE_TEST) == MIN_MAX_FILES_PER_SUBDIR);
        assertTrue(WholeFileCache.coerceFilesPerDir(MIN_MAX_FILES_PER_SUBDIR - 1) == MIN_MAX_FILES_PER_SUBDIR);
        assertTrue(WholeFileCache.coerceFilesPerDir(MIN_MAX_FILES_PER_SUBDIR) == MIN_MAX_FILES_PER_SUBDIR);
        int filesPerSubdirInTheMiddle = (MIN_MAX_FILES_PER_SUBDIR + MAX_MAX_FILES_PER_SUBDIR) / 2;
        assertTrue(WholeFileCache.coerceFilesPerDir(filesPerSubdirInTheMiddle) == filesPerSubdirInTheMiddle);
        assertTrue(WholeFileCache.coerceFilesPerDir(MAX_MAX_FILES_PER_SUBDIR) == MAX_MAX_FILES_PER_SUBDIR);
        assertTrue(WholeFileCache.coerceFilesPerDir(MAX_MAX_FILES_PER_SUBDIR + 1) == MAX_MAX_FILES_PER_SUBDIR);
        assertTrue(WholeFileCache.coerceFilesPerDir(Integer.MAX_VALUE) == MAX_MAX_FILES_PER_SUBDIR);
        
        // max age in days:
        assertTrue(WholeFileCache.coerceMaxAge(Integer.MIN_VALUE) == MAX_FILE_AGE);
        // Negative ages fall back to the 10-year maximum rather than 0. Zero itself stays 0.
        assertTrue(WholeFileCache.coerceMaxAge(MIN_PURGE_WAIT_PURGE_DISABLED) == MAX_FILE_AGE);
        assertTrue(WholeFileCache.coerceMaxAge(MIN_FILE_AGE) == MIN_FILE_AGE);
        int maxAgeInTheMiddle = (MIN_FILE_AGE + MAX_FILE_AGE) / 2;
        assertTrue(WholeFileCache.coerceMaxAge(maxAgeInTheMiddle) == maxAgeInTheMiddle);
        assertTrue(WholeFileCache.coerceMaxAge(MAX_FILE_AGE) == MAX_FILE_AGE);
        assertTrue(WholeFileCache.coerceMaxAge(MAX_FILE_AGE + 1) == MAX_FILE_AGE);
        assertTrue(WholeFileCache.coerceMaxAge(Integer.MAX_VALUE) == MAX_FILE_AGE);
        
        // percent free:
        assertTrue(WholeFileCache.coercePercentFree(Integer.MIN_VALUE) == MIN_PERCENT_FREE);
        // Percent free is clamped to the range 5 to 99. 100 is not allowed.
        assertTrue(WholeFileCache.coercePercentFree(MIN_PURGE_WAIT_PURGE_DISABLED) == MIN_PERCENT_FREE);
        assertTrue(WholeFileCache.coercePercentFree(MIN_PURGE_CYCLE) == MIN_PERCENT_FREE);
        assertTrue(WholeFileCache.coercePercentFree(MIN_PERCENT_FREE) == MIN_PERCENT_FREE);
        int percentFreeInTheMiddle = (MIN_PERCENT_FREE + MAX_PERCENT_FREE) / 2;
        assertTrue(WholeFileCache.coercePercentFree(percentFreeInTheMiddle) == percentFreeInTheMiddle);
        assertTrue(WholeFileCache.coercePercentFree(MAX_PERCENT_FREE) == MAX_PERCENT_FREE);
        assertTrue(WholeFileCache.coercePercentFree(PERCENT_BASE) == MAX_PERCENT_FREE);
        assertTrue(WholeFileCache.coercePercentFree(Integer.MAX_VALUE) == MAX_PERCENT_FREE);

        // purge wait:
        assertTrue(WholeFileCache.coercePurgeWait(Integer.MIN_VALUE) == MIN_PURGE_WAIT_PURGE_DISABLED);
        // -1 is kept as the "purge disabled" marker, and anything below it is raised to -1.
        assertTrue(WholeFileCache.coercePurgeWait(MIN_PURGE_WAIT_PURGE_DISABLED - 1) == MIN_PURGE_WAIT_PURGE_DISABLED);
        assertTrue(WholeFileCache.coercePurgeWait(MIN_PURGE_WAIT_PURGE_DISABLED) == MIN_PURGE_WAIT_PURGE_DISABLED);
        int purgeWaitInTheMiddle = (MIN_PURGE_WAIT_PURGE_DISABLED + MAX_PURGE_WAIT) / 2;
        assertTrue(WholeFileCache.coercePurgeWait(purgeWaitInTheMiddle) == purgeWaitInTheMiddle);
        assertTrue(WholeFileCache.coercePurgeWait(MAX_PURGE_WAIT) == MAX_PURGE_WAIT);
        assertTrue(WholeFileCache.coercePurgeWait(MAX_PURGE_WAIT + 1) == MAX_PURGE_WAIT);
        assertTrue(WholeFileCache.coercePurgeWait(Integer.MAX_VALUE) == MAX_PURGE_WAIT);
        
        // purge cycle:
        assertTrue(WholeFileCache.coercePurgeCycle(Integer.MIN_VALUE) == MIN_PURGE_CYCLE);
        // Negative purge cycles are raised to 0. The cycle has no disabled marker.
        assertTrue(WholeFileCache.coercePurgeCycle(MIN_PURGE_WAIT_PURGE_DISABLED) == MIN_PURGE_CYCLE);
        assertTrue(WholeFileCache.coercePurgeCycle(MIN_PURGE_CYCLE) == MIN_PURGE_CYCLE);
        int purgeCycleInTheMiddle = (MIN_PURGE_CYCLE + MAX_PURGE_CYCLE) / 2;
        assertTrue(WholeFileCache.coercePurgeCycle(purgeCycleInTheMiddle) == purgeCycleInTheMiddle);
        assertTrue(WholeFileCache.coercePurgeCycle(MAX_PURGE_CYCLE) == MAX_PURGE_CYCLE);
        assertTrue(WholeFileCache.coercePurgeCycle(MAX_PURGE_CYCLE + 1) == MAX_PURGE_CYCLE);
        assertTrue(WholeFileCache.coercePurgeCycle(Integer.MAX_VALUE) == MAX_PURGE_CYCLE);
        
        parameterCoercionTest(singlePartitionRoot);
        parameterCoercionTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Verify that the cache actually coerces the proper parameters when assigned.
     * 
     * @param rootDirSpec
     */
    public void parameterCoercionTest(String rootDirSpec)
    {
        try
        {
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, 1024, 99, //$NON-NLS-1$
                    MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
            assertTrue(cache.getFilesPerSubdir() == 1024);
            assertTrue(cache.getFreeDiskRequired() == 99);
            assertTrue(cache.getCachePurgeWaitMin() == MIN_PURGE_WAIT_PURGE_DISABLED);
            assertTrue(cache.getCachePurgeCycleMin() == TEST_CACHEPURGECYCLE);
            assertTrue(cache.getMaxCacheFileAge() == TEST_MAXFILEAGE);
            cache.close();
            
            // Test coercion results on each parameter:
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, 1024, 99, //$NON-NLS-1$
                    MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
            assertTrue(cache.getFilesPerSubdir() == 1024);
            assertTrue(cache.getFreeDiskRequired() == 99);
            assertTrue(cache.getCachePurgeWaitMin() == MIN_PURGE_WAIT_PURGE_DISABLED);
            assertTrue(cache.getCachePurgeCycleMin() == TEST_CACHEPURGECYCLE);
            assertTrue(cache.getMaxCacheFileAge() == TEST_MAXFILEAGE);
            cache.close();
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
    }

    /**
     * Test hash bucket population size distribution. The purpose is to determine
     * the expected normal behavior of the hash algorithm used by the cache.
     */
    public void testTheoreticalHashDistribution()
    {
        int maxFilesPerTestCacheSubdir = 7;
        int filesPerTestCacheSubdir = DISTRIBUTION_FILES_PER_SUBDIR;
        int maxNumPartitions = 10;
        int numParts;
        
        for (numParts = 1; numParts <= maxNumPartitions; numParts++)
            theoreticalHashDistributionTest(filesPerTestCacheSubdir, maxFilesPerTestCacheSubdir, numParts);
    }
    
    /**
     * Supporting method to accommodate a parameterized test. (Note that identical
     * counts in the littleSubdirPopulation and bucketPopulation histograms indicate
     * that the bucket code is well implemented, while the partitionPopulation
     * histogram indicates the bucket-to-partition mapping only; it does not tell
     * whether the bucket assignments are well distributed before mapping)
     *
     * @param filesPerTestCacheSubdir The subdir population size to achieve
     * @param numParts Number of partitions to use in the test
     */
    public void theoreticalHashDistributionTest(int filesPerTestCacheSubdir, int maxFilesPerTestCacheSubdir, int numParts)
    {
        // Hash sums to the desired *OVERALL* population NOT to the *TOTAL* files you must place in the cache:
        int numSubdirs = NUM_SUBDIRS * numParts;
        // Each run places filesPerTestCacheSubdir files per physical subdirectory on average. For
        // example, 2 files times 4096 subdirectories times 3 partitions is 24576 GUIDs.
        int numTestFiles = filesPerTestCacheSubdir * numSubdirs;
        int[] littleSubdirPopulation = new int[numSubdirs];
        int[] bigSubdirPopulation = new int[NUM_SUBDIRS];
        int[] bucketPopulation = new int[NUM_SUBDIRS];
        int[] partitionPopulation = new int[numParts];
        int partID;
        int bucketStart;
        int bucketStop;
        int bucketsRemaining;
        int partsRemaining;
        int numBuckets;
        
        // Map hash buckets onto the specified number of partitions:
        int[] bucketMap = new int[NUM_SUBDIRS];
        bucketStart = 0;
        for (partID = 0; partID < numParts; partID++)
        {
            // Buckets already given to earlier partitions are subtracted, so the last partition
            // takes exactly what is left.
            bucketsRemaining = NUM_SUBDIRS - bucketStart;
            partsRemaining = numParts - partID;
            // Ceiling division spreads any remainder over the earliest partitions. For example,
            // 4096 buckets over 3 partitions give 1366, then 2730 / 2 = 1365, then 1365, which
            // covers every bucket exactly once.
            numBuckets = (bucketsRemaining + (partsRemaining - 1)) / partsRemaining;
            bucketStop = bucketStart + numBuckets;
            for (int bucketID = bucketStart; bucketID < bucketStop; bucketID++)
                bucketMap[bucketID] = partID;
            bucketStart = bucketStop;
        }
        
        int bucketID;
        String guid;
        System.out.println("Populating theoretical cache with " + numTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numParts + " partitions (" + filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 0; i < numTestFiles; i++)
        {
            guid = makeGuid(i);
            int hashValue = WholeFileCache.hashAString(guid);
            // The low 12 bits pick one of the 4096 subdirectories within a partition,
            // independently of the bucket used to pick the partition.
            int subdirID = hashValue & HASH_MASK;
            // The bucket comes from the hash bits above the subdirectory mask. The sign bit is
            // cleared so the division cannot give a negative index. For example, a hash of 74565
            // gives 74565 / 4095 = 18, and 18 % 4096 = 18.
            bucketID = (hashValue & Integer.MAX_VALUE) / (HASH_MASK) % NUM_SUBDIRS;
            partID = bucketMap[bucketID];
            // This flattens (partition, subdirectory) into one index in [0, numParts * 4096), so
            // every physical subdirectory has its own counter.
            int littleSubdirID = partID * NUM_SUBDIRS + subdirID;
            littleSubdirPopulation[littleSubdirID]++;
            bigSubdirPopulation[subdirID]++;
            bucketPopulation[bucketID]++;
            partitionPopulation[partID]++;
        }
        histogram("Overall", littleSubdirPopulation); //$NON-NLS-1$
        histogram("Subdirectory ID", bigSubdirPopulation);  //$NON-NLS-1$
        histogram("Bucket ID", bucketPopulation);  //$NON-NLS-1$
        histogram("Partition ID", partitionPopulation);  //$NON-NLS-1$
        
        // For debugging:
        System.out.print(""); //$NON-NLS-1$
    }
    
    /**
     * Generate a histogram and statistics for a cache distribution.
     * 
     * @param title
     * @param populationMap
     */
    private void histogram(String title, int[] populationMap)
    {
        // For indexing:
        int entryID;
        
        int numEntries = populationMap.length;
        int minValue = Integer.MAX_VALUE;
        int maxValue = 0;
        double sumOfSquares = 0.0;
        double sum = 0.0;
        
        // An empty map returns early so the mean is never computed from a division by zero.
        if (numEntries == 0)
        {
            System.out.print("  " + title + " distribution:\n   Empty collection!"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        
        // Find min, max, mean, and number of values:
        for (entryID = 0; entryID < numEntries; entryID++)
        {
            int value = populationMap[entryID];
            double doubleValue = value;
            if (value < minValue)
                minValue = value;
            if (value > maxValue)
                maxValue = value;
            sum += doubleValue;
            sumOfSquares += (doubleValue * doubleValue);
        }
        double mean = sum / numEntries;
        // This is the population standard deviation, computed as the mean of the squares minus the
        // square of the mean. For example, counts {1, 3} give mean 2 and sqrt(5 - 4) = 1.
        double sigma = Math.sqrt(sumOfSquares / numEntries - mean * mean);

        // The histogram is indexed by population count, so it needs maxValue + 1 slots. Every
        // count must be non-negative.
        int[] histogram = new int[maxValue + 1];
        
        // Assemble the histogram:
        try
        {
            for (entryID = 0; entryID < numEntries; entryID++)
                histogram[populationMap[entryID]]++;
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            // Good place for a breakpoint!
            throw aioobe;
        }
        
        // Writeout the histogram and statistics:
        System.out.print("  " + title + " distribution:\n   "); //$NON-NLS-1$ //$NON-NLS-2$
        for (int bucket = 0; bucket <= maxValue; bucket++)
            if (histogram[bucket] != 0)
                System.out.print(" " + bucket + "'s:" + histogram[bucket]); //$NON-NLS-1$ //$NON-NLS-2$
        System.out.println("\n    Choices: " + numEntries + ", Files: " + (long) sum + //$NON-NLS-1$ //$NON-NLS-2$
                ", Min: " + minValue + ", Max: " + maxValue + ", Mean: " + mean + ", StdDev: " + sigma); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        
        // For debugging:
        System.out.print(""); //$NON-NLS-1$
    }
    
    /**
     * Test various configurations that should cause the cache to be disabled.
     * 
     */
    public void testCacheDisable()
    {
        cacheDisableTest(singlePartitionRoot);
    }
    
    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testCacheDisableMultiPartition()
    {
        cacheDisableTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    public void cacheDisableTest(String rootDirSpec)
    {
        String guid = makeGuid(0);
        CacheAccessor accessor = null;
        WholeFileCacheInputStream instream = null;
        WholeFileCacheOutputStream outstream = null;
        long testValue;
        String testPath;
        int testVal;
        
        // Files per directory is not legal:
        try
        {
            // A files-per-subdirectory value of 0 disables the cache. The other numbers are
            // arbitrary markers to check that the getters return them unchanged.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED, //$NON-NLS-1$
                23, 45, 67, 89);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured as disabled."); //$NON-NLS-1$

        assertFalse("Disabled isEnabled() returned true!", cache.isEnabled()); //$NON-NLS-1$
        assertNotNull("Disabled getLogger() returned null!", WholeFileCache.getLogger()); //$NON-NLS-1$

        testVal = cache.getCachePurgeCycleMin();
        // A disabled cache keeps the purge, age and free-space settings as given, without
        // coercion. Only files per subdirectory is shown as 0.
        assertTrue("Disabled getCachePurgeCycleMin() returned " + testVal, testVal == 67); //$NON-NLS-1$
        testVal = cache.getCachePurgeWaitMin();
        assertTrue("Disabled getCachePurgeWaitMin() returned " + testVal, testVal == 45); //$NON-NLS-1$
        testVal = cache.getFilesPerSubdir();
        assertTrue("Disabled getFilesPerSubdir() returned " + testVal, testVal == MIN_MAX_FILES_PER_SUBDIR_CACHE_DISABLED); //$NON-NLS-1$
        testVal = cache.getFreeDiskRequired();
        assertTrue("Disabled getFreeDiskRequired() returned " + testVal, testVal == 23); //$NON-NLS-1$
        testValue = cache.getMaxCacheFileAge();
        assertTrue("Disabled getMaxCacheFileAge() returned " + testValue, testValue == 89); //$NON-NLS-1$

        testPath = cache.getRootDirPath();
        assertTrue("Disabled getRootDirPath() returned '" + testPath + "', expected '" + rootDirSpec + "'.",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                rootDirSpec.equals(testPath));

        accessor = cache.accessWholeFile(guid);
        assertTrue("Disabled accessWholeFile() returned write accessor!", accessor.getWriteStream() == null); //$NON-NLS-1$
        assertTrue("Disabled accessWholeFile() returned read accessor!", accessor.getReadStream() == null); //$NON-NLS-1$

        outstream = cache.accessNoRead(guid);
        assertTrue("Disabled accessNoRead() returned OutputStream!", outstream == null); //$NON-NLS-1$

        instream = cache.accessNoWrite(guid);
        assertTrue("Disabled accessNoWrite() returned InputStream!", instream == null); //$NON-NLS-1$

        // On a disabled cache, remove() still reports success, because the GUID is absent by
        // definition.
        assertTrue("Disabled remove() returned false!", cache.remove(guid)); //$NON-NLS-1$

        // Clearing, aborting and committing must all be harmless on a disabled cache:
        clearTheCache(cache);

        cache.abort(guid, null);

        try
        {
            cache.commit(guid, null);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            fail("Disabled commit() threw IOException!"); //$NON-NLS-1$
        }

        assertFalse("Disabled contains() returned true!", cache.contains(guid)); //$NON-NLS-1$
        assertFalse("Disabled containsTemp() returned true!", cache.containsTemp(guid)); //$NON-NLS-1$
        assertFalse("Disabled containsAny() returned true!", cache.containsAny(guid)); //$NON-NLS-1$

        CACHE_STATE state = cache.getState(guid);
        assertTrue("Disabled getState() returned " + state + "!", state == CACHE_STATE.UNKNOWN); //$NON-NLS-1$ //$NON-NLS-2$

        cache.close();
    }

    /**
     * Test the cache state transitions of a file through the cache access operations.
     * 
     */
    public void testFileCacheStates()
    {
        fileCacheStatesTest(singlePartitionRoot);
    }
    
    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testFileCacheStatesMultiplePartition()
    {
        fileCacheStatesTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the file cache states test.
     * 
     */
    public void fileCacheStatesTest(String rootDirSpec)
    {
      String guid1 = makeGuid(0);
      String guid2 = makeGuid(1);
      CacheAccessor accessor1 = null;
      CacheAccessor accessor2 = null;
      WholeFileCacheInputStream instream;  // No initialization point yet
      WholeFileCacheOutputStream outstream; // No initialization point yet

      // First subdir in use:
      try
      {
          cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, 1024, 1, -1, 0, TEST_MAXFILEAGE); //$NON-NLS-1$
      }
      catch (ConfigurationAttributeValueException dcee)
      {
          fail(dcee.getLogMsg());
      }
      
      // Initial state of empty cache, Steady state:
      verifyCacheContents(guid1, "Empty", "FS clean", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Empty", "FS clean", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$

      // Remove function tested before cached file is installed:
      assertTrue("Could not remove GUID from empty cache!", cache.remove(guid1)); //$NON-NLS-1$
      assertTrue("Could not remove GUID from empty cache!", cache.remove(guid2)); //$NON-NLS-1$
      verifyCacheContents(guid1, "Empty", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Empty", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$

      // Test states while write accessor is active:
      checkNoWriteMissing(guid1);
      verifyCacheContents(guid1, "Empty", "checkNoWriteMissing", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Empty", "checkNoWriteMissing(other GUID)", CACHE_STATE.MISSING);  //$NON-NLS-1$ //$NON-NLS-2$
      accessor2 = checkWholeFileMissing(guid2);
      verifyCacheContents(guid1, "Missing", "checkWholeFileMissing(other GUID)", CACHE_STATE.MISSING);  //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkWholeFileMissing", CACHE_STATE.TRANSIENT);  //$NON-NLS-1$ //$NON-NLS-2$
      checkNoWriteTransient(guid2);
      verifyCacheContents(guid1, "Missing", "checkNoWriteTransient(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkNoWriteTransient", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      checkWholeFileTransient(guid2);
      verifyCacheContents(guid1, "Missing", "checkWholeFileTransient(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkWholeFileTransient", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      checkNoReadTransient(guid2);
      verifyCacheContents(guid1, "Missing", "checkNoReadTransient(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkNoReadTransient", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Open output stream:
      checkNoWriteMissing(guid1);
      verifyCacheContents(guid1, "Missing", "checkNoWriteMissing", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkNoWriteMissing(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      outstream = checkNoReadMissing(guid1);
      verifyCacheContents(guid1, "Transient", "checkNoReadMissing(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkNoReadMissing", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      checkOutputStreamCleanupOpen(guid1, outstream);
      verifyCacheContents(guid1, "Transient", "checkOutputStreamCleanupOpen", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamCleanupOpen(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      checkOutputStreamCloseClosed(guid1, outstream);
      verifyCacheContents(guid1, "Missing", "checkOutputStreamCleanupOpen", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamCloseClosed(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Open accessor:
      accessor1 = checkWholeFileMissing(guid1);
      verifyCacheContents(guid1, "Missing", "checkWholeFileMissing", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkWholeFileMissing(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Open accessor write stream:
      outstream = checkAccessorWriteStream(guid1, accessor1);
      verifyCacheContents(guid1, "Transient", "checkAccessorWriteStream", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkAccessorWriteStream(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Data written to output stream:
      checkOutputStreamWrite(guid1, outstream, CACHE_STATE.TRANSIENT);
      verifyCacheContents(guid1, "Transient", "checkOutputStreamWrite", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamWrite(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Output stream closed:
      checkOutputStreamCloseOpen(guid1, outstream);
      verifyCacheContents(guid1, "Transient", "checkOutputStreamCloseOpen", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamCloseOpen(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Output stream already closed:
      checkOutputStreamCleanupClosed(guid1, outstream);
      verifyCacheContents(guid1, "Permanent", "checkOutputStreamCleanupClosed", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamAbortClosed(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Open input stream:
      instream = checkNoWriteCached(guid1);
      verifyCacheContents(guid1, "Permanent", "checkNoWriteCached", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkNoWriteCached(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Read data from input stream:
      checkInputStreamRead(guid1, instream);
      verifyCacheContents(guid1, "Cached", "checkInputStreamRead", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkInputStreamRead(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Close input stream:
      checkInputStreamClose(guid1, instream);
      verifyCacheContents(guid1, "Permanent", "checkInputStreamClose", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkInputStreamClose(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Open accessor read stream:
      accessor1 = checkWholeFileCached(guid1);
      verifyCacheContents(guid1, "Permanent", "checkWholeFileCached", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkWholeFileCached(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      instream = checkAccessorReadStream(guid1, accessor1);
      verifyCacheContents(guid1, "Permanent", "checkAccessorReadStream", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkAccessorReadStream(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Read data from input stream:
      checkInputStreamRead(guid1, instream);
      verifyCacheContents(guid1, "Permanent", "checkInputStreamRead", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkInputStreamRead(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Close input stream:
      checkInputStreamClose(guid1, instream);
      verifyCacheContents(guid1, "Permanent", "checkInputStreamClose", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkInputStreamClose(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Remove installed file from cache:
      assertTrue("Could not remove GUID from permanent cache!", cache.remove(guid1)); //$NON-NLS-1$
      verifyCacheContents(guid1, "Permanent", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "remove(other GUID)", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Remove file from cache while accessor is open:
      outstream = checkAccessorWriteStream(guid2, accessor2);
      verifyCacheContents(guid1, "Missing", "checkAccessorWriteStream(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkAccessorWriteStream", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
      checkOutputStreamWrite(guid2, outstream, CACHE_STATE.TRANSIENT);
      verifyCacheContents(guid1, "Missing", "checkOutputStreamWrite(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      verifyCacheContents(guid2, "Transient", "checkOutputStreamWrite", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

      // Attempt to remove file from cache while write is open:
      if (cache.remove(guid2))
      {
          // Unix file systems allow removing a file that is still open for writing:
          System.out.println("remove() temporary GUID returned true.\n  Unix file system behavior expected."); //$NON-NLS-1$
          assertFalse("Windows operating system showing Unix file system properties.", IS_WINDOWS); //$NON-NLS-1$
          verifyCacheContents(guid1, "Missing", "remove(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Missing", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          checkOutputStreamWrite(guid2, outstream, CACHE_STATE.MISSING);
          verifyCacheContents(guid1, "Missing", "checkOutputStreamWrite(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Missing", "checkOutputStreamWrite", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          checkOutputStreamCloseRemoved(guid2, outstream);
          verifyCacheContents(guid1, "Missing", "checkOutputStreamCloseRemoved(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Missing", "checkOutputStreamCloseRemoved", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
          // Windows file systems refuse to remove a file that is still open for writing:
          System.out.println("remove() temporary GUID returned false.\n  Windows file system behavior expected."); //$NON-NLS-1$
          assertTrue("Unix operating system showing Windows file system properties.", IS_WINDOWS); //$NON-NLS-1$
          verifyCacheContents(guid1, "Missing", "remove(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Transient", "remove", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
          checkOutputStreamWrite(guid2, outstream, CACHE_STATE.TRANSIENT);
          verifyCacheContents(guid1, "Missing", "checkOutputStreamWrite(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Transient", "checkOutputStreamWrite", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
          checkOutputStreamCloseOpen(guid2, outstream);
          verifyCacheContents(guid1, "Missing", "checkOutputStreamCloseOpen(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Transient", "checkOutputStreamCloseOpen", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
          assertTrue("Could not remove GUID2 from permanent cache!", cache.remove(guid2)); //$NON-NLS-1$
          verifyCacheContents(guid1, "Missing", "remove(other GUID)", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
          verifyCacheContents(guid2, "Permanent", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }

    /**
     * Checks the cache state of a GUID and the matching contains() results.
     * 
     * @param guid
     * @param cacheType
     * @param operation
     * @param state
     */
    private void verifyCacheContents(String guid, String cacheType, String operation, CACHE_STATE state)
    {
        boolean perm;
        boolean temp;
        boolean either;
        CACHE_STATE actualState = cache.getState(guid);
        
        assertTrue(cacheType + " cache shows GUID " + guid + " in wrong state after " + operation + ": (expected " + state + ", was " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                actualState + ")", state == actualState); //$NON-NLS-1$
        
        // These are the only three states that map cleanly onto contains and containsTemp: MISSING
        // means neither, TRANSIENT means temp only, and CACHED means permanent only.
        if (state == CACHE_STATE.MISSING)
        {
            perm = false;
            temp = false;
        }
        else if (state == CACHE_STATE.TRANSIENT)
        {
            perm = false;
            temp = true;
        }
        else if (state == CACHE_STATE.CACHED)
        {
            perm = true;
            temp = false;
        }
        else if (state == CACHE_STATE.UNKNOWN)
        {
            // UNKNOWN is what a disabled cache reports, so it cannot be verified here.
            fail("Cannot test for unknown cache state!"); //$NON-NLS-1$
            return;
        }
        else
        {
            fail("Cannot test for undefined cache state!"); //$NON-NLS-1$
            return;
        }
        
        // containsAny must equal contains OR containsTemp for every checked state.
        either = perm || temp;
        
        if (perm)
            assertTrue(cacheType + " cache does not contain permanent GUID after " + operation, cache.contains(guid)); //$NON-NLS-1$
        else
            assertFalse(cacheType + " cache contains permanent GUID after " + operation, cache.contains(guid)); //$NON-NLS-1$
        
        if (temp)
            assertTrue(cacheType + " cache does not contain temporary GUID after " + operation, cache.containsTemp(guid)); //$NON-NLS-1$
        else
            assertFalse(cacheType + " cache contains temporary GUID after " + operation, cache.containsTemp(guid)); //$NON-NLS-1$
        
        if (either)
            assertTrue(cacheType + " cache does not contain GUID after " + operation, cache.containsAny(guid)); //$NON-NLS-1$
        else
            assertFalse(cacheType + " cache contains GUID after " + operation, cache.containsAny(guid)); //$NON-NLS-1$
    }

    /**
     * Verify that a populated cache keeps its files until it is cleared
     * manually, and then loses all of them.
     * 
     * This test uses only 1 partition and is similar to the others.
     */
    public void testManualCacheClear()
    {
        manualCacheClearTest(singlePartitionRoot);
    }
    
    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testManualCacheClearMultiplePartition()
    {
        manualCacheClearTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }
    
    /**
     * Support method for the manual cache clear test.
     */
    public void manualCacheClearTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 3;
        int filesPerTestCacheSubdir = 2;
        int numTestFiles = NUM_SUBDIRS * numPartitions  * filesPerTestCacheSubdir;
        purgePossible = true;
        
        try
        {
            // Purging is disabled, so the population check depends only on the manual clear.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec,  //$NON-NLS-1$
                3, 1, MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
        System.out.println("Populating cache with " + numTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
        
        try
        {
            for (int i = 0; i < numTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);

            // First pass after creation:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(numTestFiles);
            
            // Second pass:
            System.out.println("Clearing the cache..."); //$NON-NLS-1$
            clearTheCache(cache);
            
            // Sometime later ...
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyFullyPurged(numTestFiles);
            
            System.out.println("Allowing clear thread(s) or process(es) time to complete..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to clear
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println(afe.getMessage());
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }

    /**
     * Verify that a populated cache is not purged while its purge threads run,
     * and that it is emptied when cleared.
     * 
     * This test uses only 1 partition by default.
     */
    public void testDynamicCacheClear()
    {
        dynamicCacheClearTest(singlePartitionRoot);
    }
    
    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testDynamicCacheClearMultiplePartition()
    {
        dynamicCacheClearTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }
    
    /**
     * Support method for the dynamic cache clear test.
     */
    public void dynamicCacheClearTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 14;
        int filesPerTestCacheSubdir = 2;
        int numTestFiles = NUM_SUBDIRS * numPartitions * filesPerTestCacheSubdir;
        purgePossible = true;
        
        try
        {
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec,  //$NON-NLS-1$
                  maxFilesPerTestCacheSubdir, 1, MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
      
        // Second phase:
        System.out.println("Populating cache with " + numTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$

        try
        {
            for (int i = 0; i < numTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);
            
            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to purge
            
            // Second pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(numTestFiles);
            
            // Sometime later ...
            System.out.println("Clearing the cache..."); //$NON-NLS-1$
            clearTheCache(cache);
            
            // Sometime later ...
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyFullyPurged(numTestFiles);
            
            System.out.println("Allowing clear thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to clear
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }

    /**
     * Verify that operations on the cache by another object using the same cache will
     * similarly effect the first cache.
     * 
     * This test uses only 1 partition by default.
     */
    public void testSharedCache()
    {
        sharedCacheTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testSharedCacheMultiplePartition()
    {
      sharedCacheTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the shared cache test.
     */
    public void sharedCacheTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 3;
        int filesPerTestCacheSubdir = 2;
        int numTestFiles = NUM_SUBDIRS * numPartitions * filesPerTestCacheSubdir;
        WholeFileCache sharedCache = null;
        purgePossible = true;
      try
      {
          cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                maxFilesPerTestCacheSubdir, 1, MIN_PURGE_WAIT_PURGE_DISABLED, 0, TEST_MAXFILEAGE);
      }
      catch (ConfigurationAttributeValueException dcee)
      {
          fail(dcee.getLogMsg());
      }
      System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$

      try
      {
        sharedCache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
              maxFilesPerTestCacheSubdir, 1, MIN_PURGE_WAIT_PURGE_DISABLED, 0, TEST_MAXFILEAGE);
      }
      catch (ConfigurationAttributeValueException dcee)
      {
          fail(dcee.getLogMsg());
      }
      System.out.println("Shared cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Second phase:
        System.out.println("Populating cache with " + numTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
      
        try
        {
            for (int i = 0; i < numTestFiles; i++)
            {
                // Intermix file creations between caches:
                if ((i & 0x1) == 0)
                    addFileToCache(i, TEST_DATA_ARRAY);
                else
                    addFileToCache(i, TEST_DATA_ARRAY, sharedCache);
            }
            
            // Second pass:
            System.out.println("Checking both cache instances for purged files..."); //$NON-NLS-1$
            // Both instances must see all files, including the ones the other instance wrote. This
            // shows the state is held on disk, not per object.
            verifyNotPurged(numTestFiles);
            verifyNotPurged(numTestFiles, sharedCache);
            
            // Sometime later ...
            System.out.println("Clearing the cache..."); //$NON-NLS-1$
            clearTheCache(cache);
            
            // Sometime later ...
            System.out.println("Checking both cache instances for purged files..."); //$NON-NLS-1$
            verifyFullyPurged(numTestFiles);
            // Clearing through one instance must empty the view seen by the other as well.
            verifyFullyPurged(numTestFiles, sharedCache);
            
            System.out.println("Allowing clear thread(s) or process(es) time to complete..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to clear
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            
            // Close the second cache instance:
            if (sharedCache != null)
                sharedCache.close();

            throw afe;
        }
        catch (Throwable t)
        {
            // Close the second cache instance:
            if (sharedCache != null)
                sharedCache.close();

            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
        finally
        {
            // Close the second cache instance:
            if (sharedCache != null)
                sharedCache.close();
        }
    }

    /**
     * Remove all files from the cache.
     * 
     */
    private void clearTheCache(WholeFileCache myCache)
    {
        // removeAll may finish in the background, so a fixed ten-second pause comes before the
        // caller checks for an empty cache.
        cache.removeAll();
        sleep(10000L);
    }

    /**
     * Verify that multi-threaded access to the cache does not throw any unwanted erors.
     */
    public void testMultiThreadedCacheAccess()
    {
      multiThreadedCacheAccessTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testMultiThreadedCacheAccessMultiplePartition()
    {
      multiThreadedCacheAccessTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the multi-threaded cache access test.
     */
    public void multiThreadedCacheAccessTest(String rootDirSpec)
    {
        int numThreads = 20;
        long completionWait = 100L;
        AssertionFailedError failure;
        Throwable error;
        int cycles;
        boolean allComplete = false;
        boolean failed = false;
        
        try
        {
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                MIN_MAX_FILES_PER_SUBDIR, MIN_PERCENT_FREE_TEST, MIN_PURGE_WAIT_PURGE_DISABLED, TEST_CACHEPURGECYCLE, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        
        TestThread[] threads = new TestThread[numThreads];
        
        for (int i = 0; i < numThreads; i++)
        {
            threads[i] = new TestThread(i);
            threads[i].start();
        }
        
        sleep(TEST_DURATION);
        
        for (TestThread thread : threads)
            thread.shutdown();
        
        // This polls until every worker has exited, so the failure and error fields below are read
        // only after the threads have stopped.
        while (!allComplete)
        {
            sleep(completionWait);
            allComplete = true;
            for (Thread thread : threads)
                if (thread.isAlive())
                    allComplete = false;
        }
        
        // Assertion failures are rethrown as-is so JUnit reports them as failures rather than
        // errors.
        for (TestThread thread : threads)
        {
            failure = thread.getAnyFailure();
            if (failure != null)
                throw failure;
        }

        failed = false;
        for (TestThread thread : threads)
        {
            error = thread.getAnyError();
            if (error != null)
            {
                error.printStackTrace();
                failed = true;
            }
            // This runs inside the loop, so it stops at the first thread that recorded an error,
            // after printing that thread's stack trace.
            assertFalse("Test thread errored.", failed);  //$NON-NLS-1$
        }

        for (int i = 0; i < numThreads; i++)
        {
            TestThread thread = threads[i];
            cycles = thread.getCycles();
            System.out.println("Thread " + i + " executed " + cycles + " test cycles."); //$NON-NLS-1$ //$NON-NLS-2$
            // Zero cycles means a thread failed or never entered its loop during TEST_DURATION.
            assertTrue("At least one test thread did not run.", cycles > 0); //$NON-NLS-1$
        }
    }
    
    /**
     * Check hash distribution against actual cache contents.
     * 
     * This test uses only 1 partition by default.
     */
    public void testHashDistribution()
    {
        hashDistributionTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testHashDistributionMultiplePartition()
    {
      hashDistributionTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the hash distribution test.
     */
    public void hashDistributionTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 14;
        int filesPerTestCacheSubdir = 2;
        int numTestFiles = NUM_SUBDIRS * numPartitions * filesPerTestCacheSubdir;
        purgePossible = true;
        
        try
        {
            // A purge wait of 0 enables purging. With 14 files allowed per subdirectory and about
            // 2 per subdirectory written, nothing should be purged.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                  maxFilesPerTestCacheSubdir, 1, 0, 0, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Second phase:
        System.out.println("Populating cache with " + numTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
      
        try
        {
            for (int i = 0; i < numTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);
            
            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to purge
            
            // Second pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(numTestFiles);
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }
    
    /**
     * Test purge behavior based on maximum number of files that are allowed
     * in a cache subdirectory.
     * 
     * This test uses only 1 partition by default.
     */
    public void testPurgeByFileCount()
    {
        purgeByFileCountTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testPurgeByFileCountMultiplePartition()
    {
        purgeByFileCountTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the purge by file count test.
     */
    public void purgeByFileCountTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 14;
        int lowFilesPerTestCacheSubdir = 2;
        int highFilesPerTestCacheSubdir = 5;
        int lowNumTestFiles = NUM_SUBDIRS * numPartitions * lowFilesPerTestCacheSubdir;
        int highNumTestFiles = NUM_SUBDIRS * numPartitions * highFilesPerTestCacheSubdir;
        purgePossible = true;
        
        try
        {
            // With 5 files per subdirectory on average, the hash spread pushes some subdirectories
            // past 14, so the file-count purge must remove some files.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                    maxFilesPerTestCacheSubdir, 1, 0, 0, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
        
        // Second phase:
        System.out.println("Populating cache with " + lowNumTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + lowFilesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
      
        try
        {
            for (int i = 0; i < lowNumTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);
            
            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to purge
            
            // Second pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(lowNumTestFiles);
            
            System.out.println("Populating cache with " + highNumTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + highFilesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
            for (int fileIndex = lowNumTestFiles; fileIndex < highNumTestFiles; fileIndex++)
            {
                addFileToCache(fileIndex, TEST_DATA_ARRAY);
            }

            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for cache to purge
            
            // Third pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyPurged(highNumTestFiles);
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }

    /**
     * Utility: add file to the test cache.
     * 
     * @param i
     * @param buffer
     * @throws IOException
     */
    private void addFileToCache(int i, byte[] buffer) throws IOException
    {
        addFileToCache(i, buffer, cache);
    }
    
    /**
     * Utility: add file to the given cache.
     * 
     * @param i
     * @param buffer
     * @param thisCache
     * @throws IOException
     */
    private void addFileToCache(int i, byte[] buffer, WholeFileCache thisCache) throws IOException
    {
        String guid = makeGuid(i);
        CacheAccessor accessor = null;
        WholeFileCacheInputStream instream = null;
        WholeFileCacheOutputStream outstream = null;
        
        try
        {
            accessor = thisCache.accessWholeFile(guid);
            assertNotNull("Adding file " + i + " to cache: accessWholeFile returned null accessor!", accessor);  //$NON-NLS-1$ //$NON-NLS-2$
            instream = accessor.getReadStream();
            outstream = accessor.getWriteStream();
    
            // The accessor for a new GUID must provide a writer. A reader here would mean the GUID
            // already existed.
            assertNotNull("Adding file " + i + " to cache: Expected CacheWriteAccessor, accessWholeFile returned " + //$NON-NLS-1$ //$NON-NLS-2$
                accessor.getClass().getSimpleName() + " instead!", outstream); //$NON-NLS-1$
            
            assertNull("Adding file " + i + " to cache: CacheAccessor returned non-null input stream!", //$NON-NLS-1$ //$NON-NLS-2$
                accessor.getReadStream());
    
            // The GUID becomes CACHED only on close(). The finally block closes again on error,
            // which relies on a second close being harmless.
            outstream.write(buffer);
            
            outstream.close();
            
            // Stream is closed
            verifyCacheContents(guid, "Permanent", "close", CACHE_STATE.CACHED);   //$NON-NLS-1$ //$NON-NLS-2$
            
            // Show the user a little hash:
            if ((i & 0x3f) == 0x3f)
                System.out.print('.');
            
            if ((i & 0xfff) == 0xfff)
                System.out.println("" + (i / 0x1000 + 1)); //$NON-NLS-1$
        }
        finally
        {
            if (instream != null)
                instream.close();
            if (outstream != null)
                outstream.close();
        }
    }
    
    /**
     * Test that purging can be manually disabled.
     * 
     * This test uses only 1 partition by default.
     */
    public void testPurgeDisable()
    {
        purgeDisableTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testPurgeDisableMultiplePartition()
    {
        purgeDisableTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the purge disable test.
     */
    public void purgeDisableTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 3;
        int highFilesPerTestCacheSubdir = 5;
        int highNumTestFiles = NUM_SUBDIRS * numPartitions * highFilesPerTestCacheSubdir;

        try
        {
            // A wait of -1 disables purging, so 5 files per subdirectory against a limit of 3 must
            // still leave every file in place.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                maxFilesPerTestCacheSubdir, 1, MIN_PURGE_WAIT_PURGE_DISABLED, 0, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
        
        System.out.println("Populating cache with " + highNumTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + highFilesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$

        try
        {
            for (int i = 0; i < highNumTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);

            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for cache to purge

            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(highNumTestFiles);
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }
    
    /**
     * Test purge behavior based on file age.
     * 
     * This test uses only 1 partition by default.
     */
    public void testPurgeByAgeOut()
    {
        purgeByAgeOutTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testPurgeByAgeOutMultiplePartition()
    {
        purgeByAgeOutTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the purge by age out test.
     */
    public void purgeByAgeOutTest(String rootDirSpec)
    {
        int maxFilesPerTestCacheSubdir = 14;
        int lowFilesPerTestCacheSubdir = 2;
        int lowNumTestFiles = NUM_SUBDIRS * numPartitions * lowFilesPerTestCacheSubdir;
        purgePossible = true;

        try
        {
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                    maxFilesPerTestCacheSubdir, 1, 0, 0, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$
      
        // Second phase:
        System.out.println("Populating cache with " + lowNumTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + lowFilesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$
      
        try
        {
            for (int i = 0; i < lowNumTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);
            
            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to purge

            // Second pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(lowNumTestFiles);

            // Sometime later ...
            System.out.println("Closing the existing cache..."); //$NON-NLS-1$
            // The first instance is closed and given time to stop before the reopen. Otherwise two
            // sets of purge threads with different ages would run on the same directories.
            cache.close();
            System.out.println("Allowing cache purge thread(s) or process(es) time to terminate..."); //$NON-NLS-1$
            sleep(TEST_DURATION); // Wait for the cache to purge

            // Our test scenario requires purging all files:
            System.out.println("Reopening the cache with a different config..."); //$NON-NLS-1$
            // The arguments are passed in the order (percent, wait, cycle, age). A file age of -1
            // is expected to make every existing file eligible for purge, so the third pass must
            // see purging.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                  maxFilesPerTestCacheSubdir, 1, TEST_CACHEPURGECYCLE, TEST_CACHEPURGEWAIT, MIN_PURGE_ALL_FILE_AGE);
            System.out.println("Cache now configured for max file age of " + MIN_PURGE_ALL_FILE_AGE + " days."); //$NON-NLS-1$ //$NON-NLS-2$
            System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
            sleep(TEST_DURATION);

            // Third pass:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyPurged(lowNumTestFiles);
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            throw afe;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }

    /**
     * Test purge behavior based on filling the cache disk.
     * 
     * This test uses only 1 partition by default.
     */
    public void testPurgeByDiskCapacity()
    {
        purgeByDiskCapacityTest(singlePartitionRoot);
    }

    /**
     * Multiple-partition version of the test to verify that using multiple
     * partitions does not break basic cache functionality.
     */
    public void testPurgeByDiskCapacityMultiplePartition()
    {
        purgeByDiskCapacityTest(getMultiPartitionRootSpec(singlePartitionRoot));
    }

    /**
     * Support method for the purge by disk capacity test.
     */
    public void purgeByDiskCapacityTest(String rootDirSpec)
    {
      int overage = 1;
      String result;
      int start;
      int end;
      int totalVolSize;
      int freeSpace;
      int percentFree;
      byte phil = 3;
      byte[] smallBuffer;
      byte[] bigBuffer;
      int lowNumTestFiles;
      int fileSize;
      int highNumTestFiles;
      purgePossible = true;

      result = FmsStat.getVolumeStats(singlePartitionRoot);
      System.out.println(result);
      // This parses the first "=" field (total volume size in MB) up to the first non-digit,
      // matching the VOLUME_SIZE_START layout.
      start = result.indexOf('=') + 1;
      end = endOfDecimalField(result, start);
      totalVolSize = Integer.parseInt(result.substring(start, end));
      System.out.println("Total volume size is " + totalVolSize + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
      
      // The search starts after the first field, so it finds the next "=", which holds the free
      // space in MB.
      start = result.indexOf('=', end) + 1;
      end = endOfDecimalField(result, start);
      freeSpace = Integer.parseInt(result.substring(start, end));
      System.out.println("Total free space is " + freeSpace + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
      
      // Integer division truncates toward zero. For example, 120000 MB free of 500000 MB gives 24,
      // not 24.0.
      percentFree = (freeSpace * PERCENT_BASE) / totalVolSize;
      System.out.println("Disk percent free is " + percentFree + "%"); //$NON-NLS-1$ //$NON-NLS-2$
      
      // The cache target is set just below the current free percentage, so adding a modest amount
      // of data should push usage past the threshold and trigger a purge.
      int cacheTargetPercentFree = Math.min(percentFree - overage, PERCENT_BASE);
      System.out.println("Cache target disk percent free is " + cacheTargetPercentFree + "%"); //$NON-NLS-1$ //$NON-NLS-2$

      try
      {
          cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec, //$NON-NLS-1$
                  MIN_MAX_FILES_PER_SUBDIR, cacheTargetPercentFree, 0, 0, TEST_MAXFILEAGE);
      }
      catch (ConfigurationAttributeValueException dcee)
      {
          fail(dcee.getLogMsg());
      }
      
      smallBuffer = new byte[1];
      Arrays.fill(smallBuffer, phil);
      lowNumTestFiles = NUM_SUBDIRS * numPartitions * DISTRIBUTION_FILES_PER_SUBDIR;
      // The big files use indices after the small ones, so both sets have distinct GUIDs and
      // highNumTestFiles covers all of them.
      highNumTestFiles = lowNumTestFiles * DISTRIBUTION_FILES_PER_SUBDIR;
      
      try
      {
          System.out.println("Populating cache with " + lowNumTestFiles + " files of 1 byte each (" + percentFree + "% of disk free)...");                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            for (int i = 0; i < lowNumTestFiles; i++)
                addFileToCache(i, smallBuffer);
            
          result = FmsStat.getVolumeStats(singlePartitionRoot);
          start = result.indexOf('=') + 1;
          end = endOfDecimalField(result, start);
          totalVolSize = Integer.parseInt(result.substring(start, end));
          System.out.println("Total volume size is " + totalVolSize + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
          
          start = result.indexOf('=', end) + 1;
          end = endOfDecimalField(result, start);
          freeSpace = Integer.parseInt(result.substring(start, end));
          System.out.println("Total free space is " + freeSpace + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
          
          percentFree = freeSpace * PERCENT_BASE / totalVolSize;
          System.out.println("Disk percent free is " + percentFree + "%"); //$NON-NLS-1$ //$NON-NLS-2$
          // The one-byte files must leave free space above the target. Otherwise the later purge
          // check could not tell whether the big files caused it.
          assertTrue("Cache population consumed too much disk space to make a valid purge test.", percentFree > cacheTargetPercentFree); //$NON-NLS-1$

          System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
          sleep(TEST_DURATION); // Wait for the cache to purge
        
          // Second pass:
          System.out.println("Checking for purged files..."); //$NON-NLS-1$
          verifyNotPurged(lowNumTestFiles);
          
          // Size the big files so that together they consume about 2% of the volume:
          fileSize = MEGABYTE / lowNumTestFiles * totalVolSize / PERCENT_BASE * 2;
          bigBuffer = new byte[fileSize];
          Arrays.fill(bigBuffer, phil);

          // Sometime later ...
          System.out.println("Populating cache with " + lowNumTestFiles + " additional files of " + fileSize +  //$NON-NLS-1$ //$NON-NLS-2$
                  " bytes each (should produce " + (percentFree - 1 - overage) + "% of disk free)..."); //$NON-NLS-1$ //$NON-NLS-2$
          for (int i = lowNumTestFiles; i < highNumTestFiles; i++)
              addFileToCache(i, bigBuffer);

          System.out.println("Allowing purge thread(s) or process(es) time to catch up..."); //$NON-NLS-1$
          sleep(TEST_DURATION); // Wait for the cache to purge
          
          result = FmsStat.getVolumeStats(singlePartitionRoot);
          System.out.println(result);
          
          start = result.indexOf('=') + 1;
          end = endOfDecimalField(result, start);
          totalVolSize = Integer.parseInt(result.substring(start, end));
          System.out.println("Total volume size is " + totalVolSize + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
          
          start = result.indexOf('=', end) + 1;
          end = endOfDecimalField(result, start);
          freeSpace = Integer.parseInt(result.substring(start, end));
          System.out.println("Total free space is " + freeSpace + " MB"); //$NON-NLS-1$ //$NON-NLS-2$
          
          percentFree = freeSpace * PERCENT_BASE / totalVolSize;
          System.out.println("Disk percent free is " + percentFree + "%"); //$NON-NLS-1$ //$NON-NLS-2$

          try
          {
              // NOTE KLUDGE overage, numTestFiles, and rootDir must be balanced properly for this test to pass!
              System.out.println("Checking for purged files..."); //$NON-NLS-1$
              verifyPurged(highNumTestFiles);
          }
          catch (AssertionFailedError afe)
          {
              // Not enough disk was consumed for the purge to be triggered:
              if (percentFree >= cacheTargetPercentFree)
              {
                  System.out.println("DEFERRED: Cache population did not consume enough disk space to make a valid purge test."); //$NON-NLS-1$
                  return;
              }
            
              afe.printStackTrace();
              throw afe;
          }
     
          System.out.println("Checking for purged files..."); //$NON-NLS-1$
          verifyPurged(highNumTestFiles);
      }
      catch (AssertionFailedError afe)
      {
          // Avoid redundant stack traces in log file:
          System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
          throw afe;
      }
      catch (Throwable t)
      {
          t.printStackTrace();
          fail(ExceptionCauseFinder.describeCause(t));
      }
    }

    /**
     * Verify that a cache has NOT been purged to its purge size.
     * 
     * @param numTestFiles Number of files to verify
     */
    private void verifyNotPurged(int numTestFiles)
    {
        verifyNotPurged(numTestFiles, cache);
    }
    
    /**
     * Verify that a cache has NOT been purged to its purge size.
     * 
     * @param numTestFiles Number of files to verify
     * @param thisCache Reference to desired cache
     */
    private void verifyNotPurged(int numTestFiles, WholeFileCache thisCache)
    {
      String guid;
      int permPopulation = 0;
      int tempPopulation = 0;
      int filesPurged = 0;

      for (int i = 0; i < numTestFiles; i++)
      {
          guid = makeGuid(i);
          
          if (thisCache.contains(guid))
              permPopulation++;
          else if (thisCache.containsTemp(guid))
              tempPopulation++;
          else
              filesPurged++;
      }
      
      System.out.println("Non-purge check: Of " + numTestFiles + " files; " + permPopulation + " remained, " + filesPurged + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          " were purged, and " + tempPopulation + " were temporary."); //$NON-NLS-1$ //$NON-NLS-2$

      // A transient file left after population means a writer was never closed or committed.
      assertTrue("" + tempPopulation + " of " + numTestFiles + " temporary files were found in the cache.", tempPopulation == 0); //$NON-NLS-1$ //$NON-NLS-2$
      assertTrue("" + filesPurged + " of " + numTestFiles + " files were purged from an undersized cache.", filesPurged == 0); //$NON-NLS-1$ //$NON-NLS-2$
      assertTrue("Only " + permPopulation + " of " + numTestFiles + " files were found in the undersized cache.", permPopulation == numTestFiles); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Verify that a cache has been purged to its purge size.
     * 
     * @param numTestFiles Number of files to verify
     */
    private void verifyPurged(int numTestFiles)
    {
        verifyPurged(numTestFiles, cache);
    }
    
    /**
     * Verify that a cache has been partially purged to its purge size.
     * 
     * @param numTestFiles Number of files to verify
     * @param thisCache Reference to desired cache
     */
    private void verifyPurged(int numTestFiles, WholeFileCache thisCache)
    {
      String guid;
      int permPopulation = 0;
      int tempPopulation = 0;
      int filesPurged = 0;

      for (int i = 0; i < numTestFiles; i++)
      {
          guid = makeGuid(i);
          if (thisCache.contains(guid))
              permPopulation++;
          else if (thisCache.containsTemp(guid))
              tempPopulation++;
          else
              filesPurged++;
      }
      System.out.println("Purge check: Of " + numTestFiles + " files; " + permPopulation + " remained, " + filesPurged + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          " were purged, and " + tempPopulation + " were temporary."); //$NON-NLS-1$ //$NON-NLS-2$

      assertTrue("" + tempPopulation + " of " + numTestFiles + " temporary files were found in the cache.", tempPopulation == 0); //$NON-NLS-1$ //$NON-NLS-2$
      // A partial purge needs at least one file gone and at least one file still present, with no
      // transient files left behind.
      assertTrue("" + filesPurged + " of " + numTestFiles + " files were purged from the cache in the designated time period.", filesPurged > 0); //$NON-NLS-1$ //$NON-NLS-2$
      assertTrue("All " + permPopulation + " of " + numTestFiles + " files were found in the cache.", permPopulation < numTestFiles); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Verify that a cache has been fully purged.
     * 
     * @param numTestFiles Number of files to verify
     */
    private void verifyFullyPurged(int numTestFiles)
    {
        verifyFullyPurged(numTestFiles, cache);
    }
    
    /**
     * Verify that a cache has been fully purged.
     * 
     * @param numTestFiles Number of files to verify
     * @param thisCache Reference to desired cache
     */
    private void verifyFullyPurged(int numTestFiles, WholeFileCache thisCache)
    {
      String guid;
      int permPopulation = 0;
      int tempPopulation = 0;
      int filesPurged = 0;

      for (int i = 0; i < numTestFiles; i++)
      {
          guid = makeGuid(i);
          if (thisCache.contains(guid))
              permPopulation++;
          else if (thisCache.containsTemp(guid))
              tempPopulation++;
          else
              filesPurged++;
      }
      System.out.println("Full purge check: Of " + numTestFiles + " files; " + permPopulation + " remained, " + filesPurged + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          " were purged, and " + tempPopulation + " were temporary."); //$NON-NLS-1$ //$NON-NLS-2$

      assertTrue("" + tempPopulation + " of " + numTestFiles + " temporary files were found in the cache.", tempPopulation == 0); //$NON-NLS-1$ //$NON-NLS-2$
      // After a full clear, every GUID must be gone from both permanent and transient storage.
      assertTrue("" + filesPurged + " of " + numTestFiles + " files were manually purged from the cache in the designated time period.", filesPurged == numTestFiles); //$NON-NLS-1$ //$NON-NLS-2$
      assertTrue("" + permPopulation + " of " + numTestFiles + " remained in the cache after a manual purge.", permPopulation == 0); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Locate the first non-digit character at or after a position.
     * 
     * @param record
     * @param start
     * @return Index of the first non-digit character, or the record length
     */
    private int endOfDecimalField(String record, int start)
    {
        int end = 0;
        for (end = start; end < record.length() && Character.isDigit(record.charAt(end)); end++)
            ;
        return end;
    }
    
    /**
     * A repetitive test thread activated by {@code multiThreadedCacheAccessTest()}.
     */
    private class TestThread extends Thread
    {
        private final String guid;
        private final int index;
        private boolean shutdown = false;
        private Throwable anyError = null;
        private AssertionFailedError anyFailure = null;
        private int cycles = 0;
        
        /**
         * Default constructor disabled.
         */
        @SuppressWarnings("unused")
        private TestThread()
        {
            // Every thread needs an index to derive its GUID. The no-argument form exists only to
            // reject construction without one.
            throw new UnsupportedOperationException();
        }
        
        /**
         * Constructs the TestThread.
         * 
         * @param myIndex
         */
        public TestThread(int myIndex)
        {
            super("Test Thread " + myIndex); //$NON-NLS-1$
            index = myIndex;
            // Each thread uses its own GUID (ordinal = index), so threads never contend for the
            // same cache entry. Only the shared directories and the hash structure are exercised
            // concurrently.
            guid = makeGuid(myIndex);
        }
        
        /**
         * Terminates the test thread.
         */
        public void shutdown()
        {
            shutdown = true;
        }
        
        @Override
        public void run()
        {
            CacheAccessor accessor = null;
            WholeFileCacheOutputStream outstream = null;
            WholeFileCacheInputStream instream = null;
            boolean result;
            
            System.out.println("TestThread " + index + "(" + guid + ") started..."); //$NON-NLS-1$ //$NON-NLS-2$
            
            try
            {
                // Each iteration must leave the GUID missing, because the next iteration starts by
                // asserting the MISSING state.
                while (!shutdown)
                {
                    accessor = null;
                    outstream = null;
                    instream = null;
                    
                    // cache empty:
                    verifyCacheContents(guid, "Empty", "FS clean", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
                    
                    // remove guid before file created is okay:
                    assertTrue("Could not remove GUID from empty cache!", cache.remove(guid)); //$NON-NLS-1$
                    verifyCacheContents(guid, "Empty", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$

                    // data absent: no read stream, then whole-file access opens a transient file:
                    checkNoWriteMissing(guid);
                    accessor = checkWholeFileMissing(guid);
                    
                    // accessNoWrite returns nothing while the file is transient:
                    checkNoWriteTransient(guid);

                    // a second whole-file access gets no streams while the file is transient:
                    checkWholeFileTransient(guid);
                    
                    // gain write access:
                    outstream = checkAccessorWriteStream(guid, accessor);
                    
                    // cleanup() on an open stream discards the file:
                    checkOutputStreamCleanupOpen(guid, outstream);
                    
                    // close() after cleanup() leaves the file missing:
                    checkOutputStreamCloseClosed(guid, outstream);
                    
                    //  Reopen outstream using accessNoRead (!)
                    outstream = checkNoReadMissing(guid);
                    checkOutputStreamWrite(guid, outstream, CACHE_STATE.TRANSIENT);
                    verifyCacheContents(guid, "Transient", "write", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
                    
                    // Add guid to cache:
                    checkOutputStreamCloseOpen(guid, outstream);
                    
                    // cleanup() has no effect on a closed file:
                    checkOutputStreamCleanupClosed(guid, outstream);
                    
                    // check external, non-transient read:
                    instream = checkNoWriteCached(guid);
                    checkInputStreamRead(guid, instream);
                    checkInputStreamClose(guid, instream);

                    // check accessor, non-transient read:
                    accessor = checkWholeFileCached(guid);
                    instream = checkAccessorReadStream(guid, accessor);
                    checkInputStreamRead(guid, instream);
                    checkInputStreamClose(guid, instream);
                    
                    // remove guid from cache (First):
                    assertTrue("Could not remove GUID from permanent cache!", cache.remove(guid)); //$NON-NLS-1$
                    verifyCacheContents(guid, "Removed", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
                    
                    // Reopen active write
                    accessor = checkWholeFileMissing(guid);
                    outstream = checkAccessorWriteStream(guid, accessor);
                    checkOutputStreamWrite(guid, outstream, CACHE_STATE.TRANSIENT);
                    verifyCacheContents(guid, "Transient", "write", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
                    
                    // remove guid from cache (Second):
                    result = cache.remove(guid);
                    
                    // After a remove with a write open, the outcome depends on the file system. A
                    // true result must only happen off Windows, and a false result only on
                    // Windows.
                    if (result)
                    {
                        // Unix file systems allow removing a file that is still open for writing:
                        assertFalse("Windows operating system showing Unix file system properties.", IS_WINDOWS); //$NON-NLS-1$
                        
                        verifyCacheContents(guid, "Removed", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$

                        // Try to cause misbehavior here:
                        checkOutputStreamWrite(guid, outstream, CACHE_STATE.MISSING);
                        // Once the file has been removed under an open writer, close() must report
                        // an IOException because the data cannot be committed.
                        checkOutputStreamCloseRemoved(guid, outstream);
                    }
                    else
                    {
                        // Windows file systems refuse to remove a file that is still open for writing:
                        assertTrue("Unix operating system showing Windows file system properties.", IS_WINDOWS); //$NON-NLS-1$
                        
                        verifyCacheContents(guid, "Transient", "remove", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$

                        // Try to cause misbehavior here:
                        checkOutputStreamWrite(guid, outstream, CACHE_STATE.TRANSIENT);
                        verifyCacheContents(guid, "Transient", "write", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
                        // On Windows the pending file survives the failed remove, so it is
                        // committed and then removed to restore the MISSING state for the next
                        // cycle.
                        checkOutputStreamCloseOpen(guid, outstream);
                        
                        assertTrue("Could not remove GUID2 from permanent cache!", cache.remove(guid)); //$NON-NLS-1$
                        verifyCacheContents(guid, "Permanent", "remove", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    
                    ++cycles;
                }
                
                System.out.println("TestThread " + index + " shut down after " + cycles + " cycles."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            catch (AssertionFailedError afe)
            {
                System.out.println("\nTestThread " + index + " failed an assertion!"); //$NON-NLS-1$ //$NON-NLS-2$
                // Failures are stored instead of thrown because exceptions do not cross thread
                // boundaries. The main test rethrows them after join-by-polling.
                anyFailure = afe;
            }
            catch (Throwable t)
            {
                System.out.println("TestThread " + index + " threw!"); //$NON-NLS-1$ //$NON-NLS-2$
                // Any other throwable is kept separately, so the main thread can tell assertion
                // failures apart from unexpected errors.
                anyError = t;
            }
        }
        
        /**
         * Get any assertion failure from the thread.
         * 
         * @return Null if no failure
         */
        public AssertionFailedError getAnyFailure()
        {
            return anyFailure;
        }
        
        /**
         * Get any exception from the thread.
         * 
         * @return Null if no error
         */
        public Throwable getAnyError()
        {
            return anyError;
        }
        
        /**
         * Retrieves cycle count for successful test completion.
         * 
         * @return Number of completed test cycles
         */
        public int getCycles()
        {
            return cycles;
        }
    }
    
    /**
     * Value check for whole-file access to a missing cache file.
     * 
     * @param guid
     * @return The accessor holding the write stream
     */
    private CacheAccessor checkWholeFileMissing(String guid)
    {
        CacheAccessor accessor = cache.accessWholeFile(guid);
        assertNotNull("accessWholeFile() returned null accessor from empty cache!", accessor); //$NON-NLS-1$
        // Whole-file access to a missing GUID grants a writer and moves it to TRANSIENT at once,
        // before any data is written.
        assertNotNull("accessWholeFile() returned a null write stream from empty cache!", accessor.getWriteStream()); //$NON-NLS-1$
        verifyCacheContents(guid, "Transient", "accessWholeFile", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
        return accessor;
    }

    /**
     * Value check for whole-file access to a transient cache file.
     * 
     * @param guid
     */
    private void checkWholeFileTransient(String guid)
    {
        CacheAccessor accessor = cache.accessWholeFile(guid);
        assertNotNull("accessWholeFile() returned null accessor from temporary cache!", accessor); //$NON-NLS-1$
        // Only one writer may hold a transient GUID. A second whole-file access gets neither a
        // reader nor a writer until the first finishes.
        assertNull("accessWholeFile() returned a read accessor from temporary cache!", accessor.getReadStream()); //$NON-NLS-1$
        
        // A transient file grants no second write stream:
        assertNull("accessWholeFile() returned a write accessor from temporary cache!", accessor.getWriteStream());  //$NON-NLS-1$
        verifyCacheContents(guid, "Transient", "accessWholeFile", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
        return;
    }

    /**
     * Value check for whole-file access to a cached file.
     * 
     * @param guid
     * @return The accessor holding the read stream
     */
    private CacheAccessor checkWholeFileCached(String guid)
    {
        CacheAccessor accessor2 = cache.accessWholeFile(guid);
        assertNotNull("accessWholeFile() returned null accessor from permanent cache!", accessor2); //$NON-NLS-1$
        // Whole-file access to a cached GUID must return a reader rather than a writer.
        assertNotNull("accessWholeFile() returned a null read stream from permanent cache!", accessor2.getReadStream()); //$NON-NLS-1$
        verifyCacheContents(guid, "Permanent", "accessWholeFile", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
        return accessor2;
    }
    
    /**
     * Value check for no-write access to a missing cache file.
     * 
     * @param guid
     */
    private void checkNoWriteMissing(String guid)
    {
        InputStream instream = cache.accessNoWrite(guid);
        assertNull("accessNoWrite() returned InputStream from empty cache!", instream); //$NON-NLS-1$
        verifyCacheContents(guid, "Empty", "accessNoWrite", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Value checks for accessNoWrite behavior on a transient cache file.
     * 
     * @param guid
     */
    private void checkNoWriteTransient(String guid)
    {
        InputStream instream = cache.accessNoWrite(guid);
        // A transient file has no readable content yet, so no-write access returns nothing.
        assertNull("accessNoWrite() returned InputStream from temporary cache!", instream); //$NON-NLS-1$

        verifyCacheContents(guid, "Transient", "accessNoWrite", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Value checks for accessNoWrite behavior on a cached file.
     * 
     * @param guid
     * @return The input stream of the cached file
     */
    private WholeFileCacheInputStream checkNoWriteCached(String guid)
    {
        WholeFileCacheInputStream instream = cache.accessNoWrite(guid);
        assertNotNull("accessNoWrite() returned null InputStream from permanent cache!", instream); //$NON-NLS-1$
        verifyCacheContents(guid, "Permanent", "accessNoWrite", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
        return instream;
    }
    
    /**
     * Value checks for accessNoRead behavior on a missing cache file.
     * 
     * @param guid
     * @return The output stream of the new transient file
     */
    private WholeFileCacheOutputStream checkNoReadMissing(String guid)
    {
        WholeFileCacheOutputStream outstream = cache.accessNoRead(guid);
        assertNotNull("accessNoRead() returned a null write stream from empty cache!", outstream); //$NON-NLS-1$
        verifyCacheContents(guid, "Transient", "accessNoRead", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
        return outstream;
    }

    /**
     * Value checks for accessNoRead behavior when the transient cache file exists already.
     * 
     * @param guid
     */
    private void checkNoReadTransient(String guid)
    {
        // A second accessNoRead on a transient GUID must return null, because a second writer must
        // not be granted.
        assertNull("accessNoRead() returned write stream from temporary cache!", cache.accessNoRead(guid)); //$NON-NLS-1$
        verifyCacheContents(guid, "Transient", "accessNoRead", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Retrieves a write stream from an accessor.
     * 
     * @param guid
     * @param accessor
     * @return The write stream
     */
    private WholeFileCacheOutputStream checkAccessorWriteStream(String guid, CacheAccessor accessor)
    {
        WholeFileCacheOutputStream outstream = accessor.getWriteStream();
        assertNotNull("getWriteStream() returned null stream from write accessor!", outstream); //$NON-NLS-1$
        verifyCacheContents(guid, "Transient", "getWriteStream", CACHE_STATE.TRANSIENT); //$NON-NLS-1$ //$NON-NLS-2$
        return outstream;
    }
    
    /**
     * Exercise a write output stream.
     * 
     * @param guid
     * @param outstream
     * @param expectedState Disambiguate between TRANSIENT and MISSING, expiration.
     */
    private void checkOutputStreamWrite(String guid, WholeFileCacheOutputStream outstream, CACHE_STATE expectedState)
    {
        try
        {
            outstream.write(TEST_DATA_ARRAY);
        }
        catch (IOException ioe)
        {
            fail("write() on write output stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Transient", "write", expectedState); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Retrieves a read stream from an accessor.
     * 
     * @param guid
     * @param accessor
     * @return The read stream
     */
    private WholeFileCacheInputStream checkAccessorReadStream(String guid, CacheAccessor accessor)
    {
        WholeFileCacheInputStream instream = accessor.getReadStream();
        assertNotNull("Read accessor returned null InputStream from permanent cache!", instream); //$NON-NLS-1$
        verifyCacheContents(guid, "Permanent", "getReadStream", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
        assertNotNull("Read accessor returned null InputStream from permanent cache!", instream); //$NON-NLS-1$
        return instream;
    }
    
    /**
     * Reads data from an input stream.
     * 
     * @param guid
     * @param instream
     */
    private void checkInputStreamRead(String guid, WholeFileCacheInputStream instream)
    {
        // The stored size must equal what was written, so a partial commit shows up before the
        // byte comparison.
        int fileSize = (int) instream.getFileSize();
        assertEquals("Cache file is the wrong size!  Expected " + TEST_DATA_ARRAY.length + ", was " + fileSize, //$NON-NLS-1$ //$NON-NLS-2$
            fileSize, TEST_DATA_ARRAY.length);
        
        try
        {
            byte[] buffer = new byte[TEST_DATA_ARRAY.length];
            int offset;
            // A single read call is assumed to fill the 45-byte buffer. The loop then compares
            // every byte against the source data.
            instream.read(buffer);
            for (offset = 0; offset < TEST_DATA_ARRAY.length; offset++)
                assertTrue("InputStream did not return the data written to the WholeFileCacheOutputStream.", //$NON-NLS-1$
                    buffer[offset] == TEST_DATA_ARRAY[offset]);
        }
        catch (IOException ioe)
        {
            fail("read() on permanent cache accessor read stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Permanent", "close", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Closes an input stream.
     * 
     * @param guid
     * @param instream
     */
    private void checkInputStreamClose(String guid, InputStream instream)
    {
        try
        {
            instream.close();
        }
        catch (IOException ioe)
        {
            fail("close() on permanent cache accessor read stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Permanent", "close", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Exercises the outstream cleanup function on an open stream.
     * 
     * @param guid
     * @param outstream
     */
    private void checkOutputStreamCleanupOpen(String guid, WholeFileCacheOutputStream outstream)
    {
        try
        {
            // cleanup() on a stream that is still open discards the pending data, so the GUID
            // returns to MISSING.
            outstream.cleanup();
        }
        catch (IOException ioe)
        {
            fail("cleanup() on write output stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Transient", "cleanup", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Exercises the outstream cleanup function on a closed stream.
     * 
     * @param guid
     * @param outstream
     */
    private void checkOutputStreamCleanupClosed(String guid, WholeFileCacheOutputStream outstream)
    {
        try
        {
            // cleanup() after a successful close must not undo the commit. The GUID stays CACHED.
            outstream.cleanup();
        }
        catch (IOException ioe)
        {
            fail("cleanup() on write output stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Permanent", "cleanup", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Exercises the outstream close function on an unclosed stream.
     * 
     * @param guid
     * @param outstream
     */
    private void checkOutputStreamCloseOpen(String guid, WholeFileCacheOutputStream outstream)
    {
        try
        {
            // close() on an open writer commits the data, so the state moves from TRANSIENT to
            // CACHED.
            outstream.close();
        }
        catch (IOException ioe)
        {
            fail("close() on write output stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Transient", "close", CACHE_STATE.CACHED); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Exercises the outstream close function on a stream that was already cleaned up.
     * 
     * @param guid
     * @param outstream
     */
    private void checkOutputStreamCloseClosed(String guid, WholeFileCacheOutputStream outstream)
    {
        try
        {
            // close() after cleanup() must not resurrect the discarded file.
            outstream.close();
        }
        catch (IOException ioe)
        {
            fail("close() on write output stream threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        verifyCacheContents(guid, "Aborted", "close", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Verifies that close() on a removed output stream throws.
     * 
     * @param guid
     * @param outstream
     */
    private void checkOutputStreamCloseRemoved(String guid, WholeFileCacheOutputStream outstream)
    {
        boolean threw = false;
        
        try
        {
            threw = false;
            // The flag is reset immediately before close, so only an exception from this call
            // counts.
            outstream.close();
        }
        catch (IOException ioe)
        {
            threw = true;
            System.out.println("close() on removed output stream2 threw:\n " + ioe.getMessage()); //$NON-NLS-1$
        }
        assertTrue("close() on removed output stream2 did not throw!", threw); //$NON-NLS-1$
        verifyCacheContents(guid, "Removed", "close", CACHE_STATE.MISSING); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Sleep briefly to allow other threads to complete, allowing for interrupts.
     * 
     * @param millis Minimum number of milliseconds to sleep
     */
    private static void sleep(long millis)
    {
        long now = System.currentTimeMillis();
        long millisleft = millis;
        // The deadline is fixed up front, so an early wake-up only re-sleeps for the time still
        // left and the total wait never falls short of millis.
        long end = now + millis;
        
        try
        {
            // If Thread.sleep returns before the deadline, the loop recomputes the remaining time
            // and sleeps again until the end time is reached.
            while (now < end)
            {
                Thread.sleep(millisleft);
                now = System.currentTimeMillis();
                millisleft = end - now;
            }
        }
        catch (InterruptedException e)
        {
            // Take it gracefully!
            e.printStackTrace();
        }
    }
    
    /**
     * Produce a unique hex string for an int (always returns the same string for the same int).
     * 
     * @param ordinal
     * @return Zero-padded hexadecimal GUID
     */
    private static synchronized String makeGuid(int ordinal)
    {
        // Hex keeps the GUID format consistent with GUIDs of length GUID_LENGTH. Negative ordinals
        // would add a leading '-' and are not used.
        String cardinal = Integer.toString(ordinal, HEXADECIMAL_RADIX);
        StringBuilder guid = new StringBuilder();

        // Pad guid to max length with leading zeros:
        while (guid.length() + cardinal.length() < GUID_LENGTH)
            guid.append("0"); //$NON-NLS-1$
        guid.append(cardinal);
        
        return guid.toString();
    }

    /**
     * Runs the hash distribution survey outside of JUnit.
     */
    public static void main2(String[] args)
    {
        boolean populateEnabled = false;
        boolean histogramEnabled = true;
        // The test name is only a label. This entry point runs the factor survey, not a JUnit
        // test.
        WholeFileCacheTest test = new WholeFileCacheTest("PopulateBigDirectory"); //$NON-NLS-1$
        
        test.histogramHashDistribution();
    }
    
    /**
     * Development-only test that creates a large cache directory structure.
     */
    public void populateBigDirectory()
    {
        int maxFilesPerTestCacheSubdir = MIN_MAX_FILES_PER_SUBDIR;
        int highFilesPerTestCacheSubdir = (maxFilesPerTestCacheSubdir + 16);
        int highNumTestFiles = NUM_SUBDIRS * highFilesPerTestCacheSubdir;
        String dirName = "D:\\TempDir\\TestFSCBigCache"; //$NON-NLS-1$
        
        try
        {
            // This writes to a fixed Windows path outside the test directory, and nothing here
            // cleans it up.
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", "D:\\TempDir\\TestFSCBigCache",  //$NON-NLS-1$ //$NON-NLS-2$
                  MIN_MAX_FILES_PER_SUBDIR, 1, -1, 0, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException cave)
        {
            fail(cave.getLogMsg());
        }
        System.out.println("Cache configured for " + maxFilesPerTestCacheSubdir + " files per subdirectory."); //$NON-NLS-1$ //$NON-NLS-2$

        System.out.println("Populating cache with " + highNumTestFiles + " files in " + NUM_SUBDIRS + " subdirs of " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                numPartitions + " partitions (" + highFilesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$ //$NON-NLS-2$

        try
        {
            for (int i = 0; i < highNumTestFiles; i++)
                addFileToCache(i, TEST_DATA_ARRAY);            
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }
    
    /**
     * Determine the hash algorithm factor that minimizes the standard deviation
     * of cache subdirectory bucket occupancy, allowing test to run for a long time!
     */
    private void histogramHashDistribution()
    {
        int upperLimitHashFactor = 1000;
        int upperLimitNoParts = 10;
        
        int hashFactor;
        int numParts;
        
        for (numParts = 1; numParts <= upperLimitNoParts; numParts++)
        {
            // The best-so-far statics are reset for each partition count, so each count reports
            // its own best factor.
            bestHashFactor = 0;
            bestMaximum = Integer.MAX_VALUE;
            bestStdDev = 1.0e99;
            // Factors run from 1 to 999. Each one hashes 8192 * numParts GUIDs, so this survey is
            // slow.
            for (hashFactor = 1; hashFactor < upperLimitHashFactor; hashFactor++)
                computeSigma(numParts, hashFactor);
            System.out.println("\n" + numParts + " partitions: Hash factor " + bestHashFactor + ", max = " +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    bestMaximum + ", stddev = " + String.format("%.2f", new Double(bestStdDev)) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
    }
    
    /**
     * Compute standard deviation for a certain hash density.
     * 
     * @param numParts
     * @param hashFactor
     */
    private void computeSigma(int numParts, int hashFactor)
    {
        int filesPerTestCacheSubdir = 2;
        int distributions = (NUM_SUBDIRS * numParts * filesPerTestCacheSubdir);
        int slots = NUM_SUBDIRS * numParts;
        int[] histogram = new int[slots];
        int max = 0;
        String guid;
        int ordinal;
        
        for (ordinal = 0; ordinal < distributions; ordinal++)
        {
            guid = makeGuid(ordinal);
            int slot = getSlot(guid, numParts, hashFactor);
            histogram[slot]++;
        }
           
        long sumOfSquares = 0L;
        for (int slot = 0; slot < slots; slot++)
        {
            // The product is widened to long before summing, so large counts cannot overflow the
            // running total.
            sumOfSquares += (long) histogram[slot] * histogram[slot];
            if (histogram[slot] > max)
                max = histogram[slot];
        }
        
        // The mean is exact here because the loop places exactly filesPerTestCacheSubdir GUIDs per
        // slot on average, with distributions = 2 * slots.
        double mean = (double) filesPerTestCacheSubdir;
        double meanSquare = (double) sumOfSquares / slots;
        double delta = meanSquare - mean * mean;
        double sigma = Math.sqrt(delta);
        
        // A smaller worst-case subdirectory wins first. The standard deviation only breaks ties
        // between equal maxima.
        if (max < bestMaximum || (max == bestMaximum && sigma < bestStdDev))
        {
            bestHashFactor = hashFactor;
            bestMaximum = max;
            bestStdDev = sigma;
            System.out.println("Hash factor " + hashFactor + ", " + numParts + " partitions: max = " + max + ", stddev=" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    String.format("%.2f", new Double(sigma)) + " <<< BEST SO FAR !!!");
        }
        else if (max == bestMaximum)
            System.out.println("Hash factor " + hashFactor + ", " + numParts + " partitions: max = " + max + ", stddev=" + String.format("%.2f", new Double(sigma))); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Determine the slot into which the guid hash distribution falls.
     * 
     * @param guid
     * @param numParts
     * @param hashFactor
     * 
     * @return Unique integer assignable to a specific slot.
     */
    private int getSlot(String guid, int numParts, int hashFactor)
    {
        // This mirrors the cache's slot mapping but with a trial multiplier. This lets
        // histogramHashDistribution compare multipliers without touching WholeFileCache.
        int length = guid.length();
        int hashValue = 0;
        
        // Polynomial string hash using the given factor:
        for (int i = 0; i < length; i++)
            hashValue = hashFactor * hashValue + guid.charAt(i);
        
        // Map hash bits to get partition:
        int partitionID = ((hashValue & Integer.MAX_VALUE) / (HASH_MASK)) % numParts;
        
        // Map hash bits to get subdirectory:
        int subdirID = hashValue & HASH_MASK;
        // For example, partition 2 and subdirectory 5 give slot 2 * 4096 + 5 = 8197, which is
        // within the histogram size NUM_SUBDIRS * numParts.
        return (partitionID * NUM_SUBDIRS) + subdirID;
    }
    
    /**
     * File permission class to set directory read-writable for all, shared.
     */
    final class Set0777 implements PermissionSetter
    {
        private final String fileName;
        
        /**
         * Constructs.
         * 
         * @param aFileName
         */
        public Set0777(String aFileName)
        {
            fileName = aFileName;
        }
        
        public boolean setPermission()
        {
            if (!FmsFilePermission.setFileWritable(fileName))
                return false;
            return FmsFilePermission.setDirFullAccess(fileName);
        }
    }
    
    /**
     * File permission class to set directory user only.
     */
    final class Set0700 implements PermissionSetter
    {
        private final String fileName;
        
        /**
         * Constructs.
         * 
         * @param aFileName
         */
        public Set0700(String aFileName)
        {
            fileName = aFileName;
        }
        
        public boolean setPermission()
        {
            return FmsFilePermission.setDirUserOnly(fileName);
        }
    }
    
    /**
     * File permission class to set file writable, not executable, shared with other users.
     */
    final class Set0600 implements PermissionSetter
    {
        private final String fileName;
        
        /**
         * Constructs.
         * 
         * @param aFileName
         */
        public Set0600(String aFileName)
        {
            fileName = aFileName;
        }
        
        public boolean setPermission()
        {
            // The full-access call runs before the writable call, so the file ends writable.
            // Set0777 applies the same two calls in the opposite order.
            if (!FmsFilePermission.setDirFullAccess(fileName))
                return false;
            return FmsFilePermission.setFileWritable(fileName);
        }
    }
    
    /**
     * File permission class to set file readable, not executable, shared with other users.
     */
    final class Set0400 implements PermissionSetter
    {
        private final String fileName;
        
        /**
         * Constructs.
         * 
         * @param aFileName
         */
        public Set0400(String aFileName)
        {
            fileName = aFileName;
        }
        
        public boolean setPermission()
        {
            return FmsFilePermission.setFileReadOnly(fileName);
        }
    }
    
    /**
     * Reports which file operations update the access time of a file under
     * various permissions, both with the file closed and held open.
     */
    public void testTouch()
    {
        // Create a test file and an associated File object:
        File file = createTestFile();
        String fileName = null;
        try
        {
            fileName = file.getCanonicalPath();
            
            // Objects that retain the permission they set:
            Set0777 perm777 = new Set0777(fileName);
            Set0700 perm700 = new Set0700(fileName);
            Set0600 perm600 = new Set0600(fileName);
            Set0400 perm400 = new Set0400(fileName);
            
            System.out.println("Permission   OpenAndRead   JavaTouch   chmod(0600)  [JNI Touch]  Persistence"); //$NON-NLS-1$
            System.out.println("----------   -----------  -----------  -----------  -----------  -----------"); //$NON-NLS-1$
      
            accessTestFile(perm777, "W0777", fileName, file); //$NON-NLS-1$
            accessTestFile(perm700, "W0700", fileName, file); //$NON-NLS-1$
            accessTestFile(perm600, "W0600", fileName, file); //$NON-NLS-1$
            accessTestFile(perm400, "R0400", fileName, file); //$NON-NLS-1$
      
            accessTestOpenFile(perm777, "W0777", fileName, file); //$NON-NLS-1$
            accessTestOpenFile(perm700, "W0700", fileName, file); //$NON-NLS-1$
            accessTestOpenFile(perm600, "W0600", fileName, file); //$NON-NLS-1$
            accessTestOpenFile(perm400, "R0400", fileName, file); //$NON-NLS-1$
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same as testTouch(), with the file operations run in the reverse order.
     */
    public void testTouchReverse()
    {
        // Create a test file and an associated File object:
        File file = createTestFile();
        String fileName = null;
        try
        {
            fileName = file.getCanonicalPath();
            
            // Objects that retain the permission they set:
            Set0777 perm777 = new Set0777(fileName);
            Set0700 perm700 = new Set0700(fileName);
            Set0600 perm600 = new Set0600(fileName);
            Set0400 perm400 = new Set0400(fileName);
            
            System.out.println("Permission   [JNI Touch]  chmod(0600)   JavaTouch   OpenAndRead  Persistence"); //$NON-NLS-1$
            System.out.println("----------   -----------  -----------  -----------  -----------  -----------"); //$NON-NLS-1$

            accessTestFileReverse(perm777, "W0777", fileName, file); //$NON-NLS-1$
            accessTestFileReverse(perm700, "W0700", fileName, file); //$NON-NLS-1$
            accessTestFileReverse(perm600, "W0600", fileName, file); //$NON-NLS-1$
            accessTestFileReverse(perm400, "R0400", fileName, file); //$NON-NLS-1$

            accessTestOpenFileReverse(perm777, "W0777", fileName, file); //$NON-NLS-1$
            accessTestOpenFileReverse(perm700, "W0700", fileName, file); //$NON-NLS-1$
            accessTestOpenFileReverse(perm600, "W0600", fileName, file); //$NON-NLS-1$
            accessTestOpenFileReverse(perm400, "R0400", fileName, file); //$NON-NLS-1$
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Creates a test object and data for subsequent JUnits.
     * 
     * @return A new file parented in the test directory
     */
    private static File createTestFile()
    {
        // Create a test file and an associated File object:
        TestDir aTestDir = new TestDir(TEST_TAG);
        String fileName = aTestDir.getDirName() + makeGuid(0);
        File file = new File(fileName);
        FileOutputStream outstream = null;

        try
        {
            outstream = new FileOutputStream(file);
            outstream.write(TEST_DATA_ARRAY);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (outstream != null)
            {
                try
                {
                    outstream.close();
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }
        }

        return file;
    }
    
    /**
     * Runs an access test while the file is held open.
     * 
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with file permission.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestOpenFile(PermissionSetter perm, String permission, String fileName, File file)
    {
        FileInputStream fis = null;        

        try
        {
            // A one-byte read keeps the file open throughout the nested access test, so the
            // open-file case is measured.
            fis = new FileInputStream(file);
            fis.read();
            accessTestFile(perm, permission, "(Open)", fileName, file); //$NON-NLS-1$
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Runs a reverse-order access test while the file is held open.
     * 
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with file permission.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestOpenFileReverse(PermissionSetter perm, String permission, String fileName, File file)
    {
        FileInputStream fis = null;        

        try
        {
            fis = new FileInputStream(file);
            fis.read();
            accessTestFileReverse(perm, permission, "(Open)", fileName, file); //$NON-NLS-1$
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Runs an access test on a file.
     * 
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with this file permission.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestFile(PermissionSetter perm, String permission, String fileName, File file)
    {
        accessTestFile(perm, permission, "      ", fileName, file); //$NON-NLS-1$
    }
    
    /**
     * Runs an access test on a file: open and read, Java touch, JNI chmod,
     * JNI touch, then a final check, reporting each access time update.
     *  
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with this file permission.
     * @param fileState Label printed for the file's open state.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestFile(PermissionSetter perm, String permission, String fileState, String fileName, File file)
    {
        long lastAccessTime = 0;

        System.out.print(permission);
        System.out.print(fileState);
        
        // Each step reapplies the permission under test, because the earlier chmod step can change
        // it.
        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        // Waiting into the next second first makes any access-time update from the operation
        // visible as a larger value.
        waitForTimeIncrement(lastAccessTime);
        openAndRead(file);
        lastAccessTime = FmsFilePermission.accessTime(file);
        isUpdated(fileName, lastAccessTime);
        lastAccessTime = FmsFilePermission.accessTime(file);
        
        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        javaTouch(file);
        isUpdated(fileName, lastAccessTime);
        
        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        jniChmod(fileName);
        isUpdated(fileName, lastAccessTime);

        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        jniTouch(fileName);
        isUpdated(fileName, lastAccessTime);
        
        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);

        isUpdated(fileName, lastAccessTime);
        
        System.out.println();
    }

    /**
     * Runs an access test on a file in the reverse order.
     * 
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with this file permission.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestFileReverse(PermissionSetter perm, String permission, String fileName, File file)
    {
        accessTestFileReverse(perm, permission, "      ", fileName, file); //$NON-NLS-1$
    }
    
    /**
     * Runs an access test on a file in the reverse order: JNI touch, JNI chmod,
     * Java touch, open and read, then a persistence check.
     *  
     * @param perm File permission to try out in <code>setPermission()</code>.
     * @param permission Name associated with this file permission.
     * @param fileState Label printed for the file's open state.
     * @param fileName File's canonical path name.
     * @param file A file object pointing to the target file.
     */
    private static void accessTestFileReverse(PermissionSetter perm, String permission, String fileState, String fileName, File file)
    {
        long lastAccessTime = 0;

        System.out.print(permission);
        System.out.print(fileState);
        
        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        jniTouch(fileName);
        isUpdated(fileName, lastAccessTime);

        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        jniChmod(fileName);
        isUpdated(fileName, lastAccessTime);

        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        javaTouch(file);
        isUpdated(fileName, lastAccessTime);

        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);
        waitForTimeIncrement(lastAccessTime);
        openAndRead(file);
        isUpdated(fileName, lastAccessTime);

        perm.setPermission();
        lastAccessTime = FmsFilePermission.accessTime(file);

        checkPersistence(fileName, lastAccessTime);

        isUpdated(fileName, lastAccessTime);
        
        System.out.println();
    }
    
    /**
     * Touches the file through JNI, failing the test if the second touch fails.
     *
     * @param fileName File's canonical path name.
     */
    private static void jniTouch(String fileName)
    {
        FmsFilePermission.touch(fileName);
        // The first touch may fail on some permissions and is only exercised. The second must
        // succeed for the test to pass.
        if (!FmsFilePermission.touch(fileName))
            fail("JNI failed to touch the file under certain conditions (see System.out)."); //$NON-NLS-1$
    }
    
    /**
     * Makes the file writable through JNI.
     *
     * @param fileName File's canonical path name.
     */
    private static void jniChmod(String fileName)
    {
        FmsFilePermission.setFileWritable(fileName);
    }
    
    /**
     * Sets the file's modification time to now through Java.
     *
     * @param file Target file to change times
     */
    private static void javaTouch(File file)
    {
        long now = System.currentTimeMillis();
        file.setLastModified(now);
    }
    
    /**
     * Opens the file and reads its data.
     * 
     * @param file File target.
     */
    private static void openAndRead(File file)
    {
        FileInputStream fis = null;
        byte[] buffer = new byte[TEST_DATA_ARRAY.length];

        try
        {
            fis = new FileInputStream(file);
            fis.read(buffer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Waits for the clock to advance, then prints '*' if the access time is
     * later than the given one.
     * 
     * @param fileName File's canonical path name.
     * @param lastAccessTime Access time to compare against
     */
    private static void checkPersistence(String fileName, long lastAccessTime)
    {
        waitForTimeIncrement();
        long currentAccessTime = FmsFilePermission.accessTime(fileName);
        if (currentAccessTime > lastAccessTime)
            System.out.print("*"); //$NON-NLS-1$
    }
    
    /**
     * Waits for a system time change.
     */
    private static void waitForTimeIncrement()
    {
        waitForTimeIncrement(fileTime(System.currentTimeMillis()));
    }

    /**
     * Waits until the file time of the system clock passes the given time.
     * 
     * @param lastAcccessTime Time to wait past
     */
    private static void waitForTimeIncrement(long lastAcccessTime)
    {
        long wait = 100;
        // File times here use whole-second resolution. The wait continues until the current second
        // is strictly greater than the recorded access second.
        long start = fileTime(System.currentTimeMillis());
        long stop = lastAcccessTime;
        long now = start;
        
        while (now <= stop)
        {
            sleep(wait);
            now = fileTime(System.currentTimeMillis());
        }
    }
    
    /**
     * Convert system time in milliseconds to a timestamp resolution of seconds.
     *
     * @param systemTimeMs
     * @return Time in seconds
     */
    private static long fileTime(long systemTimeMs)
    {
        long resolution = 1000L;
        // Milliseconds are truncated to whole seconds. For example, 1999 ms becomes 1.
        return systemTimeMs / resolution;
    }
    
    /**
     * Recurring operation which reports whether there is an access time update
     * to the intended file.
     * 
     * @param fileName Pathname of target.
     * @param lastAccessTime Access time before the operation
     */
    private static void isUpdated(String fileName, long lastAccessTime)
    {
        long testTime = fileTime(System.currentTimeMillis());
        long currentAccessTime = FmsFilePermission.accessTime(fileName);
        // The access time is compared at one-second resolution. A later time that differs from the
        // current second is reported as late rather than updated.
        if (currentAccessTime > lastAccessTime)
            if (currentAccessTime != testTime)
                System.out.print("  UPDATELATE?"); //$NON-NLS-1$
            else
                System.out.print("  **UPDATED**"); //$NON-NLS-1$
        else if (currentAccessTime < lastAccessTime)
            System.out.print("  ?REGRESSED?"); //$NON-NLS-1$
        else
            System.out.print("  NOT UPDATED"); //$NON-NLS-1$
        
        // Each check is followed by a wait into the next second, so the next operation's update
        // can be told apart from this one.
        checkPersistence(fileName, currentAccessTime);
    }
    
    /**
     * Set up the current test to use a multi-partition cache configuration.
     * 
     * This is a very simple (heuristic) approach to partitioning cache objects
     * in order to easily transform existing single-cache partition tests to
     * multi-partition tests.
     * 
     * @param rootDirSpec Root of all cache partitions 
     * 
     * @return Comma-separated list of full paths to partition roots
     */
    private String getMultiPartitionRootSpec(String rootDirSpec)
    {
        StringBuffer sb = new StringBuffer();
        File aFile;
        String partitionRoot;
        
        // Use a different number of partitions:
        numPartitions = NUM_PARTITIONS;
        
        // Cleaning the test dir isn't enough when using more than one partition:
        testDir.cleanDir();
        
        // Create new partition subdirectories:
        for (int partitionid = 0; partitionid < NUM_PARTITIONS; partitionid++)
        {
            // Partitions p0 through p3 are created under the single test root, so one cleanDir
            // still removes them all. The list is comma-joined, which is the separator the cache
            // parser accepts.
            partitionRoot = rootDirSpec + "p" + partitionid + File.separator; //$NON-NLS-1$
            aFile = new File(partitionRoot);
            
            // Make the partition directory:
            aFile.mkdirs();
            
            // Append to the partition list:
            if (sb.length() > 0)
                sb.append(',');
            sb.append(partitionRoot);
        }
        
        // Return the full path name of the root:
        return sb.toString();
    }
    
    /**
     * Verifies the operation of WholeFileCache on a cache larger than 2 TB.
     * 
     * Disabled unless the system property teraTestRoot lists cache partition
     * paths with at least 2.5 TB of combined free space.  The test directories
     * are cleaned when the test completes or fails.
     */
    public void testLargerThan2TBCache()
    {
        String rootDirSpec = System.getProperty("teraTestRoot"); //$NON-NLS-1$
        
        if (rootDirSpec == null)
        {
            // Without the property this test returns early as a pass, so normal runs do not need
            // multiple terabytes of disk.
            System.out.println("DEFERRED: The testLargerThan2TBCache test is disabled.  To enable, set property value \'teraTestRoot\' to a comma-separated list of paths to cache partitions with a total free capacity of at least 2.5 terabytes."); //$NON-NLS-1$
            return;
        }
        
        System.out.println("Cache root dir(s): " + rootDirSpec); //$NON-NLS-1$
        
        String thisRootDir;
        String[] rootDirSpecs = rootDirSpec.split(","); //$NON-NLS-1$
        // A comma-separated list is tried first. If it yields a single entry, the platform path
        // separator is tried as the delimiter instead.
        if (rootDirSpecs.length <= 1)
            rootDirSpecs = rootDirSpec.split(File.pathSeparator); //$NON-NLS-1$

        // Number of big disks being tested:
        int numBigPartitions = rootDirSpecs.length;
        int filesPerTestCacheSubdir = 2560;
        int numTestFiles = NUM_SUBDIRS * numBigPartitions * filesPerTestCacheSubdir;
        long minCacheSizeMB = 2621440L; // 2.5 TB
        long minCacheSize = minCacheSizeMB * MEGABYTE;

        // Divide the minimum cache size equally among the files:
        int fileSize = (int) (minCacheSize / numTestFiles);
        TestDir[] testDirs = new TestDir[numBigPartitions];
        
        long partitionDiskSpaceMB;
        long totalCacheDiskSpaceMB = 0;
        long partitionFreeSpaceMB;
        long freeCacheDiskSpaceMB = 0;
        
        long minCacheSizePerPartitionMB = minCacheSizeMB / numBigPartitions;
        
        String result;
        
        for (int i = 0; i < numBigPartitions; i++)
        {
            thisRootDir = rootDirSpecs[i];
            
            testDirs[i] = new TestDir(thisRootDir);
            testDirs[i].cleanDir();
            
            // Just show where we are:
            result = FmsStat.getVolumeStats(thisRootDir);
            System.out.println("Partition" + i + ": " + result);  //$NON-NLS-1$//$NON-NLS-2$
            
            partitionDiskSpaceMB = getPartitionSizeMB(thisRootDir);
            totalCacheDiskSpaceMB += partitionDiskSpaceMB;

            // These checks apply to each partition, which must hold its equal share of the overall
            // 2.5 TB minimum.
            assertTrue("Test terapartition " + i + " only has a size of " + partitionDiskSpaceMB + //$NON-NLS-1$ //$NON-NLS-2$
                    " MB.  " + "Each of the " + numBigPartitions + " terapartitions needs at least " + //$NON-NLS-1$ //$NON-NLS-2$
                    minCacheSizePerPartitionMB + " MB (total 2.5 TB) to run.  " + //$NON-NLS-1$
                    "Is this test terapartition defined correctly?", partitionDiskSpaceMB >= minCacheSizePerPartitionMB); //$NON-NLS-1$
            
            partitionFreeSpaceMB = getPartitionFreeSpaceMB(thisRootDir);
            freeCacheDiskSpaceMB += partitionFreeSpaceMB;
            
            assertTrue("Test terapartition " + i + " only has " + partitionFreeSpaceMB + " MB free.  " +  //$NON-NLS-1$ //$NON-NLS-2$
                    "Each of the " + numBigPartitions + " terapartitions needs at least " + //$NON-NLS-1$ //$NON-NLS-2$
                    minCacheSizePerPartitionMB + " MB (total 2.5 TB) to run.  " + //$NON-NLS-1$
                    "Try removing unnecessary data from this terapartition to make room for the test.", partitionFreeSpaceMB >= minCacheSizePerPartitionMB); //$NON-NLS-1$
        }
        
        System.out.println("Total MB on terapartitions:   " + totalCacheDiskSpaceMB + "."); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue("The test terapartitions only have a combined size of " + totalCacheDiskSpaceMB + " MB.  " +  //$NON-NLS-1$ //$NON-NLS-2$
                "This test needs at least " + minCacheSizeMB + " total MB (2.5 TB) to run.  " + //$NON-NLS-1$ //$NON-NLS-2$
                "Are the test terapartitions defined correctly?", totalCacheDiskSpaceMB >= minCacheSizeMB);  //$NON-NLS-1$

        System.out.println("Total free on terapartitions: " + freeCacheDiskSpaceMB + "."); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue("The test terapartitions only have a combined free space of " + freeCacheDiskSpaceMB +  //$NON-NLS-1$
                " MB.  " + "This test needs at least " + minCacheSizeMB + " total MB (2.5 TB) to run.  " +  //$NON-NLS-1$ //$NON-NLS-2$
                "Try removing unnecessary data from the terapartitions to make room for the test.", freeCacheDiskSpaceMB >= minCacheSizeMB); //$NON-NLS-1$

        System.out.println("Great!  We have real terapartitions.  Hope you have a while to run this test...\n"); //$NON-NLS-1$
        
        byte phil = 3;
        byte[] bigBuffer;

        bigBuffer = new byte[fileSize];
        Arrays.fill(bigBuffer, phil);
        
        // This is set before the cache exists so that tearDown waits for the purge threads even if
        // population fails.
        purgePossible = true;

        try
        {
            // Configure the cache with purging disabled:
            cache = WholeFileCache.generateWholeFileCache("WholeFileCacheTest", rootDirSpec,  //$NON-NLS-1$
                MAX_MAX_FILES_PER_SUBDIR, 5, MAX_PURGE_WAIT, MIN_PURGE_WAIT_PURGE_DISABLED, TEST_MAXFILEAGE);
        }
        catch (ConfigurationAttributeValueException dcee)
        {
            fail(dcee.getLogMsg());
        }
        System.out.println("Huge cache configured with purge disabled.");  //$NON-NLS-1$
        
        System.out.println("Populating cache with " + numTestFiles + " files of " + fileSize + " bytes each, in " +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                NUM_SUBDIRS + " subdirs of " + numBigPartitions + " partitions (" + //$NON-NLS-1$ //$NON-NLS-2$
                filesPerTestCacheSubdir + " per subdir)..."); //$NON-NLS-1$

        try
        {
            for (int i = 0; i < numTestFiles; i++)
                addFileToCache(i, bigBuffer);
            
            // First pass after creation:
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyNotPurged(numTestFiles);
            
            // Second pass:
            System.out.println("Clearing the cache..."); //$NON-NLS-1$
            clearTheCache(cache);
            
            // Sometime later ...
            System.out.println("Checking for purged files..."); //$NON-NLS-1$
            verifyFullyPurged(numTestFiles);
            
            System.out.println("Allowing clear thread(s) or process(es) time to complete (this will take a while)..."); //$NON-NLS-1$
            sleep(TEST_DURATION);
            
            // Clean up the test directories:
            cleanTeradirs(testDirs);
        }
        catch (AssertionFailedError afe)
        {
            // Avoid redundant stack traces in log file:
            System.out.println("\n" + afe.getMessage()); //$NON-NLS-1$
            // The terapartitions are outside the standard test directory, so every exit path has
            // to clean them explicitly.
            cleanTeradirs(testDirs);
            throw afe;
        }
        catch (Throwable t)
        {
            cleanTeradirs(testDirs);
            t.printStackTrace();
            fail(ExceptionCauseFinder.describeCause(t));
        }
    }

    /**
     * Utility: Empties all files from every directory specified.
     * 
     * @param testDirs
     */
    private void cleanTeradirs(TestDir[] testDirs)
    {
        for (TestDir thisDir : testDirs)
            thisDir.cleanDir();
    }

    /**
     * Tests for rename of a zero-length file.
     */
    public void testRenameZeroByteFile()
    {
        String fileName = testDir.getDirName() + "testRenameZeroByte" + System.currentTimeMillis() + ".fil"; //$NON-NLS-1$ //$NON-NLS-2$
        String renamedFileName = testDir.getDirName() + "testRenameZeroByte" + System.currentTimeMillis() + "Renamed.fil";  //$NON-NLS-1$ //$NON-NLS-2$
        File file = new File(fileName);
        File renamedFile = new File(renamedFileName);
        FileOutputStream fos = null;
        
        try
        {
            try
            {
                fos = new FileOutputStream(file);            
            }
            catch (FileNotFoundException e)
            {
                fail("Could not create file '" + fileName + "'!"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            assertTrue("File '" + fileName + "' does not exist!", file.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + fileName + "' is not a file!", file.isFile()); //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + renamedFileName + "' exists before renaming!", renamedFile.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + renamedFileName + "' is a file before renaming!", renamedFile.isFile()); //$NON-NLS-1$ //$NON-NLS-2$

            // Rename the source file:
            if (file.renameTo(renamedFile))
            {
                System.err.println("**DEFERRED: File '" + fileName + "' successfully renamed while still open!  (This is questionable.)"); //$NON-NLS-1$ //$NON-NLS-2$
                assertFalse("File '" + fileName + "' still exists after renaming!", file.exists());  //$NON-NLS-1$ //$NON-NLS-2$
                assertFalse("File '" + fileName + "' is still a file after renaming!", file.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + renamedFileName + "' does not exist!", renamedFile.exists());  //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + renamedFileName + "' is not a file!", renamedFile.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
                // The rename back restores the original name, so the steps after closing start
                // from the same state whichever branch ran.
                assertTrue("File '" + renamedFile + "' could not be renamed back while still open!", renamedFile.renameTo(file)); //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + fileName + "' does not exist!", file.exists());  //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + fileName + "' is not a file!", file.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
                assertFalse("File '" + renamedFileName + "' exists before renaming!", renamedFile.exists());  //$NON-NLS-1$ //$NON-NLS-2$
                assertFalse("File '" + renamedFileName + "' is a file before renaming!", renamedFile.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
                System.out.println("File '" + fileName + "' could not be renamed while still open.  (This is expected.)"); //$NON-NLS-1$ //$NON-NLS-2$

            try
            {
                fos.close();
            }
            catch (IOException e)
            {
                fail("Could not close file '" + fileName + "'!"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Once closed, a rename must succeed on every platform.
            assertTrue("File '" + fileName + "' could not be renamed!", file.renameTo(renamedFile)); //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + fileName + "' still exists after renaming!", file.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + fileName + "' is still a file after renaming!", file.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + renamedFileName + "' does not exist!", renamedFile.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + renamedFileName + "' is not a file!", renamedFile.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + renamedFile + "' could not be renamed back!", renamedFile.renameTo(file)); //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + fileName + "' does not exist!", file.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + fileName + "' is not a file!", file.isFile());  //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + renamedFileName + "' exists before renaming!", renamedFile.exists());  //$NON-NLS-1$ //$NON-NLS-2$
            assertFalse("File '" + renamedFileName + "' is a file before renaming!", renamedFile.isFile());  //$NON-NLS-1$ //$NON-NLS-2$

            // Lock the source file:
            assertTrue("File '" + fileName + "' could not be locked!", FmsFilePermission.lock(file));  //$NON-NLS-1$ //$NON-NLS-2$

            // Rename the source file:
            if (file.renameTo(renamedFile))
            {
                System.err.println("**DEFERRED: File '" + fileName + "' was renamed while locked!  (This is questionable.)"); //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + renamedFile + "' could not be renamed back while locked!", renamedFile.renameTo(file)); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
                System.out.println("File '" + fileName + "' could not be renamed while locked.  (This is expected.)"); //$NON-NLS-1$ //$NON-NLS-2$

            // Unlock the source file:
            assertTrue("File '" + fileName + "' could not be unlocked!", FmsFilePermission.unlock(file));  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + fileName + "' could not be renamed while unlocked!", file.renameTo(renamedFile)); //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + renamedFile + "' could not be renamed back while unlocked!", renamedFile.renameTo(file)); //$NON-NLS-1$ //$NON-NLS-2$

            // Make the source file read only:
            assertTrue("File '" + fileName + "' could not be made read-only!", FmsFilePermission.setFileReadOnly(file));  //$NON-NLS-1$ //$NON-NLS-2$

            // Rename the source file:
            if (file.renameTo(renamedFile))
            {
                System.err.println("**DEFERRED: File '" + fileName + "' was renamed while read-only!  (This is questionable.)"); //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue("File '" + renamedFile + "' could not be renamed back while read-only!", renamedFile.renameTo(file)); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
                System.out.println("File '" + fileName + "' could not be renamed while read-only.  (This is expected.)"); //$NON-NLS-1$ //$NON-NLS-2$

            // Make the source file writable:
            assertTrue("File '" + fileName + "' could not be made writable!", FmsFilePermission.setFileWritable(file));  //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + fileName + "' could not be renamed while writable!", file.renameTo(renamedFile)); //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue("File '" + renamedFile + "' could not be renamed back while writable!", renamedFile.renameTo(file));  //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            if (file.exists())
            {
                // Write access is restored and the lock released before delete, so a failure
                // part-way through cannot leave an undeletable file.
                FmsFilePermission.setFileWritable(file);
                FmsFilePermission.unlock(file);
                file.delete();
            }
            if (renamedFile.exists())
            {
                FmsFilePermission.setFileWritable(renamedFile);
                FmsFilePermission.unlock(renamedFile);
                renamedFile.delete();
            }
        }
    }

    /**
     * This test clears the cache directory of all files and removes the directory itself.
     * It's a protection for the other cache tests (when they are not called in sequence).
     */
    public void testCleanup()
    {
        testDir.cleanDir();
        
        // Remove the emptied test directory:
        new File(testDir.getDirName()).delete();
        
        System.out.println("\nAll done!"); //$NON-NLS-1$
    }

    /**
     * @param partitionPath
     * @return Size of volume in MB
     */
    private long getPartitionSizeMB(String partitionPath)
    {
        long megabytes = 0;
        int start;
        int end;
        String diskSpaceStatusString = FmsStat.getVolumeStats(partitionPath);
        
        // Both helpers throw rather than return 0, so the terabyte test cannot wrongly pass its
        // capacity checks.
        if (diskSpaceStatusString == null)
            throw new UnsupportedOperationException("Cannot determine size of disk at '" + partitionPath + "'.");  //$NON-NLS-1$//$NON-NLS-2$
        else
        {
            // The size field is the text between the end of the size prefix and the start of the
            // free-space marker.
            start = diskSpaceStatusString.indexOf(VOLUME_SIZE_START) + VOLUME_SIZE_START.length();
            end = diskSpaceStatusString.indexOf(VOLUME_FREE_START);
            String megabyteString = diskSpaceStatusString.substring(start, end);
            megabytes = Long.parseLong(megabyteString);
        }
            
        return megabytes;
    }

    /**
     * @param partitionPath
     * @return Free space of volume in MB
     */
    private long getPartitionFreeSpaceMB(String partitionPath)
    {
        long megabytes = 0;
        int start;
        String diskSpaceStatusString = FmsStat.getVolumeStats(partitionPath);
        
        if (diskSpaceStatusString == null)
            throw new UnsupportedOperationException("Cannot determine size of disk at '" + partitionPath + "'.");  //$NON-NLS-1$//$NON-NLS-2$
        else
        {
            start = diskSpaceStatusString.indexOf(VOLUME_FREE_START) + VOLUME_FREE_START.length();
            // The free-space field runs to the end of the string, so nothing may follow the
            // number.
            String megabyteString = diskSpaceStatusString.substring(start);
            megabytes = Long.parseLong(megabyteString);
        }
            
        return megabytes;
    }

    /**
     * Helper class for MD5 digest calculations.
     */
    class MD5
    {
        private int[] state = new int[4];
        
        private int[] count = new int[2];
        
        private byte[] buffer = new byte[64];
        
        // These are the MD5 constants
        private static final int S11 = 7;

        private static final int S12 = 12;

        private static final int S13 = 17;

        private static final int S14 = 22;

        private static final int S21 = 5;

        private static final int S22 = 9;

        private static final int S23 = 14;

        private static final int S24 = 20;

        private static final int S31 = 4;

        private static final int S32 = 11;

        private static final int S33 = 16;

        private static final int S34 = 23;

        private static final int S41 = 6;

        private static final int S42 = 10;

        private static final int S43 = 15;

        private static final int S44 = 21;

        /**
         * Default constructor.
         */
        public MD5()
        {
            // This space intentionally empty.
        }
        
        /**
         * Call {@code open()} before using the object to digest.
         */
        public void open()
        {
            count[0] = 0;
            count[1] = 0;
            // These are the MD5 initial chaining values. open() must run before any digest() call.
            state[0] = 0x67452301;
            state[1] = 0xefcdab89;
            state[2] = 0x98badcfe;
            state[3] = 0x10325476;
        }
        
        /**
         * Accepts bytes for MD5 digest computation.
         * 
         * @param input
         * @param inputLen
         */
        public void digest(byte[] input, int inputLen)
        {
            // Compute number of bytes mod 64.
            int index = ((count[0] >> 3) & 0x3F);
            
            // Update number of bits.
            if ((count[0] += (inputLen << 3)) < (inputLen << 3))
                ++count[1];
            // inputLen >> 29 supplies the high bits of inputLen * 8 that the shift into the low
            // word lost.
            count[1] += (inputLen >> 29);
            
            int i;
            
            // Number of bytes we need to fill in buffer.
            int partLen = 64 - index;
            
            // Transform as many times as possible.
            if (inputLen >= partLen)
            {
                for (int j = 0; j < partLen; j++)
                    buffer[index + j] = input[j];
                transform(buffer);
                
                // Complete 64-byte blocks are transformed directly. Only the tail shorter than 64
                // bytes stays in the buffer.
                for (i = partLen; i + 63 < inputLen; i += 64)
                {
                    for (int j = 0; j < 64; j++)
                        buffer[j] = input[i + j];
                    transform(buffer);
                }

                index = 0;
            }
            else
            {
                i = 0;
            }
            
            // Buffer remaining input
            for (int j = 0; j < inputLen - i; j++)
                buffer[index + j] = input[i + j];
        }
        
        /**
         * Produces the final MD5 digest.  The digest may be retrieved only
         * using the returned digest array itself.
         * 
         * @return Final MD5 digest byte array.
         */
        public byte[] close()
        {
            byte[] digest = new byte[16]; 
            byte[] bits = new byte[8];
            byte[] padding = new byte[64];
            
            // Build the padding block.
            padding[0] = (byte) 0x80;
            for (int j = 1; j < padding.length; j++)
                padding[j] = 0;
            
            // Save number of bits.
            encode(bits, 0, count[0]);
            encode(bits, 4, count[1]);
            
            // Pad out so we won't go over the size.
            int index = ((count[0] >> 3) & 0x3f);
            int padLen;
            // Padding brings the length to 56 modulo 64, leaving 8 bytes for the bit count. For
            // example, index 60 pads 60 bytes to 120, which is 56 modulo 64.
            if (index < 56)
                padLen = (56 - index);
            else
                padLen = (120 - index);
            digest(padding, padLen);
            
            // Append the bit count.
            digest(bits, 8);
            
            // Store state bytes.
            encode(digest, 0, state[0]);
            encode(digest, 4, state[1]);
            encode(digest, 8, state[2]);
            encode(digest, 12, state[3]);
            
            // Zeroize our sensitive information.
            for (int j = 0; j < state.length; j++)
                state[j] = 0;
            for (int j = 0; j < count.length; j++)
                count[j] = 0;
            for (int j = 0; j < buffer.length; j++)
                buffer[j] = 0;
            return digest;
        }
        
        /**
         * Applies the MD5 transformation of one 64-byte block to the state.
         * 
         * @param block
         */
        private void transform(byte[] block)
        {
            int a = state[0];
            int b = state[1];
            int c = state[2];
            int d = state[3];
            int[] x = new int[16];
            int j;
            int k = 0;
            
            for (j = 0; j < 16; j++)
            {
                k = j * 4;
                // Words are read little-endian, and & 0xff stops sign extension of Java's signed
                // bytes.
                x[j] = (block[k] & 0xff) | ((block[k + 1] & 0xff) << 8) | ((block[k + 2] & 0xff) << 16)
                        | ((block[k + 3] & 0xff) << 24);
            }
            
            /* Round 1 */
            a = ff(a, b, c, d, x[0], S11, 0xd76aa478); /* 1 */
            d = ff(d, a, b, c, x[1], S12, 0xe8c7b756); /* 2 */
            c = ff(c, d, a, b, x[2], S13, 0x242070db); /* 3 */
            b = ff(b, c, d, a, x[3], S14, 0xc1bdceee); /* 4 */
            a = ff(a, b, c, d, x[4], S11, 0xf57c0faf); /* 5 */
            d = ff(d, a, b, c, x[5], S12, 0x4787c62a); /* 6 */
            c = ff(c, d, a, b, x[6], S13, 0xa8304613); /* 7 */
            b = ff(b, c, d, a, x[7], S14, 0xfd469501); /* 8 */
            a = ff(a, b, c, d, x[8], S11, 0x698098d8); /* 9 */
            d = ff(d, a, b, c, x[9], S12, 0x8b44f7af); /* 10 */
            c = ff(c, d, a, b, x[10], S13, 0xffff5bb1); /* 11 */
            b = ff(b, c, d, a, x[11], S14, 0x895cd7be); /* 12 */
            a = ff(a, b, c, d, x[12], S11, 0x6b901122); /* 13 */
            d = ff(d, a, b, c, x[13], S12, 0xfd987193); /* 14 */
            c = ff(c, d, a, b, x[14], S13, 0xa679438e); /* 15 */
            b = ff(b, c, d, a, x[15], S14, 0x49b40821); /* 16 */
            
            /* Round 2 */
            a = gg(a, b, c, d, x[1], S21, 0xf61e2562); /* 17 */
            d = gg(d, a, b, c, x[6], S22, 0xc040b340); /* 18 */
            c = gg(c, d, a, b, x[11], S23, 0x265e5a51); /* 19 */
            b = gg(b, c, d, a, x[0], S24, 0xe9b6c7aa); /* 20 */
            a = gg(a, b, c, d, x[5], S21, 0xd62f105d); /* 21 */
            d = gg(d, a, b, c, x[10], S22, 0x2441453); /* 22 */
            c = gg(c, d, a, b, x[15], S23, 0xd8a1e681); /* 23 */
            b = gg(b, c, d, a, x[4], S24, 0xe7d3fbc8); /* 24 */
            a = gg(a, b, c, d, x[9], S21, 0x21e1cde6); /* 25 */
            d = gg(d, a, b, c, x[14], S22, 0xc33707d6); /* 26 */
            c = gg(c, d, a, b, x[3], S23, 0xf4d50d87); /* 27 */
            b = gg(b, c, d, a, x[8], S24, 0x455a14ed); /* 28 */
            a = gg(a, b, c, d, x[13], S21, 0xa9e3e905); /* 29 */
            d = gg(d, a, b, c, x[2], S22, 0xfcefa3f8); /* 30 */
            c = gg(c, d, a, b, x[7], S23, 0x676f02d9); /* 31 */
            b = gg(b, c, d, a, x[12], S24, 0x8d2a4c8a); /* 32 */
            
            /* Round 3 */
            a = hh(a, b, c, d, x[5], S31, 0xfffa3942); /* 33 */
            d = hh(d, a, b, c, x[8], S32, 0x8771f681); /* 34 */
            c = hh(c, d, a, b, x[11], S33, 0x6d9d6122); /* 35 */
            b = hh(b, c, d, a, x[14], S34, 0xfde5380c); /* 36 */
            a = hh(a, b, c, d, x[1], S31, 0xa4beea44); /* 37 */
            d = hh(d, a, b, c, x[4], S32, 0x4bdecfa9); /* 38 */
            c = hh(c, d, a, b, x[7], S33, 0xf6bb4b60); /* 39 */
            b = hh(b, c, d, a, x[10], S34, 0xbebfbc70); /* 40 */
            a = hh(a, b, c, d, x[13], S31, 0x289b7ec6); /* 41 */
            d = hh(d, a, b, c, x[0], S32, 0xeaa127fa); /* 42 */
            c = hh(c, d, a, b, x[3], S33, 0xd4ef3085); /* 43 */
            b = hh(b, c, d, a, x[6], S34, 0x4881d05); /* 44 */
            a = hh(a, b, c, d, x[9], S31, 0xd9d4d039); /* 45 */
            d = hh(d, a, b, c, x[12], S32, 0xe6db99e5); /* 46 */
            c = hh(c, d, a, b, x[15], S33, 0x1fa27cf8); /* 47 */
            b = hh(b, c, d, a, x[2], S34, 0xc4ac5665); /* 48 */
            
            /* Round 4 */
            a = ii(a, b, c, d, x[0], S41, 0xf4292244); /* 49 */
            d = ii(d, a, b, c, x[7], S42, 0x432aff97); /* 50 */
            c = ii(c, d, a, b, x[14], S43, 0xab9423a7); /* 51 */
            b = ii(b, c, d, a, x[5], S44, 0xfc93a039); /* 52 */
            a = ii(a, b, c, d, x[12], S41, 0x655b59c3); /* 53 */
            d = ii(d, a, b, c, x[3], S42, 0x8f0ccc92); /* 54 */
            c = ii(c, d, a, b, x[10], S43, 0xffeff47d); /* 55 */
            b = ii(b, c, d, a, x[1], S44, 0x85845dd1); /* 56 */
            a = ii(a, b, c, d, x[8], S41, 0x6fa87e4f); /* 57 */
            d = ii(d, a, b, c, x[15], S42, 0xfe2ce6e0); /* 58 */
            c = ii(c, d, a, b, x[6], S43, 0xa3014314); /* 59 */
            b = ii(b, c, d, a, x[13], S44, 0x4e0811a1); /* 60 */
            a = ii(a, b, c, d, x[4], S41, 0xf7537e82); /* 61 */
            d = ii(d, a, b, c, x[11], S42, 0xbd3af235); /* 62 */
            c = ii(c, d, a, b, x[2], S43, 0x2ad7d2bb); /* 63 */
            b = ii(b, c, d, a, x[9], S44, 0xeb86d391); /* 64 */
            
            state[0] += a;
            state[1] += b;
            state[2] += c;
            state[3] += d;
            // Zeroize sensitive information.
            for (j = 0; j < x.length; j++)
                x[j] = 0;
        }
        
        /**
         * Encodes an int into four little-endian bytes of the output.
         * 
         * @param output
         * @param offset
         * @param value
         */
        public void encode(byte[] output, int offset, int value)
        {
            output[offset + 0] = (byte) (value);
            output[offset + 1] = (byte) (value >> 8);
            output[offset + 2] = (byte) (value >> 16);
            output[offset + 3] = (byte) (value >> 24);
        }
        
        public int f(int x, int y, int z)
        {
            return (x & y) | (~x & z);
        }
        
        public int g(int x, int y, int z)
        {
            return (x & z) | (y & ~z);
        }
        
        public int h(int x, int y, int z)
        {
            return (x ^ y ^ z);
        }
        
        public int i(int x, int y, int z)
        {
            return (y ^ (x | ~z));
        }
        
        public int rotateLeft(int x, int n)
        {
            // The unsigned shift >>> fills with zeros, so this is a true 32-bit rotation. Valid
            // for n from 1 to 31.
            return (x << n) | (x >>> (32 - n));
        }
        
        public int ff(int a, int b, int c, int d, int x, int s, int ac)
        {
            a += f(b, c, d) + x + ac;
            a = rotateLeft(a, s);
            a += b;
            return a;
        }
        
        public int gg(int a, int b, int c, int d, int x, int s, int ac)
        {
            a += g(b, c, d) + x + ac;
            a = rotateLeft(a, s);
            a += b;
            return a;
        }
        
        public int hh(int a, int b, int c, int d, int x, int s, int ac)
        {
            a += h(b, c, d) + x + ac;
            a = rotateLeft(a, s);
            a += b;
            return a;
        }

        public int ii(int a, int b, int c, int d, int x, int s, int ac)
        {
            a += i(b, c, d) + x + ac;
            a = rotateLeft(a, s);
            a += b;
            return a;
        }
    }

    /**
     * A simple callback to encapsulate the bits of a file permission.
     */
    interface PermissionSetter
    {
        boolean setPermission();
    }
}
