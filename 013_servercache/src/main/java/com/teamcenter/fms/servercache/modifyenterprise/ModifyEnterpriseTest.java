/*
 * Runs a JUnit test that starts one local server cache process and sends it a fixed sequence of
 * modifyenterprise and addvolume admin commands, checking which ones are accepted and which are
 * rejected. The constructor resolves the temp, FMS home, config source and scratch directories
 * from system properties and builds the launcher. testModifyEnterprise copies config files, starts
 * the server, and drives each command through sendCommand, which wraps the command in an encoded
 * admin ticket from genTempAdminTicket. The commands change shared server state, so each
 * expectation depends on the commands sent before it. tearDown stops the servers and removes the
 * temporary volume directory.
 */
package com.teamcenter.fms.servercache.modifyenterprise;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

// junit based tests of the modifyenterprise admin command.
public class ModifyEnterpriseTest extends TestCase
{
    private static final boolean VERBOSE = false;

    /**
     * When true, sendCommand prints the message of each FSCException it catches, so expected
     * rejections show their server text in the output.
     */
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

    /**
     * Subdirectory made under the temp directory by the constructor; it becomes the root of the
     * volume added by the addvolume command, and tearDown tries to remove it.
     */
    private static final String TEMP_VOL_SUB_DIR =  "mytempvol";

    /**
     * Replaces install.pending with 123456789; the test expects success the first time and
     * rejection when the same command is sent again later.
     */
    private static String adminCmdModifyCurrentEnterprise =
        "/config/modifyenterprise/nvargs/currentid=install.pending;" +
            "newid=123456789;action=replace";

    /**
     * Adds other.ent from 123456789, which the replace command must already have introduced;
     * expected to succeed once and to be rejected on the repeat.
     */
    private static String adminCmdAddNewEnterprise =
        "/config/modifyenterprise/nvargs/currentid=123456789;" +
            "newid=other.ent;action=add";

    /**
     * Add with currentid=0; the test expects it to be rejected.
     */
    private static String adminCmdAddNewEnterpriseFailure =
        "/config/modifyenterprise/nvargs/currentid=0;" +
            "newid=another.ent;action=add";

    /**
     * The root value is left open; the test appends the temp volume path and an enterpriseid pair
     * before sending it.
     */
    private static String adminCmdAddVolume =
        "/config/addvolume/nvargs/fscid=fsc_m1;volumeid=myvol1;root=";

    /**
     * Replace of 123456789 with 10101, sent last, after the volume was added under 123456789;
     * expected to be rejected.
     */
    private static String adminCmdModifyCurrentEnterpriseFail =
        "/config/modifyenterprise/nvargs/currentid=123456789;" +
            "newid=10101;action=replace";

    /**
     * Lacks newid; expected to be rejected.
     */
    private static String adminCmdModifyCurrentEnterpriseMissingArgs1 =
        "/config/modifyenterprise/nvargs/currentid=install.pending;" +
            "action=replace";

    /**
     * Has neither currentid nor newid; expected to be rejected.
     */
    private static String adminCmdModifyCurrentEnterpriseMissingArgs2 =
        "/config/modifyenterprise/nvargs/action=add";

    /**
     * Uses action=change with equal ids; expected to be rejected.
     */
    private static String adminCmdModifyCurrentEnterpriseMissingArgs3 =
        "/config/modifyenterprise/nvargs/currentid=install.pending;" +
            "newid=install.pending;action=change";

    /**
     * An add whose currentid equals its newid; expected to be rejected.
     */
    private static String adminCmdAddEnterpriseDuplicateIds =
        "/config/modifyenterprise/nvargs/currentid=install.pending;" +
            "newid=install.pending;action=add";

    /**
     * Ends with File.separator, or is "./" when java.io.tmpdir is unset.
     */
    private final String tempDirStr;
    private final String fmsHomeDirStr;
    private final String configFileDirStr;
    /**
     * Scratch directory with a trailing "/"; not final because the slash is appended after
     * assignment.
     */
    private String testDirStr;

