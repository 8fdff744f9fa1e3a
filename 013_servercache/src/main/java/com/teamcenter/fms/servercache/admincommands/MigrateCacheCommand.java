/*
 * Admin command "migratecache", taking zero or one argument. With no argument it queues a
 * background task that copies each file from the segment read and write caches into the whole file
 * cache, deleting a source file only after the copy is verified, and then reports status; with
 * "status" it only reports. A single static Status object holds the counts, timestamps and
 * messages; the task updates it and reportStatus reads it, each under its lock. The queued flag is
 * set when a task is queued and cleared in the task's finally block, so a request made while a
 * task is pending or running starts nothing new.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.FSCThreadPoolExecutor;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheInputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Migrate files in FScache to WholeFileCache. Use this when the FS is reconfigured
 * from FSC_CACHE to FSC_CACHE_WHOLE_FILE
 *
 */
public class MigrateCacheCommand extends StringCommand
{

	/**
	 * Size of the one copy buffer, 128 KiB; a file is moved in chunks of at most this size, e.g. a
	 * 300 KiB file goes as 128, 128 and 44 KiB.
	 */
	public static final int EIGHT_SEGMENT_SIZE = 128 * 1024;

	private static final Log LOGGER = Log4JHelper.getLogger(MigrateCacheCommand.class);
	private static final Log ADMIN_LOGGER = Log4JHelper.getAdminLogger();

	private static final String MIGRATION_STATUS_CMD = "status";
	/**
	 * Static so the last run's status stays visible to later requests; all access goes through
	 * Status's synchronized methods.
	 */
	private static final Status STATUS = new Status();

	//To guard against queueing up of multiple instances of migratecache process
	private AtomicBoolean queued = new AtomicBoolean(false);

