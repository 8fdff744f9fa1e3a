/*
 * Runs JUnit 3 tests against a server reached over HTTP, checking that whole-file uploads, appends
 * and downloads through each uploader type from DefaultFSCWholeFileIOFactory, and plain URL
 * downloads, deliver text with the expected line terminators and encodings. A static initializer
 * reads required system properties, builds the temp, home, test file and configuration directory
 * paths, checks that those directories exist and creates the shared FSCLauncher. The constructor
 * then lets system properties override the server address and the instance temp directory. Most
 * tests loop over the three ticket types, generate read or write tickets through
 * TestTicketFactory, download into tempDir and compare local copies byte for byte with
 * compareFiles, deleting the listed local files in a finally block after each ticket type.
 * testTextCacheThrash instead starts its own server from copied configuration files, expects a
 * quick FSCException and stops that server afterwards.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/*
 * Uploads and Downloads files
 */
public class FSCTextProcessingTest extends TestCase
{
    // ticket expiry used for the generated test tickets
    private static final long DEFAULT_EXPIRE_TIME = 50;

    private static final boolean DELETE_TEST_FILES = true;

    // The Line Terminator constants
    private static final String CR      = "\r";
    private static final String LF      = "\n";
    /**
     * These are compared with the line.separator system property in testUploaderReferencedLineTerm
     * to pick which reference copy a text download must match; the browser tests send the names
     * "CR", "LF" and "CRLF" as query values instead.
     */
    private static final String CRLF    = "\r\n";

    /**
     * Passed as the first argument of every uploader download, upload and append call in these
     * tests.
     */
    private static String defaultPolicy = "VIS";

    // all the pre-canned ticket types used for testing
    private static String[] allTicketTypes =
    {
        "v100",
        "M050",
        "F100"
    };

    /**
     * These names are handed to the ticket factory and, in the browser tests, appended to the
     * server address as the URL path, so they name files on the server side; local copies are
     * formed by adding tempDir, the ticket type and suffixes.
     */
    private static String fileNameCR = "cr.txt";
    private static String fileNameLF = "lf.txt";
    private static String fileNameCRLF = "crlf.txt";
    /**
     * The two .bin files and the UTF-8 file are used only by testUploaderEncodings, which checks
     * that transfers complete without an exception rather than comparing content.
     */
    private static String fileName0B = "TestFile0.bin";
    private static String fileName1B = "TestFile1.bin";
    private static String fileNameUTF8JP = "text-utf8jp.html";

    /**
     * Used as the last bootstrap address and as the base URL for browserDownload; the constructor
     * replaces it when fmstest.fsc.ipport is set.
     */
    private String fscAddrPort    = "http://127.0.0.1:4444";
    /**
     * The array captures the value of fscAddrPort when the instance is created, so reassigning
     * fscAddrPort later does not change it, which is why the constructor rebuilds the whole array.
     * The three entries ahead of the real address reach init in this order.
     */
    private String[] defaultBootstrapAddrPorts =
    {
        "noprotocol",
        "http://badserver",
        "http://127.0.0.1:badport",
        fscAddrPort
    };

    /**
     * Instance temp directory for downloaded copies. Because the static initializer throws when
     * java.io.tmpdir is unset, a constructed instance normally has this default replaced by that
     * property; unlike TEMP_DIR_STRING it gets no per-user subdirectory.
     */
    private String tempDir = "d:/temp/";

    /**
     * Named values for boolean arguments: the isBinary parameter of browserDownload, the mode flag
     * of append, and in testBrowserEncoding the isbinary flag of the read ticket.
     */
    private static final boolean BINARY = true;
    private static final boolean TEXT = false;

    /**
     * Null means not yet checked; haveDirs stores Boolean.TRUE or Boolean.FALSE on its first call
     * and returns the stored value on later calls for this instance.
     */
    private Boolean haveDirResult = null;


    //--------------------------------------------------------------
    // This section of static fields and methods supports testing FSC.
    // Just like the FMS tests, we want flags and arbitrary directories
    // where we do most of our test file manipulation.
    //--------------------------------------------------------------

    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

    /**
     * Created once at the end of the static initializer and shared by every instance; startFSC and
     * stopFSC use it to start and stop the server for testTextCacheThrash.
     */
    private static final FSCLauncher FSC_LAUNCHER;

    private static final String FMS_HOME_DIR_STRING;
    private static String FMS_VOLUME_DIR_STRING;
    /**
     * TEMP_DIR_STRING and FMS_VOLUME_DIR_STRING are not final, but the static initializer assigns
     * each exactly once, and both assignments always end the path with File.separator.
     */
    private static String TEMP_DIR_STRING;
    private static final String CONFIG_FILE_DIR_STRING;
    private static final String JAVA_HOME_STRING;
    /**
     * Static field initializers and static blocks run in source order, so USER_NAME is already set
     * when the static block below builds TEMP_DIR_STRING from it.
     */
    private static final String USER_NAME = System.getProperty("user.name");

    /**
     * Any UnsupportedOperationException thrown here aborts class initialization, so the JVM
     * reports an ExceptionInInitializerError and no test in this class can run; every required
     * property and directory is checked before FSC_LAUNCHER is built.
     */
    static
    {
        String envStr = null;
        FMSConfigManager.init();


        // And this is the user temp directory where we will change files during the tests.
        // Each user will get its own temp directory - specified by the Java property "user.name" -
        // under the directory specified by the Java property "java.io.tmpdir".
        envStr = System.getProperty("java.io.tmpdir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("java.io.tmpdir is required...");
        }
        // Builds a per-user subdirectory, adding only a missing separator: with java.io.tmpdir
        // "/tmp" or "/tmp/" and user.name "tester" on a system whose separator is "/", both
        // branches give "/tmp/tester/".
        if(!envStr.endsWith(File.separator))
        {
            TEMP_DIR_STRING = envStr + File.separator + USER_NAME + File.separator;
        }
        else
        {
            TEMP_DIR_STRING = envStr + USER_NAME + File.separator;
        }
        File tempDir = new File(TEMP_DIR_STRING);
        // mkdirs creates missing parents and reports failure only through its return value, which
        // is ignored here, so a failure shows up through the existence check further down.
        tempDir.mkdirs();
        System.out.println("TempDir is " + TEMP_DIR_STRING);


        // This is where we get our FMS_HOME directory
        envStr = System.getProperty("fmstest.home");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("FMS_HOME/fmstest.home is required...");
        }
        FMS_HOME_DIR_STRING = envStr;
        System.out.println("FMS_HOME is " + FMS_HOME_DIR_STRING);

