package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.requests.LocalizationHandler;
import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.fmscache.FMSCacheInfo;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.Queue;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Date;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

/* Manages the on-disk cache. The processor thread periodically
 * walks the cache and purges old files.
 */
public class CacheManager extends BaseProcessor
{
    public static final long PERCENT_BASE        = 100;
            
    public static final long MEGABYTE            = 1048576;    // 2^20
    
	//Disk Cache Statics
    private static long      cycleWait;
    private static int       hashSize;
    
    private static String  strCacheDir = null;
    private static long    cacheDiskSize;
    private static long    cacheWriteSize;

    public static final String START_PREFIX      = "fmss_";
	public static final String FILE_PREFIX       = "fmsr_";
	public static final String WRITE_PREFIX      = "fmsw_";

    /* **********************************************************************
     * NOTE:  This iterationCounter is not atomic.  It is only used for
     *        logging.
     */
    private static int      iterationCounter        = 0;

	private static final String CACHE_SUBDIR_PREFIX = "RW";
	private static final int CACHE_SUBDIRS = 30;  // default # of cache subdirectories
    private static final int MAX_SUBDIRS = 1000;

    private static final int CACHE_MAXFILEPAGES    = 40960;
	private static final long CACHE_DEFAULTBYTES    = -1;
    private static final long CACHE_DEFAULTSEGBYTES = 268435456;
	private static final int CACHE_MAXSEGMENTS     = 512;
	private static final int CACHE_HASHPAGES       = 2048;
	private static final int CACHE_MAXEXTENSIONFILES = 32;
	private static final int CACHE_EXTENSIONFILESIZE = 16;

    private static final long MS_PER_SEC           = 1000;
    private static final long SEC_PER_MIN          = 60;
    private static final long MIN_PER_HOUR         = 60;
    private static final long HOUR_PER_DAY         = 24;
    private static final long DAY_PER_YEAR         = 365;
    private static final long CACHE_MAX_AGE        = (DAY_PER_YEAR * HOUR_PER_DAY * MIN_PER_HOUR * SEC_PER_MIN);
    private static final long CACHE_ABSOLUTE_MIN_AGE = SEC_PER_MIN;    // 1 minute minimum always
	private static final long READ_CACHE_MIN_AGE   = (4 * MIN_PER_HOUR * SEC_PER_MIN);                    // 4 hours
	private static final long WRITE_CACHE_MIN_AGE  = (1 * MIN_PER_HOUR * SEC_PER_MIN);                    // 1 hour
    private static final long CACHE_LOW_WATER      = 75;
	
	private static int      numWholeFileDirs        = CACHE_SUBDIRS;

    private static long     segCacheBytes    = CACHE_DEFAULTBYTES;
    private static long     segCacheSegBytes = CACHE_DEFAULTSEGBYTES;
	private static int      segCacheMaxFilePages    = CACHE_MAXFILEPAGES;
	private static int      segCacheMaxSegments     = CACHE_MAXSEGMENTS;
	private static int      segCacheHashPages       = CACHE_HASHPAGES;
	private static int      segCacheMaxExtenstionFiles = CACHE_MAXEXTENSIONFILES;
	private static int      segCacheExtenstionFileSize = CACHE_EXTENSIONFILESIZE;

	private static long     readCacheMinAge                  = READ_CACHE_MIN_AGE;   // Minimum number of SECONDS a file can live in the cache
	private static long     writeCacheMinAge                 = WRITE_CACHE_MIN_AGE;  // Minimum number of SECONDS a file can live in the cache
	private static long     readCacheMaxAge                  = CACHE_MAX_AGE;        // Absolute max age, defaults to CACHE_MAX_AGE
	private static long     writeCacheMaxAge                 = CACHE_MAX_AGE;        // Absolute max age, defaults to CACHE_MAX_AGE
	private static long     readCacheLowWater                = CACHE_LOW_WATER;      // Low water mark for read cache purging
	private static long     writeCacheLowWater               = CACHE_LOW_WATER;      // Low water mark for write cache purging

    // sorts files by last access for purging
    private static AccessSorter                 acs         = new AccessSorter();

    private static boolean bInitialized = false;

    // Statistics
    private static AtomicLong wholeFileHits  = new AtomicLong();
    private static AtomicLong wholeFileMisses = new AtomicLong();
    private static AtomicLong chunkHits    = new AtomicLong();
    private static AtomicLong chunkMisses  = new AtomicLong();

    // File maps
    private static FileMap                      readMap     = new FileMap(hashSize, "readMap");
    private static FileMap                      writeMap    = new FileMap(hashSize, "writeMap");
    private static FileMap                      readCommitMap = new FileMap(hashSize, "readCommitMap");
    private static FileMap                      writeCommitMap = new FileMap(hashSize, "writeCommitMap");
    private static FileMap                      readUncommitMap = new FileMap(hashSize, "readUncommitMap");
    private static FileMap                      writeUncommitMap = new FileMap(hashSize, "writeUncommitMap");

    // FMS Cache
	private static FMSCache chunkCache = null;

    // The ready request queue
    private static Queue<CacheManagerRequest> serviceQueue = new Queue<CacheManagerRequest>();

    //CRP
    private InterfaceFCCPurgeProcess crp = null;  // the registered purge process

    // Fcc Configuration object
    private static FCCConfiguration config = null;

    // When to do next purge
    private static long nextReadPurge = 0, nextWritePurge = 0;

	/*
	 * Filters out anything but files beginning with "fmsr_"
	 */
	private static final class CacheFilter implements FilenameFilter
	{
		@Override
		public boolean accept(File dir, String name)
		{
			return name.startsWith(FILE_PREFIX);
		}
	}
	/*
	 * Filters out anything but files beginning with "fmsw_"
	 */
	private static final class WriteFilter implements FilenameFilter
	{
		@Override
		public boolean accept(File dir, String name)
		{
			return name.startsWith(WRITE_PREFIX);
		}
	}
	/*
	 * Filters out anything but files beginning with "fmss_"
	 */
	private static final class PartialFilter implements FilenameFilter
	{
		@Override
		public boolean accept(File dir, String name)
		{
			return name.startsWith(START_PREFIX);
		}
	}
	
    /*
     * Encapsulates the FCC service request
     */
    private static final class CacheManagerRequest
    {
        private static final int FMS_CACHE_CLEAR_ALL    = 0x4321;
        private static final int FMS_CACHE_KILL_FILE    = 0x1357;
        
        private final int requestID;
        private final Object tag1;
        
        public CacheManagerRequest(int nRequestID, Object tTag1)
        {
            requestID = nRequestID;
            tag1 = tTag1;
        }
        
        public int getRequestID() { return requestID; }
        public Object getTag1() { return tag1; }
    }

    /*
     * The class is useless without a name
     */
    private CacheManager()
    {
        super(null, null);
        
        // Calling the super constructor first is required by Java, and the Error then makes sure
        // no instance can be built without a name, thread manager and configuration.
        throw new Error("Cannot instatiate CacheManager() without required parameters");
    }