    private final FSCLauncher launcher;

    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCM1 = "fsc_m1";
    private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG = "fsc_m1.xml";
    /**
     * URI of the single server started by the test and the only entry passed to uploader.init.
     */
    private static final String FSCM1_URI = "http://localhost:5551";
    /**
     * Prefixed to every admin command path sent in the test.
     */
    private static final String TARGET_FSCURI = "fsc_m1";

    /**
     * Create the test case
     *
     * @param argName name of the test case
     */
    public ModifyEnterpriseTest(String argName)
    {
        super( argName );

        // Each required property or directory that is missing makes the constructor throw
        // UnsupportedOperationException, so no instance is built without all of them.
        FMSConfigManager.init();

        // record the temp directory (with trailing slash)

        String envStr = null;
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null)
        {
            // Example: a tmpdir of "/tmp" becomes "/tmp/", so later concatenations such as
            // tempDirStr + TEMP_VOL_SUB_DIR form a valid path.
            if( ! envStr.endsWith(File.separator ) )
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

        envStr = System.getProperty("fms.home");
        if (envStr != null)
        {
            fmsHomeDirStr = envStr;

            envStr = System.getProperty("java.home");
            if ( envStr  != null )
            {
                String javaHomeStr = envStr;

                envStr = System.getProperty("fms.base.src.dir");
                if ( envStr  != null )
                {
                    // Config sources come from fms.base.src.dir plus a fixed test path, or else
                    // from the same path relative to the current working directory.
                    configFileDirStr = envStr + "/FMSServerCache/testsrc/" +
                        "com/teamcenter/fms/servercache/modifyenterprise/";

                }
                else
                {
                    configFileDirStr = new File("").getAbsolutePath() +
                        "/testsrc/com/teamcenter/fms/servercache/modifyenterprise/";
                }

                // record the scratch directory (with trailing slash)

                envStr = System.getProperty("fmstest.testfile.dir");
                // fmstest.testfile.dir is preferred; FMS_TESTFILE_DIR is used only when it is
                // unset, and without either the constructor throws.
                if (envStr != null)
                {
                    testDirStr = envStr;
                    if (! testDirStr.endsWith("/"))
                    {
                        testDirStr += "/";
                    }
                }
                else
                {
                    envStr = System.getProperty("FMS_TESTFILE_DIR");
                    if (envStr != null)
                    {
                        testDirStr = envStr;
                        if (! testDirStr.endsWith("/"))
                        {
                            testDirStr += "/";
                        }
                    }
                    else
                    {
                        throw new UnsupportedOperationException(
                            "fmstest.testfile.dir property for scratch " +
                            "directory is required...");
                    }
                }

                // do some sanity checks

                File fmsHomeDir = new File( fmsHomeDirStr );
                if ( fmsHomeDir.exists() && fmsHomeDir.isDirectory() )
                {
                    File tempDir = new File(tempDirStr);
                    if (tempDir.exists() && tempDir.isDirectory())
                    {
                        File tempDirVol = new File(tempDirStr + TEMP_VOL_SUB_DIR);
                        // File.mkdir returns false when the directory already exists, so a volume
                        // directory left from an earlier run makes construction fail here.
                        if( tempDirVol.mkdir() == false)
                        {
                            fail("Unable to create a subdirectory under "
                                + tempDirStr);
                        }

                        File configDir = new File(configFileDirStr);
                        if ( configDir.exists() && configDir.isDirectory() )
                        {
                            // new the multi-server proxy

                            launcher = new FSCLauncher( javaHomeStr,
                                fmsHomeDirStr, configFileDirStr );
                        }
                        else
                        {
                            throw new UnsupportedOperationException(
                                "The required directory, " + configFileDirStr +
                                ", does not exist." );
                        }
                    }
                    else
                    {
                        throw new UnsupportedOperationException(
                            "The required directory, " + tempDirStr +
                            ", does not exist.");
                    }
                }
                else
                {
                    throw new UnsupportedOperationException(
                        "The required directory, " + fmsHomeDirStr +
                        ", does not exist." );
                }
            }
            else
            {
                throw new UnsupportedOperationException(
                    "JAVA_HOME/java.home is required..." );
            }
        }
        else
        {
            throw new UnsupportedOperationException(
                "FMS_HOME/fms.home is required..." );
        }
    }

