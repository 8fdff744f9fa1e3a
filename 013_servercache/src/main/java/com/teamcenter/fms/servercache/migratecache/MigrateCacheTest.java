package com.teamcenter.fms.servercache.migratecache;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminHelper;
import com.teamcenter.fms.servercache.fscadmin.FSCAdminServerException;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.multi.FSCLauncher;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

/**
 * JUnit test that uses FSCLauncher to start configured servers and then runs
 * the FSC admin commands to verify the migratecache command works as expected.
 */
public class MigrateCacheTest extends TestCase {
    private static final boolean DEBUG = true;

    private static final String LOADCACHE = "loadfsccache";
    private static final String MIGRATECACHE = "migratecache";
    private static final String MIGRATECACHE_STATUS = "migratecache/status";
    private static final String CLEARCACHE = "clearcache";

    private static final int ONE_SECOND = 1000; // milliseconds

    private static final String TEST_SITE = "files.testsite.example";
    private static final String TEST_VOLUME1 = "myvol";
    private static final int GUID_CONST = -301989888;

    // The longevity (minutes) that is used to generate test tickets.
    private static final int TEST_EXPIRE = 10;


    private static final String[] TEST_FILES = {
        "TestFile65536.bin",
        "TestFile67108864.bin",
    };

    private final String tempDirStr;
    private final String fmsHomeDirStr;
    private final String configFileDirStr;
    private String testDirStr;
    private final FSCLauncher launcher;

    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCM1 = "fsc_m1";
    private static final String MASTERCONFIG_1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG = "fsc_m1.xml";

    private static final String FSCM2_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCM2 = "fsc_m2";
    private static final String FSCM2_CONFIG = "fsc_m2.xml";
    private static final String FSCM2_URI = "http://localhost:5551";

    private static final String FSCM1_URI = "http://localhost:5551";

    /**
     * Constructor
     * @param name the name of the test
     */
    public MigrateCacheTest(String name) {
        super(name);

        FMSConfigManager.init();

        String tempDirStr = null;
        String fmsHomeDirStr = null;
        String configFileDirStr = null;

        String envStr = null;
        
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null) {
            if(!envStr.endsWith(File.separator)) {
                tempDirStr = envStr + File.separator;
            } else {
                tempDirStr = envStr;
            }
        } else {
            tempDirStr = "./";
        }
        this.tempDirStr = tempDirStr;

        // the property referencing the target dir
        envStr = System.getProperty("fms.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
        } else {
            throw new UnsupportedOperationException("FMS_HOME/fms.home is required...");
        }
        this.fmsHomeDirStr = fmsHomeDirStr;

        String javaHomeStr = null;
        envStr = System.getProperty("java.home");
        if (envStr != null) {
            javaHomeStr = envStr;
        } else {
            throw new UnsupportedOperationException("JAVA_HOME/java.home is required...");
        }

        // the property referencing the source tree
        envStr = System.getProperty("fms.base.src.dir");
        if (envStr != null) {
            configFileDirStr = envStr + "/FMSServerCache/testsrc/com/teamcenter/fms/servercache/migratecache/";
        } else {
            // fall back to a path relative to the working directory
            configFileDirStr = new File("").getAbsolutePath() + "/testsrc/com/teamcenter/fms/servercache/migratecache/";
        }
        this.configFileDirStr = configFileDirStr;

        envStr = System.getProperty("fmstest.testfile.dir");
        if (envStr != null) {
            testDirStr = envStr;
            if (!testDirStr.endsWith("/")) {
                testDirStr = testDirStr + "/";
            }
        } else {
            // fall back to the FMS_TESTFILE_DIR property
            envStr = System.getProperty("FMS_TESTFILE_DIR");
            if (envStr != null) {
                testDirStr = envStr;
                if (!testDirStr.endsWith("/")) {
                    testDirStr = testDirStr + "/";
                }
            } else {
                throw new UnsupportedOperationException("fmstest.testfile.dir property for scratch directory is required...");
            }
        }