	/**
	 *
	 */
	public MigrateCacheCommand() {
		super("migratecache", 0, 1);
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.fms.servercache.admincommands.StringCommand#handleArgs(java.util.List, java.lang.StringBuilder, com.teamcenter.fms.servercache.FSCRequestContext)
	 */
	@Override
	protected void handleArgs(final List<String> args, final StringBuilder stringBuilder, final FSCRequestContext fscReq) {
		// Only the first argument is examined; anything other than "status" (case-insensitive)
		// yields an error line and starts no migration.
		if(args.size() >= 1) {
			if(args.get(0).equalsIgnoreCase(MIGRATION_STATUS_CMD)) {
				STATUS.reportStatus(stringBuilder);
			} else {
				stringBuilder.append("Invalid argument " + args.get(0) + "\n"); 
				if(LOGGER.isInfo()) {
					LOGGER.info("Invalid argument " + args.get(0)); 
				}
			}
		} else {
			// The MigrateCache constructor runs here, before the task is queued, and calls
			// STATUS.initialize(), so the report that follows a fresh start already shows the run
			// as in progress with its start time.
			migrateFastCacheToWFC(fscReq);
			STATUS.reportStatus(stringBuilder);
		}
	}

	/**
	 * This thread reads the (fast) cached file and stores it in the WholeFileCache
	 * if WholeFileCache is on. This allows the FSC to migrate from FSC_CACHE (Segment(s) File Cache)
	 * to FSC_CACHE_WHOLE_FILE.
	 * 
	 */
	private final class MigrateCache implements Runnable
	{
		private final FMSCache readCache, writeCache;
		private final WholeFileCache wholeFileCache;

		/**
		 * @param fscReq 
		 */
		public MigrateCache( final FSCRequestContext fscReq) {
			// The caches are captured when the task is built; a cache that is null at this point
			// is skipped for the whole run.
			final FSCServerContext fscServerContext = fscReq.getFscServerContext();
			this.readCache = fscServerContext.readCache;
			this.writeCache = fscServerContext.writeCache;
			this.wholeFileCache = fscServerContext.wholeFileCache;
			STATUS.initialize();
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			try {
				// Each early return still passes through the finally block, so the end time is
				// recorded and a new migration can be queued.
				if(wholeFileCache == null || !wholeFileCache.isEnabled()) {
					String msg = "WFC is not enabled. Cannot migrate files from Segment cache to WFC";
					STATUS.append(msg + "\n");
					LOGGER.info(msg);
					return;
				} else if(readCache == null && writeCache == null) {
					String msg = "Segment cache is not initailized";
					STATUS.append(msg + "\n");
					LOGGER.info(msg);
					return;
				}
				
				try {
					long numFiles = 0;
					// The file count is the sum over both caches; a total of zero ends the run
					// before setNumOfFiles is called.
					if(readCache != null) {
						numFiles = readCache.getInfo().numFiles();
					}
					
					if(writeCache != null) {
						numFiles += writeCache.getInfo().numFiles();
					}
					
					if(numFiles == 0) {
						String msg = "** Segment cache(s) are Empty";
						STATUS.append(msg + "\n");
						LOGGER.info(msg);
						return;
					}
					STATUS.setNumOfFiles(numFiles);
				} catch (FMSException e) {
					String msg = "Error getting the number of files under the segment cache";
					LOGGER.error(msg);
					STATUS.append(msg);
					return;
				}

				// The read cache is drained first, then the write cache; each call returns at once
				// for a null cache.
				migrateSegmentCacheToWFC(readCache);
				migrateSegmentCacheToWFC(writeCache);

			} finally {
				STATUS.finish();
				//Allow successive start of migrateCache from admin commands
				queued.set(false);
			}
		}

		private void migrateSegmentCacheToWFC(FMSCache cache) {
			if(cache == null) {
				return;
			}
			WholeFileCacheOutputStream wos = null;
			try
			{
				// A null file list ends this cache's pass without touching the counters.
				String[] guids = cache.getFileList();
				if(guids == null) {
					return;
				}
				// only need one buffer as we process 1 file at a time
				final byte[] byteArray = new byte[EIGHT_SEGMENT_SIZE];
				final ByteBuffer bbData = ByteBuffer.wrap(byteArray);
				for (int i = 0; i < guids.length; i++)
				{
					try {
						// Interruption is checked only between files. The interrupt flag is not
						// cleared by isInterrupted, so the write cache pass called afterwards also
						// stops before its first file.
						if(Thread.currentThread().isInterrupted()) {
							String msg = "FSC Server cache was shutdown inadvertently";
							STATUS.append(msg + " \n");
							LOGGER.info(msg);
							return;
						}
						if(LOGGER.isInfo()) {
							LOGGER.info("Migrating Segment cache contents to WFC for guid " + guids[i]);
						}
						// A null stream means the whole file cache already holds this guid; the
						// file is counted as a success and removed from the segment cache without
						// copying.
						wos = wholeFileCache.accessNoRead(guids[i]);
						if (wos == null)
						{
							//File has already been committed to WFC
							if(LOGGER.isInfo()) {
								LOGGER.info("Output Stream is null. WFC has previously stored guid " + guids[i]);
							}
							STATUS.incrementSuccessCount();
							cache.deleteFile(guids[i]);
						} else {
							final long fileLength = cache.getFileSize(guids[i]);
							long totalToTransfer = fileLength;
							long offset = 0;
							// A length of -1 counts as a failure; continue still runs the finally
							// block below.
							if (fileLength == -1)
							{
								if(LOGGER.isInfo()) {
									LOGGER.info("Encountered a file with file length -1L for guid " + guids[i]);
								}
								STATUS.incrementFailureCount();
								continue; // nothing todo with this guid
							}
							while (totalToTransfer > 0)
							{
								// Each chunk must be read in full; a short read from readBlock
								// throws, and the guid is counted as a failure with its source
								// file kept.
								final int len = (int) Math.min(byteArray.length, totalToTransfer);
								bbData.clear();
								// The whole block must be read into the buffer
								int blkSize = cache.readBlock(guids[i], offset, len, bbData);
								if (blkSize != len)
								{
									throw new FMSException("Encountered partially cached file");
								}
								// The buffer wraps byteArray, so the data is written straight from
								// the array; flip only resets the buffer's position and limit.
								bbData.flip();
								wos.write(byteArray, 0, len);
								totalToTransfer -= len;
								offset += len;
							}

							// Closing commits the file, then presence and an exact length match
							// are checked before the segment copy is deleted, so a source file is
							// removed only when the whole file cache holds the same number of
							// bytes.
							wos.close();

							// Verify the file has been added to WFC.
							if (wholeFileCache.contains(guids[i]) == false)
							{
								throw new FMSException("Failed to cache with permanent state");
							}

							// Verify file sizes in LRU cache and WFC match
							WholeFileCacheInputStream wis = wholeFileCache.accessNoWrite(guids[i]);
							try {
								if (wis != null && (fileLength == wis.getFileSize() ) )
								{
									cache.deleteFile(guids[i]);
								} else {
									throw new FMSException("File sizes are Inconsistent in WFC and Segment cache");
								}
							} finally {
								if (wis != null) {
									wis.close();
								}
							}

							STATUS.incrementSuccessCount();
							if(LOGGER.isInfo()) {
								LOGGER.info("Migrating Segment cache contents to WFC successful for guid " + guids[i]);
							}
						}
					} catch (FMSException e) {
						// FMSException is logged at info and IOException at error; both count one
						// failure, and the loop moves on to the next guid.
						STATUS.incrementFailureCount();
						if(LOGGER.isInfo()) {
							LOGGER.info("Migrating Segment cache contents to WFC failed for guid " + guids[i]);
							LOGGER.info(e.getMessage());
						}
					} catch (IOException e) {
						STATUS.incrementFailureCount();
						if(LOGGER.isError()) {
							LOGGER.error("Migrating Segment cache contents to WFC failed for guid " + guids[i]);
							LOGGER.error(e.getMessage());
						}
					}
					finally
					{
						// Cleanup runs on the output stream after every guid whatever the outcome.
						// A failure here is only logged.
						try {
							if(wos != null) {
								wos.cleanup();
							}
						} catch (IOException e) {
							LOGGER.info(e.getMessage());
						}
						String msg = "Migrating whole files from " + cache.getMapName() + " cache complete.\n";
						STATUS.append(msg);
						LOGGER.info(msg);
					}
				}

			} catch (FMSException e) {
				// Reached when getFileList throws; it ends only this cache's pass, and run still
				// goes on to the next cache.
				LOGGER.info(e.getMessage());
				return;
			}
		}
	}

	/**
	 * Trivial data holder for status info.
	 */
	private static final class Status {

		private long successCount;
		private long failureCount;
		private long numOfFiles;

		/**
		 * Shared static formatter, used only inside synchronized methods of the single Status
		 * instance, so no two threads format at once.
		 */
		private static SimpleDateFormat processRunDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		static {
			processRunDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		private boolean isRunning; // are we running?
		private long startTime; // start time
		private long endTime; // end time of the last run.
		private StringBuilder stringBuilder;

		/**
		 * Only instantiated once!
		 */
		Status() {
			successCount = 0;
			failureCount = 0;
			numOfFiles = 0;
			isRunning = false;
			startTime = 0;
			endTime = 0;
			stringBuilder = new StringBuilder();
		}
		
		public synchronized void append(String message) {
			stringBuilder.append(message);
		}

		/**
		 * Resets the counters and messages for a new run; numOfFiles is left as it was until
		 * setNumOfFiles is called.
		 */
		public synchronized void initialize() {
			successCount = 0;
			failureCount = 0;
			stringBuilder.setLength(0);
			startTime = System.currentTimeMillis();
			endTime = 0;
			isRunning = true;
		}
		
		public synchronized void incrementSuccessCount() {
			successCount++;
		}

		public synchronized void finish() {
			endTime = System.currentTimeMillis();
			isRunning = false;

			if(ADMIN_LOGGER.isInfo()) {
				ADMIN_LOGGER.info("Migratecache final status:");
				ADMIN_LOGGER.info("Total number of files in segment cache(s) = " + numOfFiles);             
				ADMIN_LOGGER.info("Number of files successfully migrated from segment cache(s) to WFC = " + successCount);       
				ADMIN_LOGGER.info("Number of files failed = "  + failureCount);
			}
		}

		public synchronized void incrementFailureCount() {
			failureCount++;
		}
		
		public synchronized void setNumOfFiles(long nFiles) {
			numOfFiles = nFiles;
		}

		// Dump out the data to the StringBuilder... formated appropriately.
		public synchronized void reportStatus(final StringBuilder sb) {
			// There are three states. A running task shows its start time and stats, a finished
			// run (endTime set by finish) shows its end time and stats, and otherwise only the
			// collected messages or "not started" are shown.
			if (isRunning) {
				sb.append("Migration Process was started at " + processRunDateFormat.format(new Date(startTime)) + " and is currently running." + "\n");
				appendStats(sb);
			} else {
				if (endTime != 0) {
					sb.append("Migration run completed at " + processRunDateFormat.format(new Date(endTime)) + "\n");
					appendStats(sb);
				} else {
					if (stringBuilder.length() > 0) {
						sb.append(stringBuilder);
					} else {
						sb.append("Migration has not been started." + "\n");
					}
				}
			}
		}

		/**
		 * Append the statistics.
		 * @param sb
		 */
		private synchronized void appendStats( final StringBuilder sb) {
			
			// Messages collected during the run, such as skip reasons and per-cache completion
			// lines, come before the counts.
			if(stringBuilder.length() > 0) {
				sb.append("Status messages: ").append(stringBuilder).append("\n\n");
			}
			
			sb.append("**************************************************************************" + "\n");
			sb.append("Total number of files in segment cache(s) = " + numOfFiles  + "\n");             
			sb.append("Number of files successfully migrated from segment cache(s) to WFC = " + successCount + "\n");       
			sb.append("Number of files failed = "  + failureCount + "\n");
			sb.append("***************************************************************************" + "\n");
		}

	}

	/**
	 * Queues the migration task unless one is already queued.
	 * @param fscReq 
	 */
	public synchronized void migrateFastCacheToWFC(FSCRequestContext fscReq) {
		// Synchronized, so two concurrent requests cannot both see false and queue two tasks.
		if(queued.get()) {
			LOGGER.info("MigrateCache Process is already queued");
			return;
		} else {
			queued.set(true);
			FSCThreadPoolExecutor.addTask(new MigrateCache(fscReq));
		}
	}

}
