package com.teamcenter.fms.servercache.getfscinfo;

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
import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * JUnit test that tests the admin method, FileServerCache::getfscinfo, that returns information about
 * the process starting with "/config" in the remote path of the FSC 
 * Ticket.
 */
public class GetFscInfoTest extends TestCase
{
	private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;
	
    final private String tempDirStr, fmsHomeDirStr, configFileDirStr;
    private String testDirStr;
    private final FSCLauncher launcher; 
    private final ArrayList cleanupFiles = new ArrayList();

	
    private static final String adminCmdGetLocalFscInfo = "/config/getfscinfo/nvargs/enterpriseid=fms.teamcenter.com";
    private static final String adminCmdGetVolumeFscInfoLocal1 = "/config/getfscinfo/nvargs/enterpriseid=enterprise3;volumeid=myvol1";
    private static final String adminCmdGetVolumeFscInfoLocal3 = "/config/getfscinfo/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol3";
    
    private static final String adminCmdMissingEnterpriseId = "/config/getfscinfo/nvargs/";
    private static final String adminCmdEnterpriseIdMismatch = "/config/getfscinfo/nvargs/enterpriseid=fms.teamcenter2468.com";
    private static final String adminCmdGetVolumeIdMismatch = "/config/getfscinfo/nvargs/enterpriseid=fms.teamcenter.com;volumeid=myvol13579";
    
    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";	
    private static final String FSCM1 = "fsc_m1";

    private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG = "fsc_m1.xml";

    private static final String FSCM1_URI = "http://localhost:5551";
    
    private static final String TARGET_FSCURI = FSCM1;
    
    public GetFscInfoTest(String name)
    {
        super(name);
        FMSConfigManager.init();
        
        String envStr = null;
        
        // find the programs we need to be running this suite of tests
        
        // java temp directory
        envStr = System.getProperty("java.io.tmpdir");
        // tempDirStr always ends in a separator; without java.io.tmpdir it falls back to "./",
        // relative to the working directory.
        if ((envStr != null))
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
        else         // default to relative path that assumes current working directory is the test directory
        {
            tempDirStr = "./";
        }
        
        // fms home (need for runtime)
        envStr = System.getProperty("fms.home");
        if (envStr != null)
        {
            fmsHomeDirStr = envStr;
        }
        else // oops, this is needed to run FSC
        {
            throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
        }
        
        // java home
        String javaHomeStr = null;
        envStr = System.getProperty("java.home");
        if (envStr != null)
        {
            javaHomeStr = envStr;
        }
        else // oops, this is needed to run FSC
        {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }
        
 
        // set the source (test files) directory
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr != null)
        {
        	// configFileDirStr ends in "/", and callers add another '/', giving a harmless double
        	// separator.
        	configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/getfscinfo/";
        } else {
        	configFileDirStr = new File("").getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/getfscinfo/";
        }

        // Set location of test file directory, to be used for temporary scratch data.
		envStr = System.getProperty("fmstest.testfile.dir");
		// fmstest.testfile.dir takes precedence over FMS_TESTFILE_DIR; either way testDirStr ends
		// in "/", and construction fails if neither is set.
		if (envStr != null)
		{
			testDirStr = envStr;
			if (!testDirStr.endsWith("/"))
				testDirStr += "/";
		}
		else
		{
			envStr = System.getProperty("FMS_TESTFILE_DIR");
			if (envStr != null)
			{
				testDirStr = envStr;
				if (!testDirStr.endsWith("/"))
					testDirStr += "/";
			} else {
				throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
			}
		}
        
