/*
 * Checks, with JUnit, which cache handler the factory picks for read-and-populate and
 * populate-only requests against a whole-file cache, and whether file server cache processes
 * launched on the local host cache or skip files according to four master configuration files. The
 * constructor resolves the working directories from system properties and builds the launcher
 * shared by every test in the instance. Each policy test copies one master file and four local
 * configs into the home directory, starts four servers, initializes the shared uploader, and then
 * moves files both by download and by populate. After each move it inspects every server's cache
 * directory through a local WholeFileCache built from that server's config. tearDown deletes the
 * files queued in cleanupFiles and asks the launcher to stop all servers.
 */
package com.teamcenter.fms.servercache.cachepolicy;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminHelper;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminServerException;
import com.teamcenter.fms.servercache.handlers.CacheHandlerFactory;
import com.teamcenter.fms.servercache.handlers.FastCacheHandler;
import com.teamcenter.fms.servercache.handlers.InterfaceCacheHandler;
import com.teamcenter.fms.servercache.handlers.WholeFileCacheHandler;
import com.teamcenter.fms.servercache.proxy.DefaultFSCWholeFileIOFactory;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import org.mortbay.http.HttpRequest;

/**
 * JUnit 3 creates one instance of this class per test method, so the constructor's directory
 * checks run before every test, and each test gets its own launcher, uploader and cleanup list.
 */
public class CachePolicyTest extends TestCase
{

    private static final boolean DEBUG = true;   

    /**
     * Admin path segment used both to submit tickets for population, as
     * "./loadfsccache/populatetargets/fsc_m2", and to poll a server's queue, as
     * "fsc_m2/loadfsccache/stat/waiting".
     */
    private final static String LOADCACHE="loadfsccache";
    /**
     * Passed unchanged as the first argument of every uploader download call; although not final,
     * nothing in this class reassigns it.
     */
    private static String defaultPolicy = "IMD";
    /**
     * Sent as the admin command "./clearcache" after each group of cache checks, so the next group
     * starts against an empty server cache.
     */
    private final static String CLEARCACHE="clearcache";
    /**
     * Milliseconds per second; sleep multiplies its argument by this, so sleep(10) waits 10000 ms.
     */
    private static final int ONE_SECOND = 1000;
    
    /**
     * Absolute paths of download targets and ticket files created during one test; tearDown
     * deletes them, last added first.
     */
    private final List<String> cleanupFiles = new ArrayList<String>();
        
    private static final int TEST_EXPIRE = 10;   // Expire in 10 minutes
    
    /**
     * File names handed to the test ticket factory; assertCacheContents maps the same names to
     * GUIDs, so the names used for tickets and the names checked must match.
     */
    private static final String[] TEST_FILES1 = new String[] { "TestFile65536.bin", "TestFile8192.bin" };
    private static final String[] TEST_FILES2 = new String[] { "TestFile32768.bin", "TestFile16384.bin" };
    
    
    /**
     * Always ends with the platform separator, because download targets are built by appending
     * "downloadfile" plus an index directly to it.
     */
    private final String tempDirStr;  
    private final String fmsHomeDirStr;
    /**
     * Source directory of the master and local XML configs; tests copy from here into
     * fmsHomeDirStr before anything parses them.
     */
    private final String configFileDirStr;
    /**
     * Normalized to end with "/"; the constructor throws if neither of the two properties that can
     * set it is present.
     */
    private String testDirStr;


    /**
     * Created once in the constructor from the Java home, the FMS home and the config directory;
     * the policy tests repoint its config directory at fmsHomeDirStr before starting servers.
     */
    private final FSCLauncher launcher;

    /**
     * Site and volume ids baked into the generated tickets: the single-enterprise checks pair
     * TEST_SITE with volumes 1 and 2, and the multi-enterprise checks pair each numbered site with
     * the volume of the same number.
     */
    private static final String TEST_SITE	   = "fms.teamcenter.com";		// default teamcenter site
    private static final String TEST_SITE1     = "enterprise1";		        // used for multi-master tests
    private static final String TEST_SITE2     = "enterprise2";		        // used for multi-master tests
    private static final String TEST_SITE3     = "enterprise3";		        // used for multi-master tests
    private static final String TEST_SITE4     = "enterprise4";		        // used for multi-master tests
    private static final String TEST_VOLUME1   = "myvol1";	        // default teamcenter volume used for testing
    private static final String TEST_VOLUME2   = "myvol2";	        // default teamcenter volume used for testing
    private static final String TEST_VOLUME3   = "myvol3";	        // used for multi-master tests
    private static final String TEST_VOLUME4   = "myvol4";	        // used for multi-master tests

    
    /**
     * Constructor
     * @param name test name
     */
    public CachePolicyTest(String name)
    {
        // The test name is stored first so getName() works in the start and completion messages.
        super(name);
        // Configuration management is initialized before any config file is parsed by getFSCConfig
        // or getWholeFileCache.
        FMSConfigManager.init();
        
        String envStr     = null;
        String javaHomeStr  = null;
        
        // The temp directory gets a trailing separator when it lacks one, for example "/tmp"
        // becomes "/tmp/"; without the property the relative "./" is used.
        envStr = System.getProperty("java.io.tmpdir");
		if (envStr != null)
		{
            if (!envStr.endsWith(File.separator))
            {
            	tempDirStr = envStr + File.separator;
            }
            else
            {
            	tempDirStr = envStr;
            }
        }
        else
        {
        	tempDirStr = "./";
        }

            
        // fms.home is mandatory; every test copies its master and local configs into this
        // directory and parses them from there.
        envStr = System.getProperty("fms.home");
        if (envStr != null)
        {
        	fmsHomeDirStr = envStr;
        }
        else
        {
            throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
        }

        // The Java home is used only to construct the launcher.
        envStr = System.getProperty("java.home");
        if (envStr != null)
        {
        	javaHomeStr = envStr;
        }
        else
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        // With fms.base.src.dir set, the configs come from a fixed test source subtree under it;
        // otherwise the same subtree is resolved against the current working directory.
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr != null)
        {
        	// a source base directory is defined
        	configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/cachepolicy/";
        }
        else
        {
        	// base source directory is not defined, just use local relative path
        	configFileDirStr = new File("").getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/cachepolicy/";
        }
        
