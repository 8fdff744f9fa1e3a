package com.teamcenter.fms.servercache.proxy.multi;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.fscadmin.FSCAdmin;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import junit.framework.TestCase;

public class MultisiteRoutingToSharedNetworkTest extends TestCase
{

	private final String tempDirStr;
	private final FSCLauncher launcher;
	
   // Default Policy.
	private static final long DEFAULT_EXPIRE_TIME = 60;
	private static final String DEFAULT_POLICY = "TST"; //$NON-NLS-1$

	private static final String FILENAME_64MB = "TestFile"+(1024*1024*64)+".bin";
	private static final boolean BINARY = true;
	
	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
	
	private final ArrayList<String> cleanupFiles = new ArrayList<String>();
	
	public MultisiteRoutingToSharedNetworkTest(String name)
	{
		super(name);
		
		// The config manager is initialised in the constructor, before any servers start. JUnit 3
		// builds one instance per test method, so this runs each time.
		FMSConfigManager.init();
		
		String envStr = null;

		envStr = System.getProperty("java.io.tmpdir");
		if(envStr == null)
		{
			throw new UnsupportedOperationException("java.io.tmpdir is required...");
		}
		else if(envStr.endsWith(File.separator))
		{
			// tempDirStr always ends with a separator, because file names are appended to it
			// directly.
			tempDirStr = envStr;
		}
		else
		{
			tempDirStr = envStr + File.separator;
		}
		
		envStr = System.getProperty("fmstest.home");
		if(envStr == null)
		{
			throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
		}
		final String fmsHomeDirStr = envStr;
		
		envStr = System.getProperty("java.home");
		if(envStr == null)
		{
			throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
		}
		final String javaHomeStr = envStr;
			
		final String FSC_SERVER_MULTI_RESRC_DIR = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
		
		String configFileDirStr;
		envStr = System.getProperty("fms.base.src.dir");
		if(envStr == null)
		{
			throw new UnsupportedOperationException("fms.base.src.dir is required...");
		}
		else if(envStr.endsWith("/"))
		{
			configFileDirStr = envStr + FSC_SERVER_MULTI_RESRC_DIR;
		}
		else
		{
			configFileDirStr = envStr + "/" + FSC_SERVER_MULTI_RESRC_DIR;
		}
		
		File fmsHomeDir = new File(fmsHomeDirStr);
		File tempDir = new File(tempDirStr);
		File configDir = new File(configFileDirStr);
		if(!tempDir.exists() || !tempDir.isDirectory())
		{
			throw new UnsupportedOperationException("The required directory " + tempDir + " does not exist...");
		}
		else if(!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
		{
			throw new UnsupportedOperationException("The required directory does " + fmsHomeDir + " not exist...");
		}
		else if(!configDir.exists() || !configDir.isDirectory())
		{
			throw new UnsupportedOperationException("The required directory does " + configDir + " not exist...");
		}
		
		launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
	}

	/* Do any setup required before each test.
	 */
	@Override
	protected void setUp() throws Exception
	{
	//here is where we could start servers etc
		super.setUp();
	}

	/* Clean up tasks after each test: stops the servers and deletes the test files.
	 */
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
		// Servers are stopped before the files are deleted, so no server still has the downloaded
		// files open.
		launcher.stopAllServers();
		cleanupFiles();
	}
	
	private void cleanupFiles() {
		for(String filename : cleanupFiles) {
			File file = new File(filename);
			if(file.exists())
			{
				file.delete();
			}
		}
		// The list is cleared so that the next loop or test does not delete the same names again.
		cleanupFiles.clear();
	}
	
	private void addToCleanupList(String[] files) {
		for(int i = 0; i < files.length; ++i) {
			cleanupFiles.add(files[i]);
		}
	}

	/**
	 * Transfer test between two server groups, one local, one remote.
	 * Check routing between servers sharing filestores, and test valid volume names
	 * and securities entities.
	 */
	public void testDownloadFailoverIntermediateFSC()
	{
		// The buffer is reset before every admin call, so each call's output starts empty. Nothing
		// reads that output.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(FSCConstants.getBuffSize());
		
		//start the servers
		assertTrue("Some servers failed to start.", launcher.startServers("fmsmaster_shared_1.xml", new String[]{"fsc1_1", "fsc1_2"}, new String[]{"http://127.0.0.1:5551", "http://127.0.0.1:5552"}));
		assertTrue("Some servers failed to start.", launcher.startServers("fmsmaster_shared_2.xml", new String[]{"fsc2_1", "fsc2_2"}, new String[]{"http://127.0.0.1:5553", "http://127.0.0.1:5554"}));
		
		System.out.println("\n\n*** Servers verified running ***\n");

		InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);
		
		//entry points to the site
		final String servers1[] = new String[] {"http://127.0.0.1:5551"};
		final String servers2[] = new String[] {"http://127.0.0.1:5553"};
		
