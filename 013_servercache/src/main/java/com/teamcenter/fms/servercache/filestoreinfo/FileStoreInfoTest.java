/*
 * Starts one FSC process through FSCLauncher, sends it FileStoreInfo admin commands and checks the
 * replies. The constructor resolves the temp, FMS home and test data directories from system
 * properties and stops with an error if a required one is missing. testFileStoreInfo copies two
 * configuration files into FMS home, launches the server and initialises a
 * CommonsFSCWholeFileIOImpl client. It then sends each command through sendCommand, which wraps
 * the command in a generated admin ticket; each reply lands in the first slot of a shared
 * one-element array and is split on semicolons for comparison. tearDown stops every server the
 * launcher started, so each test must start its own.
 */
package com.teamcenter.fms.servercache.filestoreinfo;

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
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Tests the FSC's ability to handle admin commands related to FileStoreInfo work.
 * The commands are sent to a running FSC launched by the test.
 */

public class FileStoreInfoTest extends TestCase
{
    /**
     * Flag to indicate whether FSCException messages should be shown on the console in their localized form.
     */
    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
    
    /*
     * Member variables for the admin arguments required
     */
    private static String adminCmdMissingEnterprise = "/filestoreinfo/nvargs/action=volfilestores";
    /**
     * Each command is a path followed by semicolon-separated name=value pairs after nvargs, and
     * testFileStoreInfo prefixes it with the target FSC id. Each of the three Missing strings
     * drops one argument: the previous one has no enterpriseid, this one no action, and the next
     * one no node for volsforfilestore.
     */
    private static String adminCmdMissingAction = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com";
    private static String adminCmdMissingNode = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volsforfilestore";
    /**
     * filestoreids names an id that the test expects to be unknown, yet the command must still
     * succeed and return an empty reply.
     */
    private static String adminCmdInvalidFileStoreId = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volinfoforfilestores;filestoreids=invalid";   
    private static String adminCmdGetAllVolFileStores = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volfilestores";
    private static String adminCmdGetAllVolsForFileStoreFSC = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volsforfilestore;node=fsc_m1";
    private static String adminCmdGetAllVolsForFileStoreLB = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volsforfilestore;node=lb.with.volume";
    private static String adminCmdGetAllVolsForFileStoreFSG = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volsforfilestore;node=fsg.for.lb";
    /**
     * Asks for two stores at once as a comma-separated list; the reply is compared entry by entry,
     * in order, against expectedResultGetVolInfoForFileStores.
     */
    private static String adminCmdGetVolInfoForFileStores = "/filestoreinfo/nvargs/enterpriseid=fms.teamcenter.com;action=volinfoforfilestores;filestoreids=fsc_m1,fsg.for.lb";

    /*
     * Expected results of the admin commands
     */
    private static List<String> expectedResultGetAllVolFileStore = Arrays.asList("fsg.for.lb,2","fsc_m1,0", 
           "fsc_s8,0", "fsg.for.fsc,2","lb.with.volume,1", "fsc_s7,0", "fsc_s6,0", "lb.with.fsg,1" );
    /**
     * This list and the other per-node lists above and below are checked only by size and
     * containsAll, so the order in which the server returns entries does not matter to them.
     */
    private static List<String> expectedResultGetAllVolsForFileStoreFSC = Arrays.asList("myvol", "myvol4");
    private static List<String> expectedResultGetAllVolsForFileStoreLB = Arrays.asList("lb.with.volume.originalvol");
    private static List<String> expectedResultGetAllVolsForFileStoreFSG = Arrays.asList("fsg.for.lb.originalvol");
    /**
     * Each entry is a store id, a volume id and two more fields; only the first two are compared,
     * and by position, so the server must return the entries in this order.
     */
    private static List<String> expectedResultGetVolInfoForFileStores = Arrays.asList("fsc_m1,myvol,0,0", 
          "fsc_m1,myvol4,0,0", "fsg.for.lb,fsg.for.lb.originalvol,0,0");
    
