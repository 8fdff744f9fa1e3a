/*
 * A JUnit TestSetup decorator that starts local and then remote test servers through an
 * FSCLauncher before the wrapped suite runs, and stops them afterwards. On tearDown it also
 * deletes every file registered through addToCleanupList. At class load, static blocks install
 * Rijndael ticket encryption and set the JVM-wide http.agent property. initFSCLauncher checks its
 * system properties and directories in a fixed order and throws UnsupportedOperationException at
 * the first one missing.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;

import java.io.File;
import java.util.ArrayList;

import junit.extensions.TestSetup;
import junit.framework.Test;

/** 
 * This class extends TestSetup class that does the setup and 
 * cleanup like starting and stopping servers.
 */
public class FSCLoadCacheSetup extends TestSetup {
    //FSC launcher.
    private FSCLauncher launcher;
	
    /** Product name  **/
    private static final String PRODUCT = "FMS-FSCAdmin";

    /** HTTP Header User Agent */
    private static final String USER_AGENT = PRODUCT + "/" + FMSServerCacheInfo.getVersion() +
        " (bd:" + FMSServerCacheInfo.getBuildDate() + ")";

	// static ticket initialization
	 static {
         // Static blocks run in textual order at class load, so the ticket encryption is in place
         // before any setUp runs.
         FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
    }

    static {
        // http.agent is read by the JDK's HttpURLConnection for its User-Agent header, so HTTP
        // requests made by this JVM carry PRODUCT, the version and the build date.
        System.setProperty("http.agent", USER_AGENT);
    }
    
	/** Initialize the list of files to remove after tests are run
	 */
	private final ArrayList cleanupFiles = new ArrayList();
	
	/** Constructor
	 * @param suite
	 */
	public FSCLoadCacheSetup(Test suite)
	{
		super(suite);
	}

	/**
	 * @see junit.extensions.TestSetup#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		
		//Initialize FSC launcher.
		launcher = initFSCLauncher();

		System.out.println("FSC Load Cache Test setUp.\n");
		//Start local servers.
		boolean allStarted = launcher.startServers("fmsmaster_fscloadcache.xml", FSCLoadCacheTest.FSC_XML_FILES, FSCLoadCacheTest.FSC_SERVERS);
		// TestSetup skips tearDown when setUp throws, so any servers that did start are stopped
		// here before fail() throws. The remote start is never attempted after a local failure.
		if (!allStarted) {
			launcher.stopAllServers();

			fail("Local fmsenterprise servers failed to start or did not remain running.");
		}

		//Start remote servers.
		allStarted = launcher.startServers("fmsmaster_remotecache.xml", FSCLoadCacheTest.FSC_XML_FILES_REMOTE, FSCLoadCacheTest.FSC_SERVERS_REMOTE);
		if (!allStarted) {
			launcher.stopAllServers();

			fail("Remote servers failed to start or did not remain running.");
		}

		System.out.println("\n\n*** Servers verified running ***\n");
	}
    
    /**
     * @see junit.extensions.TestSetup#tearDown()
     */
	protected void tearDown() throws Exception {
		// The servers are stopped before the cleanup files are deleted.
		super.tearDown();

		//Stop servers and cleanup.
		launcher.stopAllServers();
		
		// Entries are removed from the end, so files are deleted in reverse order of registration.
		// The list is empty afterwards, so a repeated tearDown deletes nothing.
		while (!cleanupFiles.isEmpty()) 
		{
			// The list is a raw ArrayList, so each entry needs a cast to String; addToCleanupList
			// only ever adds Strings.
			File file = new File((String)cleanupFiles.remove(cleanupFiles.size() - 1));
			if( file.exists() )
			{
				file.delete();
			}
		}
	}

	/**
	 * Create the FSC launcher.
	 * 
	 * @return the launcher for the test servers
	 */
	private FSCLauncher initFSCLauncher() {
	     //Initialize configuration
		FMSConfigManager.init();

		// This default path, relative to the working directory, is kept only when fms.base.src.dir
		// is unset.
		String configFileDirStr = "./src/applications/fms/";
	      // set up the java tmp dir
        String envStr = null;
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
        	String tempDirStr = envStr;
            // The separator is added so tempDirStr always names a directory path; it is only used
            // for the existence check.
            if(!envStr.endsWith(File.separator)) {
            	tempDirStr += File.separator;
            }

        	envStr = System.getProperty("fmstest.home");
        	if (envStr != null) {
        		String fmsHomeDirStr = envStr;
        		
        		envStr = System.getProperty("java.home");
        		if (envStr != null) {
        			String javaHomeStr = envStr;
            		String fscLoadCacheSetup = "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
            	    // Example: if fms.base.src.dir is "/base", configFileDirStr becomes "/base/"
            	    // followed by the FMSServerCache test subpath. Without the property, the
            	    // subpath is appended to the default.
            	    envStr = System.getProperty("fms.base.src.dir");
            	    if(envStr != null) {
            	    	configFileDirStr = envStr;
            	    	if (!configFileDirStr.endsWith("/")) {
            	    		configFileDirStr += "/";
            	    	}
            	    }
                	configFileDirStr += "FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/multi/";
            		
        			File fmsHomeDir = new File(fmsHomeDirStr);
        			File tempDir = new File(tempDirStr);
        			File configDir = new File(configFileDirStr);
        			
        			// Directories are checked in the order temp, FMS home, then config. The
        			// exception names the first one that is missing or is not a directory.
        			if (tempDir.exists() && tempDir.isDirectory()) {
        				if (fmsHomeDir.exists() && fmsHomeDir.isDirectory()) {
        					if (configDir.exists() && configDir.isDirectory()) {
        						return new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
        					}
        					else {
        						throw new UnsupportedOperationException("The required directories do not exist (configDir): " + configDir);
        					}
        				}
        				else {
        					throw new UnsupportedOperationException("The required directories do not exist (fmsHomeDir): " + fmsHomeDir);
        				}
        			}
        			else {
        				throw new UnsupportedOperationException("The required directories do not exist (tempDir): " + tempDir);
        			}
        		}
        		else {
        			throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        		}
        	}
        	else {
        		throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        	}
        }
        else {
        	throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
	}
	
	/** manage list of files for cleanup.
	 * @param files - array of the names of the files to cleanup after the test run
	 */
	public void addToCleanupList(final String[] files) {
		// A null array throws NullPointerException. A duplicate name is harmless: after the first
		// delete, the exists() check skips the second one.
		for (int i = 0; i < files.length; i++) {
			cleanupFiles.add(files[i]);
		}
	}
}