    /*
     * Creates the cache manager for the given configuration and cache directory.
     */
    public CacheManager(String aName, InterfaceThreadManager mgr, FCCConfiguration fccConfig, CacheDirectory cacheDir)
    {
        super(aName, mgr);
        
        // The counters are static, so creating a new manager resets the statistics for the whole
        // process.
        wholeFileHits.set(0);
        wholeFileMisses.set(0);
        chunkHits.set(0);
        chunkMisses.set(0);
        
        setConfig( fccConfig );
        setCacheDir(cacheDir.getCacheDir());
    }

    private void readProperties()
    {
        // hashSize is set here, but the FileMaps were built by the static initializer with its
        // earlier value, which is 0. Static initializers run before any instance exists.
        hashSize = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_CacheTableHashSize"));
        cycleWait = ConfigValueParser.parseLong(config.getDefaultsValue("FCC_CachePurgeCycle"));
        cacheDiskSize = ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MaxReadCacheSize"));
        cacheWriteSize = ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MaxWriteCacheSize"));

        // Convert minimum read age from minutes to seconds.  If it is less than a minute, or bogus, force it to be one minute.
        readCacheMinAge = Math.max(ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MinimumReadCacheAgeMinutes")) * SEC_PER_MIN, CACHE_ABSOLUTE_MIN_AGE);

        // Convert minimum write age from minutes to seconds.  If it is less than a minute, or bogus, force it to be one minute.
        writeCacheMinAge = Math.max(ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MinimumWriteCacheAgeMinutes")) * SEC_PER_MIN, CACHE_ABSOLUTE_MIN_AGE);
        
        // Convert max read age from days to seconds.  If it is less than the minimum read age, or bogus, it is equal to the minimun read age.
        readCacheMaxAge = Math.max(ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MaximumReadCacheAge")) * SEC_PER_MIN * MIN_PER_HOUR * HOUR_PER_DAY, readCacheMinAge);

        // Convert max write age from days to seconds.  If it is less than the minimum write age, or bogus, it is equal to the minimun write age.            
        writeCacheMaxAge = Math.max(ConfigValueParser.parseLong(config.getDefaultsValue("FCC_MaximumWriteCacheAge")) * SEC_PER_MIN * MIN_PER_HOUR * HOUR_PER_DAY, writeCacheMinAge);
        
        // The configured value is the percentage of the cache to purge.  The low water mark is the
        // maximum cache size reduced by that percentage.  If the percentage is greater than 100 or
        // less than zero, the low water mark is left at the full cache size.
        readCacheLowWater = PERCENT_BASE - ConfigValueParser.parseLong(config.getDefaultsValue("FCC_ReadCachePurgeSizePercentage"));
        if (readCacheLowWater < 0 || readCacheLowWater > PERCENT_BASE)
        {
            readCacheLowWater = PERCENT_BASE;
        }
        // This is the low water level as a percentage of the maximum size. Example: 25% purge and
        // a 1000 MB maximum gives 75 * 1000 / 100 = 750 MB. It is multiplied before dividing so
        // the result is not lost to integer division.
        readCacheLowWater = readCacheLowWater * cacheDiskSize / PERCENT_BASE;

        writeCacheLowWater = PERCENT_BASE - ConfigValueParser.parseLong(config.getDefaultsValue("FCC_WriteCachePurgeSizePercentage"));
        if (writeCacheLowWater < 0 || writeCacheLowWater > PERCENT_BASE)
        {
            writeCacheLowWater = PERCENT_BASE;
        }
        writeCacheLowWater = writeCacheLowWater * cacheWriteSize / PERCENT_BASE;

        numWholeFileDirs = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_WholeFileCacheSubdirectories"));
        /* Clamp numWholeFileDirs to a valid range.
         */
        if (numWholeFileDirs <= 0)
        {
            numWholeFileDirs = 1; /* root direcotry only */
        }
        else if (numWholeFileDirs > MAX_SUBDIRS)
        {
            numWholeFileDirs = MAX_SUBDIRS;
        }

        // read properties for the segment cache
        String maxSegBytes = config.getDefaultsValue("FCC_SegmentCacheSegmentBytes");
        if (maxSegBytes != null && maxSegBytes.length() > 0)
        {
            try
            {
            	segCacheSegBytes = ConfigValueParser.parseLong(maxSegBytes);
            }
            catch (NumberFormatException nfe)
            {
                 FCCLogger.config("The value of FCC_SegmentCacheSegmentBytes" +
                     " ('" + maxSegBytes + "') did not parse.\n" + 
                     ExceptionCauseFinder.describeCause(nfe));
                 // A value that does not parse falls back to the default segment size. A value
                 // that parses fine but is zero or negative is kept as it is.
                 segCacheSegBytes = CACHE_DEFAULTSEGBYTES;
            }
        }

        String maxBytes = config.getDefaultsValue("FCC_SegmentCacheSizeBytes");
        if (maxBytes != null && maxBytes.length() > 0)
        {
            try
            {
            	segCacheBytes = ConfigValueParser.parseLong(maxBytes);
            }
            catch (NumberFormatException nfe)
            {
                 // If the total size does not parse, the previous value stays, which by default is
                 // -1. That selects the page-based segment cache constructor.
                 FCCLogger.config("The value of FCC_SegmentCacheSizeBytes" +
                     " ('" + maxBytes + "') did not parse.\n" + 
                     ExceptionCauseFinder.describeCause(nfe));
            }
        }

        segCacheMaxFilePages = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_MaximumNumberOfFilePages"));
        segCacheMaxSegments = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_MaximumNumberOfSegments"));
        segCacheHashPages = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_HashBlockPages"));

        segCacheMaxExtenstionFiles = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_MaxExtentFiles"));            
        segCacheExtenstionFileSize = ConfigValueParser.parseInt(config.getDefaultsValue("FCC_MaxExtentFileSizeMegabytes"));            
    }

    private boolean buildInitialCache()
    {
        try
        {
            /*
             * Construct two-level subdirectory hierarchy.
             * strCacheDir is expected to end with a file separator character.
             */
    		String strSubDir;
            File cacheSubDir;                        
    		
            /*
             * Subdirectories numbered from numWholeFileDirs upward are
             * cleaned until one is missing.  Then the configured
             * subdirectories are set up.
             */
            for (int nDir = numWholeFileDirs; ; nDir++)
            {
                // This concatenation has no separator of its own, so strCacheDir must already end
                // in one.
                strSubDir = strCacheDir + CACHE_SUBDIR_PREFIX + nDir + File.separatorChar; 
                cacheSubDir = new File(strSubDir);
                if (cacheSubDir.exists())
                {
                    /* Delete everything inside of this subdirectory
                     * (including directories).
                     */
                    FmsFilePermission.cleanDirectory(cacheSubDir, true, true);                        
                }
                else 
                {
                    /* 
                     * Set up the configured subdirectories and load
                     * the files already in them.
                     */
                    for (nDir = 0; 
                    nDir < numWholeFileDirs; 
                    nDir++)
                    {
                        /* 
                         * Create the subdirectory if it does not exist,
                         * and set the permissions to rwx only
                         * for the user.
                         */
                        strSubDir = 
                            strCacheDir + CACHE_SUBDIR_PREFIX + nDir + File.separatorChar;             
                        cacheSubDir = new File(strSubDir);
                        // If mkdirs fails, or the path exists but is not a directory, or the
                        // permissions cannot be restricted, initialization is aborted. Directories
                        // already created are left in place.
                        if (! cacheSubDir.exists()
                        && ! cacheSubDir.mkdirs())
                        {
                            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                            {
                                FCCLogger.severe("Could not create cacheSubDir: " + strSubDir);
                            }
                            return false;
                        }
                        if (! cacheSubDir.isDirectory()) 
                        {
                            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                            {
                                FCCLogger.severe("cacheSubDir " + strSubDir
                                    + " is not a directory.");
                            }
                            return false;
                        }
                        if (! FmsFilePermission.setDirUserOnly(strSubDir))
                        {
                            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                            {
                                FCCLogger.severe("Could not make cacheSubDir user-only writable: " + strSubDir + ".");
                            }
                            return false;
                        }
                        FilenameFilter fnf = new CacheFilter();
                        // Each prefix goes into its own map: read files, write files, and partial
                        // downloads, which start out uncommitted. Entries for the same GUID in two
                        // maps do not replace each other.
                        initFileList(fnf, readMap, strSubDir, cacheSubDir, "Cache init whole file: ");
                        fnf = new WriteFilter();
                        initFileList(fnf, writeMap, strSubDir, cacheSubDir, "Cache init write file: ");
                        fnf = new PartialFilter();
                        initFileList(fnf, readUncommitMap, strSubDir, cacheSubDir, "Cache init partial file: ");
                    }
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                    {
                        FCCLogger.trace("CACHE: STARTUP CACHE TALLY:");
                        FCCLogger.trace("CACHE: readMap contains " + readMap.size() + ' ' +
                                          "files totalling " + readMap.totalBytes() + " bytes.");
                        FCCLogger.trace("CACHE: writeMap contains " + writeMap.size() + ' ' +
                                          "files totalling " + writeMap.totalBytes() + " bytes.");
                        FCCLogger.trace("CACHE: readUncommitMap contains " + readUncommitMap.size() + ' ' +
                                          "files totalling " + readUncommitMap.totalBytes() + " bytes.");
                    }

                    /*
                     * Init FMSCache
                     */
                    String mapName = (System.getProperty("user.name","noUser") +
                                      Long.toHexString(System.currentTimeMillis()));
                    
                    // A positive total byte size selects the size-based constructor and converts
                    // to whole megabytes, discarding any remainder. Example: 300 MB plus 5 bytes
                    // becomes 300. Otherwise the page and segment counts are used.
                    if (segCacheBytes > 0)
                    {
                        chunkCache = new FMSCache(true, strCacheDir, mapName, true, false,
                            (int)(segCacheBytes/MEGABYTE), (int)(segCacheSegBytes/MEGABYTE));
                    }
                    else
                    {
                        chunkCache = new FMSCache(true, strCacheDir, mapName,
                            segCacheMaxFilePages, segCacheMaxSegments, segCacheHashPages,
                            segCacheMaxExtenstionFiles, segCacheExtenstionFileSize, true, false);
                    }

                    logCacheParams(chunkCache);
                    return true;
                }
            }
        }
        catch (FMSException fmse)
        {
            /*
             * Emit error and exit.
             */
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.severe(fmse.getErrorCode() + ": " + fmse.getMessage());
            }
            return false;
        }
        catch (Throwable t)
        {
            /*
             * Emit error and exit.
             */
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.severe(t.toString());
            }
            return false;
        }
    }

    private void initFileList(FilenameFilter fnf, FileMap targetMap,
                              String strSubDir, File cacheSubDir,
                              String logPrefix)
    {
        String[] cacheFiles = cacheSubDir.list(fnf);
        if (null == cacheFiles)
		{
           return;
		}
        for (int i = 0; i < cacheFiles.length; i++)
        {
            String fileName = cacheFiles[i];
            File f = new File(strSubDir + fileName);
            String strGuid = extractGuid(fileName);
            
            if (f.isFile())
            {
                long lFileSize = f.length();
                FileCacheSet fcs = 
                    new FileCacheSet(strGuid, strSubDir + fileName, lFileSize, false);
                if (fcs != null)
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_CONFIG_INT)
                    {
                        FCCLogger.config(logPrefix + strGuid);
                    }
                    targetMap.put(strGuid, fcs);
                }
            }
        }
    }

    public void runInternal()
    {
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
            FCCLogger.info(Thread.currentThread().getName() + " starting...");
        }
        
        try
        {
            while (!super.isShutdown()) 
            {
                /*
                 * Anything in the service queue? 
                 */
                if (!serviceQueue.isEmpty())
                {
                    CacheManagerRequest cmr = serviceQueue.blockingRemove();

                    switch (cmr.getRequestID())
                    {
                        case CacheManagerRequest.FMS_CACHE_KILL_FILE:
                        {
                            String strFileName = (String)cmr.getTag1();
                            killFile(strFileName, false);
                            break;
                        }

                        case CacheManagerRequest.FMS_CACHE_CLEAR_ALL:
                        {
                            clearAll(true);
                            break;
                        }
                        
                        default:
                            break;
                    }

                    continue;
                }
                
                /*
                 * Wait for a prescribed amount of time.
                 * Then scan and purge file cache.
                 * NOTE: shutdown() notifies the service queue
                 * to wake up this thread.
                 */
                try
                {
                    // Waiting on the queue monitor lets shutdown wake this thread at once with
                    // notifyAll. Without it, shutdown would be delayed by up to cycleWait
                    // milliseconds.
                    synchronized (serviceQueue)
                    {
                        serviceQueue.wait(cycleWait);
                    }
                } 
                catch (java.lang.InterruptedException ie)
                {
                    // Do nothing.  Handle shutdown below.
                }

                /*
                 * If woken during shutdown, don't scan and
                 * purge the cache, just exit the loop.
                 */
                if (super.isShutdown())
                {
                   break;
                }
                
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace("CACHE: Start auto purge cycle " + iterationCounter + "...");
                }
                /*
                 * See if we can find some file to purge from the cache
                 */
                if (crp != null)
                {
                    crp.doPurgeCycle();
                }
                autoPurgeFiles();

                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace("CACHE: End auto purge cycle " + iterationCounter + "...");
                }
                
                iterationCounter++;
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            
            /*
             * Emit error and exit.
             */
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.log(Level.SEVERE, Thread.currentThread().getName() + " shut down.", e);
            }
        }

        // The segment cache is closed whether the loop ends normally or after an exception.
        closeCache();

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
           FCCLogger.info(Thread.currentThread().getName() + " is shutdown.");
        }
    }

    /**
     * Signal this thread to shutdown. 
     */
    @Override
    public void shutdown()
    {
        if (serviceQueue != null)
        {
            // The queue is cleared under the same monitor the worker waits on. Pending kill
            // retries are dropped at shutdown.
            synchronized (serviceQueue)
            {
                serviceQueue.clear();
                serviceQueue.notifyAll();
            }            
        }
        
        if (!isShutdown())
        {
            super.shutdown();
        }
    }

    /**
     * Remove guid from the segment cache and from the whole file
     * cache maps, purging the cached files.
	 */
    public synchronized void removeGuid( String strGuid )
    {
        /*
         * Wipe this cached file from the segment cache.
         */
        try {
            chunkCache.deleteFile( strGuid );
        } catch ( FMSException fmse ) {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
           {
              FCCLogger.info( fmse.getMessage() );
           }
        }
        
        /*
         * Purge the traditional cache files, based on a match with the GUID.
         */
        FileCacheSet fileCache = readMap.remove( strGuid );
        if ( fileCache != null )
        {
            fileCache.purge();
        }
        fileCache = writeMap.remove( strGuid );
        if ( fileCache != null )
        {
           fileCache.purge();
        }
        fileCache = readUncommitMap.remove( strGuid );
        if ( fileCache != null )
        {
           fileCache.purge();
        }
        fileCache = writeUncommitMap.remove( strGuid );
        if ( fileCache != null )
        {
           fileCache.purge();
        }
    }

    /*
     * Clear all files from the segment cache and purge the
	 * read and write cache maps.
     */
    private synchronized void clearAll(boolean bRemoveFiles)
    {
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
            FCCLogger.info(super.getProcessorName() + " clearing all cache");
        }

        try
        {
            chunkCache.clear( bRemoveFiles );
        }
        catch (FMSException fmse)
        {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
           {
              FCCLogger.finest(fmse.toString() + " clearing segment cache");
           }
        }
        
        readMap.purge();
		readUncommitMap.purge();
        writeMap.purge();
		writeUncommitMap.purge();
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
        {
        	FCCLogger.info(Thread.currentThread().getName() + " cleared all cache.");
        }
    }

    /**
     * Migrates a file from the writeCache to the readCache, purging
     * any previous copy in the readCache.
     */
	public synchronized void fileToReadCache( FCCTicket tix )
	{
		String strGuid = tix.getFileGUID();

		// This method holds the manager monitor and then writeMap, then readMap. Other code that
		// locks these maps must use the same order to avoid deadlock.
		synchronized( writeMap ) 
		{
	        FileCacheSet fileCache  = writeMap.get( strGuid );
	        if(fileCache !=  null) {
	            long    lFileSize = fileCache.getFileSize();

		        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		        {
		            FCCLogger.trace("CACHE: Move " + strGuid + ", to ReadCache, size" + "  " + lFileSize + " bytes.");
		        }
		        writeMap.remove(strGuid);
				synchronized( readMap ) 
				{
					FileCacheSet fileRead = readMap.remove(strGuid);
			        if (fileRead != null)
			        {
			            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
			            {
			              FCCLogger.trace("CACHE: Purging previous copy of " + strGuid + ", in ReadCache.");
			            }
			            fileRead.purge();
			        }
					// The file is renamed before it is added to readMap, so lookups never return a
					// read entry that still has the write name.
					fileCache.rename( getWholeFileName( tix ) );
					readMap.put(strGuid, fileCache);
				}
	        }
    	}
	}

    /**
     * Returns the FileCacheSet of a cached read or write file whose
     * local file still exists, or null.
     */
    public static synchronized FileCacheSet getFileCacheSet( String strGuid )
    {
        FileCacheSet fileCache = readMap.get( strGuid );
        if ( fileCache != null )
        {
            // make sure it's there
            String fileName = fileCache.getLocalFileName();
            File cacheFile = new File( fileName );
            if(cacheFile.exists())
            {
                // Touching a read hit refreshes its access time, which pushes it later in the
                // purge order. Write hits are not touched.
                fileCache.accessFile(); // if the file is still there then hit it again so you don't time out
                return fileCache;
            }
                
            FCCLogger.log(Level.WARNING, "File '" + fileName + "' is missing from the FCC cache!", null);
            // An entry whose file is missing from disk is dropped, so the caller sees a miss
            // instead of a path that does not exist.
            readMap.remove(strGuid);
            fileCache = null;
        }            
        
        fileCache = writeMap.get( strGuid );
        if ( fileCache != null )
        {
            // make sure it's there
            String fileName = fileCache.getLocalFileName();
            File cacheFile = new File( fileName );
            if(cacheFile.exists()) {
                return fileCache;
            }
            
            FCCLogger.log(Level.WARNING, "File '" + fileName + "' is missing from the FCC Cache!", null);
            writeMap.remove(strGuid);
            fileCache = null;
        }            
        
        return null;
    }

    /**
     * Commit a new read file.  Add it to readCommitMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     */
    public synchronized FileCacheSet commitReadFile( String strGuid, long lFileSize )
    {
        FileCacheSet fcs = null;

        if (lFileSize < 0)
        {
           FCCLogger.warning("Committed " + strGuid + " with unknown file size!");
        }

        fcs = readMap.get( strGuid );
        if (null != fcs && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning("Committing existing cached read file " + strGuid + ".");
            GuidLockStore.dumpGuidLocks();
        }

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CACHE: Commit " + strGuid + " to ReadCache, size " + lFileSize + " bytes.");
        }
        
        //This file is not ready for access, so use a partial name
        fcs = new FileCacheSet(strGuid, getStartFileName(strGuid), lFileSize);

        /*
         * First remove the uncommitted file, and then add committed file
		 * to readCommitMap.
         */
        readUncommitMap.remove(strGuid );
        
        /*
		 * Add file to commit map for management until we're sure we want 
         * it in the read map.
		 */
        readCommitMap.put(strGuid, fcs);
        
        return fcs;
    }

    /**
     * Uncommit a read file.  Remove it from readCommitMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     */
    public synchronized void uncommitReadFile(String strGuid)
    {
        FileCacheSet fcs = null;
        long oldSize, fileLength;
        String localFileName;

        // No longer in the commit map.
		fcs = readCommitMap.remove(strGuid);
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
           FCCLogger.trace("CACHE: Uncommit " + strGuid + " from ReadCache.");
        }

		if (null != fcs)
		{
            localFileName = fcs.getLocalFileName();
            oldSize = fcs.getFileSize();
            File f = new File(localFileName);
            fileLength = f.length();
            /*
             * If it is empty, just nuke it.
             */
            if (fileLength > 0)
            {
                /*
                 * Revert to uncommitted state.
                 */
                fcs = new FileCacheSet(strGuid, localFileName, fileLength);
                readUncommitMap.put(strGuid, fcs);
            }
            else
            {
                killFile(localFileName,true);
                fcs.purge();
            }
            
            FCCLogger.warning("Uncommitting read file " + strGuid + ' ' +
                "after " + fileLength + " of " + oldSize + " bytes downloaded.");
        }
    }
    
    /**
     * Commit a new write file.  Add it to writeCommitMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     */
    public synchronized void commitWriteFile( String strGuid, long lFileSize )
    {
        FileCacheSet fcs = null;
        
        fcs = writeMap.get( strGuid );
        if ( null != fcs && FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning("Committing existing cached write file " + strGuid + ".");
            GuidLockStore.dumpGuidLocks();
        }

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
           FCCLogger.trace("CACHE: Commit " + strGuid + " to WriteCache, size " + lFileSize + " bytes.");
        }

        fcs = new FileCacheSet(strGuid, getWriteFileName(strGuid), lFileSize);

        /*
         * First remove the uncommitted file, and then add committed file
		 * to writeCommitMap.
         */
        writeUncommitMap.remove(strGuid );

        /*
		 * Now add committed file to writeCommitMap.
		 */
        writeCommitMap.put(strGuid, fcs);
    }

    /**
     * Uncommit a writable file.  Remove it from writeCommitMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     */
    public synchronized void uncommitWriteFile(String strGuid)
    {
        FileCacheSet fcs = null;
        long oldSize;
        String localFileName;

        // No longer in the commit map.
		fcs = writeCommitMap.remove(strGuid);
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
           FCCLogger.trace("CACHE: Uncommit " + strGuid + " from WriteCache.");
        }

		if (null != fcs)
		{
            localFileName = fcs.getLocalFileName();
            oldSize = fcs.getFileSize();
            File f = new File(localFileName);
            /*
             * If it is empty, just nuke it.
             */
            if (f.length() > 0)
            {
                /*
                 * Revert to uncommitted state.
                 */
                fcs = new FileCacheSet(strGuid, localFileName, f.length());
                writeUncommitMap.put(strGuid, fcs);
            }
            else
            {
                fcs.purge();
            }

            FCCLogger.warning("Uncommitting write file " + strGuid + ' ' +
                "after " + f.length() + " of " + oldSize + " bytes uploaded.");
        }
	}
	
    /**
     * Add a new write file.  Add it to writeMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     * 
     * @return Returns the new FileCacheSet.
     */
    public synchronized FileCacheSet 
    addWriteFile( String strGuid, long lFileSize )
    {
		FileCacheSet fileCache = null;
		
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CACHE: Add " + strGuid + " to WriteCache, size " + lFileSize + " bytes.");
        }

		// A read copy of the same GUID is purged first, so a GUID is not held in both readMap and
		// writeMap.
		fileCache = readMap.get( strGuid );
		if ( fileCache != null )
		{
            purgeFile(strGuid);
		}
        /*
         * Move from commit to write cache map. If not found in
		 * commit map, then create a new entry.
         */
        fileCache = writeCommitMap.remove( strGuid );
        if (null == fileCache)
        {
            FCCLogger.warning(strGuid + " was not committed before being added" +
            " to write cache.");
            fileCache = new FileCacheSet(strGuid, getWriteFileName(strGuid), lFileSize);
        }

        writeMap.put(strGuid, fileCache);
        return fileCache; 
    }
	
    /**
     * Add a new readable file.  Add it to readMap.
     * 
     * Synchronize constructor, insertion and removal to prevent
     * collision with any thread running up purge().
     * 
     * @return Returns the FileCacheSet.
     */
    public synchronized FileCacheSet 
    addReadFile(FCCTicket tix, long lFileSize )
    {
		FileCacheSet fileCache = null;

		String strGuid = tix.getFileGUID();

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CACHE: Add " + strGuid + " to ReadCache, size " + lFileSize + " bytes.");
        }

        // An existing live entry is returned unchanged, and lFileSize is ignored. A committed
        // entry for the GUID stays in readCommitMap.
        fileCache = getFileCacheSet(strGuid);
        if (fileCache == null )
        {
            fileCache = readCommitMap.remove( strGuid );
            if (null != fileCache)
            {
                /*
                 * Rename this committed cache file to non-partial.
                 */
                fileCache.rename(getWholeFileName(tix));
            }
            else
            {
                FCCLogger.warning(strGuid + " was not committed before being added" +
                " to read cache.");
                fileCache = new FileCacheSet(strGuid, getWholeFileName(tix), lFileSize);
            }
            readMap.put(strGuid, fileCache);
        }
        
        return fileCache; 
    }

    /**
     *  Can be used without ever instantiating!
     */
    public static long getFileSize( String strGuid )
    {
        FileCacheSet fileCache  = getFileCacheSet(strGuid);
        if ( fileCache != null )
        {
            return fileCache.getFileSize();
        } else {
            try {
                // A GUID in neither whole-file map falls back to the segment cache. -1 means it is
                // known to neither.
                return chunkCache.getFileSize( strGuid );
            } catch ( FMSException fmse ) {
            	return -1;
            }
        }
    }

    /**
     * Returns the service request queue.
     */
    public Queue<CacheManagerRequest> getQueue()
    {
        return serviceQueue;
    }

    /*
     * Asks the CacheManager to remove all the files from the cache 
     */
    public void clear()
    {
        clearAll(true);
    }

	/*
	 * Less aggressive version of clear()
	 */
	public void wipe()
	{
		clearAll(false);
	}

    /**
     * Removes the indicated file from the cache, and returns its FileCacheSet
     * if it was removed, or null if it was not found.
     */
    public synchronized FileCacheSet purgeFile(String strGuid)
    {
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
         	FCCLogger.trace("CACHE: Purge " + strGuid + " from Cache.");
        }
        
        FileCacheSet fileCache = readMap.remove( strGuid );
        if (fileCache != null)
        {
            fileCache.purge();
            return fileCache;
        }
        else
        {
            fileCache = writeMap.remove( strGuid );
            if (fileCache != null)
            {
                fileCache.purge();
                return fileCache;
            }
            else
            {
                return null;
            }
        }
    }
    
    /**
     * Remove files from the cache if they are old.
     */
    public void autoPurgeFiles()
    {
        nextReadPurge = autoPurgeList(readMap, readCommitMap, readUncommitMap, cacheDiskSize, readCacheMinAge, readCacheMaxAge, readCacheLowWater, nextReadPurge);
        nextWritePurge = autoPurgeList(writeMap, writeCommitMap, writeUncommitMap, cacheWriteSize,  writeCacheMinAge, writeCacheMaxAge, writeCacheLowWater, nextWritePurge);

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CACHE: End whole file purge " + iterationCounter + "...");                        
        }
    }

    /**
     * Update access records in cache map which are marked as dirty.  
     * 
     * This cleanup process may run for an indefinite period and
     * needs to be responsive to shutdown notifications.
     */
    private void processDirties(FileMap cacheMap)
    {
        /*
         * This snapshot holds references to each FileCacheSet
         * for the duration of the processing.  It is not synchronized.
         */
        Collection<FileCacheSet> snapshot = cacheMap.snapshotValues();

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
        {
            FCCLogger.trace("CACHE: PROCESSING " + cacheMap.getMapName() + 
            '(' + snapshot.size() + " files) dirty files...");
        }

        for (FileCacheSet fileCache : snapshot)
         {
             if (isShutdown())
             {
                break;
             }
             
             if (fileCache != null)
             {
                fileCache.updateAccessTimeIfDirty();
             }
         }

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
        {
            FCCLogger.trace("CACHE: COMPLETED PROCESSING " + 
                cacheMap.getMapName() + " dirty files...");
        }               
    }

    /**
     * Given a map containing some FileCacheSet elements and a sorted 
     * set in which these elements get inserted in order of 
     * access, update each element's last access time and add the
     * FileCacheSet elements to the sorted set.
     */
    private void mergeMap(FileMap cacheMap, TreeSet<FileCacheSet> ts)
    {
        /*
         * NOTE: This snapshot is a list of pointers to the FileCacheSet's 
         * reachable from the FileMap.  No lock is held while processing it.
         */
        Collection<FileCacheSet> snapshot = cacheMap.snapshotValues();
        
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
        {
            FCCLogger.trace("CACHE: MERGING " + cacheMap.getMapName() +
            '(' + snapshot.size() + " files) onto purge TreeSet" +
            " (" + ts.size() + " files)...");
        }

        for (FileCacheSet fileCache : snapshot)
        {
            if (isShutdown())
            {
               break;
            }

            // The access time is refreshed before insertion, because the TreeSet orders by this
            // value. Changing the value after insertion would break the set's ordering.
            fileCache.updateLastAccessed();

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            {
                Date lat = new Date(fileCache.getLastAccessed() * MS_PER_SEC);
                FCCLogger.trace("CACHE: Whole file " +
                fileCache.getLocalFileName()
                + "\n was last accessed " + lat.toString());
            }
            
            // The comparator decides ordering and also equality. Two entries that compare equal
            // are kept only once, and the second is not considered for purging.
            ts.add(fileCache);
        }

        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
        {
           FCCLogger.trace("CACHE: AFTER MERGING " + cacheMap.getMapName() +
           ", TreeSet contains " + ts.size() + " files.");
        }
    }

     /**
     * purge out of date files from the cache. This is a brute force purge, 
     * and intended to run in its own thread. During the purge, we don't  
     * lock the maps which means that anybody can modify them. This means 
     * we have to have some care around the data we pull out. This purge 
     * code is called only from the purge thread.
     * 
     * @param cacheMap is the map containing the files cached for reading.
     * @param commitMap is the map containing files in the process of caching
     * @param uncommitMap is the map containing files in the process of caching
     * @param cacheSize is the maximum size the cacheMap can be.
     * @param cacheMinAge is the absolute minimum number of seconds a file that is NOT yet past cacheMaxAge 
     *        can be in the cache.
     * @param cacheMaxAge is the absolute maximum number of seconds a file can be in the cache.
     * @param lowWater is the cache size below which purging stops for files younger than cacheMaxAge.
     * @param nextPurge is the minimum system time (in seconds) when the next purge may be considered
     * @return The time when the next purge cycle may be executed.
     */
    private long autoPurgeList(FileMap cacheMap, FileMap commitMap, FileMap uncommitMap, long cacheSize,
        long cacheMinAge, long cacheMaxAge, long lowWater, long nextPurge) 
    {
        int      ts_size                 = 0;
        long     tempCachedFileBytes     = 0;
        long     highWaterMark           = cacheSize;
        long     lowWaterMark            = lowWater;
        
        TreeSet<FileCacheSet> ts = new TreeSet<FileCacheSet>(acs);

        String fileGUID         = null;
        String fileName         = null;

        long    fileAge         = 0;
		long    nowTime         = 0;
        long    lastAccess      = 0;
		
		long    purgeNextPurgeTime = nextPurge;

        // set once the age-out message has been logged
        boolean bLoggedAgeOut = false;
                
        try
        {
            // The size counts committed, in-progress and uncommitted files together, so downloads
            // still in progress press against the same limit. Only cacheMap and uncommitMap
            // entries are candidates for removal, so commitMap bytes are never purged here.
            tempCachedFileBytes = cacheMap.totalBytes() + commitMap.totalBytes() + uncommitMap.totalBytes();
            nowTime             = (System.currentTimeMillis() / MS_PER_SEC);
            lastAccess          = nowTime;
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            {
                FCCLogger.trace("CACHE: Begin " + cacheMap.getMapName() +
                " purge at system time " + nowTime + "...");
            }

			/*
			 * Ensure access file times are up to date, since they get updated
			 * on disk but not in memory.
			 */
            processDirties(cacheMap);
            if (isShutdown()) 
            {
            	return purgeNextPurgeTime;
            }

			/*
			 * If we are not ready to do a purge then simply return
			 */
			if (tempCachedFileBytes <= highWaterMark &&
                nowTime < nextPurge)
			{
				return purgeNextPurgeTime;
			}
            
            // Else continue to do a brute-force purge.

            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            {
                FCCLogger.trace("CACHE: PREPARING TO"
                    + " AUTOPURGE RELATED " + cacheMap.getMapName() + "s"
                    + " (total size " + tempCachedFileBytes + " bytes).\n"
                    + cacheMap.getMapName() + " contains "
                    + cacheMap.size() + " files totalling " 
                    + cacheMap.totalBytes() + " bytes.\n" 
                    + commitMap.getMapName() + " contains "
                    + commitMap.size() + " files totalling " 
                    + commitMap.totalBytes() + " bytes.\n" 
                    + uncommitMap.getMapName() + " contains "
                    + uncommitMap.size() + " files totalling " 
                    + uncommitMap.totalBytes() + " bytes.");
            }

            // Files last accessed at or before this time are older than cacheMaxAge and are purged
            // even below the low water mark. Example: now = 100000, maxAge = 86400 gives a
            // threshold of 13600.
            long lastAccessThreshold = nowTime - cacheMaxAge;

            /*
             * Merge the cache maps into a treeset which has an 
			 * iterator that returns the elements in order of last 
			 * access of the associated fileCacheSet.
             */
			mergeMap(cacheMap, ts);
			mergeMap(uncommitMap, ts);

            if (isShutdown())
            {
               return purgeNextPurgeTime;
            }

            /*
             * The treeset should now be ready to iterate in order of last access to the guid.
             */
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                 FCCLogger.trace("CACHE: Start whole file purge " + iterationCounter + "...");                        
            }
            
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            {
                if (!ts.isEmpty())
                {
                    Date nowDate = new Date(nowTime * MS_PER_SEC);
                    FCCLogger.finer("CACHE: Purge file list as of "
                        + nowDate.toString() + ":");            
                }

                for (FileCacheSet fileCacheItem : ts)
                {
                    lastAccess = fileCacheItem.getLastAccessed();
                    // Estimate the age of the fileCache in minutes
                    fileAge = (nowTime + 30 - lastAccess) / SEC_PER_MIN;
                    Date lat = new Date(lastAccess * MS_PER_SEC);
                    FCCLogger.finer("CACHE: File " + fileCacheItem.getLocalFileName() 
                        + "\n last accessed " + lat.toString() + '(' 
                        + lastAccess + ")"
                        + ", " + fileAge + " minutes old.");                                    
                }
            }

            ts_size = ts.size();

            for (FileCacheSet fileCacheItem : ts)
            {
                if (isShutdown())
                {
                    break;
                }

                /* 
                 * At least one file always remains in the cache.
                 * This limit takes precidence over the others.
                 */
                if (ts_size <= 1)
                {                                                       
                    if (FCCLogger.getLogLevel() <=
                        FCCLogger.LOG_LEVEL_FINER_INT)
                    {
                        FCCLogger.finer("CACHE: End " + cacheMap.getMapName() +
                            " purge: Minimum file count " + ts_size + ".");
                    }
                    
                    break;    /* purge complete */
                }

                fileGUID = fileCacheItem.getGuid();
                fileName = fileCacheItem.getLocalFileName();
                lastAccess = fileCacheItem.getLastAccessed();

                /* 
                 * If the cache has dropped below the low water mark and the file
                 * is younger than cacheMaxAge, then we stop purging.
                 */
                if (tempCachedFileBytes < lowWaterMark)
                {
                    if (lastAccess > lastAccessThreshold)
                    {
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                        {
                            FCCLogger.finer("CACHE: " + cacheMap.getMapName() +
                                " purge complete: Cache size " +
                                tempCachedFileBytes + " less than" +
                                " low water mark " + lowWaterMark + ".");
                        }

                        break;    /* purge complete */
                    }
                    else
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                    {
                        if (!bLoggedAgeOut)
                        {
                            fileAge = nowTime - lastAccess;
                            FCCLogger.finer("CACHE: Continuing " + cacheMap.getMapName() +
                                " purge beyond low water mark: File age " +
                                fileAge + " exceeds " + cacheMaxAge + " seconds.");
                            bLoggedAgeOut = true;
                        }
                    }
                }
                
                /* 
                 * If the file is younger than cacheMinAge seconds old, it must remain in the cache.
                 */
                if (lastAccess > nowTime - cacheMinAge)
                {
                    if (FCCLogger.getLogLevel() <=
                        FCCLogger.LOG_LEVEL_FINER_INT)
                    {
                        fileAge = nowTime - lastAccess;
                        FCCLogger.finer("CACHE: " + cacheMap.getMapName() +
                            " purge complete: File age " +
                            fileAge + " less than minimum " + cacheMinAge + " seconds.");
                    }

                    break;    /* purge complete */
                }                

                // Without a registered purge process, no file is removed. The pass stops after the
                // age checks, so over-size caches simply stay over size.
                if (crp == null)
                {
                    FCCLogger.warning("No CRP registered: Suspending auto-purge.");
                    break;
                }

                /* 
                 * Files whose GUID is in use are skipped.
                 */
                if (GuidLockStore.softLockGuid("autopurge", fileGUID))
                {
                    try
                    {
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                        {
                            fileAge = nowTime - lastAccess;
                            FCCLogger.finer("CACHE: Purging whole file " + 
                            fileName + ", age = " + fileAge + " seconds...");

                        }
                        
                        // Remove entry from both maps and purge file from disk
                        cacheMap.remove(fileGUID);
                        uncommitMap.remove(fileGUID);
                        ts_size -= 1;
                        // The running total is reduced by the recorded size, not the size on disk,
                        // so it can differ from what is actually freed.
                        tempCachedFileBytes -= fileCacheItem.getFileSize();

                        killFile(fileName,true);
                        fileCacheItem.purge();
                    }
                    finally
                    {
                        GuidLockStore.unlockGuid("autopurge", fileGUID);
                    }
                }
                else
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
                    {
                        FCCLogger.finer("CACHE: Skipping whole file " + 
                        fileName + " (GUID in use)...");
                    }
                }                                
            }  // end of for loop
                        
			/*
			 **********************************************************
			 * Purge complete: Set next purge and return.
			 **********************************************************
			 */
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
            {
            	FCCLogger.finer("CACHE: POST-AUTOPURGE TALLY FOR RELATED "
                    + cacheMap.getMapName() + "s" + " (total size "
                    + tempCachedFileBytes + " bytes).\n" + cacheMap.getMapName()
                    + " contains " + cacheMap.size() + " files totalling " 
                    + cacheMap.totalBytes() + " bytes.\n" 
                    + commitMap.getMapName() + " contains "
                    + commitMap.size() + " files totalling " 
                    + commitMap.totalBytes() + " bytes.\n" 
                    + uncommitMap.getMapName() + " contains "
                    + uncommitMap.size() + " files totalling " 
                    + uncommitMap.totalBytes() + " bytes.");
            }

            // The next purge is due cacheMaxAge after the last access examined. After a full pass
            // that is the newest file seen. After an early break it is the file that stopped the
            // purge, so that file reaches max age exactly at that time. If the set was empty,
            // lastAccess is still nowTime, giving nowTime + cacheMaxAge.
            purgeNextPurgeTime = lastAccess + cacheMaxAge;
            return purgeNextPurgeTime;
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
            // Any failure, including one from the file system, keeps the previous schedule. The
            // next cycle then tries again, since nothing has been rescheduled.
            return purgeNextPurgeTime;  // Main purge loop or caller should handle shutdown.
        }
    }
    
    public void killFile(String strFilename, boolean bTryAgain)
    {
        try
        {
            // A false return is turned into an exception so both failure paths share the retry
            // logic. bTryAgain re-queues the name, and a failure when handling a queued request
            // does not queue again.
            if (false == FmsFilePermission.deleteFile(strFilename))
            {
                throw new Exception("FmsFilePermission.deleteFile() failed.");
            }
        }
        catch (Exception e)
        {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
           {
              FCCLogger.log(Level.FINER, "CACHE: Could not remove " + strFilename, e);
           }

           if (bTryAgain)
           {
          	  CacheManagerRequest cmr = new CacheManagerRequest(CacheManagerRequest.FMS_CACHE_KILL_FILE, strFilename);
          	  serviceQueue.enqueue(cmr);
           }
        }
    }
    
    public String getSummary() 
    {
        StringBuilder sb = new StringBuilder();
        FMSCacheInfo fci = null;

        /* 
         * Do the segment cache first.
         */
        try
        {
            fci = chunkCache.getInfo();
        } 
        catch (FMSException fmse)
        {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
           {
              FCCLogger.finest(fmse.toString() + " getting segment cache information");
           }            
        }
            
        /* 
         * Insert cache tag...
         */
        String strReply = "FCCSTAT_STRING_CACHE_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        if (fci != null)
        {
            // segments are 16KB each
            strReply = "FCCSTAT_STRING_SEGMENT_CACHE_SUMMARY{" + fci.numFiles() +
            "}{" + fci.numUsedSegmentEntries() * 16384L + "}";
            sb.append(LocalizationHandler.localizeMessage(strReply));
        }
		
        strReply = "FCCSTAT_STRING_READ_CACHE_SUMMARY{" + readMap.size() + "}{" + readMap.totalBytes() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
		
		strReply = "FCCSTAT_STRING_WRITE_CACHE_SUMMARY{" + writeMap.size() + "}{" + writeMap.totalBytes() + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        return sb.toString();
    }
    
    public String getStatusForFccstat() 
    {
        StringBuilder sb = new StringBuilder();
        FMSCacheInfo fci = null;

        /* 
         * Do the segment cache first.
         */
        try
        {
            fci = chunkCache.getInfo();
        } 
        catch (FMSException fmse)
        {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
           {
              FCCLogger.finest(fmse.toString() + " getting segment cache information");
           }            
        }
            
        /* 
         * Insert cache tag...
         */
        String strReply = "FCCSTAT_STRING_CACHE_TAG";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        if (fci != null)
        {
            // segments are 16KB each
            strReply = "FCCSTAT_STRING_SEGMENT_CACHE_STATUS{" + fci.numFiles() +
            "}{" + fci.numUsedSegmentEntries() * 16384L +
            "}{" + fci.numHits() +
            "}{" + fci.numMisses() + "}";
            sb.append(LocalizationHandler.localizeMessage(strReply));
        }
        
        strReply = "FCCSTAT_STRING_READ_CACHE_STATUS{" + readMap.size() +
            "}{" + readMap.totalBytes() + "}{" + wholeFileHits + "}{" +
            wholeFileMisses + "}";
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        strReply = "FCCSTAT_STRING_WRITE_CACHE_STATUS{" + writeMap.size() +
            "}{" + writeMap.totalBytes() + "}";                
        sb.append(LocalizationHandler.localizeMessage(strReply));
        
        return sb.toString();
    }
	
	public String getStartFileName( String strGuid )
	{
		// The file stays under the partial prefix until a rename to the whole-file name. The
		// startup scan puts such files into the uncommitted map.
		return strCacheDir + getSubDir(strGuid) + START_PREFIX + strGuid;
	}
	
	/* Returns the whole file cache name, ending with the ticket's
	 * file extension.
	*/ 
	public String getWholeFileName( FCCTicket tix )
	{
		String strGuid = tix.getFileGUID();
		String strExtension = tix.getExtension();
		// The extension comes after the GUID, so extractGuid cuts at the last dot. A GUID that
		// itself contains a dot would be cut short.
		return strCacheDir + getSubDir( strGuid ) + FILE_PREFIX + strGuid + strExtension;
	}
	
	public String getWriteFileName( String strGuid ) 
	{
		return strCacheDir + getSubDir( strGuid ) + WRITE_PREFIX + strGuid;
	}
                
	/* Returns the sub directory based on the guid and the number of 
	 * sub directories cofigured.
	 */
	private String getSubDir( String strGuid )
	{
        int nDir;
        if (numWholeFileDirs <= 1) {
            nDir = 0; 
        } else {
            // The GUID hash is masked to a non-negative value, because Math.abs(Integer.MIN_VALUE)
            // stays negative. It then selects a stable subdirectory. Changing numWholeFileDirs
            // moves GUIDs to other directories. Files in those still-configured directories are
            // not moved at startup.
            int nHash = strGuid.hashCode();  // precalc'd in String instance
            nHash &= 0x7fffffff;  // ensure nHash is positive
            nDir = nHash % numWholeFileDirs;
        }
        return CACHE_SUBDIR_PREFIX + nDir + File.separatorChar;    
    }
    
    public void initialize() 
    {
        readProperties();
        if (buildInitialCache())
        {
            FCCLogger.event("Cache initialization complete.");
            // The flag is set and waiters are woken under this monitor in both outcomes, so
            // threads waiting on the manager are released even when initialization fails.
            synchronized (this)
            {
            	setInitialized(true);
	
            	//The initialization has been updated, so let's notify all waiters
            	this.notifyAll();
            }
        }
        else
        {
            synchronized (this)
            {
            	setInitialized(false);
            	
            	//attempting to initialize is done, so let's notify all waiters
            	this.notifyAll();
            }
        }        
    }

    public FMSCache getSegmentCache() 
    {
        return chunkCache;
    }
    
    public boolean isInitialized() 
    {
        return bInitialized;
    }
    
    private static void setInitialized(boolean init) 
    {
       bInitialized = init;
    }
    
    public void registerPurgeProcess(InterfaceFCCPurgeProcess ifpp) 
    {
        crp = ifpp;
    }
    
    public void chunkHit() 
    {
       chunkHits.incrementAndGet();
    }
    
   public void chunkMiss()
   {
      chunkMisses.incrementAndGet();
   }

   public void fileHit() 
   {
      wholeFileHits.incrementAndGet();
   }
    
   public void fileMiss() 
   {
      wholeFileMisses.incrementAndGet();
   }
    
    public synchronized void closeCache()
    {
       if (chunkCache != null)
       {
          try
          {
              chunkCache.close();
              FCCLogger.event("Successfully closed cache");
          } 
          catch (FMSException fmse)
          {
              if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
              {
                  FCCLogger.severe("Closing cache: " + fmse.getMessage());
              }
          }
           
          // Native resources are freed even when close throws. The reference is then cleared, and
          // later segment cache calls such as getFileSize will fail on null.
          chunkCache.freeNativeResources();
       }
       
       chunkCache = null;
    }
    
    public String getCacheDir()
    {
        return strCacheDir;
    }
    
    private String extractGuid(String fileName)
    {
        // The GUID runs from after the first underscore to the last dot, or to the end if there is
        // no dot. Example: "fmsr_abc.pdf" gives "abc". A name with no underscore maps to one
        // shared placeholder key, so such files overwrite each other in a map.
        int iFirstUnderscore = fileName.indexOf('_');
        int iLastDot = fileName.lastIndexOf('.');
        String strGuid;
        
        // The filters only accept names that start with a prefix ending in an underscore, so this
        // branch is not reached from initFileList.
        if (iFirstUnderscore < 0)
        {
            return "unknown_guid";
        }
        else if (iLastDot < 0)
        {
            strGuid = fileName.substring(iFirstUnderscore+1);
        }
        else
        {
            strGuid = fileName.substring(iFirstUnderscore+1, iLastDot);
        }

        return strGuid;
    }
   
    /* **********************************************************************
     * addFileToReadCache
     * **********************************************************************
     *	Calls add to cache after synchronizing on this object
     * **********************************************************************
     */
    public FileCacheSet addFileToReadCache( FCCTicket tix, String startFileName, long lFileSize )
    {
    	FileCacheSet fcs = null;
		String strGuid = tix.getFileGUID();
    	synchronized( this ) 
    	{
    		fcs = getFileCacheSet( strGuid );
    		if ( fcs != null )
    		{
    			// A cached copy already exists, so the new partial file is discarded. Only an
    			// entry in writeMap is moved to the read cache, and a read entry is kept as it is.
    			FmsFilePermission.deleteFile(startFileName);
    			fileToReadCache( tix );
    		}
    		else 
    		{
    			fcs = addReadFile(tix, lFileSize);
    		}
    	}
    	return fcs;
    }
    
    /* **********************************************************************
     * logCacheParams
     * **********************************************************************
     * Logs the FMS Chunk Cache Params given a segcache object
     */
    private void logCacheParams(FMSCache segCache)
    {
        try
        {
           FMSCacheInfo cacheInfo = segCache.getInfo();
           FCCLogger.event(
              "The segment cache parameters in effect are:\n  " +
              cacheInfo.getMaxFilePages() + " 512-byte file pages in fms.mf\n" +
              "  " + cacheInfo.getHashBlockPages() + " 512-byte hash blocks in fms.hsh\n" +
              "  " + cacheInfo.getMaxSegments() + " 16KB segments in fms.seg\n" +
              "  " + cacheInfo.getMaxExtentFiles() + " (max) extent files fms*.ext\n" +
              "  " + cacheInfo.getSegmentExtentFileSize() + " MB per extent file");
        }
        catch (FMSException fmse)
        {
           FCCLogger.warning( "Exception getting segment cache information: " + fmse.getMessage() );
        }
    }

    private static void setConfig( FCCConfiguration myConfig )
    {
    	config = myConfig;
    }

    private static void setCacheDir( String cacheDir )
    {
        strCacheDir = cacheDir;
    }
}
