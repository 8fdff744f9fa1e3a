/*
 * Manages one disk location of the whole-file cache as a root directory holding numbered version
 * subdirectories, where the highest-numbered one holds the current cache content. An instance is
 * built by generatePartition, which runs the constructor and then init to create a purge manager;
 * startup then starts that manager. Clearing does not delete in place: removeAll creates the
 * next-numbered subdirectory and swaps in a new purge manager bound to it. Volume size and free
 * space are parsed from an FmsStat text report, and each free-space query also updates the shared
 * stats object.
 */
package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileFilter;

public final class WholeFileCachePartition {
	
	private static final String VOLUME_SIZE_START = "totalBytesInVol=";
	private static final String VOLUME_FREE_START = ",totalFreeInVol=";
	private static final Log LOGGER = Log4JHelper.getLogger(WholeFileCache.class);

	private static final String BUCKET_FILE_NAME = "FMSCDist.meta";

	private final WholeFileCache cache;

	private final String partitionName;
	
	private final long totalDiskSpace;
	private final SubdirFilter subdirFilter = new SubdirFilter();

	/**
	 * Partition root as configured; rootDirPath is always one numbered child of it, and
	 * currentSubdir holds that child's number.
	 */
	private final String rootRootDirPath;
	/**
	 * Cleared only by close; once false, removeAll and updatePurgeUtility return without doing
	 * anything.
	 */
	private boolean partitionEnabled;
	/**
	 * Null until init runs, then replaced each time the version subdirectory changes.
	 */
	private WholeFileCachePurgeManager purgeManager;

	private int currentSubdir;
	private String rootDirPath;

	private final WholeFileCachePartitionStats stats;
	
	private final BucketList bucketList;
	
	/**
	 * Private and throwing, so instances come only from generatePartition.
	 */
	private WholeFileCachePartition() {
		throw new UnsupportedOperationException();
	}
	
	private WholeFileCachePartition(WholeFileCache parentCache, String name, String partitionPath) {
		cache = parentCache;
		rootRootDirPath = partitionPath;
		// Reuses the highest numbered subdirectory left on disk, or 0 when there is none, so
		// existing content stays in use; mkdirs below also creates the partition root if missing.
		currentSubdir = findCurrentClearSubDir();
		rootDirPath = rootRootDirPath + File.separator + currentSubdir;
		File rootSubDir = new File(rootDirPath);
		rootSubDir.mkdirs();
		partitionName = name;
		File bucketFile = new File(rootRootDirPath + File.separator + BUCKET_FILE_NAME);
		bucketList = new BucketList(bucketFile);
		// Both size reads query the version subdirectory, so mkdirs has to run before them; a null
		// report throws out of the constructor.
		totalDiskSpace = getTotalSpace();
		
		long freeDiskMegabytes = getFreeSpace(null);
		stats = new WholeFileCachePartitionStats(partitionName, rootRootDirPath, totalDiskSpace, freeDiskMegabytes);
		
		partitionEnabled = true;
		purgeManager = null;
	}
	
	public void init() throws ConfigurationAttributeValueException {
		File partitionDir = new File(rootRootDirPath);
		// The root normally exists already because the constructor created a subdirectory under
		// it; failing to create it becomes a configuration error on FSC_WholeFileCacheLocation
		// that propagates out of generatePartition.
		if(!partitionDir.exists() && !partitionDir.mkdirs()) {
			ConfigurationAttributeValueException x =
					new ConfigurationAttributeValueException("fscdefaults", "FSC_WholeFileCacheLocation",
							rootRootDirPath,
							"Unable to create WholeFileCache partition directory '" +
									rootRootDirPath + "'.");
			if(LOGGER.isFatal()) {
				LOGGER.fatal(x.getLogMsg());
			}
			throw x;
		} else if(!FmsFilePermission.setDirUserOnly(rootRootDirPath)) {
			LOGGER.error("Unable to set user only permissions on cache partition root: " + rootRootDirPath);
		}
		long scheduled;
		int cachePurgeWaitMin = cache.getCachePurgeWaitMin();
		// A wait of 5 schedules the first purge 5 times MS_PER_MIN milliseconds after now; zero or
		// a negative wait schedules it for now.
		if(cachePurgeWaitMin > 0) {
			scheduled = System.currentTimeMillis() + (cachePurgeWaitMin * WholeFileCachePurgeManager.MS_PER_MIN);
		} else {
			scheduled = System.currentTimeMillis();
		}
		// The manager is only created here; startup must be called afterwards to start it.
		this.purgeManager = WholeFileCachePurgeManager.generatePurgeManager(this, scheduled, currentSubdir);
	}
	
	public static WholeFileCachePartition generatePartition(WholeFileCache parentCache, String name, String partitionPath)
			throws ConfigurationAttributeValueException {
		WholeFileCachePartition partition = new WholeFileCachePartition(parentCache, name, partitionPath);
		partition.init();
		return partition;
	}
	
	public void startup() {
		if(this.purgeManager != null) {
			this.purgeManager.startup();
		}
	}

