package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;

import java.io.File;
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * Base class for tests that need running FSC servers. The constructor fails fast with
 * UnsupportedOperationException when a required directory or system property is missing.
 */
public abstract class FSCTestCase extends TestCase
{
    public static final String V100_TICKET = "v100";
    public static final String F100_TICKET = "F100";
    public static final String M050_TICKET = "M050";

    public static final String[] ALL_TICKET_TYPES = {V100_TICKET,M050_TICKET,F100_TICKET};

    public static final String DEFAULT_POLICY = "TST";

    // displays exception localization if desired
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;    

    private final String projectName;  // project name corresponding to the directories above
    private final String tempDirStr;  // temp dir spec String ending in the file separator
    private final String fmsHomeDirStr;  // fmstest.home spec String
    private final File fmsHomeDir;  // directory object for the fmstest.home
    private final String javaHomeStr;  // java.home spec String
    private final String configFileDirStr;  // configuration file directory spec String ending in the file separator
    private final FSCLauncher fscLauncher;
    private final ArrayList cleanupFiles = new ArrayList();  // list of Files to delete at the end of the test case
    private ArrayList testFSCs = new ArrayList();  // list of FSC unique log strings ( IDs )
    private ArrayList testFSCAddrs = new ArrayList();  // list of FSC host:port addresses
    private String testFileDirStr = null;  // FMS_TESTFILE_DIR spec String ending in the file separator

    public static final int SERVER_START_DELAY = 10000;
    public static final int ERR_FMSCP_INIT_NO_CCS = -3001;
    
    public FSCTestCase(String name, String projName)
    {
        super(name);
        this.projectName = projName;

        // Initialise the FMS configuration
        FMSConfigManager.init();

        String envStr = null;

        // -----------------------
        // --- Get temp directory
        // -----------------------
        envStr = System.getProperty("java.io.tmpdir");
        if(envStr != null)
        {
            // Guarantees that tempDirStr ends with a separator, so file names can be appended to
            // it directly.
            if( !envStr.endsWith(File.separator) )
            {
                this.tempDirStr = envStr + File.separator;
            }
            else
            {
                this.tempDirStr = envStr;
            }
        }
        else
        {
            // Falls back to the working directory when java.io.tmpdir is not set.
            this.tempDirStr = "./";
        }
        File tempDir = new File(this.tempDirStr);
        if( !tempDir.exists() || !tempDir.isDirectory() )
        {
            throw new UnsupportedOperationException("The required directory does not exist, " + this.tempDirStr);
        }

        // -----------------------
        // --- Get FMS home directory
        // -----------------------
        envStr = System.getProperty("fmstest.home");
        if( envStr != null )
        {
            this.fmsHomeDirStr = envStr;
            this.fmsHomeDir = new File( this.fmsHomeDirStr );
            if( !this.fmsHomeDir.exists() || !this.fmsHomeDir.isDirectory() )
            {
                throw new UnsupportedOperationException("The required directory does not exist, " + this.fmsHomeDirStr);
            }
        }
        else
        {
            // The fmstest.home system property is required. There is no fallback for it.
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }

        // -----------------------
        // --- Get java directory
        // -----------------------
        envStr = System.getProperty("java.home");
        if( envStr != null )
        {
            this.javaHomeStr = envStr;
        }
        else
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        // -----------------------
        // --- Get config file directory.
        // -----------------------

        envStr = System.getProperty( "fms.base.src.dir" );
        final String projectRoot;
        if( envStr != null )
        {
            // When fms.base.src.dir is set, the project is resolved beneath it. Otherwise the
            // current working directory is treated as the project root.
            projectRoot = envStr + File.separatorChar + projectName + File.separatorChar;
        }
        else
        {
            final File relativeProjectRoot = new File( "" );
            projectRoot = relativeProjectRoot.getAbsolutePath() + File.separatorChar;
        }

        final Package p = this.getClass().getPackage();
        final String pkgStr = p.getName();
        final String pkgPath = pkgStr.replace( '.', File.separatorChar );
        // Config files are looked up under testsrc, in a folder that mirrors the runtime package
        // of the subclass. For example, package a.b gives <root>testsrc/a/b/.
        this.configFileDirStr = projectRoot + "testsrc" + File.separatorChar + pkgPath + File.separatorChar;
        
        final File configDir = new File( this.configFileDirStr );
        if( configDir.exists() && configDir.isDirectory() )
        {
            this.fscLauncher = new FSCLauncher( this.javaHomeStr, this.fmsHomeDirStr, this.configFileDirStr );
        }
        else
        {
            throw new UnsupportedOperationException("The required directory does not exist, " + this.configFileDirStr);
        }
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        // Clears the FSC lists before each test, so servers added by an earlier test are not
        // started again.
        resetFSCServers();
    }