    /**
     * When taken from java.io.tmpdir, tempDirStr ends with File.separator, so callers can append
     * file names directly.
     */
    private final String tempDirStr;
    private final String fmsHomeDirStr;
    private final String configFileDirStr;
    /**
     * Not final, because the constructor may add a trailing slash after the first assignment, and
     * a final field cannot be reassigned.
     */
    private String testDirStr;

    /**
     * Built with the test data directory as its config directory; testFileStoreInfo points it at
     * FMS home before starting any server.
     */
    private final FSCLauncher launcher;

    /**
     * Constructor for the FileStoreInfoTest.
     * It manages the immutable member variables common to all individual test cases.
     * @param name
     *    the name
     */
    public FileStoreInfoTest(String name)
    {
        super(name);

        // Runs once for each test instance, and JUnit 3 builds one instance for each test method
        // it runs.
        FMSConfigManager.init();
        
        // Required directories:
        // <temp dir>                       temporary by jvm
        // <scratch dir>                    for binary file IO testing
        // <FMS home dir>                   for FMSMaster/FSC run-time
        // <source dir>/FMSServerCache/testsrc/com/teamcenter/fms/servercache/filestoreinfo    for ref'd test data
        // <java home>
        String envStr = null;
        
        // 1. Required properties: temp
        envStr = System.getProperty("java.io.tmpdir");
        // If java.io.tmpdir is absent, the code falls back to the relative path ./, which must
        // then exist like the other directories.
        if (null != envStr)
        {
            // tempDirStr must end with with a File.separator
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
        
        // 2. Required properties: FMS_HOME
        envStr = System.getProperty("fms.home");  
        if (null != envStr)
        {   
            fmsHomeDirStr = envStr;
        }
        else
        {
            // An unchecked exception, so a missing property stops the test from being built
            // instead of reporting an assertion failure.
            throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
        }
  
        // 3. Required properties: JAVA_HOME 
        envStr = System.getProperty("java.home");
        String javaHomeStr;
        if (null != envStr)
        {
            javaHomeStr = envStr;
        }
        else
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }   
        
        // 4. Optional properties: fms.base.src.dir, defaults to the current directory
        envStr = System.getProperty("fms.base.src.dir");
        if (null != envStr)
        {
            // With fms.base.src.dir=/src this gives
            // /src/FMSServerCache/testsrc/.../filestoreinfo/; without the property, the path is
            // resolved under the working directory and has no FMSServerCache segment.
            configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/filestoreinfo/";
        }
        else
        {
            configFileDirStr = (new File("")).getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/filestoreinfo/";
        }
        
        // 5. Required properties: scratch directory from fmstest.testfile.dir or FMS_TESTFILE_DIR,
        // made to end with a "/"
        envStr = System.getProperty("fmstest.testfile.dir");
        if (null != envStr)
        {
            testDirStr = envStr;
            if (!testDirStr.endsWith("/"))
            {
                testDirStr += "/";
            }
        }
        else
        {
            // Despite its environment-style name, FMS_TESTFILE_DIR is read as a system property,
            // not through System.getenv.
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if (null == envStr)
            {
                throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch " +
                                                        "directory is required...");
            }
            else
            {
                testDirStr = envStr;
            }
            
            if (!testDirStr.endsWith("/"))
            {
                testDirStr += "/";
            }
        }
        
