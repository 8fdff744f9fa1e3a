package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.files.FmsFilePermission;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Test suite for the BackupLocationManager class.
 *
 */
public class BackupLocationManagerTest extends TestCase
{

	private static final String ENTERPRISE_NAME = "myenterprise";
	private static final String FSC2_NAME = "fsc2";
	private static final String BAD_FSC_NAME = "badfsc";
	private static final String VOLUME1_NAME = "vol1";
	private static final String VOLUME2_NAME = "vol2";
	private static final String VOLUME3_NAME = "vol3";

	//Number of test files to write
	private static final int NUM_TEST_FILES = 3;
	private static final int NUM_NESTED_FILES = 2;
	//The filename pieces used to construct the test file names
	private static final String TEST_FILE_SUFFIX   = "_testfile";
	private static final String NESTED_FILE_SUFFIX = "_nestedfile";
    private static final String TEST_FILE_EXT = ".txt";

    private File mainBackupLocation;
    private File realVolumeLocation;

	private String configFileDirStr;

	public BackupLocationManagerTest(final String name)
	{
		super(name);

        // The scratch directory comes from fmstest.testfile.dir, with FMS_TESTFILE_DIR as the
        // fallback. Either way a trailing slash is added, because later paths are built by string
        // concatenation.
        String testDirStr;
        String envStr;

        //make sure the scratch directory path ends with a slash
        if ((envStr = System.getProperty("fmstest.testfile.dir")) != null)
        {
        	testDirStr = envStr;
            if (!testDirStr.endsWith("/"))
            {
            	testDirStr += "/";
            }
        }
        else if ((envStr = System.getProperty("FMS_TESTFILE_DIR")) != null)
        {
			testDirStr = envStr;
			if (!testDirStr.endsWith("/"))
			{
				testDirStr += "/";
			}
        }
        else
        {
        	throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
        }

        // Test configuration XML files are loaded from this path relative to fms.base.src.dir.
        final String backupLocMgrTest = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/";

        envStr = System.getProperty("fms.base.src.dir");
        if (envStr == null)
        {
        	throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        configFileDirStr = envStr;
        if (!configFileDirStr.endsWith("/"))
        {
        	configFileDirStr += "/";
        }

        configFileDirStr += backupLocMgrTest;

        System.out.println("Config Dir is " + configFileDirStr);

        final File fmsTestDir = new File(testDirStr);
        //make sure the testDirStr exists
        if (!fmsTestDir.exists() || !fmsTestDir.isDirectory())
        {
        	throw new UnsupportedOperationException("The required test directory (" + testDirStr + ") does not exist...");
        }
	}

	public void testBackupLocationManager()
	{

		//Create two FSCConfigurations
		FSCConfiguration fscConfig1 = null;
		FSCConfiguration fscConfig2 = null;
		try
		{
			// Both configurations share one master file but use different local FSC files. This
			// gives two managers with different local FSC IDs over the same backup directories.
			fscConfig1 = FMSConfigManager.getFSCConfig(configFileDirStr + "fmsmaster_1.xml", configFileDirStr + "fsc1.xml");
			fscConfig2 = FMSConfigManager.getFSCConfig(configFileDirStr + "fmsmaster_1.xml", configFileDirStr + "fsc2.xml");
		}
		catch(final ConfigurationException e)
		{
			e.printStackTrace();
			fail("Loading configs should not have failed.");
		}

		//Make sure we were able to create two configs
		assertNotNull("fscConfig1 should not have been null", fscConfig1);
		assertNotNull("fscConfig2 should not have been null", fscConfig2);

		//HashMap with <Volume_ID, Volume> pairings
		final HashMap volumeMap = new HashMap();
		//Get the main enterprise & its backup location
		final FMSEnterprise mainEnterprise = fscConfig1.getEnterpriseByID(ENTERPRISE_NAME);
		mainBackupLocation = new File(mainEnterprise.getBackupLocation());
		//Get all FSC's under the enterprise
		final Map allFSCs = mainEnterprise.getAllFSCs();
		FSC nextFSC;
		final Iterator fscIter = allFSCs.values().iterator();
		//for each FSC...
		while(fscIter.hasNext())
		{
			//grab it
			nextFSC = (FSC)fscIter.next();
			final Map fscVolumes = nextFSC.volumes;
			//for each volume on each FSC...
			final Iterator volIter = fscVolumes.values().iterator();
			Volume nextVol;
			while(volIter.hasNext())
			{
				nextVol = (Volume)volIter.next();
				//if we don't already have one with that ID, add it to the map
				if (!volumeMap.containsKey(nextVol.getId()))
				{
					volumeMap.put(nextVol.getId(), nextVol);
				}
			}
		}

		//loop through stored Volumes and clean out their volume &
		//backup directory locations, then write test files to the
		//backup location.
		Volume nextVol;
		File volRootDir;
		final Iterator volIter = volumeMap.values().iterator();
		while(volIter.hasNext())
		{
			nextVol = (Volume)volIter.next();
			//create the new volume
			volRootDir = nextVol.getRootFile();
			// Clears any volume contents left from earlier runs so the checks after the move start
			// from nothing.
			initDirectory(volRootDir);
			//Write out the test files to that volume's backup location
			//directory.
			writeBackupFilesForVolume(nextVol);
		}

		//Grab certain Volumes in order to check results of mgr1 and mgr2 calling
		//their periodic methods
		final Volume vol1 = (Volume)volumeMap.get(VOLUME1_NAME);
		final Volume vol2 = (Volume)volumeMap.get(VOLUME2_NAME);
		final Volume vol3 = (Volume)volumeMap.get(VOLUME3_NAME);

		// The parent of vol1's root is treated as the common volume directory and is cleaned in
		// tearDown.
		realVolumeLocation = vol1.getRootFile().getParentFile();

		//Check that each volume's backup files were initialized successfully.
		assertTrue("Not all vol1 test files were initialized properly", areAllTestFilesInDir(vol1.getBackupLocationFile(), "vol1"));
		assertTrue("Not all vol2 test files were initialized properly", areAllTestFilesInDir(vol2.getBackupLocationFile(), "vol2"));
		assertTrue("Not all vol3 test files were initialized properly", areAllTestFilesInDir(vol3.getBackupLocationFile(), "vol3"));

		//write lock files
		writeLockFile(vol1, FSC2_NAME); //belongs to FSC2
		// A lock naming an FSC missing from the configuration must be deleted and taken over by
		// the local FSC.
		writeLockFile(vol3, BAD_FSC_NAME); //belongs to bad FSC that no longer exists.  that fsc should be overwritten

		//Instantiate two BackupLocationManagers each with a different fscConfig
		final BackupLocationManager mgr1 = new BackupLocationManager(fscConfig1);
		final BackupLocationManager mgr2 = new BackupLocationManager(fscConfig2);

		//Tell mgr1 to take its turn processing
		mgr1.periodic();

		//The fsc that owns Volume2 is the same as mgr1, so its files should be gone
		//and the real volume should not be empty
		assertFalse("vol2 test files should no longer be in backup location", doTestFilesExistInDir(vol2.getBackupLocationFile(), "vol2"));
		assertTrue("Not all vol2 test files were moved to the real volume", areAllTestFilesInDir(vol2.getRootFile(), "vol2"));
		//However, the file we wrote to vol1 should still be there but not be moved since vol1 is owned by fsc2
		assertTrue("Not all vol1 test files were moved to the real volume", areAllTestFilesInDir(vol1.getBackupLocationFile(), "vol1"));
		assertFalse("vol1 test files should no longer be in backup location", doTestFilesExistInDir(vol1.getRootFile(), "vol1"));

		//Now tell mgr2 to process its turn
		mgr2.periodic();

		//This time vol1 should exist in the real volume directory and be empty of test files
		assertFalse("vol1 test files should no longer be in backup location", doTestFilesExistInDir(vol1.getBackupLocationFile(), "vol1"));
		assertTrue("Not all vol1 test files were moved to the real volume", areAllTestFilesInDir(vol1.getRootFile(), "vol1"));

		//And vol3 should be empty
		assertFalse("vol3 test files should no longer be in backup location", doTestFilesExistInDir(vol3.getBackupLocationFile(), "vol3"));
		assertTrue("Not all vol3 test files were moved to the real volume", areAllTestFilesInDir(vol3.getRootFile(), "vol3"));
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception
	{
		super.tearDown();

		//Clean out all test files and test directories from the main backup & real volume directories
		FmsFilePermission.cleanDirectory(mainBackupLocation, true, true);
		FmsFilePermission.cleanDirectory(realVolumeLocation, true, true);
	}


	/**
	 * Examines the directory given to see if there are any test files in that
	 * directory.  It checks the directory for files that contain the volume
	 * ID given (i.e. "vol1")
	 * @param dirToCheck
	 * @param volumeID
	 */
	private boolean doTestFilesExistInDir(final File dirToCheck, final String volumeID)
	{
		// A missing directory counts as having no test files.
		if (!dirToCheck.exists())
		{
			return false;
		}
		File testFile;
		for(int loop = 0; loop < NUM_TEST_FILES; loop++)
		{
			testFile = new File(dirToCheck, getTestFileName(volumeID, loop));
			if (testFile.exists())
			{
				return true;
			}
		}

		// Nested files are checked too, so a move that skips subdirectories is caught.
		final File nestedDir = new File(dirToCheck, volumeID + "_nested");
		for(int loop = 0; loop < NUM_NESTED_FILES; loop++)
		{
			final File nestedFile = new File(nestedDir, getNestedFileName(volumeID, loop));
			if (nestedFile.exists())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks to see if all the test files and nested directories exist within the directory
	 * given.  The name of the directory is checked to match all of the test files & nested files
	 * within it (i.e. "vol1" would match "vol1_testfile0.txt",...,"vol1_testfile2.txt",
	 * "vol1_nested", "vol1_nested\vol1_nestedfile0.txt", and "vol1_nested\vol1_nestedfile1.txt".
	 * @param dirToCheck
	 * @param volumeID
	 */
	private boolean areAllTestFilesInDir(final File dirToCheck, final String volumeID)
	{
		// Passes only when all 3 top-level files and both nested files are present, for example
		// vol1_testfile0.txt to vol1_testfile2.txt plus vol1_nested/vol1_nestedfile0.txt and
		// vol1_nested/vol1_nestedfile1.txt.
		if (!dirToCheck.exists())
		{
			return false;
		}
		File testFile;
		for(int loop = 0; loop < NUM_TEST_FILES; loop++)
		{
			testFile = new File(dirToCheck, getTestFileName(volumeID, loop));
			if (!testFile.exists())
			{
				return false;
			}
		}

		final File nestedDir = new File(dirToCheck, volumeID + "_nested");
		for(int loop = 0; loop < NUM_NESTED_FILES; loop++)
		{
			final File nestedFile = new File(nestedDir, getNestedFileName(volumeID, loop));
			if (!nestedFile.exists())
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Writes a bunch of test files to the backup directory of the volume given.
	 * In all cases the volumeID is used as the first part of the name of the file.
	 * @param volume
	 */
	private void writeBackupFilesForVolume(final Volume volume)
	{
		final File volBackupDir = volume.getBackupLocationFile();
		final String volumeID = volume.getId();

		//clean out its directory
		initDirectory(volBackupDir);

		File testFile;
		//write the test files
		for(int loop = 0; loop < NUM_TEST_FILES; loop++)
		{
			testFile = new File(volBackupDir, getTestFileName(volumeID, loop));
			writeTestFile(testFile);
		}

		//write the nested directory & its files
		final File nestedDir = new File(volBackupDir, volumeID + "_nested");
		initDirectory(nestedDir);

		for(int loop = 0; loop < NUM_NESTED_FILES; loop++)
		{
			final File nestedFile = new File(nestedDir, getNestedFileName(volumeID, loop));
			writeTestFile(nestedFile);
		}
	}


	private String getTestFileName(final String volumeID, final int index)
	{
		// For example, ("vol1", 2) gives "vol1_testfile2.txt".
		return volumeID + TEST_FILE_SUFFIX + index + TEST_FILE_EXT;
	}

	private String getNestedFileName(final String volumeID, final int index)
	{
		// For example, ("vol1", 0) gives "vol1_nestedfile0.txt".
		return volumeID + NESTED_FILE_SUFFIX + index + TEST_FILE_EXT;
	}

	/**
	 * Changes the given directory argument into a clean, usable directory
	 * by creating it if it doesn't exist and cleaning it if it does exist.
	 * @param dirToInit Directory to initialize.
	 */
	private void initDirectory(final File dirToInit)
	{
		if (!dirToInit.exists())
		{
			if (!dirToInit.mkdirs())
			{
				fail("Could not create directory (" + dirToInit.getAbsolutePath() + ")");
			}
		}
		else
		{
			// An existing directory is emptied in place rather than deleted and created again.
			FmsFilePermission.cleanDirectory(dirToInit, false, true);
		}
	}

	/**
	 * Writes a temporary lock file for the volume passed in with the
	 * fsc ID that is to own the temporary lock file.
	 * @param volume
	 * @param fscID
	 */
	private void writeLockFile(final Volume volume, final String fscID)
	{
		// The lock file goes in the enterprise backup directory, the parent of the volume's backup
		// directory, matching where the manager looks for it.
		final File enterpriseBackupDir = volume.getBackupLocationFile().getParentFile();
		final String fileName = volume.getId() + BackupLocationManager.LOCKFILE_EXT;
		final File lockFile = new File(enterpriseBackupDir, fileName);
		writeFile(lockFile, fscID);
	}

	/**
	 * Writes a test file's name as the contents of the file.
	 * @param testFile
	 */
	private void writeTestFile(final File testFile)
	{
		writeFile(testFile, testFile.getName());
	}

	/**
	 * Writes the string given to the file given.  Overwrites
	 * an existing file.
	 * @param fileToWrite
	 * @param fileContents
	 */
	private void writeFile(final File fileToWrite, final String fileContents)
	{
		BufferedWriter writer = null;
		try
		{
			writer = new BufferedWriter(new FileWriter(fileToWrite));
			writer.write(fileContents);
			writer.flush();
			// The writer is closed only on success; an IOException fails the test straight away.
			writer.close();
		}
		catch(final IOException ex)
		{
			ex.printStackTrace();
			fail("Could not create file (" + fileToWrite.getAbsolutePath() + ")");
		}
	}
}