    /* (non-Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();

        // Stops the servers first, so files they may still be using are deleted afterwards.
        this.fscLauncher.stopAllServers();
        deleteCleanUpFiles();
    }

    protected void addToCleanupFiles( final String file )
    {
        cleanupFiles.add( file );
    }
    
    protected void deleteCleanUpFiles()
    {
        while( !cleanupFiles.isEmpty() )
        {
            // Files are deleted in reverse order of addition, so entries added later (for example,
            // files inside a directory) are removed before earlier ones. A failed delete is
            // ignored.
            File file = new File( (String)cleanupFiles.remove(cleanupFiles.size()-1) );
            if( file.exists() )
            {
                file.delete();
            }
        }
    }

    protected void addFSCServer( final String fscId, final String fscAddr )
    {
        testFSCs.add( fscId );
        testFSCAddrs.add( fscAddr );
    }

    protected void resetFSCServers()
    {
        testFSCs.clear();
        testFSCAddrs.clear();
    }

    protected boolean startFSCServer( final String fscId, final String fscAddr, final String masterConfigFile )
    {
        // The server is recorded even when it fails to start, so it stays in the ID and address
        // lists.
        addFSCServer( fscId, fscAddr );
        boolean started = this.fscLauncher.startServer( masterConfigFile, fscId, fscAddr );
        if( started )
        {
            System.out.println( "\n\n*** Servers verified running ***\n" );
        }

        return( started );
    }

    protected void startFSCServers( final String masterConfigFile )
    {
        boolean started = false;
        
        assertTrue( "startFSCServers() - masterConfigFile parameter null or \"\" string",
                    ( masterConfigFile != null ) &&
                    ( masterConfigFile.length() > 0 ) );

        // The ID and address lists are passed in parallel. Index n of each describes the same
        // server.
        started = this.fscLauncher.startServers( masterConfigFile, getFscIds(), getFscAddrs());
        assertTrue( "FSC servers failed to start.", started );

        System.out.println( "\n\n*** Servers verified running ***\n" );
    }

    protected String[] getFscIds()
    {
        String strings[] = (String[]) testFSCs.toArray(new String[0]);
        return( strings );
    }

    protected String getFscId( int n )
    {
        // Returns null for an index past the end. A negative index still throws.
        if( n < testFSCs.size() )
        {
            return( (String) testFSCs.get(n) );
        }
        else
        {
            return( null );
        }
    }
    protected String[] getFscAddrs()
    {
        String strings[] = (String[]) testFSCAddrs.toArray(new String[0]);
        return( strings );
    }

    protected String getFscAddr( int n )
    {
        if( n < testFSCAddrs.size() )
        {
            return( (String) testFSCAddrs.get(n) );
        }
        else
        {
            return( null );
        }
    }

    public String getConfigFileDirStr()
    {
        return this.configFileDirStr;
    }

    // displays "localized" error messages here if localization turned on
    protected void displayErrorMsg( final Exception e )
    {
        if( SHOW_EXCEPTION_LOCALIZATION )
        {
            System.out.println( "Localized FSCException: " + e.getMessage() );
        }
        e.printStackTrace();
    }

    // Return the number of bytes by which the size of the designated test file exceeds fileLength.
    protected long compareTestFileLength( final String fileName, final long fileLength  )
    {
        // get the test file directory Environment Variable if necessary
        if( testFileDirStr == null )
        {
            // FMS_TESTFILE_DIR is read once and cached with a trailing separator. Later calls
            // reuse it without checking it again.
            testFileDirStr = System.getProperty( "FMS_TESTFILE_DIR", "" );
            assertTrue( "compareTestFileLength() - environment variable FMS_TESTFILE_DIR or not defined or not in FMS_IMPORT_VARS",
                    testFileDirStr.length() > 0 );
            File testFileDir = new File( testFileDirStr );
            assertTrue( "compareTestFileLength() - environment variable FMS_TESTFILE_DIR does not exist", testFileDir.exists() );
            assertTrue( "compareTestFileLength() - environment variable FMS_TESTFILE_DIR is not a directory", testFileDir.isDirectory() );
            testFileDirStr = testFileDirStr + File.separator;  // make this the file specification string prefix
        }

        // build the test file specification string and find the corresponding File
        String fileSpecStr = testFileDirStr + fileName;
        File fileSpec = new File(  fileSpecStr );
        assertTrue( "compareTestFileLength() - test file, " + fileSpecStr + ", does not exist", fileSpec.exists() );
        assertTrue( "compareTestFileLength() - test file, " + fileSpecStr + ", is not a file", fileSpec.isFile() );

        // A positive result means the file is larger than fileLength, and a negative result means
        // it is smaller.
        return( fileSpec.length() - fileLength );
    }

    /** This method will return true if the return code is of type expected.
     *
     * This method only tests the bottom 7 bits of the return code.
     *
     * @param retCode  The return code that is to be compared
     * @param expected The return that be returned by a process termination
     *
     * @return Return true if the masked retCode equals the masked expected code
     */
    public static boolean compareUnixReturnCodes( int retCode, int expected )
    {
        // Keeps only the low 7 bits. For example, System.exit(-2) seen as 254 masks to 126, and -2
        // also masks to 126, so the two match.
        final int maSK = 0x7F;
        final int maskedRetCode = retCode & maSK;
        final int maskedExitCode = expected & maSK;
        return maskedRetCode == maskedExitCode;
    }

    protected static void sleep( final long sleepMs )
    {
        try
        {
            // An interrupt ends the sleep early and is swallowed. The interrupt status is not
            // restored.
            Thread.sleep( sleepMs );
        }
        catch( InterruptedException e1 )
        {
            // Ignore, lets let the test finish.
        }
    }

    public String getProjectName()
    {
        return projectName;
    }

}