        // verify required directories exist...
        File fmsHomeDir = new File(fmsHomeDirStr);
        // Each of these three paths must exist and be a directory, so a path naming a regular file
        // also fails; the scratch directory gets no such check here.
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist."); 
        }
        
        File tempDir = new File(tempDirStr);
        if (!tempDir.exists() || !tempDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
        }
        
        File configDir = new File(configFileDirStr);
        if (!configDir.exists() || !configDir.isDirectory())
        {
            throw new UnsupportedOperationException("The required directory, " + configFileDirStr+", does not exist.");
        }
        
        // create Launcher to help set test conditions
        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Runs after every test method, including one that fails, so a server started before a
        // failed assertion is still shut down.
        launcher.stopAllServers();
    }

 
    
    /**
     * The master configuration is copied under this name, and this copy, not fmsmaster_1.xml, is
     * the file the launcher starts from.
     */
    private final String fscm1masterFile = "fsc_m1master.xml";
    private final String fscm1                  = "fsc_m1";
    private final String masterConfig1 = "fmsmaster_1.xml";
    private final String fscm1Config   = "fsc_m1.xml";
    private final String fscm1Uri      = "http://localhost:5551";
    private final String targetFSCID = "fsc_m1";

    /**
     * Launches the fsc_m1 master FSC and sends it FileStoreInfo admin commands.
     * 
     * 1. Commands missing required arguments must fail.
     * 2. Valid commands must succeed and return the expected values.
     */
    public void testFileStoreInfo()
    {
        System.out.println("Begin testFileStoreInfo...");
        
        // A one-element server list handed to the client, so every command reaches the single
        // launched FSC.
        final String[] servers = new String[1];
        servers[0] = fscm1Uri;
        
        final InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);

        // copy the configuration files into FMS home
        launcher.setConfigFileDirStr(fmsHomeDirStr);     
        // The launcher now reads configuration from FMS home, so these copies are the files it
        // will use; copyFile's result is not checked, so a failed copy shows up later as a failed
        // launch or wrong replies.
        copyFile( configFileDirStr+'/'+ masterConfig1, fmsHomeDirStr + '/' + fscm1masterFile);
        copyFile( configFileDirStr+'/'+ fscm1Config, fmsHomeDirStr + '/' + fscm1Config);
                
        // launch fsc_m1 master instance
        assertTrue("failed to launch m1",launcher.startServer(fscm1masterFile,fscm1,fscm1Uri));
        
        System.out.println("\n\n*** Servers verified running ***\n");
        
        try
        {
            // The server list is the only non-null argument; a failure here ends the test before
            // any command is sent.
            uploader.init(null, servers, null);
        }
        catch (FSCException e)
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
            {
                System.out.println("Localized FSCException: " + e.getMessage());
            }
            fail("uploader.init() should not have failed"); 
        }
        
        // verify proper handling of missing required arguments in admin command
        String[] msg1 = new String[1];
        // These arrays are reused for every command; send is expected to put the reply text in
        // msg1[0], and msg2 is never read.
        String[] msg2 = new String[1];

        // Prefixing gives a command path of fsc_m1/filestoreinfo/nvargs/...; each of these three
        // commands must make send throw FSCException, which sendCommand reports as false.
        String cmd = targetFSCID + adminCmdMissingEnterprise;
        boolean result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            fail(adminCmdMissingEnterprise + " should not have succeeded."); 
        }
                       
        cmd = targetFSCID + adminCmdMissingAction;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            fail(adminCmdMissingAction + " should not have succeeded."); 
        }
        
        cmd = targetFSCID + adminCmdMissingNode;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            fail(adminCmdMissingNode + " should not have succeeded."); 
        }
        
        cmd = targetFSCID + adminCmdInvalidFileStoreId;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            // The command must succeed and the reply must be exactly the empty string; a null
            // reply also fails here because "".equals(null) is false.
            if (!"".equals(msg1[0]))
            {
                fail("Non-empty string returned. " + adminCmdInvalidFileStoreId + " should not have failed.");
            }
        }
        else
        {
            fail(adminCmdInvalidFileStoreId + " should not have failed.");
        }
          
        // verify volume file stores commands return correct values   
        cmd = targetFSCID + adminCmdGetAllVolFileStores;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            // Checks for the literal text null, not a null reference; a null reference would throw
            // NullPointerException at the split below.
            if ("null".equals(msg1[0]))
            {
                fail("Null value returned. " + adminCmdGetAllVolFileStores + " should not have failed.");
            }
            
            System.out.println("FileStoreInfo output is " + msg1[0]);          
            // For example, a reply of fsc_m1,0;fsc_s6,0 splits into two entries, which fails the
            // size check because eight are expected.
            List<String> nodesAndTypes = Arrays.asList(msg1[0].split(";"));
            assertEquals("Node/Type count mismatch (adminCmdGetAllVolFileStores).", 
                         expectedResultGetAllVolFileStore.size(), nodesAndTypes.size());
            assertTrue("Node/Type value mismatch (adminCmdGetAllVolFileStores).", 
                       expectedResultGetAllVolFileStore.containsAll(nodesAndTypes));
        }
        else
        {
            fail(adminCmdGetAllVolFileStores + " should not have failed.");
        }
        
        cmd = targetFSCID + adminCmdGetAllVolsForFileStoreFSC;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            if ("null".equals(msg1[0]))
            {
                fail("Null value returned. " + adminCmdGetAllVolsForFileStoreFSC + " should not have failed.");
            }
            
            System.out.println("Volume Id for FSC output is " + msg1[0]);  
            // Same semicolon split as above; the two expected volume ids may come back in either
            // order.
            List<String> volumeIds = Arrays.asList(msg1[0].split(";"));
            assertEquals("Volume Id count mismatch (adminCmdGetAllVolsForFileStoreFSC).", 
                         expectedResultGetAllVolsForFileStoreFSC.size(), volumeIds.size());
            assertTrue("Volume Id value mismatch (adminCmdGetAllVolsForFileStoreFSC).", 
                       expectedResultGetAllVolsForFileStoreFSC.containsAll(volumeIds));
        }
        else
        {
            fail(adminCmdGetAllVolsForFileStoreFSC + " should not have failed.");
        }
        
        cmd = targetFSCID + adminCmdGetAllVolsForFileStoreLB;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            if ("null".equals(msg1[0]))
            {
                fail("Null value returned. " + adminCmdGetAllVolsForFileStoreLB + " should not have failed.");
            }
            
            System.out.println("Volume Id for Load Balancer output is " + msg1[0]);
            List<String> volumeIds = Arrays.asList(msg1[0].split(";"));
            assertEquals("Volume Id count mismatch (adminCmdGetAllVolsForFileStoreLB).", 
                         expectedResultGetAllVolsForFileStoreLB.size(), volumeIds.size());
            assertTrue("Volume Id value mismatch (adminCmdGetAllVolsForFileStoreLB).", 
                       expectedResultGetAllVolsForFileStoreLB.containsAll(volumeIds));
        }
        else
        {
            fail(adminCmdGetAllVolsForFileStoreLB + " should not have failed.");
        }
        
        cmd = targetFSCID + adminCmdGetAllVolsForFileStoreFSG;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            if ("null".equals(msg1[0]))
            {
                fail("Null value returned. " + adminCmdGetAllVolsForFileStoreFSG + " should not have failed.");
            }
            
            System.out.println("Volume Id for Filestore Group output is " + msg1[0]);
            List<String> volumeIds = Arrays.asList(msg1[0].split(";"));
            assertEquals("Volume Id count mismatch (adminCmdGetAllVolsForFileStoreFSG).", 
                         expectedResultGetAllVolsForFileStoreFSG.size(), volumeIds.size());
            assertTrue("Volume Id value mismatch (adminCmdGetAllVolsForFileStoreFSG).",
                       expectedResultGetAllVolsForFileStoreFSG.containsAll(volumeIds));  
        }
        else
        {
            fail(adminCmdGetAllVolsForFileStoreFSG + " should not have failed.");
        }
        
        cmd = targetFSCID + adminCmdGetVolInfoForFileStores;
        result = sendCommand(uploader, cmd, msg1, msg2); 
        if (result)
        {
            if ("null".equals(msg1[0]))
            {
                fail("Null value returned. " + adminCmdGetVolInfoForFileStores + " should not have failed.");
            }
             
            System.out.println("Get Volume Info for FileStores output is " + msg1[0]);
            List<String> filestoreInfos = Arrays.asList(msg1[0].split(";"));
            assertEquals("Filestore Info count mismatch (adminCmdGetVolInfoForFileStores).", 
                         expectedResultGetVolInfoForFileStores.size(), filestoreInfos.size());
            // only the filestore id and volume id of each entry are compared
            for (int i = 0; i < filestoreInfos.size(); i++)
            {
                // Entries are paired by index i, so the order of the reply matters here; a
                // returned entry without a comma would make returnedInfos[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] expectedInfos = expectedResultGetVolInfoForFileStores.get(i).split(",");
                String[] returnedInfos = filestoreInfos.get(i).split(",");
                assertTrue("Filestore Info value mismatch (adminCmdGetVolInfoForFileStores).",
                           expectedInfos[0].equals(returnedInfos[0]) && expectedInfos[1].equals(returnedInfos[1]));
            }          
        }
        else
        {
            fail(adminCmdGetVolInfoForFileStores + " should not have failed.");
        }

        System.out.println("\n...End testFileStoreInfo.");
    }
    
    /**
     * Places the command string as the last argument of a v100 ticket, with the other arguments
     * fixed, and URL-encodes the result so the ticket can be sent as a string.
     */
    private static String genTempAdminTicket(final String cmd)
    {
        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", "", "", "nouser", 2L, "9", "T", "", cmd));
        return ticketStr;
    }
    
    /**
     * Returns true only when send completes without FSCException, and prints the localized message
     * otherwise; any other exception propagates and errors the test. The reply, if any, is left in
     * msg1 for the caller.
     */
    private static boolean sendCommand(final InterfaceFSCWholeFileIO uploader, 
                                       final String cmd, String[] msg1, String[] msg2)
    {
        boolean result = false;
        
        // need to genTicket first using the given command
        try 
        {
            String ticket = genTempAdminTicket(cmd);                     
            uploader.send(null, ticket, msg1, msg2);           
            result = true;
        }
        catch (FSCException e)
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
            {
                System.out.println("Localized FSCException: " + e.getMessage());
            }
        }
        
        return result;
    }
    
    private boolean copyFile(final String src, final String dst)
    {
        return copyFile(src, dst, null);
    }
    
    /**
     * Copies src over dst, then appends appendText as UTF-8 bytes when it is non-null. Returns
     * false if either file cannot be opened or any read or write fails; the error is printed, not
     * rethrown.
     */
    private boolean copyFile(final String src, final String dst, final String appendText)
    {
        System.out.println("Copy " + src + " -> " + dst);
        boolean copied = true;
               
        InputStream in = null;        
        OutputStream out = null;
        try 
        {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            
            // The buffer size comes from FSCConstants; the copy works the same for any positive
            // size, only the number of loop passes changes.
            byte[] buf = new byte[FSCConstants.getBuffSize()];
            int len;
            // read returns -1 at end of stream, which ends the loop; a zero-length buffer would
            // also stop it at once, because read then returns 0.
            while ((len = in.read(buf)) > 0) 
            {
                out.write(buf, 0, len);
            }
            
            // add appendText
            if (null != appendText)
            {
                out.write(appendText.getBytes("UTF-8"));
            }
        } 
        catch (FileNotFoundException e) 
        {
            copied = false;
            e.printStackTrace();
        } 
        catch (IOException e1) 
        {
            copied = false;
            e1.printStackTrace();
        }
        finally
        {
            try 
            {
                // Each stream is closed in its own try block, so a failure while closing the input
                // still lets the output be closed and its data written.
                if (null != in)
                {
                    in.close();
                }
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
            }
            try 
            {
                if (null != out)
                {
                    out.close();
                }
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
            }
        }
        
        return copied;
    }
}