                // This is where we get our JAVA_HOME directory
                envStr = System.getProperty("java.home");
                if(envStr == null)
                {
                    throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
                }
                JAVA_HOME_STRING = envStr;
                System.out.println("JAVA_HOME/java.home is " + JAVA_HOME_STRING);


        // Test file directory, given as a property.
        envStr = System.getProperty("fmstest.testfile.dir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("FMS_TESTFILE_DIR is required...");
        }
        // Adds a trailing separator when missing, so "/data/testfiles" is stored as
        // "/data/testfiles/" on a system whose separator is "/".
        if(!envStr.endsWith(File.separator))
        {
            FMS_VOLUME_DIR_STRING = envStr + File.separator;
        }
        else
        {
            FMS_VOLUME_DIR_STRING = envStr;
        }
        System.out.println("FmsTestfileDir is " + FMS_VOLUME_DIR_STRING);


        // This is where we will look for configuration files.
        envStr = System.getProperty("fms.base.src.dir");
        if(envStr == null)
        {
            throw new UnsupportedOperationException("fms.base.src.dir is required...");
        }
        // The fixed relative path is joined with forward slashes and ends in "/", so startFSC can
        // append bare file names; with fms.base.src.dir "/src" the directory is
        // "/src/FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/".
        CONFIG_FILE_DIR_STRING = envStr +
            "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/proxy/";
        System.out.println("Config Dir is " + CONFIG_FILE_DIR_STRING);


        File fmsHomeDir = new File(FMS_HOME_DIR_STRING);
        File tempDir1 = new File(TEMP_DIR_STRING);
        File configDir = new File(CONFIG_FILE_DIR_STRING);
        File testfileDir = new File(FMS_VOLUME_DIR_STRING);


        // Since we require a config directory, need a config directory.
        if(!(configDir.exists() && configDir.isDirectory()))
        {
            // Existence alone is not enough: a plain file at this path is rejected too, because
            // isDirectory must also hold.
            throw new UnsupportedOperationException("A required configuration directory (" +
                CONFIG_FILE_DIR_STRING + ") does not exist.");
        }


        // This is the check that catches a failed mkdirs call above for the per-user temp
        // directory.
        if(!(tempDir1.exists() && tempDir1.isDirectory()))
        {
            throw new UnsupportedOperationException("A required temporary directory (" +
                TEMP_DIR_STRING + ") does not exist.");
        }

        if(!(fmsHomeDir.exists() && fmsHomeDir.isDirectory()))
        {
            throw new UnsupportedOperationException("A required FMS_HOME directory (" +
                FMS_HOME_DIR_STRING + ") does not exist.");
        }

        if(!(testfileDir.exists() && testfileDir.isDirectory()))
        {
            throw new UnsupportedOperationException("A required temporary directory (" +
                FMS_VOLUME_DIR_STRING + ") does not exist.");
        }

