package com.teamcenter.fms.servercache.config;

import com.teamcenter.fms.servercache.FSCTestCase;

/**
 * JUNIT TEST CASE. Validates Slave FSC server won't start when the FSC's have
 * mismatched MASTER settings.
 */
public class FMSServerCacheIsMasterTest extends FSCTestCase
{
    /**
     * Constructor
     *
     * @param name
     */
    public FMSServerCacheIsMasterTest( String name )
    {
        super( name, "FMSServerCache" );
    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    private static final String FSC_ISMASTER_REMOTE_CLUSTERID = "fsc_ismaster_remote";
    
    private static final String FSC_ISMASTER_REMOTE_URL = "http://127.0.0.1:5551";

    private static final String FSC_ISMASTER_LOCAL_FALSE_CLUSTERID = "fsc_ismaster_local_ptest";
    private static final String FSC_ISMASTER_LOCAL_TRUE_CLUSTERID = "fsc_ismaster_local_ntest";

    /**
     * Each test uses its own port, so the local FSC from one test never collides with the other.
     */
    private static final String FSC_ISMASTER_LOCAL_URL_POS = "http://127.0.0.1:5552";
    private static final String FSC_ISMASTER_LOCAL_URL_NEG = "http://127.0.0.1:5553";

    private static final String MASTER_CONFIG_FILE_NAME_REMOTE = "fmsmaster_ismaster_remote.xml";
    private static final String MASTER_CONFIG_FILE_NAME_LOCAL = "fmsmaster_ismaster_local.xml";


    /**
     * Start a remote FSC and then start a local FSC using the remote FSC.
     * The local FSC should start.
     */
    public void testIsMasterMissmatchPosTest()
    {
        boolean started;

        started = startFSCServer(FSC_ISMASTER_REMOTE_CLUSTERID, FSC_ISMASTER_REMOTE_URL, MASTER_CONFIG_FILE_NAME_REMOTE);
        assertTrue("remote FSC failed to start", started);

        started = startFSCServer(FSC_ISMASTER_LOCAL_FALSE_CLUSTERID, FSC_ISMASTER_LOCAL_URL_POS, MASTER_CONFIG_FILE_NAME_LOCAL);
        assertTrue("local FSC failed to start" ,started);
    }

    /**
     * Start a remote FSC and then start a local FSC using the remote FSC.
     * The local FSC should fail to start.
     */
    public void testIsMasterMissmatchNegTest()
    {
        boolean started;

        started = startFSCServer(FSC_ISMASTER_REMOTE_CLUSTERID, FSC_ISMASTER_REMOTE_URL, MASTER_CONFIG_FILE_NAME_REMOTE);
        assertTrue("remote FSC failed to start", started);

        started = startFSCServer(FSC_ISMASTER_LOCAL_TRUE_CLUSTERID, FSC_ISMASTER_LOCAL_URL_NEG, MASTER_CONFIG_FILE_NAME_LOCAL);
        // The message wording is inverted, but the assertion requires started to be false.
        assertFalse("local FSC failed to start" ,started);
    }


}
