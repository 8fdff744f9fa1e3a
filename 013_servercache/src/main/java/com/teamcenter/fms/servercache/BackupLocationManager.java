package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceManagedThread;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The BackupLocationManager handles failed attempts to move backup files from backup location listed in the backup location into
 * their real volume working location.
 * <br><br>
 * The BackupLocationManager class is broken up into two nested classes.  They are:<br>
 * The {@link com.teamcenter.fms.servercache.BackupLocationManager.BackupLocationManagerPeriodic}<br>
 * and the<br>
 * {@link com.teamcenter.fms.servercache.BackupLocationManager.CachedConfigValues}<br>
 * The <code>BackupLocationManagerPeriodic</code> gets instantiated and run as a separate thread on startup.<br>
 * It executes the <code>periodic()</code> method in a loop sleeping an arbitrary amount of time between iterations.  The
 * <code>CachedConfigValues</code> is meant to be a snapshot of the FSC configuration at any given time.
 *
 */
public class BackupLocationManager implements InterfaceThreadManager, ConfigurationListener
{
	/**
	 * The extension on the lock file.
	 */
	public static final String LOCKFILE_EXT = ".lck";

	private static final Log LOGGER = Log4JHelper.getLogger(BackupLocationManager.class);
	private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);

	/**
	 * Thread manager bookkeeping only; entries are added and removed by the registration callbacks
	 * and are never read here.
	 */
	private final Vector managedThreads = new Vector();

	//The amount of time to sleep in between iterations of processing backup files.
	private static final long SLEEP_TIME = 1000*10;

	/**
	 * This class manages BackupLocInfo objects (a snapshot of a backup location on the machine).
	 */
	private static final class CachedConfigValues
	{
		//All BackupLocInfo objects.
		private final Collection backupLocInfos = new ArrayList();

		/**
		 * Map of FSC ID to FSC, used to tell whether the FSC named in a lock file still exists in
		 * the configuration.
		 */
		private final Map allFSCs;
		private final String localFSCID;

		/**
		 * Empty snapshot used until the first configChanged(); with no backup locations,
		 * periodic() returns at once.
		 */
		public CachedConfigValues()
		{
			allFSCs = new HashMap();
			localFSCID = null;
		}

		/**
		 * Builds the snapshot from one configuration. The local FSC is looked up by ID, so the
		 * configuration must contain its own local FSC.
		 */
		public CachedConfigValues(final FSCConfiguration config)
		{
			allFSCs = config.getAllFSCs();
			localFSCID = config.getLocalFSCID();

			final FSC fsc = config.getFSC(localFSCID);

			//For each valid enterprise that has a backup location, get the list
			//of any filestores on the local fsc that use the enterprise's backup location.
			FMSEnterprise nextEnt;
			// Only enterprises that have a backup location and are in the normal volume state take
			// part.
			for (final Iterator entIter = config.fmsenterprise.getAllEnterprises().values().iterator(); entIter.hasNext();)
			{
				nextEnt = (FMSEnterprise)entIter.next();
				if ((nextEnt.getBackupLocation() != null) && nextEnt.isInNormalVolumeState())
				{
					final Collection fsinfos = fsc.getBackupFileStoreInfosForEnterprise(nextEnt.getId());
					// Enterprises whose backup location is not used by any filestore on this FSC
					// are left out, so periodic() never touches their directories.
					if (fsinfos.isEmpty())
					{
						continue;
					}
					// Each enterprise gets its own subdirectory under the backup location. For
					// example, location "/bk" and enterprise "ent1" give "/bk/ent1".
					backupLocInfos.add(new BackupLocInfo( new File( nextEnt.getBackupLocation() + "/" + nextEnt.getId()), fsinfos));
				}
			}
		}
	}

	/**
	 * This class handles moving backup files in a specific enterprise's backup location to their working volume location.
	 *
	 */
	private static final class BackupLocInfo
	{
		//The directory location of the backup files.
		private final File entDir;
		//The filestores whose backup files need to get moved.
		private final Collection fsInfos;

		public BackupLocInfo(final File f, final Collection c)
		{
			entDir = f;
			fsInfos = c;
		}
	}

	public class BackupLocationManagerPeriodic extends BaseProcessor
	{
		private BackupLocationManagerPeriodic()
		{
			// Built with an empty name and no manager; the constructor that takes a name and
			// manager is the one used to start the thread.
			super("", null);
		}

		protected BackupLocationManagerPeriodic(final String aName, final InterfaceThreadManager mgr)
		{
			super(aName, mgr);
		}

		/**
		 * Runs the periodic() call in a loop, sleeping between iterations.
		 */
		public void runInternal()
		{
			while(!super.isShutdown())
			{
				try
				{
					periodic();
					// The sleep sits inside the try. An exception from periodic() skips it, so the
					// catch block pauses before the next pass.
					Thread.sleep(SLEEP_TIME);
				}
				catch(final Throwable e)
				{
					// if we had an error but don't want to stop, log the msg and continue onward
					if (!super.isShutdown())
					{
						if (LOGGER.isError())
						{
							LOGGER.error("Error running BackupLocationManager's periodic()", e);
						}
						try
						{
							Thread.sleep(SLEEP_TIME);
						}
						catch (final InterruptedException ie)
						{
							// the loop condition decides whether to continue
						}
					}
				}
			}
		}

		public String getStatus()
		{
			return "No status.";
		}

	}

	public BackupLocationManager()
	{
		final BackupLocationManagerPeriodic periodic = new BackupLocationManagerPeriodic("BackupLocationManagerPeriodic", this);
		// The no-argument constructor starts the background loop. The constructor that takes a
		// configuration does not, and its caller must drive periodic() itself.
		periodic.start();
	}

	public BackupLocationManager(final FSCConfiguration fscConfig)
	{
		// This snapshot is replaced whenever configChanged() is called.
		cachedConfigVals = new CachedConfigValues(fscConfig);
	}

	/**
	 * Loop through all BackupLocInfo objects trying to move any existing backup files to their volumes.
	 * Deletes the directory of the latest backup if the moves of the files were successful.
	 *
	 */
	public void periodic()
	{
		// Takes one snapshot for the whole pass, so a configuration change part way through does
		// not mix two configurations.
		final CachedConfigValues ccv = getCachedConfig();
		if (ccv.backupLocInfos.isEmpty())
		{
			return;
		}

		BackupLocInfo bi;
		for (final Iterator backupLocInfoIt = ccv.backupLocInfos.iterator(); backupLocInfoIt.hasNext();)
		{
			bi = (BackupLocInfo)backupLocInfoIt.next();
			// A missing directory means there is nothing to recover for this enterprise.
			if (!bi.entDir.exists())
			{
				if (LOGGER.isDebug())
				{
					LOGGER.debug("Backup location '" + bi.entDir.getAbsolutePath() + "' does not exist. No attempt to move backup files necessary.");
				}
				continue;
			}

			if (LOGGER.isDebug())
			{
				LOGGER.debug("Backup location '" + bi.entDir.getAbsolutePath() + "' exists for processing.  Attempting to move backup files.");
			}

			// Starts true and is ANDed with each move. Filestores that are skipped (unreadable
			// lock, or owned by another FSC that is still configured) leave it true.
			boolean overallSuccess = true;
			InterfaceFileStoreInfo fsinfo;
			for (final Iterator fsIt = bi.fsInfos.iterator(); fsIt.hasNext();)
			{
				fsinfo = (InterfaceFileStoreInfo)fsIt.next();
				// One lock file per filestore, named "<filestoreId>.lck" inside the enterprise
				// backup directory.
				final File lockFile = new File(bi.entDir, fsinfo.getId() + LOCKFILE_EXT);
				if (!lockFile.exists())
				{
					//If no temporary lock file exists, create one containing the
					//local fsc's ID because the fsc has full control of the lock
					//file.
					if (writeFSCIDToLockFile(lockFile, ccv.localFSCID))
					{
						// doMove always deletes the lock file afterwards, so ownership lasts for
						// one attempt only.
						overallSuccess &= doMove(fsinfo, lockFile);
					}
				}
				else
				{
					//Get the ID of the fsc that is associated with lock file from the file.
					final String tmpID = getFSCIDFromLockFile(lockFile);
					// An unreadable lock file is skipped without changing overallSuccess.
					if (tmpID == null)
					{
						continue;
					}
					else if (tmpID.equals(ccv.localFSCID))
					{
						//We can't create a new lock file since it's already there, so
						//we'll move the files if we own the lock file.

						overallSuccess &= doMove(fsinfo, lockFile);
					}
					else
					{
						//If this ID exists in the config we'll take no action;
						//otherwise the lock file is taken over by the local fsc.
						final FSC tmpFSC = (FSC)ccv.allFSCs.get(tmpID);
						// The owning FSC is no longer in the configuration, so its lock is stale
						// and this FSC takes it over.
						if (tmpFSC == null)
						{
							// The stale file must go first; if it stays, this FSC cannot replace
							// it with its own ID.
							if (!lockFile.delete())
							{
								LOGGER.error("Error could not delete temporary lock file '" + lockFile.getAbsolutePath() + "' which contains an invalid FSC ID.");
								continue;
							}
							if (!writeFSCIDToLockFile(lockFile, ccv.localFSCID))
							{
								continue;
							}
							overallSuccess &= doMove(fsinfo, lockFile);
						}
					}
				}
			}
			if (LOGGER.isDebug())
			{
				LOGGER.debug("Moving backup files for directory '" + bi.entDir.getAbsolutePath() + "' was " + (overallSuccess ? "successful." : "unsuccessful."));
			}
			if (overallSuccess)
			{
				if (LOGGER.isDebug())
				{
					LOGGER.debug("Backup files for '" + bi.entDir.getAbsolutePath() + "' removed successfully.  Attempting to remove the directory...");
				}
				// File.delete removes only an empty directory, so leftover files or lock files
				// keep the directory in place.
				final boolean deletedOK = bi.entDir.delete();
				if (LOGGER.isDebug())
				{
					LOGGER.debug("Attempt to remove directory '" + bi.entDir + "' was "
							   + (deletedOK ? "successful." : "unsuccessful."));
				}
			}

		}
	}

	/**
	 * Gets the ID of the fsc associated with the read lock file.
	 * @param lockFile The lock file to read.
	 * @return The ID of the fsc that owns the lock file.
	 */
	private String getFSCIDFromLockFile(final File lockFile)
	{
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(lockFile));
			// Only the first line is read; the writer stores the ID without a line break. An empty
			// file gives null and is treated like a read failure.
			return reader.readLine();
		}
		catch (final IOException ex)
		{
			LOGGER.error("Error reading temporary lock file '" + lockFile.getAbsolutePath() + "'.");
			return null;
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (final IOException ex2)
				{
					LOGGER.error("Error closing temporary lock file '" + lockFile.getAbsolutePath() + "'.");
				}
			}
		}
	}

	/**
	 * Creates a lock file that specifies the ID of the FSC given to which the file belongs.
	 * On a write failure the lock file is deleted.
	 * @param lockFile The file to create.
	 * @param fscID The ID of the FSC.
	 * @return <code>true</code> if the file was written successfully.  <code>false</code> otherwise.
	 */
	private boolean writeFSCIDToLockFile(final File lockFile, final String fscID)
	{
		BufferedWriter writer = null;
		try
		{
			writer = new BufferedWriter(new FileWriter(lockFile));
			writer.write(fscID);
			writer.flush();
			// The lock file is closed here only on success. On an exception it is closed and
			// deleted in the catch block, so a partly written ID is never left behind.
			writer.close();
		}
		catch(final IOException ex)
		{
			LOGGER.error("Error writing temporary lock file '" + lockFile.getAbsolutePath() + "'.");
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (final IOException ex2)
				{
					LOGGER.error("Error closing temporary lock file '" + lockFile.getAbsolutePath() + "'.");
				}
			}
			lockFile.delete();
			return false;
		}

		return true;
	}

	/**
	 * Tries to move the files in the associated backup directory for this
	 * filestore, then deletes the lock file.  The return value specifies
	 * whether the move was successful.
	 * @param fsinfo The filestore that contains the backup directory.
	 * @param lockFile The lock file for the filestore.
	 * @return <code>true</code> if the files were moved successfully.  <code>false</code> otherwise.
	 */
	private boolean doMove(final InterfaceFileStoreInfo fsinfo, final File lockFile)
	{
		final boolean fsSuccess = fsinfo.moveBackupFiles(FMS_LOGGER);
		if (LOGGER.isDebug())
		{
			LOGGER.debug("moveBackupFiles() call for filestore '" + fsinfo + "' was " + (fsSuccess ? "successful" : "unsuccessful") + ".");
		}
		// The lock is released whether or not the move succeeded, so the next pass can try again.
		lockFile.delete();
		return fsSuccess;
	}

    /**
     * Doesn't actually detect threads being interrupted or stopped, but
     * it does keep track of the managed threads.
     *
     * @see com.teamcenter.fms.util.threads.InterfaceThreadManager#registerManagedThread(com.teamcenter.fms.util.threads.InterfaceManagedThread)
     */
    public void registerManagedThread(final InterfaceManagedThread thread)
    {
        managedThreads.add(thread);
    }

    /**
     * Doesn't actually detect threads being interrupted or stopped, but
     * it does keep track of the managed threads.
     *
     * @see com.teamcenter.fms.util.threads.InterfaceThreadManager#unRegisterManagedThread(com.teamcenter.fms.util.threads.InterfaceManagedThread)
     */
    public void unRegisterManagedThread(final InterfaceManagedThread thread)
    {
        managedThreads.remove(thread);
    }

    private CachedConfigValues cachedConfigVals = new CachedConfigValues();

    /**
     * Synchronised together with getCachedConfig so the reader sees the reference that was last
     * published.
     */
    @Override
    public synchronized void configChanged(final FSCServerContext fscc)
    {
        cachedConfigVals = new CachedConfigValues(fscc.fSCConfig);
    }

    private synchronized CachedConfigValues getCachedConfig()
    {
        return cachedConfigVals;
    }
}