        // Built last, only after every directory check has passed, from the Java home, FMS home
        // and configuration directory paths.
        FSC_LAUNCHER = new FSCLauncher(JAVA_HOME_STRING, FMS_HOME_DIR_STRING, CONFIG_FILE_DIR_STRING);
    }



    /**
     * JUnit 3 passes the test method name to the TestCase constructor; the property overrides
     * below run per instance, after the static initializer has already validated the directories.
     */
    public FSCTextProcessingTest(String name)
    {
        super(name);

        String envStr = null;
        envStr = System.getProperty("fmstest.fsc.ipport");
        if(envStr != null)
        {
            fscAddrPort = envStr;
            // The array must be rebuilt because it still holds the address captured at field
            // initialization; the same three leading entries are kept ahead of the new address.
            defaultBootstrapAddrPorts = new String[] {"noprotocol", "http://badserver", "http://127.0.0.1:badport", fscAddrPort };
        }

        envStr = System.getProperty("java.io.tmpdir");
        if(envStr != null)
        {
            tempDir = envStr;
            // A trailing "/" is added when missing, so "/tmp" becomes "/tmp/", because local names
            // are formed by plain concatenation such as tempDir + ticketType + testFileName.
            if(!tempDir.endsWith("/"))
            {
                tempDir += "/";
            }
        }
    }

    /**
     * Reports whether tempDir exists as a directory, printing a notice and returning false
     * otherwise; each upload and browser test returns early without failing when this is false.
     * The answer is computed once per instance and then read from haveDirResult.
     */
    private boolean haveDirs() 
    {
        if (haveDirResult != null) 
        {
            return haveDirResult.booleanValue();
        }

        File tempdir = new File(tempDir);
        if (tempdir.exists() && tempdir.isDirectory())
        {
            haveDirResult = Boolean.TRUE;
        } 
        else 
        {
            System.out.println("The required test directories do not exist so upload download tests can not be run...");
            haveDirResult = Boolean.FALSE;
        }
        return haveDirResult.booleanValue();
    }

    /**
	 * Helper method to create an Uploader based on a Uploader type.
	 * @param type see DefaultFSCWholeFileIOFactory.UPLOADER_TYPES
	 * @return the initialized uploader
	 */
	private InterfaceFSCWholeFileIO getUploader(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES type)
	{
        // The factory returns an implementation for the requested type; its class name is printed
        // so the output shows which implementation the following steps ran against.
        InterfaceFSCWholeFileIO uploader = DefaultFSCWholeFileIOFactory.getInstance(type);
		System.out.println("Using " + uploader.getClass().getName());
		
		try {
			// The uploader is initialized with an empty first argument, no second list and the
			// bootstrap addresses; fail throws, so the return below is reached only after a
			// successful init.
			uploader.init("", (String[]) null, defaultBootstrapAddrPorts);
        }
        catch(FSCException e)
        {
            fail("failed to get uploader");
        }
		return uploader;
	}

    /**
     * Compares two local files chunk by chunk. With equality true it asserts equal lengths, fails
     * on the first differing chunk and returns true when all chunks match; with equality false it
     * returns false on the first differing chunk and fails if every chunk matches. Callers use it
     * as an assertion either way and ignore the result. For example, comparing "a\r" with "a\n"
     * returns false when equality is false and fails the test when equality is true.
     */
    private boolean compareFiles(String f1name, String f2name, boolean equality) 
    {
        FileInputStream fis1 = null;
        FileInputStream fis2 = null;
        try 
        {
            File f1 = new File(f1name);
            File f2 = new File(f2name);
            
            // Must be equal length!
            if(equality) assertEquals("Compare files are not equal length", f1.length(), 
                f2.length());

             // Both streams are opened inside the try so the finally block closes whichever one
             // was opened if the other open throws.
             fis1 = new FileInputStream(f1);
             fis2 = new FileInputStream(f2);
            
             // The chunk size comes from FSCConstants.getBuffSize(); the number of loop passes is
             // driven by the length of the first file only.
             byte[] buff = new byte[FSCConstants.getBuffSize()];
             byte[] buff2 = new byte[buff.length];
             int read = 0;
             // total advances by the bytes read from the first file, and the second stream is
             // asked for that same number of bytes on each pass.
             for (long total = 0; total < f1.length(); total += read) 
             {
                read = fis1.read(buff);
                fis2.read(buff2, 0, read);
                
                // Only the first read bytes of each buffer are compared, so data left over from an
                // earlier, longer chunk does not affect the result.
                if (!testEqualPartialArray(buff, buff2, 0, read)) 
                {
                    if(!equality) return false;
                    fail("Files: " + f1 + " and: " + f2 + " should be equal");
                }
             }
             // Reaching here means every chunk matched: success when equality was expected, and an
             // assertion failure when the files were expected to differ.
             if(equality) return true;
             fail("Files: " + f1 + " and: " + f2 + " should not be equal");
        } 
        catch (FileNotFoundException e) 
        {
            fail("File not found during compare. " + e.getMessage());
        }
        catch (IOException e) 
        {
            fail("IOException during compare. " + e.getMessage());
        }
        finally 
        {
            // Close errors are ignored so that a failure from the comparison itself is the one
            // reported.
            if(fis1 != null) try{ fis1.close(); } catch (IOException e1) { }
            if(fis2 != null) try{ fis2.close(); } catch (IOException e1) { }
        }

        fail("Error during compare. ");
        return false;
    }

    /**
     * Compares buff and buff2 from index offset up to but not including count, so count acts as an
     * end index; compareFiles passes offset 0, which makes it the number of bytes read.
     */
    private boolean testEqualPartialArray(byte[] buff, byte[] buff2, int offset, int count) 
    {
        for (int i = offset; i < count; i++) 
        {
            if (buff[i] != buff2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Tests uploading and downloading of entire files for different uploader
     * constructors
     */
    public void testUploaderEncodings()
    {
        // Returning here makes JUnit report the test as passed even though no transfer was
        // attempted.
        if(!haveDirs()) return;
        
        // Runs the full sequence for every uploader type against every ticket type, with a fresh
        // uploader and a fresh list of local files for each pair.
        for(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values())
        {
            for(int t=0; t<allTicketTypes.length; t++)
            {
                String ticketType = allTicketTypes[t];
                String[] servers = null;
                String testFileName = null;
                String uploadTicket = null;
                // fail throws inside getUploader when init fails, so a bad uploader type ends the
                // whole test before its try block is entered.
                InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
                InterfaceFSCWholeFileIOProgress progress = null;
                ArrayList localTestFiles = new ArrayList();
                try
                {
                    testFileName = fileName0B;
                    // The local name depends only on the ticket type, so each test file reuses the
                    // same two or three paths; a name can be added to localTestFiles several
                    // times, and the extra delete calls simply return false.
                    String dlFileName = tempDir + ticketType + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    // Fetches the server copy of the test file through a text read ticket, since
                    // the last genTempReadTicket argument is false.
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);
                    
                    // The upload target combines ticket type and source name, for example
                    // "M050TestFile0.bin.text.uploadedtest", and the later read ticket uses the
                    // same name to fetch the uploaded copy back.
                    String ticketPath = ticketType+testFileName+".text.uploadedtest";
                    uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    // The just-downloaded local copy is uploaded again; the returned result is
                    // what rollback receives at the end of this block.
                    String result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);

                    // must test append
	                if (ticketType.equals("v100")) {
	                	// Only the "v100" ticket type exercises append, in text mode here, and its
	                	// result replaces the upload result that rollback gets.
	                	result = uploader.append(defaultPolicy, progress, null, TEXT, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);
	                }
                    dlFileName = tempDir + ticketType + ".text.downloadtest2";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        ticketType+testFileName+".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName, null);
                    // Rollback gets the write ticket and the latest result only after the second
                    // download, so the uploaded copy is read back before it is rolled back.
                    uploader.rollback(servers, uploadTicket, result);

                    testFileName = fileName1B;
                    dlFileName = tempDir + ticketType + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    ticketPath = ticketType+testFileName+".text.uploadedtest";
                    uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);
                    // must test append
	                if (ticketType.equals("v100")) {
	                	result = uploader.append(defaultPolicy, progress, null, TEXT, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);
	                }
                    dlFileName = tempDir + ticketType + ".text.downloadtest2";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        ticketType+testFileName+".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName, null);
                    uploader.rollback(servers, uploadTicket, result);


                	// UTF-8 Japanese text file
                    testFileName = fileNameUTF8JP;
                    // The UTF-8 file goes through the same download, upload, optional append and
                    // download steps, followed by one extra download.
                    dlFileName = tempDir + ticketType + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);
                    
                    ticketPath = ticketType+testFileName+".text.uploadedtest";
                    uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);

                    // must test append
	                if (ticketType.equals("v100")) {
	                	result = uploader.append(defaultPolicy, progress, null, TEXT, servers, uploadTicket, tempDir + ticketType + ".text.downloadtest", null);
	                }
                    dlFileName = tempDir + ticketType + ".text.downloadtest2";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        ticketType+testFileName+".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    // test a forced encoding
                    dlFileName = tempDir + ticketType + ".text.downloadtest3";
                    localTestFiles.add(dlFileName);
                    // The extra download passes "euc-jp" as the last argument; like every step in
                    // this test it only has to complete without an exception, since no content is
                    // compared.
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        ticketType+testFileName+".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName, "euc-jp");
                    uploader.rollback(servers, uploadTicket, result);
                }
                catch(FSCException e) 
                {
                    // If we are testing FSC Exception localization, it's a good idea to take a quick look at the localized exception text 
                    if(SHOW_EXCEPTION_LOCALIZATION == true) System.out.println("Localized FSCException: " + e.getMessage());
                    // fail throws, so the remaining ticket and uploader types are not run, while
                    // the finally block still deletes this iteration's local files.
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                }
                catch(Exception e) 
                {
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                }
                finally
                {
                     // Delete all the temp files we created.  Even if they still exist, the file name is still in the list.
                     while(localTestFiles.size() > 0) new File((String)localTestFiles.remove(0)).delete();
                }
            }
        }
     }

    /**
     * Verifies that the Line Terminator is Converted correctly when uploading and downloading of entire files
     * 
     */
    public void testUploaderLineTerm()
    {
        // Same nesting as testUploaderEncodings, but every round trip ends with a byte comparison
        // of the local copies.
        if(!haveDirs()) return;
        
        for(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values())
        {
            for(int t=0; t<allTicketTypes.length; t++)
            {
                String ticketType = allTicketTypes[t];
                String[] servers = null;
                InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
                InterfaceFSCWholeFileIOProgress progress = null;
                ArrayList localTestFiles = new ArrayList();
                
                try 
                {
                    String testFileName = fileNameCR;
                    // Local names include the source file name, for example
                    // "/tmp/M050cr.txt.text.downloadtest" for ticket "M050" with tempDir "/tmp/",
                    // so each source file gets its own copies.
                    String dlFileName = tempDir + ticketType + testFileName + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);
                    
                    String ticketPath = ticketType+testFileName+".text.uploadedtest";
                    String uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    // The freshly downloaded text copy is the file uploaded, so the later
                    // comparison checks that a text download, upload and text download again
                    // reproduces the same bytes.
                    String result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, dlFileName, null);

                    // must test append
	                if (ticketType.equals("v100")) 
	                {
	                    // Append here passes BINARY as its mode flag, unlike
	                    // testUploaderEncodings, which passes TEXT.
	                    result = uploader.append(defaultPolicy, progress, null, BINARY, servers, uploadTicket, dlFileName, null);
	                }
                    // dlFileName+2 is string concatenation, producing the same name with "2"
                    // appended, for example "...downloadtest2".
                    localTestFiles.add(dlFileName+2);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                             ticketType + testFileName + ".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName+2, null);
                    uploader.rollback(servers, uploadTicket, result);
                    
                    // Rollback has already run, but the comparison reads only the two local
                    // copies, which must be byte-identical.
                    compareFiles(dlFileName, dlFileName+2, true);

                    testFileName = fileNameLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    ticketPath = ticketType+testFileName+".text.uploadedtest";
                    uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, dlFileName, null);

                    // must test append
	                if (ticketType.equals("v100")) 
	                {
	                    result = uploader.append(defaultPolicy, progress, null, BINARY, servers, uploadTicket, dlFileName, null);
	                }
                    localTestFiles.add(dlFileName+2);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                             ticketType + testFileName + ".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName+2, null);
                    uploader.rollback(servers, uploadTicket, result);
                    
                    compareFiles(dlFileName, dlFileName+2, true);
                    
                    testFileName = fileNameCRLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text.downloadtest";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    ticketPath = ticketType+testFileName+".text.uploadedtest";
                    uploadTicket = genTempWriteTicket(ticketType, ticketPath, DEFAULT_EXPIRE_TIME, false);
                    result = uploader.upload(defaultPolicy, progress, null, servers, uploadTicket, dlFileName, null);

                    // must test append
	                if (ticketType.equals("v100")) {
	                    result = uploader.append(defaultPolicy, progress, null, BINARY, servers, uploadTicket, dlFileName, null);
	                }
                    localTestFiles.add(dlFileName+2);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                             ticketType + testFileName + ".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName+2, null);

                    // test encoding - should be same results regardless of encoding
                    localTestFiles.add(dlFileName+3);
                    // A second read of the uploaded CRLF file forces "euc-jp"; below, that copy
                    // must match the first download byte for byte as well.
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                             ticketType + testFileName + ".text.uploadedtest", DEFAULT_EXPIRE_TIME, false), dlFileName+3, "euc-jp");
                    uploader.rollback(servers, uploadTicket, result);
                    
                    compareFiles(dlFileName, dlFileName+2, true);
                     compareFiles(dlFileName, dlFileName+3, true);
                } 
                catch (FSCException e) 
                {
                    // If we are testing FSC Exception localization, it's a good idea to take a quick look at the localized exception text 
                    if(SHOW_EXCEPTION_LOCALIZATION == true) System.out.println("Localized FSCException: " + e.getMessage());
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                } 
                catch (Exception e) 
                {
                    // Catch all the rest of the exceptions.  At this point, they're unexpected.
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                }
                finally
                {
                     // Delete all the temp files we created.  Even if they still exist, the file name is still in the list.
                     while(localTestFiles.size() > 0) 
                      new File((String)localTestFiles.remove(0)).delete();
                }
            }
        }
     }

    /**
     * Tests that AE line termination works with referenced files in test environment
     * 
     */
    public void testUploaderReferencedLineTerm()
    {
        if(!haveDirs()) return;
        
        // References here come through the uploader rather than by URL, and the expected
        // terminator comes from the platform rather than from a request parameter.
        for(DefaultFSCWholeFileIOFactory.UPLOADER_TYPES uploaderType : DefaultFSCWholeFileIOFactory.UPLOADER_TYPES.values())
        {
            for(int t=0; t<allTicketTypes.length; t++)
            {
                String ticketType = allTicketTypes[t];
                String[] servers = null;
                InterfaceFSCWholeFileIO uploader = getUploader(uploaderType);
                InterfaceFSCWholeFileIOProgress progress = null;
                ArrayList localTestFiles = new ArrayList();

                // The platform line separator decides which reference each text download must
                // equal.
                String term = System.getProperty("line.separator");

                try
                {
                    //  Get the reference CR file to test that
                    String testFileName = fileNameCR;
                    String dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                    localTestFiles.add(dlFileName);
                    String referenceFileNameCR = dlFileName;
                    // Reference copies use binary read tickets (last argument true) and serve as
                    // the three expected outputs for the text downloads below.
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType,
                        testFileName, DEFAULT_EXPIRE_TIME, true), dlFileName, null);

                    // Get the reference LF file to test that
                    testFileName = fileNameLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                    localTestFiles.add(dlFileName);
                    String referenceFileNameLF = dlFileName;
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, true), dlFileName, null);
                    
                    // Get the reference CRLF file to test that
                    testFileName = fileNameCRLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                    localTestFiles.add(dlFileName);
                    String referenceFileNameCRLF = dlFileName;
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, true), dlFileName, null);
                    
                    // Get a CR file and then test that...
                    testFileName = fileNameCR;
                    // The copy under test ends in ".text" rather than ".text.reference", so it
                    // never overwrites a reference, and it is fetched with a text read ticket.
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    // For a separator of CR, LF or CRLF exactly one flag is true: with
                    // line.separator "\n" the text download must equal the LF reference and differ
                    // from both others, whatever terminator the source file used.
                    compareFiles(dlFileName, referenceFileNameCR, CR.equals(term));
                    compareFiles(dlFileName, referenceFileNameLF, LF.equals(term));
                    compareFiles(dlFileName, referenceFileNameCRLF, CRLF.equals(term));

                    // Get a LF file and then test that...
                    testFileName = fileNameLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    compareFiles(dlFileName, referenceFileNameCR, CR.equals(term));
                    compareFiles(dlFileName, referenceFileNameLF, LF.equals(term));
                    compareFiles(dlFileName, referenceFileNameCRLF, CRLF.equals(term));


                    // Get a CRLF file and then test that...
                    testFileName = fileNameCRLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    uploader.download(defaultPolicy, progress, null, servers, genTempReadTicket(ticketType, 
                        testFileName, DEFAULT_EXPIRE_TIME, false), dlFileName, null);

                    compareFiles(dlFileName, referenceFileNameCR, CR.equals(term));
                    compareFiles(dlFileName, referenceFileNameLF, LF.equals(term));
                    compareFiles(dlFileName, referenceFileNameCRLF, CRLF.equals(term));
                } 
                catch(FSCException e) 
                {
                    // If we are testing FSC Exception localization, it's a good idea to take a quick look at the localized exception text 
                    if(SHOW_EXCEPTION_LOCALIZATION == true) System.out.println("Localized FSCException: " + e.getMessage());
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                }
                catch(Exception e) 
                {
                    // Catch all the rest of the exceptions.  At this point, they're unexpected.
                    e.printStackTrace();
                    fail("Encountered exception: " + e.toString());
                }
                finally
                {
                    // Delete all the temp files we created.  Even if they still exist, the file name is still in the list.
                    while(localTestFiles.size() > 0) new File((String)localTestFiles.remove(0)).delete();
                }
            }
        }
     }
    
    
    /**
     * Tests that AE line termination works with browser access
     * 
     */
    public void testBrowserReferenceLineTerm()
    {
        if(!haveDirs()) return;
        
        // Browser tests loop only over ticket types, since downloads go straight over
        // URLConnection rather than through an uploader.
        for(int t=0; t<allTicketTypes.length; t++)
        {
             String ticketType = allTicketTypes[t];
             ArrayList localTestFiles = new ArrayList();
          
             try
             {
                // One map is reused for every request; each put replaces the earlier ticket, and
                // textlineterm is replaced or removed as each step needs.
                HashMap queryParams = new HashMap();
                String testFileName = fileNameCR;
                String dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                localTestFiles.add(dlFileName);
                 String referenceFileNameCR = dlFileName;
                
                queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, true));
                // References use a binary ticket and BINARY, so browserDownload also requires a
                // Content-Length header on these responses.
                browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, BINARY);

                 testFileName = fileNameLF;
                dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                localTestFiles.add(dlFileName);
                 String referenceFileNameLF = dlFileName;
                
                queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, true));
                browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, BINARY);

                 testFileName = fileNameCRLF;
                dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                localTestFiles.add(dlFileName);
                 String referenceFileNameCRLF = dlFileName;
                
                queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, true));
                browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, BINARY);

                 // Each value is sent as the textlineterm query parameter, and every one of the
                 // three source files must then equal the reference with that terminator and
                 // differ from the other two.
                 final String allLineTerms[] = {"CR", "LF", "CRLF"};
                 for(int i=0; i<allLineTerms.length; i++)
                 {
                     String lineTerm = allLineTerms[i];
                     
                    testFileName = fileNameCR;
                    // The same local name is reused for each source file and each pass,
                    // overwritten every time, and added to the cleanup list again on every use.
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    
                    queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false));
                    queryParams.put("textlineterm", lineTerm);
                    browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, TEXT);

                    compareFiles(dlFileName, referenceFileNameCR, "CR".equals(lineTerm));
                    compareFiles(dlFileName, referenceFileNameLF, "LF".equals(lineTerm));
                    compareFiles(dlFileName, referenceFileNameCRLF, "CRLF".equals(lineTerm));
                    
                     testFileName = fileNameLF;
                     dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    
                    queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false));
                    queryParams.put("textlineterm", lineTerm);
                    browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, TEXT);
                    
                    compareFiles(dlFileName, referenceFileNameCR, "CR".equals(lineTerm));
                    compareFiles(dlFileName, referenceFileNameLF, "LF".equals(lineTerm));
                     compareFiles(dlFileName, referenceFileNameCRLF, "CRLF".equals(lineTerm));
                     
                    testFileName = fileNameCRLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    
                    queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false));
                    queryParams.put("textlineterm", lineTerm);
                    browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, TEXT);
                    
                    compareFiles(dlFileName, referenceFileNameCR, "CR".equals(lineTerm));
                    compareFiles(dlFileName, referenceFileNameLF, "LF".equals(lineTerm));
                     compareFiles(dlFileName, referenceFileNameCRLF, "CRLF".equals(lineTerm));
                 
                     // test default term
                    testFileName = fileNameCRLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    
                    queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false));
                    // With the parameter removed, the CRLF source must come back equal to the CRLF
                    // reference and different from the CR and LF references; only the CRLF source
                    // is checked this way.
                    queryParams.remove("textlineterm");
                    browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, TEXT);
                    
                    compareFiles(dlFileName, referenceFileNameCR, false);
                    compareFiles(dlFileName, referenceFileNameLF, false);
                    compareFiles(dlFileName, referenceFileNameCRLF, true);
                 }

             }
             catch(IOException e)
             {
                e.printStackTrace();
                fail("Encountered exception: " + e.toString());
             }
            finally
            {
                 // Delete all the temp files we created.  Even if they still exist, the file name is still in the list.
                 while(localTestFiles.size() > 0) new File((String)localTestFiles.remove(0)).delete();
            }
        }
     }
    

    /**
     * Tests that AE character encoding works with browser access
     * 
     */
    public void testBrowserEncoding()
    {
        if(!haveDirs()) return;
        
        // Only the LF source is used here, and its binary download is the one reference for all
        // encodings.
        for(int t=0; t<allTicketTypes.length; t++)
        {
             String ticketType = allTicketTypes[t];
             ArrayList localTestFiles = new ArrayList();
          
             try
             {
                HashMap queryParams = new HashMap();
                String testFileName = fileNameLF;
                String dlFileName = tempDir + ticketType + testFileName + ".text.reference";
                localTestFiles.add(dlFileName);
                 String referenceFileNameLF = dlFileName;
                
                // BINARY is passed as the ticket's isbinary flag, giving the same kind of binary
                // ticket the other reference downloads request with true.
                queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, BINARY));
                browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, BINARY);

                 // Each encoding is sent as textencoding together with textlineterm=LF, and every
                 // resulting download must be byte-identical to the binary reference.
                 final String allEntEncodings[] = {"US-ASCII", "ISO-8859-1","ISO-8859-5","ISO-8859-8", "EUC-JP", "EUC-KR", "GB2312", "Big5", "UTF-8"};
                 for(int i=0; i<allEntEncodings.length; i++)
                 {
                     String encoding = allEntEncodings[i];
                     
                    testFileName = fileNameLF;
                    dlFileName = tempDir + ticketType + testFileName + ".text";
                    localTestFiles.add(dlFileName);
                    
                    queryParams.put("ticket", genTempReadTicket(ticketType, testFileName, DEFAULT_EXPIRE_TIME, false));
                    queryParams.put("textlineterm", "LF");
                    queryParams.put("textencoding", encoding);
                    browserDownload(fscAddrPort, testFileName, queryParams, dlFileName, TEXT);
                    
                    compareFiles(dlFileName, referenceFileNameLF, true);
                 }

             }
             catch(Exception e)
             {
                e.printStackTrace();
                fail("Encountered exception: " + e.toString());
             }
            finally
            {
                 // Delete all the temp files we created.  Even if they still exist, the file name is still in the list.
                 while(localTestFiles.size() > 0) new File((String)localTestFiles.remove(0)).delete();
            }
        }
    }

    /**
     * Expects a text download against a thrashing text cache to fail quickly with an FSCException.
     */
    public void testTextCacheThrash()
    {
        // This test uses its own server at port 6543 rather than fscAddrPort, skips the haveDirs
        // check, and writes its local target under TEMP_DIR_STRING.
        String fscAddress = "http://localhost:6543";
        String[] fscUris = new String[] { "http://localhost:6543" };
        String fullPathToFile = TEMP_DIR_STRING + "crTest.txt";

        // A fixed, already URL-encoded ticket passed unchanged to download rather than one built
        // by TestTicketFactory.
        String urlEncodedTicket = "5dcac1451dfd94a16b4b24b94e953b36aa5d130437a26cd785b3ca0f215fe19fM0504F2ff3f44092f6851562d588629b31c327bbbbF2106%2f02%2f04+22%3a34%3a41fms.host.example++++++++++++++++++++fmsuser+++++++++++++++++++++++++2106%2f02%2f04+22%3a34%3a410002myvolAearh---sy2a----bHAtestvolarh---sy2a----bHAcr.txt";
        // The server is started before the try, so the stopFSC call in the finally block runs only
        // once startFSC has returned.
        startFSC("fmsmaster_thrash.xml", "fsc_thrash", "http://localhost:6543");

        try
        {
            CommonsFSCWholeFileIOImpl cfwfii = new CommonsFSCWholeFileIOImpl();

            try
            {
                // Both the server list and the bootstrap list contain only the server started
                // above.
                cfwfii.init("127.0.0.1", fscUris, fscUris);
            }
            catch(FSCException fsce)
            {
                fail("CommonsFSCWholeFileIOImpl.init() failed!\n" +
                    ExceptionCauseFinder.getStackTraceAsString(fsce));
            }

            // The clock starts just before the download so the time measured in the catch block
            // covers only the failing request.
            long startTime = System.currentTimeMillis();
            try
            {
                // When the FSC runs out of text cache the download fails with an FSCException.
                // The client may also report a timeout, so any FSCException will suffice.
                cfwfii.download("TST", null, null, fscUris, urlEncodedTicket, /*shortname*/fullPathToFile, null);
                // A download that returns normally reaches this fail, so only an exception counts
                // as the expected outcome.
                fail("FSC cache thrash did not occur.  Verify whether this works as designed, and fix either the FSC operation or this regression test.");

            }
            catch(FileNotFoundException fnfe)
            {
                fail("Got a FileNotFoundException, expecting an ERROR_SEGMENT_CACHE_TEXT_THRASH_4 FSCException!\n" +
                    ExceptionCauseFinder.getStackTraceAsString(fnfe));
            }
            catch(FSCException fsce)
            {
                /* The HTTP and FSC error codes are only printed; the test checks that the
                * failure came back within a reasonable amount of time.
                */
                Throwable cause;
                System.out.println("Caught FSCException:");
                // The HTTP and FSC error codes are printed next to their expected values but not
                // asserted, so a different code still passes.
                System.out.println("  HTTP Error code = " + fsce.getHttpCode() + ", expecting 507.");
                System.out.println("  FSC Error code = " + fsce.getErrorCode() + ", expecting " + FSCConstants.ERROR_SEGMENT_CACHE_TEXT_THRASH_4.errorCode + ".");
                System.out.println("  Exception text = '" + fsce.getLocalizedMessage() + "'");

                long endTime = System.currentTimeMillis();
                long elapsedTime = endTime - startTime;
                // This is the only assertion on the exception path: the failure must arrive in
                // under 3000 ms, so an FSCException after 4500 ms fails with the timeout message.
                long maxElapsedTime = 3000;
                System.out.println("  Elapsed download time = " + elapsedTime + " ms.");
                assertTrue("Text download took " + elapsedTime + " ms - probably timed out.", elapsedTime < maxElapsedTime);
                cause = fsce.getCause();
                System.out.println("  Cause = " + ExceptionCauseFinder.describeThrowable(cause) + ".");
                System.out.println();
                System.out.println("We got an FSCException when we were expecting one, and the download responded");
                System.out.println(" with a (cache thrashing?) error within a reasonable amount of time.");
                System.out.println("As you can tell by the output above, the FSCJavaClientProxy failover handling");
                System.out.println(" swallows the actual transport exceptions, so we have to leave the exception");
                System.out.println(" test criteria extremely loose.");
                System.out.println("This test is therefore deemed to have passed.");
            }
        }
        finally
        {
            // clean up FSC.  Otherwise, we have stranded servers.
            stopFSC(fscAddress);
        }
    }

    //--------------------------------------------------------
    //--------------------------------------------------------

    /**
     * Stops the FSC at the given address.
     *
     * @param address  the address of the FSC to shut down
     */
    private void stopFSC(String address)
    {
        // The launcher takes an array of addresses, so the single address is wrapped.
        String[] addresses = {address};
        FSC_LAUNCHER.stopServersByAddress(addresses);
    }

    /**
     * Copies the master and FSC configuration files from the configuration directory into the FMS home
     * directory and starts the FSC.  Fails the test if a copy fails or the FSC does not start.
     * @param  masterFileName master configuration file name
     * @param  cvsConfigFileNameRequest FSC configuration name, without the ".xml" extension
     * @param  serverAddress address of the FSC
     */
    private void startFSC(String masterFileName, String cvsConfigFileNameRequest, String serverAddress)
    {
        String masterSourceFileName;
        String masterDestFileName;
        String configSourceFileName;
        String configDestFileName;

        // CONFIG_FILE_DIR_STRING already ends in "/", while FMS_HOME_DIR_STRING needs
        // File.separator added; for the thrash test the FSC source is CONFIG_FILE_DIR_STRING +
        // "fsc_thrash.xml".
        masterSourceFileName = CONFIG_FILE_DIR_STRING + masterFileName;
        masterDestFileName = FMS_HOME_DIR_STRING + File.separator + masterFileName;

        configSourceFileName = CONFIG_FILE_DIR_STRING + cvsConfigFileNameRequest + ".xml";
        configDestFileName = FMS_HOME_DIR_STRING + File.separator + cvsConfigFileNameRequest + ".xml";

        assertTrue("Could not copy master configuration file.",
            copyFile(masterSourceFileName, masterDestFileName));
        assertTrue("Could not copy " + cvsConfigFileNameRequest + " configuration file.",
            copyFile(configSourceFileName, configDestFileName));

        // The launcher gets the bare configuration name without ".xml", so both copies above must
        // exist in FMS_HOME before this call.
        boolean result = FSC_LAUNCHER.startServer(masterFileName, cvsConfigFileNameRequest, serverAddress);

        assertTrue("FSC " + cvsConfigFileNameRequest + " did not start.", result);
    }

    /**
     * Copies source to dest through one buffer and returns true only when the bytes written equal
     * the source length taken before the copy; any IOException, including a missing source,
     * returns false.
     */
    private boolean copyFile(String source, String dest)
    {
        File sourceFile = new File(source);
        File destFile = new File(dest);
        long fileSize = sourceFile.length();
        long dataSoFar = 0;
        int nBytesRead = 0;
        FileInputStream fSource = null;
        FileOutputStream fDest = null;
        // The buffer is sized to the whole file, so a copy usually needs one read; a 2048-byte
        // file gets a 2048-byte buffer.
        int maxDataSize = (int) fileSize;

        // An empty source file still needs a non-empty buffer.
        if( fileSize <= 0
        )
        {
            // A zero-length buffer makes read return 0 rather than -1, so the loop below would not
            // end; with one byte, the first read of an empty file returns -1, and 0 equals 0, so
            // the copy succeeds.
            maxDataSize = 1;
        }

        byte[] ba = new byte[maxDataSize];

        try
        {
            fSource = new FileInputStream(sourceFile);
            fDest = new FileOutputStream(destFile);

            do
            {
                // Reads until end of stream; a read of zero bytes writes nothing and the loop
                // continues.
                nBytesRead = fSource.read(ba);
                if(nBytesRead > 0)
                {
                    fDest.write(ba, 0, nBytesRead);
                    dataSoFar += nBytesRead;
                }
            }
            while(nBytesRead != -1);

            fDest.flush();
            fDest.close();
            // Each stream is set to null after closing so the finally block does not close it a
            // second time.
            fDest = null;
            fSource.close();
            fSource = null;
        }
        catch(IOException e)
        {
            return false;
        }
        finally
        {
            try
            {
                if(fDest != null)
                {
                    fDest.flush();
                    fDest.close();
                }
                if(fSource != null)
                {
                    fSource.close();
                }
            }
            catch(IOException ioe)
            {
            }
        }

        // The count is compared with the length read before the copy, so a source that changes
        // size during the copy returns false.
        return dataSoFar == fileSize;
    }

    /**
     * Returns null without calling the factory when fileName is null; otherwise the factory builds
     * a write ticket from the type, name, expireMin and binary flag.
     */
    private static String genTempWriteTicket(String type, String fileName, long expireMin, boolean isbinary)
    {
       String ticket = null;
       if (fileName!= null)
       {
           ticket = TestTicketFactory.getWriteTicketForFile(type, fileName, expireMin, isbinary);
       }
       return ticket;
    }

    /**
     * Same null handling as genTempWriteTicket; isbinary chooses between the binary tickets used
     * for reference copies and the text tickets used for downloads under test.
     */
    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary)
    {
       String ticket = null;
       if (fileName!= null)
       {
           ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary);
       }
       return ticket;
    }

    public static void main(String[] args)
    {
    }

    /**
     * Downloads serverAddr/urlFileName with the query parameters into localFilename over a plain
     * URLConnection and returns the number of bytes written. It also asserts the framing: a binary
     * request must carry a Content-Length header and a text request must not. IOExceptions
     * propagate to the caller after both streams are closed.
     */
    public long browserDownload(String serverAddr, String urlFileName, HashMap queryParams, String localFilename, boolean isBinary) throws IOException
    {
        URL myURL = null;
        URLConnection myUC = null;
        InputStream is = null;
        byte [] buff = new byte[FSCConstants.getBuffSize()];
        long totalTransfered = 0;
        FileOutputStream fos = null;
        StringBuilder sb = new StringBuilder(serverAddr);

        sb.append("/");
        if(urlFileName != null)
            sb.append(urlFileName);

        if(queryParams != null && queryParams.size() > 0)
        {
            sb.append("?");
            // first suppresses the "&" before the first pair, so pairs join as k1=v1&k2=v2.
            boolean first = true;
            for(Iterator iter = queryParams.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry e = (Map.Entry)iter.next();
                if(first)
                {
                    first = false;
                }
                else
                {
                    sb.append("&");
                }

                sb.append(e.getKey()).append("=").append(e.getValue());
            }
        }

        String urlStr = sb.toString();

        try
        {

            // The local file is created or truncated before the connection opens, so it exists
            // even when the request fails and the caller's cleanup list still removes it.
            fos = new FileOutputStream(localFilename);

            myURL = new URL(urlStr);
            myUC = myURL.openConnection();
            myUC.connect();

            is = myUC.getInputStream();

            // assume no gzip or anything
            String contentLength = myUC.getHeaderField("Content-Length");

            // binary downloads carry a content length, text downloads are chunk-encoded
            if(contentLength == null)
            {
                // fail throws, so a framing mismatch stops the download before any body bytes are
                // copied; the finally block still closes both streams.
                if(isBinary)
                    fail("Binary file browser downloads should have content-length and should not be chunk-encoded.");
            }
            else
            {
                if(!isBinary)
                    fail("Text file browser downloads should not have content-length and should be chunk-encoded.");
            }

            int bytesRead;
            while(true)
            {
                // Copies until read returns -1; totalTransfered counts only bytes written, so an
                // empty body returns 0.
                bytesRead = is.read(buff);
                if (bytesRead == -1)
                    break;
                fos.write(buff, 0, bytesRead);
                totalTransfered += bytesRead;
            }
        }
        finally
        {
            // Close errors are ignored so they do not replace an exception already thrown from the
            // try block.
            if(is != null) try {  is.close(); } catch (IOException e) { }
            if(fos != null) try {  fos.close(); } catch (IOException e) { }
        }

        return totalTransfered;
    } //end browserDownload()

}