    /**
     * the per test case setup
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    /**
     * what happens after each test case
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Servers are stopped after every test, so the next test starts its own.
        launcher.stopAllServers();

        // try to delete the TEMP_VOL_SUB_DIR
        File tempDirVol = new File(tempDirStr + TEMP_VOL_SUB_DIR );
        // File.delete removes only an empty directory and returns false otherwise; the result is
        // ignored.
        tempDirVol.delete();
    }

    /**
     * Test the modifyenterprise and addvolume admin commands against a running FSC
     */
    public void testModifyEnterprise()
    {
        System.out.println("Begin testModifyEnterprise...");

        String[] servers = { FSCM1_URI };
        String cmd;

        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
        // The copies below put the master and server config files into the FMS home directory,
        // which has just been set as the launcher's config directory, before the server is started
        // by master file name.
        launcher.setConfigFileDirStr(fmsHomeDirStr);

        copyFile( configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' + FSCM1_MASTERFILE );
        copyFile( configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' + FSCM1_CONFIG );
        assertTrue("failed to launch m1", launcher.startServer( FSCM1_MASTERFILE, FSCM1, FSCM1_URI ) );

        System.out.println( "\n\n*** Servers verified running ***\n" );

        try
        {
            // The uploader is pointed at the single server URI; every later command goes through
            // it.
            uploader.init( null, servers, null );
        }
        catch( FSCException e )
        {
            System.out.println("Localized FSCException: " + e.getMessage());
            fail( "uploader.init() should not have failed" );
        }

        // Single-element arrays act as output parameters for send and are reused by every command
        // below.
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];

        // Example command:
        // "fsc_m1/config/modifyenterprise/nvargs/currentid=install.pending;action=replace". The
        // four malformed commands must all be rejected before any valid change is made.
        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterpriseMissingArgs1;
        boolean     result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdModifyCurrentEnterpriseMissingArgs1 + " should not have succeeded." );
        }

        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterpriseMissingArgs2;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdModifyCurrentEnterpriseMissingArgs2 + " should not have succeeded." );
        }

        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterpriseMissingArgs3;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdModifyCurrentEnterpriseMissingArgs3 + " should not have succeeded." );
        }

        cmd = TARGET_FSCURI + adminCmdAddEnterpriseDuplicateIds;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdAddEnterpriseDuplicateIds + " should not have succeeded." );
        }

        // First valid change; after it the enterprise id 123456789 exists for the add below.
        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterprise;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == false )
        {
            fail( adminCmdModifyCurrentEnterprise + " should not have failed." );
        }
        // Compares against the literal text "null" placed in the first message, not a null
        // reference.
        if( "null".equals( msg1[0] ) )
        {
            fail("Null value returned. " + adminCmdModifyCurrentEnterprise
                + " should not have failed.");
        }

        cmd = TARGET_FSCURI + adminCmdAddNewEnterprise;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == false )
        {
            fail( adminCmdAddNewEnterprise + " should not have failed." );
        }
        if( "null".equals( msg1[0]) )
        {
            fail("Null value returned. " + adminCmdAddNewEnterprise
                + " should not have failed.");
        }

        // The same replace is sent again; the test expects rejection now that the first replace
        // has run.
        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterprise;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdModifyCurrentEnterprise + " should not have succeeded." );
        }

        cmd = TARGET_FSCURI + adminCmdAddNewEnterpriseFailure;

        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdAddNewEnterpriseFailure + " should not have succeeded." );
        }

        // Re-adding other.ent is expected to be rejected because it was added above.
        cmd = TARGET_FSCURI + adminCmdAddNewEnterprise;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdAddNewEnterprise + " should not have succeeded." );
        }

        // Example with tempDirStr "/tmp/":
        // "fsc_m1/config/addvolume/nvargs/fscid=fsc_m1;volumeid=myvol1;root=/tmp/mytempvol;enterpriseid=123456789".
        cmd = TARGET_FSCURI + adminCmdAddVolume + tempDirStr + TEMP_VOL_SUB_DIR + ";enterpriseid=123456789";
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == false )
        {
            fail( cmd + " should not have failed." );
        }

        // Sent after the volume exists under 123456789; the test expects this replace to be
        // rejected.
        cmd = TARGET_FSCURI + adminCmdModifyCurrentEnterpriseFail;
        result = sendCommand( uploader, cmd, msg1, msg2 );
        if( result == true )
        {
            fail( adminCmdModifyCurrentEnterpriseFail + " should not have succeeded." );
        }
        System.out.println("\n...End testModifyEnterprise.");
    }

    /**
     * helper function to create a admin ticket (actually a string representation of it)
     * @param cmd - command to go in the ticket
     * @return - string of ticket
     */
    private static String genTempAdminTicket(String cmd)
    {
        //generate an admin ticket
        long expiration = 2;       //2 hours
        // Builds a v100 ticket string that carries the admin command, using the fixed user id,
        // privilege and type values shown and a two-hour expiration.
        String ticketStr = FSCTicketv100.genTicketAsString(
                "v100",
                "",                     //siteid
                "",                     //login URL
                "nouser",               //userid
                expiration, // hours
                "9",                    //privs
                "T",                    // ticketType
                "",
                cmd                           // cmd
        );
        // The ticket string is passed through URLUTF8Encoder.encode and that encoded form is what
        // sendCommand sends.
        ticketStr =  URLUTF8Encoder.encode(ticketStr);
        return ticketStr;
    }

    /**
     * helper function to send any command around
     * @param uploader the client used to send the ticket
     * @param cmd the admin command
     * @param msg1 receives the first response message
     * @param msg2 receives the second response message
     * @return true if the command was accepted, false on an FSCException
     */
    private static boolean sendCommand( InterfaceFSCWholeFileIO uploader,
        String cmd, String[] msg1, String[] msg2 )
    {
        try
        {
            // A fresh ticket is generated for each command, so every call carries its own
            // expiration.
            String ticket = genTempAdminTicket( cmd );
            // The response messages are written into msg1 and msg2; reaching the next line without
            // an FSCException counts as acceptance.
            uploader.send( null, ticket, msg1, msg2 );
            return true;
        }
        catch( FSCException e )
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
            {
                System.out.println("Localized FSCException: " +
                                               e.getMessage());
            }
            // Only FSCException is turned into false; other exceptions propagate and fail the
            // test.
            return false;
        }
    }

    private boolean copyFile( String src, String dst )
    {
        // Copies src to dst byte for byte, with no appended text.
        return copyFile( src, dst, null );
    }

    private boolean copyFile( String src, String dst, String appendText )
    {
        System.out.println("Copy " + src + " -> " + dst );

        InputStream in = null;
        OutputStream out = null;

        try
        {
            in = new FileInputStream( src );
            out = new FileOutputStream(dst);

            // The buffer size comes from FSCConstants.getBuffSize, not a fixed local value.
            byte[] buf = new byte[FSCConstants.getBuffSize()];
            int    len;

            // FileInputStream.read returns -1 at end of file, which ends the loop after the last
            // partial chunk is written.
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            // Any appendText is written as UTF-8 after the copied content.
            if( appendText != null )
            {
                out.write( appendText.getBytes("UTF-8") );
            }
            // Returns true only after the whole copy and any appended text were written;
            // file-not-found and other IO errors print a stack trace and return false.
            return true;
        }
        catch( FileNotFoundException e )
        {
            e.printStackTrace();
            return false;
        }
        catch( IOException e )
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // The two streams are closed in separate try blocks so a failure closing the input
            // still lets the output be closed.
            try
            {
                if( in != null )
                {
                    in.close();
                }
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
            try
            {
                if( out != null )
                {
                    out.close();
                }
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
        }
    }

    private static String filter(String s)
    {
        // Keeps only characters for which Character.isDigit is true, in order; for example
        // "ab1c23" gives "123", and input with no digits gives an empty string.
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < s.length(); i++)
        {
            if ( Character.isDigit( s.charAt(i) ) )
            {
                strBuf.append( s.charAt(i) );
            }
        }
        return strBuf.toString();
    }
}
