/*
 * Holds per-partition cache figures in AtomicLongs so purge runs and free-space queries can set
 * them while other threads read them. Subdirectory, file and usage figures start at -1 until the
 * first updatePurgeInfo call, and lastPurgeUpdate stays 0 until then.
 */
package com.teamcenter.fms.servercache.wholefilecache;

import java.util.concurrent.atomic.AtomicLong;

public class WholeFileCachePartitionStats {
	
	private final AtomicLong numSubdirs;
	private final AtomicLong numFiles;
	private final AtomicLong usedBytes;
	private final AtomicLong usedMB;
	private final AtomicLong freeMB;
	private final AtomicLong lastPurgeUpdate;
	private final String name;
	private final String path;
	private final long totalMB;
	private static final long B_PER_MB = 1048576L; // Constant for use in calculating
	                                               // megabytes from bytes.
	
	private WholeFileCachePartitionStats() {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * totalSpace is fixed for the object's lifetime; freeSpace is only the starting value.
	 */
	public WholeFileCachePartitionStats(final String partitionName, final String partitionPath,
			final long totalSpace, final long freeSpace) {
		numSubdirs = new AtomicLong(-1L);
		numFiles = new AtomicLong(-1L);
		usedBytes = new AtomicLong(-1L);
		usedMB = new AtomicLong(-1L);
		lastPurgeUpdate = new AtomicLong(0);
		name = partitionName;
		path = partitionPath;
		totalMB = totalSpace;
		freeMB = new AtomicLong(freeSpace);
	}

	
	public void updatePurgeInfo(long subdirCount, long fileCount, long byteCount) {
		numSubdirs.set(subdirCount);
		numFiles.set(fileCount);
		// -1 is kept as -1 in both fields, where dividing would give 0; other counts are truncated
		// to whole megabytes, so 3,670,016 bytes give 3 MB.
		if(byteCount != -1) {
			usedBytes.set(byteCount);
			usedMB.set(byteCount / B_PER_MB);
		} else {
			usedBytes.set(byteCount);
			usedMB.set(byteCount);
		}
		lastPurgeUpdate.set(System.currentTimeMillis());
	}

	/**
	 * True after any purge update, since each one stamps the current time.
	 */
	public boolean isUpdated() {
		return lastPurgeUpdate.get() != 0;
	}

	public void updateFreeSpace(long freeMegabytes) {
		freeMB.set(freeMegabytes);
	}
	
	public long getNumSubdirs() {
		return numSubdirs.get();
	}
	
	public long getNumFiles() {
		return numFiles.get();
	}
	
	public long getUsedBytes() {
		return usedBytes.get();
	}
	
	public long getUsedMB() {
		return usedMB.get();
	}
	
	public long getLastPurgeUpdate() {
		return lastPurgeUpdate.get();
	}

	public long getFreeMB() {
		return freeMB.get();
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	public long getTotalMB() {
		return totalMB;
	}
}