        // fmstest.testfile.dir wins over FMS_TESTFILE_DIR; either value gets a trailing "/", for
        // example "/data/tests" becomes "/data/tests/".
        envStr = System.getProperty("fmstest.testfile.dir");
        if (envStr != null)
        {
            testDirStr = envStr;
            if (!testDirStr.endsWith("/"))
        	{
            	testDirStr += "/";
            }
        }
        else
        {
            // try to get the test file directory from the FMS_TESTFILE_DIR property
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if (envStr != null)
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
        }

        // The FMS home, temp and config directories are all checked before the launcher is built,
        // so a bad environment fails the test at construction instead of midway through a server
        // launch.
        File fmsHomeDir = new File(fmsHomeDirStr);
        if (fmsHomeDir.exists() && fmsHomeDir.isDirectory())
        {
        	// Do nothing here, the fms home directory does exist
        }
        else
        {
            throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist.");
        }

        File tempDir    = new File(tempDirStr);
        if (tempDir.exists() && tempDir.isDirectory())
        {
        	// Do nothing here, the temp directory does exist
        }
        else
        {
            throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
        }

        File configDir  = new File(configFileDirStr);
        if (configDir.exists() && configDir.isDirectory())
        {
        	// Do nothing here, the config directory does exist
        }
        else
        {
            throw new UnsupportedOperationException("The required directory, " + configFileDirStr + ", does not exist.");
        }