		try
		{
			//we reuse the same files across all tests, we'll clean them up when done
			final String[] firstdownloadfiles = new String[] {tempDirStr + FILENAME_64MB + ".downloadtest"};
			final String[] seconddownloadfiles = new String[] {tempDirStr + FILENAME_64MB + ".downloadtest2"};
			
			/*
			 * First, for each site, download from the site's entry point to a local file,
			 * then upload that downloaded file to the site under a new name
			 * then download the uploaded file to check the integrity of the uploaded file
			 * then rollback/delete the upload file.
			 */
			for(String siteid : new String[] {"main2", "shared2"})
			{
				System.out.println("Target site: " + siteid);
				
				addToCleanupList(firstdownloadfiles);
				addToCleanupList(seconddownloadfiles);
				
				final String[] firstdownloadtickets = new String[]{TestTicketFactory.getReadTicketForFile("v100", "TestFile67108864.bin", 60, true, siteid, siteid+"-"+"myvol")};
				final String[] uploadtickets = new String[]{TestTicketFactory.getWriteTicketForFile("v100", "TestFile67108864.bin"+".upload", 60, true, siteid, siteid+"-"+"myvol")};
				final String[] seconddownloadtickets = new String[]{TestTicketFactory.getReadTicketForFile("v100", "TestFile67108864.bin"+".upload", 60, true, siteid, siteid+"-"+"myvol")};
				
				//clear the local fsc caches
				baos.reset();
				FSCAdmin.invoke(servers1[0], "fsc1/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers1[0], "fsc1_2/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers2[0], "fsc2/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers2[0], "fsc2_2/clearcache", null, baos);
				
				System.out.println("Downloading file...");
				
				//download the file to our machine from the site
				uploader.download(DEFAULT_POLICY, null, null, servers1, firstdownloadtickets, firstdownloadfiles, null);
				
				System.out.println("Uploading downloaded file...");
				
				//upload the file we downloaded to the site
				uploader.upload(DEFAULT_POLICY, null, null, servers1, uploadtickets, firstdownloadfiles, null);
				
				//clear the local fsc caches
				baos.reset();
				FSCAdmin.invoke(servers1[0], "fsc1/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers1[0], "fsc1_2/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers2[0], "fsc2/clearcache", null, baos);
				baos.reset();
				FSCAdmin.invoke(servers2[0], "fsc2_2/clearcache", null, baos);
				
				System.out.println("Downloading the uploaded file we downloaded...");

				//download that uploaded file
				uploader.download(DEFAULT_POLICY, null, null, servers1, seconddownloadtickets, seconddownloadfiles, null);
				
				System.out.println("Rolling back the uploaded file...");
				
				//delete the uploaded file
				uploader.rollback(servers1, uploadtickets, null);
				
				System.out.println("All upload/download tests succeeded!");
				
				//clean up the downloaded files
				cleanupFiles();
			}
			
			//source site -> target site
			for(String sourcesiteid : new String[] {"main1", "shared1", "main2", "shared2"})
			{
				for(String targetsiteid : new String[] {"main1", "shared1", "main2", "shared2"})
				{
					//if source and target sites are the same, don't try the transfer, it won't succeed (nor should it since its the same site)
					if(sourcesiteid.equals(targetsiteid)) continue;
					
					
					System.out.println("Source site: " + sourcesiteid);
					System.out.println("Target site: " + targetsiteid);
					
					
					final String[] sourcetickets = new String[] {TestTicketFactory.getReadTicketForFile("v100", "TestFile67108864.bin", 60, true, sourcesiteid, sourcesiteid+"-"+"myvol")};
					final String[] targettickets = new String[] {TestTicketFactory.getWriteTicketForFile("v100", "TestFile67108864.bin"+".transfer", 60, true, targetsiteid, targetsiteid+"-"+"myvol")};
					
					//clear the local fsc caches
					baos.reset();
					FSCAdmin.invoke(servers1[0], "fsc1/clearcache", null, baos);
					baos.reset();
					FSCAdmin.invoke(servers1[0], "fsc1_2/clearcache", null, baos);
					baos.reset();
					FSCAdmin.invoke(servers2[0], "fsc2/clearcache", null, baos);
					baos.reset();
					FSCAdmin.invoke(servers2[0], "fsc2_2/clearcache", null, baos);
					
					System.out.println("transfering...");
					
					//transfer the file from the source to the target
					uploader.transfer(DEFAULT_POLICY, null, null, false, servers1, sourcetickets, targettickets);
					
					System.out.println("Rolling back the transfered file...");
					
					//delete the transferred file
					uploader.rollback(servers1, targettickets, null);
					
					System.out.println("All transfer tests succeeded!");
				}
				
			}
		}
		catch(FSCException e)
		{
			if(SHOW_EXCEPTION_LOCALIZATION)
			{
				System.out.println("Localized FSCException: " + e.getMessage());
			}
			fail("Unexpected Exception: " + e.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			fail("Unexpected Exception: " + e.toString());
		}
		finally
		{
			// Downloaded files are deleted even when a step fails. tearDown also stops the
			// servers.
			cleanupFiles();
		}
		
		launcher.stopAllServers();
	}
}