        // ensure fms home exists
        File fmsHomeDir = new File(fmsHomeDirStr);
        // Checks fail fast in the constructor, so a misconfigured environment stops every test
        // before any server is launched.
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
        	throw new UnsupportedOperationException("The required directory, " + fmsHomeDirStr + ", does not exist.");
        }
        
        // ensure scratch directory exists
        fmsHomeDir = new File(tempDirStr);
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
        	throw new UnsupportedOperationException("The required directory, " + tempDirStr + ", does not exist.");
        }
        
        // ensure source directory exists
        fmsHomeDir = new File(configFileDirStr);
        if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory())
        {
        	throw new UnsupportedOperationException("The required directory, " + configFileDirStr + ", does not exist.");
        }
        
        // create the FSC launcher using the java, fms_home, and source directory locations
        this.launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }
    
    protected void setUp() throws Exception
    {
        super.setUp();
    }
    
    protected void tearDown() throws Exception
    {
        super.tearDown();
        
        // Servers are stopped before scratch files are deleted, so no running FSC still holds
        // them.
        launcher.stopAllServers();
        
        cleanupNow();
    }
    
    private void cleanupNow()
    {
    	// delete any remaining test files
        while (!cleanupFiles.isEmpty())
        {
        	File file = new File((String)cleanupFiles.remove(0));
        	if (file.exists())
        		file.delete();
        }
    }
        
    public void testGetFscInfo()
    {
    	System.out.println("Begin testGetFscInfo..");
    	
    	// target multi-server configuration for this test
        String[] servers = new String[] {FSCM1_URI};
    
    	// Create I/O proxy to FSCM1
    	InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
		// From here on the launcher looks for configuration in fms home, which is where the copies
		// below put the master and FSC files.
		launcher.setConfigFileDirStr(fmsHomeDirStr);
        
    	// copy the FSCM1 master and config
		copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr	+ '/' + FSCM1_MASTERFILE);
		// Both files must be in place before startServer, which is given the master file name and
		// FSC id.
		copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr	+ '/' + FSCM1_CONFIG);
		
		// start FSC M1
		assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
		// M1 is now running, as we want it to appear
		System.out.println("\n\n*** Servers verified running ***\n");

        try
        {
        	// Initialising the proxy against the single FSCM1 URI must succeed; every later
        	// sendCommand depends on it.
        	uploader.init(null, servers, null);
        }
        catch(FSCException e)
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
            {
            	System.out.println("Localized FSCException: " + e.getMessage());
            }
            fail("uploader.init() should not have failed");
        }
        
        String[] msg1 = new String[1];
        String[] msg2 = new String[1];

        
        // The command is the target FSC id followed by the admin path, e.g. "fsc_m1" +
        // "/config/getfscinfo/nvargs/enterpriseid=fms.teamcenter.com".
        String cmd = TARGET_FSCURI + adminCmdGetLocalFscInfo;
        // get fscinfo should return
        // FSC id, file store group id, and load balancer id
        boolean result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
        	fail(adminCmdGetLocalFscInfo + " should not have failed.");
        }
        else
        {
        	// The reply is compared against the literal text "null", not a Java null; a null
        	// msg1[0] would instead throw at the split below.
        	if ("null".equals(msg1[0]))
        	{
        		fail("Null value returned. " + adminCmdGetLocalFscInfo + " should not have failed.");
        	}
        }
        
        // 0 - FSC ID
        // 1 - File store group ID
        // 2 - Load Balancer ID
        String[] getFscInfoValues = new String[] {"", "", ""};
        // split the values into an array
        String[] getFscInfoElements = msg1[0].split(",");
        // Each "name=value" element keeps only the text after the first '='; with no '=', indexOf
        // returns -1 and substring(0) keeps the whole element. More than three elements overflows
        // getFscInfoValues with an ArrayIndexOutOfBoundsException.
        for (int i=0; i<getFscInfoElements.length; i++)
        {
        	System.out.println(getFscInfoElements[i]);
        	int index = getFscInfoElements[i].indexOf("=");
        	getFscInfoValues[i] = getFscInfoElements[i].substring(index+1);
        }
        // FSC ID
        assertTrue("Incorrect fsc id", FSCM1.equals(getFscInfoValues[0]));
        // File Store group id - an empty value is valid
        assertTrue("Incorrect filestore group id", "".equals(getFscInfoValues[1]));
        // Load Balancer id - an empty value is valid
        assertTrue("Incorrect load balancer id", "".equals(getFscInfoValues[2]));

        
        cmd = TARGET_FSCURI + adminCmdGetVolumeFscInfoLocal1;
        // get fscinfo should return
        // FSC id, file store group id, and load balancer id
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
        	fail(adminCmdGetVolumeFscInfoLocal1 + " should not have failed.");
        }
        else
        {
        	if ("null".equals(msg1[0]))
        	{
        		fail("Null value returned. " + adminCmdGetVolumeFscInfoLocal1 + " should not have failed.");
        	}
        }
        // split the values into an array
        getFscInfoElements = msg1[0].split(",");
        // getFscInfoValues is reused from the previous command; a shorter reply leaves the earlier
        // values in the trailing slots rather than "".
        for (int i=0; i<getFscInfoElements.length; i++)
        {
        	System.out.println(getFscInfoElements[i]);
        	int index = getFscInfoElements[i].indexOf("=");
        	getFscInfoValues[i] = getFscInfoElements[i].substring(index+1);
        }
        // FSC ID
        assertTrue("Incorrect fsc id", FSCM1.equals(getFscInfoValues[0]));
        // File Store group id - an empty value is valid
        assertTrue("Incorrect filestore group id", "".equals(getFscInfoValues[1]));
        // Load Balancer id - an empty value is valid
        assertTrue("Incorrect load balancer id", "".equals(getFscInfoValues[2]));

        
        cmd = TARGET_FSCURI + adminCmdGetVolumeFscInfoLocal3;
        // get fscinfo should return
        // FSC id, file store group id, and load balancer id
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (!result)
        {
        	fail(adminCmdGetVolumeFscInfoLocal3 + " should not have failed.");
        }
        else
        {
        	if ("null".equals(msg1[0]))
        	{
        		fail("Null value returned. " + adminCmdGetVolumeFscInfoLocal3 + " should not have failed.");
        	}
        }
        // split the values into an array
        getFscInfoElements = msg1[0].split(",");
        for (int i=0; i<getFscInfoElements.length; i++)
        {
        	System.out.println(getFscInfoElements[i]);
        	int index = getFscInfoElements[i].indexOf("=");
        	getFscInfoValues[i] = getFscInfoElements[i].substring(index+1);
        }
        // FSC ID
        assertTrue("Incorrect fsc id", FSCM1.equals(getFscInfoValues[0]));
        // File Store group id - an empty value is valid
        assertTrue("Incorrect filestore group id", "".equals(getFscInfoValues[1]));
        // Load Balancer id - an empty value is valid
        assertTrue("Incorrect load balancer id", "".equals(getFscInfoValues[2]));

        
        // The three commands that follow must be rejected by the FSC; sendCommand reports that as
        // false through a caught FSCException.
        cmd = TARGET_FSCURI + adminCmdMissingEnterpriseId;
        // this cmd should fail
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
        	fail(adminCmdMissingEnterpriseId + " should not have succeeded.");
        }

        
        cmd = TARGET_FSCURI + adminCmdEnterpriseIdMismatch;
        // this cmd should fail
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
        	fail(adminCmdEnterpriseIdMismatch + " should not have succeeded.");
        }

        
        cmd = TARGET_FSCURI + adminCmdGetVolumeIdMismatch;
        // this cmd should fail
        result = sendCommand(uploader, cmd, msg1, msg2);
        if (result)
        {
        	fail(adminCmdGetVolumeIdMismatch + " should not have succeeded.");
        }

        System.out.println("\nend of testGetFscInfo");
    }
    
    private static String genTempAdminTicket(String cmd)
    {
        // The admin command travels as the last field of a v100 ticket, which is URL-encoded in
        // UTF-8 before sending.
        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString(
        		"v100",
        		"", "", 
                "nouser",
                2L,
                "9", "T", "", cmd));
        return ticketStr;
    }
    
    private static boolean sendCommand(InterfaceFSCWholeFileIO uploader, String cmd, String[] msg1, String[] msg2)
    {
        try
        {
        	// Any FSCException from ticket generation or send becomes a false return, so callers
        	// cannot tell an expected rejection from a transport failure.
        	String ticket = genTempAdminTicket(cmd);
            // The reply strings are written into msg1[0] and msg2[0]; the callers read only msg1.
            uploader.send(null, ticket, msg1, msg2);
            return true;
        }
        catch(FSCException e)
        {
            if (SHOW_EXCEPTION_LOCALIZATION)
            {
                System.out.println("Localized FSCException: " + e.getMessage());
            }
            return false;
        }
    }
    
	private boolean copyFile(String src, String dst)
	{
		return copyFile(src, dst, null);
	}
	
	/**
	 * Returns true only when the full copy and optional UTF-8 append both complete; any I/O error
	 * is printed and gives false. The callers here ignore the result.
	 */
	private boolean copyFile(String src, String dst, String appendText)
	{
		System.out.println("Copy " + src + " -> " + dst);

		InputStream in = null;
		OutputStream out = null;

		try
		{
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			byte[] buf = new byte[FSCConstants.getBuffSize()];
			int len;

			// Do the copy
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}

			if (appendText != null)
				out.write(appendText.getBytes("UTF-8"));

			// track a successful copy
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Finished copying
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// the copy failed
		return false;
	}
}