        // Create the launcher for server launches		
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }
    
	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		super.setUp();
	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception
	{
		// Runs even when a test fails an assertion, so downloaded files and ticket files are
		// deleted and launched servers are stopped before the next test starts new ones on the
		// same ports.
		super.tearDown();
		cleanupFiles();
		// Stopping happens after file cleanup; a server still running from a failed test would
		// otherwise hold its port for the next test.
		launcher.stopAllServers();
	}

    /**
     * Verifies the cache handler chosen for read-and-populate requests.
     */
    public void testCacheHandlerFactoryGenHandlerReadAndPopulate()
    {
        // No servers are started here; the handler factory runs in-process against configs parsed
        // from the home directory.
        System.out.println("Starting " + getName());
        
    	// master/config files
        copyFile(configFileDirStr + '/' + SINGLE_ENT_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        // Only the master and fsc_m2's local config are needed, because the request context below
        // is built from fsc_m2's configuration.
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);

        // 1.  Create the test objects
        WholeFileCache wfc = null;
        // Declared outside the try so the finally block can close a busy-marker stream that an
        // assertion failure left open.
        WholeFileCacheOutputStream wfcos = null;
        try
        {
        	// test data/structures
            HttpRequest nullRequest = null;
        	// A GET with a "Range" field, used to tell the factory the client wants part of the
        	// file; nullRequest passes no request at all.
        	HttpRequest rangeRequest = new HttpRequest();
        	rangeRequest.setMethod("GET");
        	rangeRequest.setField("Range", "0-1");

            // One ticket for TestFile65536.bin on myvol1; its file GUID is the cache key that the
            // miss, busy and hit cases all share.
            FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(genTempReadTicket("v100", "TestFile65536.bin", TEST_EXPIRE, true, TEST_SITE, TEST_VOLUME1), true);
            InterfaceCacheHandler ch = null;
        	
        	// 2.  Verify cache handler when wfc is disabled
            FSCConfiguration fscConfig = FMSConfigManager.getFSCConfig(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
            // This cache is built with fixed arguments instead of the config's cache location, and
            // the assertion that follows expects the factory to treat it as disabled.
            wfc = WholeFileCache.generateWholeFileCache("xxxx", "", 0, 23, 45, 67, 89);
        	// Only the configuration and the cache are supplied to the server context; every other
        	// collaborator is null.
        	FSCServerContext sc = new FSCServerContext(fscConfig, null, null, wfc, null, null, null, null, null);
            FSCRequestContext fscReq = new FSCRequestContext(fscConfig, sc);

            // With the cache disabled, a non-ranged read still gets a handler, but a
            // FastCacheHandler rather than a WholeFileCacheHandler.
            ch = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, nullRequest, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof FastCacheHandler)
            {
            	// expected
            }
            else
            {
            	fail("expected FastCacheHandler handler when wfc is disabled");
            }
        	
        	
        	// 3.  Verify cache handler under wfc misses, hits, and busy files

        	wfc = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        	// Fresh contexts wrap the config-backed cache so the factory sees an enabled
        	// whole-file cache.
        	sc = new FSCServerContext(fscConfig, null, null, wfc, null, null, null, null, null);
            fscReq = new FSCRequestContext(fscConfig, sc);
        	// Emptying the cache first guarantees the next lookup is a miss even if an earlier run
        	// left this GUID cached.
        	wfc.removeAll();
        	
        	// 3.1  5 cases - wfc miss, ranged wfc miss, wfc busy, wfc hit, ranged wfc hit
            ch = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, nullRequest, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof WholeFileCacheHandler)
            {
        		// The handler never transfers data; getTestInfoAndAbort reports which cache
        		// streams it opened and aborts it in one call.
        		WholeFileCacheHandler.TestInfo info = ((WholeFileCacheHandler)ch).getTestInfoAndAbort();
                assertTrue("expected cache write stream on wfc miss", info.getHadWriteStream());
                assertFalse("did not expect cache read stream on wfc miss", info.getHadReadStream());
            }
            else
            {
            	fail("expected WholeFileCache handler on wfc miss");
            }
        	
            // Per these assertions, a ranged read of an uncached file bypasses the whole-file
            // cache and gets a FastCacheHandler.
            ch = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, rangeRequest, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof FastCacheHandler)
            {
            	// expected
            }
            else
            {
            	fail("expected FastCacheHandler handler on ranged wfc miss");
            }
        	
    	    // accessNoRead opens a write stream on the GUID; while it stays open the entry counts
    	    // as busy, and the handler built next gets neither a read nor a write stream.
    	    wfcos = wfc.accessNoRead(ticket.getFileGUID());
            assertNotNull("expected non-null WholeFileCacheOutputStream", wfcos);        	
            InterfaceCacheHandler chbusy = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, nullRequest, fscReq);
        	assertNotNull("expected non-null cache handler", chbusy);
        	if (chbusy instanceof WholeFileCacheHandler)
            {
        		WholeFileCacheHandler.TestInfo info = ((WholeFileCacheHandler)chbusy).getTestInfoAndAbort();
                assertFalse("did not expect cache write stream on wfc busy", info.getHadWriteStream());
                assertFalse("did not expect cache read stream on wfc busy", info.getHadReadStream());
            }
            else
            {
            	fail("expected WholeFileCache handler on wfc busy");
            }
            // Closing the stream releases the entry, so the next two lookups are asserted to be
            // hits; nulling it keeps the finally block from closing it a second time.
            wfcos.close();
            wfcos = null;

            ch = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, nullRequest, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof WholeFileCacheHandler)
            {
        		WholeFileCacheHandler.TestInfo info = ((WholeFileCacheHandler)ch).getTestInfoAndAbort();
                assertFalse("did not expect cache write stream on wfc hit", info.getHadWriteStream());
                assertTrue("expected cache read stream on wfc hit", info.getHadReadStream());
            }
            else
            {
            	fail("expected WholeFileCache handler on wfc hit");
            }
            
            // Unlike the ranged miss, a ranged read of a cached file is served through the
            // WholeFileCacheHandler with a read stream.
            ch = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, rangeRequest, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof WholeFileCacheHandler)
            {
        		WholeFileCacheHandler.TestInfo info = ((WholeFileCacheHandler)ch).getTestInfoAndAbort();
                assertFalse("did not expect cache write stream on ranged wfc hit", info.getHadWriteStream());
                assertTrue("expected cache read stream on wfc ranged hit", info.getHadReadStream());
            }
            else
            {
            	fail("expected WholeFileCache handler on wfc hit");
            }
                        
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            // Any exception, including configuration failures, becomes a test failure that names
            // its cause.
            fail("Unexpected exception: " + ExceptionCauseFinder.describeCause(e));
        }
        finally
        {
        	// The busy stream is closed before the cache is emptied and closed, so no entry is
        	// left open when the next test reuses the cache directory.
        	if (wfcos != null)
        	{
        		try {wfcos.close();} catch (IOException e) { e.printStackTrace();}
        	}
        	if (wfc != null)
            {
                wfc.removeAll();
                wfc.close();
            }
        }
        System.out.println(getName() + " complete.");
    }
    

    /**
     * Verifies the cache handler chosen for populate-only requests.
     */
    public void testCacheHandlerFactoryGenHandlerJustPopulate()
    {
        System.out.println("Starting " + getName());
        
    	// master/config files
        copyFile(configFileDirStr + '/' + SINGLE_ENT_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        // Same setup as the read-and-populate test; only the factory method under test changes.
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);

        // 1.  Create the test objects
        WholeFileCache wfc = null;
        // Kept outside the try for the same reason as in the read-and-populate test: finally must
        // be able to close it.
        WholeFileCacheOutputStream wfcos = null;
        try
        {
            FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(genTempReadTicket("v100", "TestFile65536.bin", TEST_EXPIRE, true, TEST_SITE, TEST_VOLUME1), true);
            InterfaceCacheHandler ch = null;
        	
        	// 2.  Verify cache handler when wfc is disabled
            FSCConfiguration fscConfig = FMSConfigManager.getFSCConfig(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
            wfc = WholeFileCache.generateWholeFileCache("xxxx", "", 0, 23, 45, 67, 89);
        	FSCServerContext sc = new FSCServerContext(fscConfig, null, null, wfc, null, null, null, null, null);
            FSCRequestContext fscReq = new FSCRequestContext(fscConfig, sc);

            // Populate-only requests have no HTTP request, so no ranged case exists here; a
            // disabled cache still yields a FastCacheHandler.
            ch = CacheHandlerFactory.genHandlerJustPopulate(ticket, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	if (ch instanceof FastCacheHandler)
            {
            	// expected
            }
            else
            {
            	fail("expected FastCacheHandler handler when wfc is disabled");
            }
        	
        	
        	// 3.  Verify cache handler under wfc misses, hits, and busy files

        	wfc = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        	sc = new FSCServerContext(fscConfig, null, null, wfc, null, null, null, null, null);
            fscReq = new FSCRequestContext(fscConfig, sc);
        	wfc.removeAll();
        	
        	// 3.1  3 cases - full download on wfc miss, wfc busy, wfc hit
            ch = CacheHandlerFactory.genHandlerJustPopulate(ticket, fscReq);
        	assertNotNull("expected non-null cache handler", ch);
        	// On a miss the populate handler must have a write stream to fill the cache and no
        	// read stream.
        	if (ch instanceof WholeFileCacheHandler)
            {
        		WholeFileCacheHandler.TestInfo info = ((WholeFileCacheHandler)ch).getTestInfoAndAbort();
                assertTrue("expected cache write stream on wfc miss", info.getHadWriteStream());
                assertFalse("did not expect cache read stream on wfc miss", info.getHadReadStream());
            }
            else
            {
            	fail("expected WholeFileCache handler on wfc miss");
            }
        	
            // mark the file as busy
    	    wfcos = wfc.accessNoRead(ticket.getFileGUID());
            // With the entry busy, populate-only returns null: the factory builds no handler at
            // all.
            InterfaceCacheHandler chbusy = CacheHandlerFactory.genHandlerJustPopulate(ticket, fscReq);
        	assertNull("expected null cache handler on wfc busy file", chbusy);
            // allow file to be available again
            wfcos.close();
            wfcos = null;

            // read from the cache
            ch = CacheHandlerFactory.genHandlerJustPopulate(ticket, fscReq);
        	// On a hit the file is already cached, so populate-only again returns null rather than
        	// a handler.
        	assertNull("expected null cache handler on wfc hit", ch);
            
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            fail("Unexpected exception: " + ExceptionCauseFinder.describeCause(e));
        }
        finally
        {
        	if (wfcos != null)
        	{
        		try {wfcos.close();} catch (IOException e) { e.printStackTrace();}
        	}
        	if (wfc != null)
            {
                wfc.removeAll();
                wfc.close();
            }
        }
        System.out.println(getName() + " complete.");
    }

    /**
     * Runs the single-enterprise policy checks against the single-partition master file.
     */
    public void testSingleEntSinglePartitionCachePolicy()
    {
        System.out.println("Starting " + getName());
        // The configs are copied into fmsHomeDirStr just below, so the launcher must read them
        // from there; each test overwrites the same MASTERFILE name.
        launcher.setConfigFileDirStr(fmsHomeDirStr);

    	// master/config files
        copyFile(configFileDirStr + '/' + SINGLE_ENT_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/' + FSCM3_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM4_CONFIG, fmsHomeDirStr + '/' + FSCM4_CONFIG);

        // Each server is started by ID and URI against the copied master; a failed launch stops
        // the test before any file is moved.
        assertTrue("failed to launch m1", launcher.startServer(MASTERFILE, FSCM1, FSCM1_URI, true));
        assertTrue("failed to launch m2", launcher.startServer(MASTERFILE, FSCM2, FSCM2_URI, true));
        assertTrue("failed to launch m3", launcher.startServer(MASTERFILE, FSCM3, FSCM3_URI, true));
        assertTrue("failed to launch m4", launcher.startServer(MASTERFILE, FSCM4, FSCM4_URI, true));
        System.out.println("\n\n*** Servers verified running ***\n");

        // The returned uploader is ignored; the call matters because it sets the shared uploader
        // field that movefiles' download branch uses.
        getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.COMMONS, FSCM1_URI);
        assertSingleEntConfigPolicies();
        System.out.println(getName() + " complete.");
    }

    /**
     * Same launch and assertions as the single-partition test with the multi-partition master, so
     * both master files must lead to the same caching outcome.
     */
    public void testSingleEntMultiplePartitionCachePolicy()
    {
        System.out.println("Starting " + getName());
        launcher.setConfigFileDirStr(fmsHomeDirStr);

    	// master/config files
        copyFile(configFileDirStr + '/' + SINGLE_ENT_MULTI_PART_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/' + FSCM3_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM4_CONFIG, fmsHomeDirStr + '/' + FSCM4_CONFIG);

        assertTrue("failed to launch m1", launcher.startServer(MASTERFILE, FSCM1, FSCM1_URI, true));
        assertTrue("failed to launch m2", launcher.startServer(MASTERFILE, FSCM2, FSCM2_URI, true));
        assertTrue("failed to launch m3", launcher.startServer(MASTERFILE, FSCM3, FSCM3_URI, true));
        assertTrue("failed to launch m4", launcher.startServer(MASTERFILE, FSCM4, FSCM4_URI, true));
        System.out.println("\n\n*** Servers verified running ***\n");

        getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.COMMONS, FSCM1_URI);
        assertSingleEntConfigPolicies();
        System.out.println(getName() + " complete.");
    }

    /**
     * Runs the multi-enterprise policy checks against the single-partition multi-enterprise
     * master.
     */
    public void testMultiEntSinglePartitionCachePolicy()
    {
        System.out.println("Starting " + getName());
        launcher.setConfigFileDirStr(fmsHomeDirStr);

    	// master/config files
        copyFile(configFileDirStr + '/' + MULTI_ENT_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/' + FSCM3_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM4_CONFIG, fmsHomeDirStr + '/' + FSCM4_CONFIG);

        assertTrue("failed to launch m1", launcher.startServer(MASTERFILE, FSCM1, FSCM1_URI, true));
        assertTrue("failed to launch m2", launcher.startServer(MASTERFILE, FSCM2, FSCM2_URI, true));
        assertTrue("failed to launch m3", launcher.startServer(MASTERFILE, FSCM3, FSCM3_URI, true));
        assertTrue("failed to launch m4", launcher.startServer(MASTERFILE, FSCM4, FSCM4_URI, true));
        System.out.println("\n\n*** Servers verified running ***\n");

        getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.COMMONS, FSCM1_URI);
        assertMultiEntConfigPolicies();

        // Servers are stopped by ID here as well as by tearDown's stopAllServers.
        launcher.stopServerByID(FSCM1);
        launcher.stopServerByID(FSCM2);
        launcher.stopServerByID(FSCM3);
        launcher.stopServerByID(FSCM4);
        System.out.println(getName() + " complete.");
    }

    /**
     * Multi-enterprise checks against the multi-partition master, with the same flow as the
     * single-partition variant.
     */
    public void testMultiEntMultiplePartitionCachePolicy()
    {
        System.out.println("Starting " + getName());
        launcher.setConfigFileDirStr(fmsHomeDirStr);

    	// master/config files
        copyFile(configFileDirStr + '/' + MULTI_ENT_MULTI_PART_WFC_MASTER, fmsHomeDirStr + '/' + MASTERFILE);
        copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM3_CONFIG, fmsHomeDirStr + '/' + FSCM3_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM4_CONFIG, fmsHomeDirStr + '/' + FSCM4_CONFIG);

        assertTrue("failed to launch m1", launcher.startServer(MASTERFILE, FSCM1, FSCM1_URI, true));
        assertTrue("failed to launch m2", launcher.startServer(MASTERFILE, FSCM2, FSCM2_URI, true));
        assertTrue("failed to launch m3", launcher.startServer(MASTERFILE, FSCM3, FSCM3_URI, true));
        assertTrue("failed to launch m4", launcher.startServer(MASTERFILE, FSCM4, FSCM4_URI, true));
        System.out.println("\n\n*** Servers verified running ***\n");

        getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.COMMONS, FSCM1_URI);
        assertMultiEntConfigPolicies();

        launcher.stopServerByID(FSCM1);
        launcher.stopServerByID(FSCM2);
        launcher.stopServerByID(FSCM3);
        launcher.stopServerByID(FSCM4);
        System.out.println(getName() + " complete.");
    }
    

    /**
     * Utility class to assist in creating the test object
     * @param masterConfigFile
     * @param localConfigFile
     * @return {@link WholeFileCache} object
     */
    private WholeFileCache getWholeFileCache(String masterConfigFile, String localConfigFile)
    {
        // Builds a local view of the directory a server caches into, so the test can check which
        // GUIDs that server wrote.
        WholeFileCache wholeFileCache = null;
        try
        {

            String wholeFileCacheLocationStr = null;
                        
            FSCConfiguration localFSCConfig = FMSConfigManager.getFSCConfig(masterConfigFile, localConfigFile);  
	    	// The location comes from the FSC_WholeFileCacheLocation default; when the config
	    	// lacks it, null is passed on to generateWholeFileCache.
	    	String cfgStr = localFSCConfig.getDefaultsValue("FSC_WholeFileCacheLocation");
	    	if (cfgStr != null)
            {
	    		wholeFileCacheLocationStr = cfgStr;
            }  		        	
            
            wholeFileCache = WholeFileCache.generateWholeFileCache(localFSCConfig.getLocalFSCID(), wholeFileCacheLocationStr, 1024 /* 1024M Max space*/, 
            		1 /* 1M min elem size */, -1 /* unlimited */, 0 /* size check off */, 3650 /* 10 year hit check interval */);
        }
        catch(ConfigurationException e)
        {
            e.printStackTrace();
            // fail throws, so on a configuration error the null return below is never reached.
            fail("testFSCParse: Parse failed for master file '" + masterConfigFile + "' and local FSC config file '" + 
                    localConfigFile + "'.\nEncountered exception: " + e.toString());
        }
        return wholeFileCache;
    }

    
    /**
     * Utility class used to generate a test read ticket
     * @param type ticket version
     * @param fileName to use in ticket
     * @param expireMin expiration length in minutes
     * @param isbinary
     * @param siteid
     * @param volumeid
     * @return the test ticket
     */
    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary, 
            String siteid, String volumeid)
    {
        // A null fileName returns null without calling the ticket factory.
        String ticket = null;

        if (fileName != null)
        {
            ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary, siteid, volumeid);
        }
        return ticket;
    }

    
    /**
     * Cleanup
     */
    private void cleanupFiles()
    {
    	// Paths are removed from the end of the list, so files are deleted in the reverse of the
    	// order they were queued; paths that no longer exist, such as a download target queued
    	// twice, are skipped.
    	while (!cleanupFiles.isEmpty())
        {
            File file = new File(cleanupFiles.remove(cleanupFiles.size()-1));
            if (file.exists())
            {
                file.delete();
            }
        }
    }
    
    /**
     * Source names of the four master variants; each test copies one of them to MASTERFILE.
     */
    private static final String SINGLE_ENT_WFC_MASTER = "fmsmaster_sent_spart_wfc.xml";
    
    private static final String SINGLE_ENT_MULTI_PART_WFC_MASTER = "fmsmaster_sent_mpart_wfc.xml";
    
    private static final String MULTI_ENT_WFC_MASTER = "fmsmaster_ment_spart_wfc.xml";
    
    private static final String MULTI_ENT_MULTI_PART_WFC_MASTER = "fmsmaster_ment_mpart_wfc.xml";
    
    /**
     * The single destination name every test writes its master to, so servers always load the
     * master copied by the current test.
     */
    private static final String MASTERFILE = "fmsmaster_cachepolicy.xml";
    
    /**
     * Each server has an ID, a local config named "<id>.xml" and a local URI; the literal URLs in
     * the assert methods match these ports, for example 5562 is fsc_m2.
     */
    private static final String FSCM1 = "fsc_m1";
    private static final String FSCM1_CONFIG = FSCM1 + '.' + "xml";
    private static final String FSCM1_URI = "http://127.0.0.1:5551";
    private static final String FSCM2 = "fsc_m2";
    private static final String FSCM2_CONFIG = FSCM2 + '.' + "xml";
    private static final String FSCM2_URI = "http://127.0.0.1:5562";
    private static final String FSCM3 = "fsc_m3";
    private static final String FSCM3_CONFIG = FSCM3 + '.' + "xml";
    private static final String FSCM3_URI = "http://127.0.0.1:5573";
    private static final String FSCM4 = "fsc_m4";
    private static final String FSCM4_CONFIG = FSCM4 + '.' + "xml";
    private static final String FSCM4_URI = "http://127.0.0.1:5584";
    
     /**
      * Shared uploader, created by getUploader; movefiles' download branch uses it directly and
      * assumes it was already set.
      */
     private InterfaceFSCWholeFileIO uploader = null;
     private DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploadertype = null; 
      /**
       * The uploader is created lazily and replaced only when a different non-null type is
       * requested; a null type keeps the existing one.
       */
      private synchronized InterfaceFSCWholeFileIO getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES type, String fscURI)
      {
         if (uploader == null || (type!=null && !type.equals(uploadertype)))
          {
             uploadertype = type;
             uploader = DefaultFSCWholeFileIOFactory.getInstance(type);
             System.out.println("Using " + uploader.getClass().getName());
        }
        // Each non-null URI re-initializes the uploader with that single server as its only
        // target, and an init failure fails the test.
        if (fscURI != null)
        {
             try
             {
                 uploader.init("", new String[]{fscURI}, null);
            }
            catch (Exception e)
            {
                 fail("failed to get uploader");
            }
     }
         return uploader;
     }
   
   /**
    * Copies without appended text; callers in this class ignore the boolean result.
    */
   private boolean copyFile(String src, String dst)
    {
        return copyFile(src, dst, null);
    }
    /**
     * Returns true once the content and any appended text are written; an open or I/O failure is
     * printed and yields false instead of an exception.
     */
    private boolean copyFile(String src, String dst, String appendText)
    {
        InputStream in = null;
        OutputStream out = null;
        System.out.println("Copy " + src + " -> " + dst);
        try 
        {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
    
            // Copies in chunks the size of the server's configured buffer.
            byte[] buf = new byte[FSCConstants.getBuffSize()];
            int len;
            // read returns -1 at end of stream, which ends the loop; a zero-length read would end
            // it as well.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            if (appendText != null)
            {
                // Any appended text is written in UTF-8 after the copied bytes.
                out.write(appendText.getBytes("UTF-8"));
            }
            // The finally block still closes both streams before this true is returned.
            return true;
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
           e.printStackTrace();
        }
        finally
        {
            if (in != null)
            {
                try 
                {
                    in.close();
                } 
                catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
            if (out != null)
            {
                try 
                {
                    out.close();
                } 
                catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    // create tickets for all of the test files below. We will need to pass all of the tickets
    // to the fsc to cause it to populate its cache, or as uploader parameters to move the files.
    private String[] createTicketsForFiles(String site, String vol, int expire, String[] files)
    {
	
		// One ticket per file at the same index, all in the "v100" format with the given site,
		// volume and expiry.
		String[] tickets = new String[files.length];
		for (int i=0; i<files.length; i++)
		{
		    tickets[i] =  genTempReadTicket("v100", files[i], expire, true, site, vol);
    }
		return tickets;
	}
    
    /**
     * Sends one admin command to a server, prints the equivalent fscadmin command line, and
     * returns the whole response as a UTF-8 string.
     */
    private static String callFSCAdmin(String fscUrl, String inputFile, String command)
    {
        FSCAdminHelper fah = new FSCAdminHelper();
        try
        {
            if (inputFile != null)
            {
                System.out.println("fscadmin -s " + fscUrl + " -f " + inputFile + " " + command);
            }
            else
            {
                System.out.println("fscadmin -s " + fscUrl + " " + command);
            }
            // The request is sent and its response read before the response body is dumped into
            // memory.
            fah.send(fscUrl, command, null, inputFile);
            fah.getResponse();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamUtils.dumpStream(FSCConstants.getBuffSize(),
                    fah.getResponseStream(), StreamUtils.IS_LOC.REMOTE, baos, StreamUtils.OS_LOC.CLIENT, null);
            
            String result = baos.toString("UTF-8");
            System.out.println("Result: " + result);
            return result;
        }
        catch (FSCAdminServerException e)
        {
            // A server error status is not thrown; its status message is returned in place of the
            // result, so callers see the text instead of an exception.
            System.err.println("Error, server returned status code: " +
            e.getStatusCode() + ", status message: " + e.getStatusMsg());
            return e.getStatusMsg();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return e.getMessage();
        }
        finally
        {
        	// Every call, even a failing one, waits one second afterwards, so each polling round
        	// in movefiles takes about two seconds: one here and one in its loop.
        	sleep(1);
        }
    }
    
    /**
     * Values of zero or less return at once; an interrupt ends the wait early without being
     * reported.
     */
    private static void sleep(int seconds)
    {
    	if (seconds<=0)
    	{
    		return;
        }
    	try {
			Thread.sleep(seconds * ONE_SECOND);
		} catch (InterruptedException e) {
		}
    }
    
    /**
     * Moves the tickets' files through one server either by download to local temp files or by a
     * populate command, and returns whether the move succeeded.
     */
    private boolean movefiles(moveMode mode, String fscurl, String[] tickets, String populatefsc)
    {
        switch (mode)
        {
            case download:
                // Targets are "downloadfile0", "downloadfile1" and so on in the temp directory;
                // later calls reuse and overwrite the same names.
                String[] dlfiles = new String[tickets.length];
                for (int i=0 ;i<tickets.length; i++)
                {
                    dlfiles[i] = tempDirStr + "downloadfile" + i;
                    // Each target is queued for deletion even if the download fails, and the same
                    // path can be queued more than once.
                    this.cleanupFiles.add(dlfiles[i]);
                }
                // download the files
                try
                {
                    System.out.println(">>>> Downloading from: " + fscurl + " files: " + Arrays.asList(tickets));
                    // The shared uploader must already be initialized by getUploader; the download
                    // goes to the single URL given.
                    uploader.download(defaultPolicy, null, null, new String[]{fscurl},tickets,dlfiles, null);
                }
                catch (Exception e)
                {
                    // Any download exception is reported only as a false result.
                    return false;
                }
                return true;
            default:
                // create a ticket file with all of the tickets
                String ticketfile = createTicketFile(tickets).getAbsolutePath();
                this.cleanupFiles.add(ticketfile);
                // send the ticket file to the populate command
                System.out.println(">>>> Populating: " + populatefsc + " files: " + Arrays.asList(tickets));
                String result = callFSCAdmin(fscurl, ticketfile, "./" + LOADCACHE + "/populatetargets/" + populatefsc);
                // The results report the number of tickets parsed, for example:
                //    # 3 tickets parsed
                
                // Poll until no populates are waiting; the response is trimmed
                // since it can carry trailing line breaks.
                long start = 0;
                long now = 0;
                int waiting = 500;
                while (true)
                {
                    // The stat reply is trimmed before parsing; a reply that is not a number, such
                    // as an error message from callFSCAdmin, makes parseInt throw
                    // NumberFormatException out of this method. The loop ends only when the server
                    // reports zero waiting.
                    waiting = Integer.parseInt(callFSCAdmin(fscurl, null, populatefsc+"/"+LOADCACHE+"/stat/waiting").trim());
                    now = System.currentTimeMillis();
                    if (waiting==0)
                    {
                        break;
                    }
                    // start is set at the first poll that still sees waiting files, so a queue
                    // already empty on the first poll prints no wait time.
                    if (start==0)
                    {
                        start = now;
                    }
                    System.out.println("...waiting for populates to complete on: " + populatefsc + ", waiting for "+waiting+" files.");
                    sleep(1);
                        }
                if (start != 0)
                    {
                    System.out.println(">>>> Waited " + (now-start) + "ms for the populate to complete <<<<");
                }
                // Success means the populate reply contains a count equal to the number of tickets
                // sent, for example "# 2 tickets parsed" for the two files of TEST_FILES1.
                return result.contains("# " + tickets.length + " tickets parsed");
        }
    }
    
    /**
     * The assert methods loop over values(), so every check runs twice: first by download, then by
     * populate.
     */
    private enum moveMode
    {
        download,populate;
    }
    
        /**
         * Checks single-enterprise caching: per the assertions, fsc_m2 caches myvol2 files but not
         * myvol1, fsc_m1 caches both, and fsc_m4 and fsc_m3 cache myvol1 files but not myvol2.
         */
        private void assertSingleEntConfigPolicies()
        {
        WholeFileCache wfcFscm1 = null;
        WholeFileCache wfcFscm2 = null;
        WholeFileCache wfcFscm3 = null;
        WholeFileCache wfcFscm4 = null;
        try
        {
        // Each view reads the cache location from that server's own local config, so it sees the
        // same directory the server writes to.
        wfcFscm1 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM1_CONFIG);
        wfcFscm2 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
        wfcFscm3 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM3_CONFIG);
        wfcFscm4 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM4_CONFIG);

        // Both volumes use TEST_SITE; myvol1 carries TEST_FILES1 and myvol2 carries TEST_FILES2,
        // so the two volumes never share a file name.
        String[] ticketsMyVol1 = createTicketsForFiles(TEST_SITE, TEST_VOLUME1, TEST_EXPIRE, TEST_FILES1);
        String[] ticketsMyVol2 = createTicketsForFiles(TEST_SITE, TEST_VOLUME2, TEST_EXPIRE, TEST_FILES2);

        // The server caches are cleared between groups with clearcache, so the populate pass does
        // not see entries left by the download pass.
        for (moveMode mode : moveMode.values())
        {
            System.out.println("***************************");
            System.out.println("Moving files via: " + mode);
            System.out.println("***************************");
                        
        // myvol1 files are not expected in fscm2, myvol2 files are
        boolean done = movefiles(mode, "http://127.0.0.1:5562", ticketsMyVol1, "fsc_m2");
        // Each move must succeed before its cache contents mean anything.
        assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm2, TEST_FILES1, false);
        
        // In every call here the URL and the populate target name the same server.
        done = movefiles(mode, "http://127.0.0.1:5562", ticketsMyVol2, "fsc_m2");
        assertTrue(mode + " failed", done);
        
        assertCacheContents(wfcFscm2, TEST_FILES2, true);
        
        // fsc_m2 is DONE
        callFSCAdmin("http://127.0.0.1:5562", null, "./" + CLEARCACHE);
        // The ten-second pause gives the server time to clear its cache before the next group of
        // checks.
        sleep(10);

        // expect the files to exist in fscm1
        done = movefiles(mode, "http://127.0.0.1:5551", ticketsMyVol1, "fsc_m1");
            assertTrue(mode + " failed", done);
            assertCacheContents(wfcFscm1, TEST_FILES1, true);
        // clear the cache
        callFSCAdmin("http://127.0.0.1:5551", null, "./" + CLEARCACHE);
        sleep(10);
                    
        // Try downloading from fscm1 and populate fscm1
        done = movefiles(mode, "http://127.0.0.1:5551", ticketsMyVol2, "fsc_m1");
        assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm1, TEST_FILES2, true);

        // clear the cache
        callFSCAdmin("http://127.0.0.1:5551", null, "./" + CLEARCACHE);
        sleep(10);
                    
            
        // Try downloading from fscm4/populating fsc_m4
        done = movefiles(mode, "http://127.0.0.1:5584", ticketsMyVol2, "fsc_m4");
                assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm4, TEST_FILES2, false);
        
        done = movefiles(mode, "http://127.0.0.1:5584", ticketsMyVol1, "fsc_m4");
            assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm4, TEST_FILES1, true);


        // fsc_m4 is DONE
        callFSCAdmin("http://127.0.0.1:5584", null, "./" + CLEARCACHE);
        sleep(10);
                    
        // Try downloading from fscm3/populating fsc_m3
        done = movefiles(mode, "http://127.0.0.1:5573", ticketsMyVol2, "fsc_m3");
                    assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm3, TEST_FILES2, false);
                    
        done = movefiles(mode, "http://127.0.0.1:5573", ticketsMyVol1, "fsc_m3");
        assertTrue(mode + " failed", done);
        assertCacheContents(wfcFscm3, TEST_FILES1, true);
        // fsc_m1/fsc_m3 are DONE
        callFSCAdmin("http://127.0.0.1:5551", null, "./" + CLEARCACHE);
        callFSCAdmin("http://127.0.0.1:5573", null, "./" + CLEARCACHE);
        sleep(10);
        }
        }
        finally
        {
        // Only the local views are closed; cache entries are removed solely through the servers'
        // clearcache command.
        if (wfcFscm1 != null)
        {
        wfcFscm1.close();
        }
        if (wfcFscm2 != null)
        {
        wfcFscm2.close();
        }
        if (wfcFscm3 != null)
        {
        wfcFscm3.close();
        }
        if (wfcFscm4 != null)
        {
        wfcFscm4.close();
        }
                
            }
        }
    /**
     * Looks up each file's GUID in a cache view; an expected entry gets one retry after five
     * seconds, while an unexpected entry is checked once, without waiting.
     */
    private void assertCacheContents(WholeFileCache wfc, String[] files, boolean expected)
       {
       for (String file : files)
               {
           // The GUID depends only on the file name, so tickets for the same name on different
           // sites or volumes map to the same cache entry.
           String guid = TestTicketFactory.getGUIDv100(file);
           if (expected)
           {
               if (!wfc.contains(guid))
           {
                   // The file may not be written to the cache yet, so wait a bit and try again
                   sleep(5);
                   // After the retry a still-missing entry fails with the cache root path, so the
                   // failing directory can be inspected.
                   if (wfc.contains(guid))
           {
                       System.out.println(">>>> Needed to sleep to see cached file...");
                       
           }
                   else
               {
                       fail("The file: " + file + " was expected in the wfc cache: " + wfc.getRootDirPath());
           }
               }
           }
           else
           {
        // shouldn't be there
        if (wfc.contains(guid))
        {
        // Finding an entry the policy should have excluded fails immediately with the cache root
        // path.
        fail("The file: " + file + " was *NOT* expected in the wfc cache: " + wfc.getRootDirPath());
        }
           }
       }
               
       }

    /**
     * Checks multi-enterprise caching on fsc_m2 and fsc_m4 only, using tickets from four different
     * sites.
     */
    private void assertMultiEntConfigPolicies()
       {
       WholeFileCache wfcFscm2 = null;
       WholeFileCache wfcFscm4 = null;
       try
               {
               wfcFscm2 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM2_CONFIG);
           wfcFscm4 = this.getWholeFileCache(fmsHomeDirStr + '/' + MASTERFILE, fmsHomeDirStr + '/' + FSCM4_CONFIG);

           // Site n is paired with volume n; volumes 1 and 3 both carry TEST_FILES1 and volumes 2
           // and 4 carry TEST_FILES2.
           String[] ticketsMyVol1 = createTicketsForFiles(TEST_SITE1, TEST_VOLUME1, TEST_EXPIRE, TEST_FILES1);
           String[] ticketsMyVol2 = createTicketsForFiles(TEST_SITE2, TEST_VOLUME2, TEST_EXPIRE, TEST_FILES2);
           String[] ticketsMyVol3 = createTicketsForFiles(TEST_SITE3, TEST_VOLUME3, TEST_EXPIRE, TEST_FILES1);
           String[] ticketsMyVol4 = createTicketsForFiles(TEST_SITE4, TEST_VOLUME4, TEST_EXPIRE, TEST_FILES2);

           // As in the single-enterprise checks, each mode runs the whole sequence once.
           for (moveMode mode : moveMode.values())
               {
        System.out.println("***************************");
        System.out.println("Moving files via: " + mode);
        System.out.println("***************************");
        
        // Try downloading from fscm2/populating fscm2
        boolean done = movefiles(mode, "http://127.0.0.1:5562", ticketsMyVol2, "fsc_m2");
        assertTrue(mode + " failed", done);

                    assertCacheContents(wfcFscm2, TEST_FILES1, false);

        // But these files will be cached
                done = movefiles(mode, "http://127.0.0.1:5562", ticketsMyVol3, "fsc_m2");
        assertTrue(mode + " failed", done);
                    // These files come from site 3 and volume 3, and since GUIDs depend only on
                    // names, the check cannot tell which volume's ticket created the entry.
                    assertCacheContents(wfcFscm2, TEST_FILES1, true);
                    
        callFSCAdmin("http://127.0.0.1:5562", null, "./" + CLEARCACHE);
        sleep(10);
                    
        // Try downloading from fscm4/populating fsc_m4
                    done = movefiles(mode, "http://127.0.0.1:5584", ticketsMyVol4, "fsc_m4");
        // Files from site 4 and volume 4 must stay out of fsc_m4, while the site 1 and volume 1
        // files checked next must be cached.
        assertTrue(mode + " failed", done);
                    assertCacheContents(wfcFscm4, TEST_FILES2, false);

        // But these files will be cached
        done = movefiles(mode, "http://127.0.0.1:5584", ticketsMyVol1, "fsc_m4");
        assertTrue(mode + " failed", done);
                    assertCacheContents(wfcFscm4, TEST_FILES1, true);

        // Both servers are cleared at the end of each mode, so the populate pass starts with empty
        // caches.
        callFSCAdmin("http://127.0.0.1:5562", null, "./" + CLEARCACHE);
        callFSCAdmin("http://127.0.0.1:5584", null, "./" + CLEARCACHE);
        
            }
            }
            finally
               {
           // Only the local views are closed; the servers keep running until the test or tearDown
           // stops them.
           if (wfcFscm2 != null)
               {
               wfcFscm2.close();
           }
           if (wfcFscm4 != null)
               {
               wfcFscm4.close();
           }
                   
               }
       }

    
    /**
     * Writes the tickets to a new temp file, one per line, for the populate admin command.
     */
    private static File createTicketFile(String[] tickets)
    {
        File tempFile = null;
        FileOutputStream fos = null;
        try
        {
            // write the tickets to a temp file, one per line
            tempFile = File.createTempFile("ticketfile_", "");
            // The file is created in the default temp directory with the prefix "ticketfile_" and
            // no suffix.
            System.out.println("ticketfile created: " + tempFile);
            // Besides deleteOnExit, movefiles also queues the path in cleanupFiles, so it is
            // removed at tearDown.
            tempFile.deleteOnExit();
            fos = new FileOutputStream(tempFile);
            // Each ticket is written followed by a single '\n'; two tickets give two lines.
            for (int i=0; i<tickets.length; i++)
            {
                // Tickets are encoded with the platform's default charset.
                fos.write(tickets[i].getBytes());
                fos.write('\n');
            }
            fos.flush();
            fos.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // After an I/O error the possibly partial file is still returned; only a failed
        // createTempFile returns null.
        return tempFile;
    }

}