        // verify required directories
        File dirFile = new File(fmsHomeDirStr);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " 
                + fmsHomeDirStr + ", does not exist.");
        }
        File tempDir = new File(tempDirStr);
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " 
                + tempDirStr + ", does not exist.");
        }
        File configDir = new File(configFileDirStr);
        if (!configDir.exists() || !configDir.isDirectory()) {
            throw new UnsupportedOperationException("The required directory, " 
                + configFileDirStr + ", does not exist.");
        }


        launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
    }

    /*
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    /*
     * @see TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();

        // be sure and shut down all servers launched for this test
        launcher.stopAllServers();
    }

    /**
     * Test for migratecache command.
     */
    public void testMigrateCache() {

        // we copy into the $FMS_HOME dir
        launcher.setConfigFileDirStr(fmsHomeDirStr);

        // The same master config is copied twice; the second copy just overwrites the first with
        // identical content.
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' 
            + FSCM1_MASTERFILE);
        copyFile(configFileDirStr + '/' + MASTERCONFIG_1, fmsHomeDirStr + '/' 
                + FSCM1_MASTERFILE);
            copyFile(configFileDirStr + '/' + FSCM1_CONFIG, fmsHomeDirStr + '/' 
            + FSCM1_CONFIG);
        copyFile(configFileDirStr + '/' + FSCM2_CONFIG, fmsHomeDirStr + '/' 
                + FSCM2_CONFIG);
        
        // m1 starts with the final flag true and m2 later with false, and both use the same URI,
        // so m1 must be stopped before m2 starts.
        assertTrue("failed to launch m1", launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI, true));

        if (DEBUG) {
            System.out.println("\n\n*** Servers verified running ***\n");
        }

        String[] tickets = createTicketsForFiles(TEST_SITE, TEST_VOLUME1, TEST_EXPIRE, TEST_FILES);
        File ticketFile = createTicketFile(tickets);

        // note: depending on the request for time
        // to allow for population, it may lead
        // to failures... random results
        String result1 = callFSCAdmin(FSCM1_URI, ticketFile.getAbsolutePath(), 
                "./" + LOADCACHE + "/populatetargets/" + FSCM1 + "/loadlocalfile");
        // TEST_FILES holds two names, so the load and status checks expect exactly two tickets.
        assertContains("unexpected result from loadfscache command", "# 2 tickets parsed", result1);

        
        // Gives the server time to process the ticket file before status is queried; too short a
        // wait can make the status check fail at random.
        sleep(10);

        String statResult = callFSCAdmin(FSCM1_URI, null, "./" + LOADCACHE + "/status");

        assertContains("unexpected result from loadfscache command", "Tickets handled (valid/invalid/total): 2/0/2", statResult);

        // Polls every two seconds until the waiting count reaches zero; there is no timeout, and a
        // non-numeric reply (such as an error message) ends the test with NumberFormatException.
        while (true) {
            String result = callFSCAdmin(FSCM1_URI, null, "./" + LOADCACHE + "/stat/waiting");
            int waiting = Integer.parseInt(result.trim());
            if (waiting == 0) {
                break;
            }
            if (DEBUG) {
                System.out.println("Waiting for populates to complete on: " 
                        + ".," + " waiting: " + waiting);
            }
            sleep(2);
        }
        

        String cmd = "./cachesummary";
        String summary = callFSCAdmin(FSCM1_URI, null, cmd);
        // The expected text includes the newline and single leading space, so any change to the
        // summary layout breaks these checks.
        assertContains("unexpected result from cmd: " + cmd, "-FSCReadMap\n Files: 2", summary);
        assertContains("unexpected result from cmd: " + cmd, "-FSCWriteMap\n Files: 0", summary);


        // Stopping m1 frees the shared port and leaves its cache files on disk for m2 to migrate.
        launcher.stopServerByID("fsc_m1");

        assertTrue("failed to launch m2", launcher.startServer(FSCM2_MASTERFILE, FSCM2, FSCM2_URI, false));

        callFSCAdmin(FSCM2_URI, null, "./" + MIGRATECACHE);

        // Polls every ten seconds with no timeout until the status no longer reports a running
        // migration.
        while (true) {
            String status = callFSCAdmin(FSCM2_URI, null, "./" + MIGRATECACHE_STATUS);
            if (status.contains("is currently running")) {
                System.out.println("Migration is not complete yet...");
                sleep(10);
                continue;
            }
            break;
        }
           
        String result = callFSCAdmin(FSCM2_URI, null, "./" + MIGRATECACHE_STATUS);
        int filesFailed = 0;
        // After migration the read map is expected to be empty on m2 with zero failed files.
        assertContains("unexpected result from migratecache command", "Number of files failed = " + filesFailed, result);

        cmd = "./cachesummary";
        summary = callFSCAdmin(FSCM2_URI, null, cmd);
        assertContains("unexpected result from cmd: " + cmd, "-FSCReadMap\n Files: 0", summary);        
        assertContains("unexpected result from cmd: " + cmd, "-FSCWriteMap\n Files: 0", summary);

        // Clears the cache so a later run starts from an empty cache.
        callFSCAdmin(FSCM2_URI, null, "./" + CLEARCACHE);

        launcher.stopServerByID(FSCM2);

        System.out.println("\nend of testMigrateCache");
    }



    /**
     * Copy file contents from one file to another. 
     *
     * @param src file to copy
     * @param dst file to be copied to
     * @return true if success, false if not
     */
    private boolean copyFile(String src, String dst) {
        return copyFile(src, dst, null);
    }
    
    /**
     * Copy file contents from one file to another. 
     *
     * @param src file to copy
     * @param dst file to be copied to
     * @param appendText if not null, text written after the copied contents
     * @return true if success, false if not
     */
    private boolean copyFile(String src, String dst, String appendText) {
        // Overwrites dst if it exists; contents are streamed through a buffer of
        // FSCConstants.getBuffSize() bytes.
        if (DEBUG) {
            System.out.println("Copy " + src + " -> " + dst);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buf = new byte[FSCConstants.getBuffSize()];
            int len;
            // read returns -1 at end of stream; a zero return would also end the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            if(appendText != null) {
                out.write(appendText.getBytes("UTF-8"));
            }

            // Any exception is printed and false is returned, but every caller ignores the result,
            // so a failed copy surfaces only later when the server starts.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // be sure file is closed in all cases
            try {
                // Each stream is closed in its own try so a failure closing one still closes the
                // other.
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } 
            try {
                if (out != null) {
                    out.close();
                }        
            } catch (IOException e) {
                e.printStackTrace();
            } 
        }

        return false;
    }
    
    /**
     * Create ticket strings for an file array.
     * @param site name of the site
     * @param vol Name of the volume to create the ticket for
     * @param expire Minutes from now that the ticket will expire
     * @param files array of file names to create tickets for
     * @return the ticket strings, one per file
     */
    private String[] createTicketsForFiles(String site, String vol, 
            int expire, String[] files) {

        String[] tickets = new String[files.length];

        for (int i = 0; i < files.length; i++) {
            tickets[i] = getTicket(site, vol, files[i], expire);
        }

        return tickets;
    }

    /**
     * Helper method to call the FSCAdminHelper class to run the given command.
     * @param fscUrl
     * @param inputFile if not null, then the inputFile (as a String) is written 
     * as the "body" of the message (eg. for "preloading" case)
     * @param command
     * @return the response string returned by the server (could be error msg)
     */
    private String callFSCAdmin(String fscUrl, String inputFile, String command) {
        // Every call, success or failure, pauses one second before returning.
        int commandSleepSec = 1;
        FSCAdminHelper fah = new FSCAdminHelper();

        try { 
            if (inputFile != null) {
                System.out.println("fscadmin -s " + fscUrl + " -f " + inputFile + " " + command);
            } else {
                System.out.println("fscadmin -s " + fscUrl + " " + command);
            }

            fah.send(fscUrl, command, null, inputFile);
            fah.getResponse();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamUtils.dumpStream(FSCConstants.getBuffSize(), 
                        fah.getResponseStream(), StreamUtils.IS_LOC.REMOTE,
                    baos, StreamUtils.OS_LOC.CLIENT, null);
            // Server-side failures return the status message and other exceptions return the
            // exception message, so assertions see that text instead of an exception.
            String result = baos.toString("UTF-8");

            System.out.println("Result: " + result);

            sleep(commandSleepSec); // just to give sys admin a moment to see result
            return result;
        } catch (FSCAdminServerException e) {
            // in this case the FSCAdmin server returned an error
            System.err.println("Error, server returned status code: " + e.getStatusCode()
                    + ", status message: " + e.getStatusMsg());
            sleep(commandSleepSec); // just to give sys admin a moment to see result

            return e.getStatusMsg();
        } catch (Exception e) {
            e.printStackTrace();
            sleep(commandSleepSec);
            return e.getMessage();
        }
    }

    /**
     * Sleep the specified number of seconds
     * @param seconds seconds to sleep
     */
    private void sleep(int seconds) {
        // Zero or negative values return at once; an interrupt just ends the sleep early.
        if (seconds <= 0) {
            return;
        }
        try {
            Thread.sleep(seconds * ONE_SECOND);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Create a temporary ticket file using the array of ticket strings. 
     * @param tickets the array of ticket strings
     * @return the newly created ticket file
     */
    private File createTicketFile(String[] tickets) {
        File tempFile = null;
        FileOutputStream fos= null;
        try {
            // Empty suffix makes createTempFile use its default suffix; the file is removed only
            // when the JVM exits.
            tempFile = File.createTempFile("ticketfile_", "");
            System.out.println("ticketfile created: " + tempFile);
            tempFile.deleteOnExit();
            fos = new FileOutputStream(tempFile);

            for (int i = 0; i < tickets.length; i++) {
                // Uses the platform default charset, and the stream is not closed if a write
                // throws. On failure the returned file may be null or partly written.
                fos.write(tickets[i].getBytes());
                fos.write('\n');  // single newline character
            }

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tempFile;
    }

    /**
     * convert the parameter int to an 8 character hex-encoded string,
     * padded with leading zeros
     * @param value The value to convert
     * @return the converted string.
     */
    private static String padInt(int value) {
        String valueStr = Integer.toHexString(value);
        // Pads to eight hex digits, e.g. 255 gives "ff" then "000000ff". Negative ints already
        // give eight digits, so the substring is empty.
        return "00000000".substring(valueStr.length()) + valueStr;
    }  
    
    /**
     * Generate a ticket using FSCTicketv100. 
     * @param site Name of the site.
     * @param volume Name of the volume.
     * @param filename Name of the file.
     * @param expMinutes the expiration time in minutes from now.
     * @return the new ticket
     */
    private String getTicket(String site, String volume, String filename, int expMinutes) {
        // GUID built from a constant followed by the hashes of
        // the path, the volume name and the filename
        String guidStr = padInt(GUID_CONST) 
                       + padInt("T".hashCode()) 
                       + padInt(volume.hashCode()) 
                       + padInt(filename.hashCode()); 

        String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString("v100", guidStr, 
                site, "Genv100Ticket", expMinutes, "4", "T", volume, filename));

        return ticketStr;
    }

    /**
     * Assert that a result is returned as expected when a command is executed.
     * @param msg the assertion message to display on failure.
     * @param expected the expected result
     * @param actual the actual result
     */
    private void assertContains(String msg, String expected, String actual) {
        
        // Throws NullPointerException if actual is null. The failure message has no separator
        // between the expected text and "in:".
        if (!actual.contains(expected)) {
            fail(msg + "\nExpected to find:\n" + expected + "in:\n" + actual);
        }
    }


}