	/**
	 * The free figure is the text after ',totalFreeInVol=' up to the end of the report; for
	 * 'totalBytesInVol=500,totalFreeInVol=120' the result is 120, and a non-numeric tail throws
	 * NumberFormatException.
	 */
	private long getFreeSpace(final WholeFileCachePartitionStats partitionStats) {
		String diskSpaceStatusString = FmsStat.getVolumeStats(rootDirPath);
		if(diskSpaceStatusString == null) {
			throw new UnsupportedOperationException("Cannot determine size of disk at '" + rootDirPath + "'.");
		}
		int start = diskSpaceStatusString.indexOf(VOLUME_FREE_START) + VOLUME_FREE_START.length();
		String megabytes = diskSpaceStatusString.substring(start);
		long result = Long.parseLong(megabytes);
		// The constructor passes null because the stats object does not exist yet.
		if(partitionStats != null) {
			partitionStats.updateFreeSpace(result);
		}
		return result;
	}

	private long getTotalSpace() {
		String diskSpaceStatusString = FmsStat.getVolumeStats(rootDirPath);
		if(diskSpaceStatusString == null) {
			throw new UnsupportedOperationException("Cannot determine size of disk at '" + rootDirPath + "'.");
		}
		// The total is the text between the two markers; for the example above, 500.
		int start = diskSpaceStatusString.indexOf(VOLUME_SIZE_START) + VOLUME_SIZE_START.length();
		int end = diskSpaceStatusString.indexOf(VOLUME_FREE_START);
		String megabytes = diskSpaceStatusString.substring(start, end);
		return Long.parseLong(megabytes);
	}

	/**
	 * Returns the largest numeric directory name under the root, or 0 when the root is missing,
	 * unreadable or has none; files and non-numeric names are skipped, so directories 0, 3, 7 and
	 * tmp give 7.
	 */
	private int findCurrentClearSubDir() {
		File rootSubDir = new File(rootRootDirPath);
		int maxSubdirValue = 0;
		if(!rootSubDir.exists()) {
			return 0;
		}
		File[] subdirs = rootSubDir.listFiles(subdirFilter);
		
		if(subdirs == null) {
			return 0;
		}
		for(File subdir : subdirs) {
			try {
				int subdirID = Integer.parseInt(subdir.getName());
				if(subdirID > maxSubdirValue) {
					maxSubdirValue = subdirID;
				}
			} catch(NumberFormatException nfe) {
				// This will occur if the subdirectory file name is not a number.
				// It will only occur when encountering directories not of significance
				// to the fms cache usage that may be a subdirectory of the given cache page.
				// It is NOT an error for this to happen.
			}
		}
		return maxSubdirValue;
	}
	
	/**
	 * Switches to whichever numeric subdirectory is now highest when it differs from the current
	 * one, then rebinds the purge manager to it.
	 */
	protected void autoDetectCacheClearSubdirChange() {
		int nextSubDirID = findCurrentClearSubDir();
		
		if(nextSubDirID == currentSubdir) {
			return;
		}
		
		String nextRootDirPath = rootRootDirPath + File.separator + nextSubDirID;
		File nextSubDir = new File(nextRootDirPath);
		if(nextSubDir.exists()) {
			currentSubdir = nextSubDirID;
			rootDirPath = nextRootDirPath;

			updatePurgeUtility();
		}
	}
	
	
	public synchronized void removeAll() {
		if(!partitionEnabled){
			return;
		}
		// Numbering from the highest name on disk rather than from currentSubdir avoids reusing an
		// existing directory; with 0 to 7 present the new version is 8.
		currentSubdir = findCurrentClearSubDir() + 1;
		if(LOGGER.isInfo()) {
			LOGGER.info("Clearing whole file cache" + partitionName + "; new version = " + currentSubdir + '.');
		}
		rootDirPath = rootRootDirPath + File.separator + currentSubdir;
		File newRootDir = new File(rootDirPath);
		newRootDir.mkdirs();
		
		// Called on the old manager, still bound to the previous version number, before it is
		// replaced.
		this.purgeManager.removeAll();
		
		updatePurgeUtility();
	}

	private synchronized void updatePurgeUtility() {
		if(!partitionEnabled){
			return;
		}
		this.purgeManager.close();
		// The old manager's next start time is handed to the new one so a version change does not
		// reset the purge schedule.
		long scheduled = this.purgeManager.getNextStartTime();
		this.purgeManager = WholeFileCachePurgeManager.generatePurgeManager(this, scheduled, currentSubdir);
	}
	
	public synchronized void close() {
		if(this.purgeManager != null) {
			this.purgeManager.close();
		}
		partitionEnabled = false;
	}
	
	private static class SubdirFilter implements FileFilter {
		@Override
		public boolean accept(File candidate) {
			return candidate.isDirectory();
		}
	}

	/**
	 * Returns the partition root, not the current version subdirectory; getVersionDirPath gives
	 * that.
	 */
	public synchronized String getRootDirPath() { return rootRootDirPath; }

	protected synchronized String getVersionDirPath() { return rootDirPath; }

	public long getTotalDiskSpace(){ return totalDiskSpace; }
	/**
	 * Queries the volume on every call and refreshes freeMB in the stats object as a side effect.
	 */
	public long getFreeDiskSpace(){ return getFreeSpace(this.stats); }

	public String getPartitionName() { return partitionName; }
	public WholeFileCache getCache() { return cache; }
	
	public WholeFileCachePartitionStats getStats() { return stats; }

	public BucketList getBucketList() { return bucketList; }

	public int getCurrentSubdir() { return currentSubdir; }
}
