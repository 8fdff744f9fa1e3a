package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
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
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Integration test that starts two local FSC servers and checks that the slave's config report
 * matches the master's config hash.
 */
public class FSCAdminSelfRequestTest extends TestCase {

    private final String fmsHomeDirStr;
    private final String configFileDirStr;

    private final FSCLauncher launcher;

    private static final String FSCM1_MASTERFILE = "fsc_m1master.xml";
    private static final String FSCS2_MASTERFILE = "fsc_s2master.xml";

    private static final String FSCM1 = "fsc_m1";
    private static final String FSCS2 = "fsc_s2";

    private static final String MASTERCONFIG1 = "fmsmaster_1.xml";
    private static final String FSCM1_CONFIG = "fsc_m1.xml";
    private static final String FSCS2_CONFIG = "fsc_s2.xml";

    private static final String FSCM1_URI = "http://localhost:5551";
    private static final String FSCS2_URI = "http://localhost:5552";

    private static final boolean SHOW_EXCEPTION_LOCALIZATION = true;

    private static final String X100_SITEID = "site.example";

    public FSCAdminSelfRequestTest(final String name) {
        super(name);
        FMSConfigManager.init();

        String envStr = null;
        
        // Needs system properties fmstest.home, java.home and fms.base.src.dir, and both resulting
        // directories must exist; otherwise the constructor throws.
        envStr = System.getProperty("fmstest.home");
        if (envStr != null) {
            fmsHomeDirStr = envStr;
                        envStr = System.getProperty("java.home");
            if (envStr != null) {
                final String javaHomeStr = envStr;
                final String fscAdminSelfRequestTest =
                     "FMSServerCache/testsrc/com/teamcenter/fms/servercache/"
                        +"fscadmin/";
                envStr = System.getProperty("fms.base.src.dir");
                if (envStr == null) {
                    throw new UnsupportedOperationException(
                            "fms.base.src.dir is required...");
                } else {
                    // Avoids a doubled slash when fms.base.src.dir already ends in "/".
                    if (envStr.endsWith("/")) {
                        configFileDirStr = envStr + fscAdminSelfRequestTest;
                    } else {
                        configFileDirStr = envStr + '/' + fscAdminSelfRequestTest;
                    }
                    final File fmsHomeDir;
                    final File configDir;
                    
                    fmsHomeDir = new File(fmsHomeDirStr);
                    configDir = new File(configFileDirStr);
                    if (!fmsHomeDir.exists() || !fmsHomeDir.isDirectory()) {
                        throw new UnsupportedOperationException(
                          "The required directory " +fmsHomeDir+" does not exist...");
                    } else if (!configDir.exists() || !configDir.isDirectory()) {
                        throw new UnsupportedOperationException(
                          "The required directory " +configDir+" does not exist...");
                    }
                    launcher = new FSCLauncher(javaHomeStr, fmsHomeDirStr, configFileDirStr);
                }
            } else {
                throw new UnsupportedOperationException(
                        "JAVA_HOME/java.home is required...");
            }
        } else {
            throw new UnsupportedOperationException(
                    "FMS_HOME/fmstest.home is required...");
        }
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        // Stops servers even when an assertion failed partway through the test.
        launcher.stopAllServers();
    }

    public void testConfigReport() {
        
        final String assignedFSCUri = FSCS2_URI;
        final String targetFSCID = FSCS2;
        final String servers[] = new String[] {FSCS2_URI};
        final InterfaceFSCWholeFileIO uploader =
            new CommonsFSCWholeFileIOImpl(false);
        final ByteArrayOutputStream baos = 
            new ByteArrayOutputStream(FSCConstants.getBuffSize());
        
        // Points the launcher at the home directory, where the config files are copied below.
        launcher.setConfigFileDirStr(fmsHomeDirStr);

        /*
         * Copy required master files and config files, then launch the servers
         */
        copyFile(configFileDirStr+'/'+MASTERCONFIG1,
                fmsHomeDirStr+'/'+FSCM1_MASTERFILE);
        // Both servers start from the same master config, which is why their hashes are expected
        // to match.
        copyFile(configFileDirStr+'/'+MASTERCONFIG1,
                fmsHomeDirStr+'/'+FSCS2_MASTERFILE);
        copyFile(configFileDirStr+'/'+FSCM1_CONFIG,
                fmsHomeDirStr+'/'+FSCM1_CONFIG);
        copyFile(configFileDirStr+'/'+FSCS2_CONFIG,
                fmsHomeDirStr+'/'+FSCS2_CONFIG);

        assertTrue("failed to launch m1",
                launcher.startServer(FSCM1_MASTERFILE, FSCM1, FSCM1_URI));
        assertTrue("failed to launch s2",
                launcher.startServer(FSCS2_MASTERFILE, FSCS2, FSCS2_URI));

        System.out.println("\n\n*** Servers verified running ***\n");

        /* *******************************
         * do some scenarios
         */
        try {
            uploader.init(null, servers, null);
        } catch (FSCException e) {
            if(SHOW_EXCEPTION_LOCALIZATION)
                System.out.println("Localized FSCException: "+e.getMessage());
            fail("uploader.init() should not have failed");
        }
        System.out.println("\n\n*** Getting original hash ***\n");
        baos.reset();
        // The master's own hash is the reference value that every FSC row in the report must
        // carry.
        FSCAdmin.invoke(FSCM1_URI, "./config/hash", null, baos);
        final String originalHash = baos.toString().trim();
        System.out.println("Original hash: '"+originalHash+"'");

        final String []msg1 = new String[1];
        final String []msg2 = new String[1];

        System.out.println("\n\n*** starting config report ***\n");

        String cmd = FSCS2+"/config/report";
        try {
            // The ticket is built for "fsc_s2/config/report", so the command is sent through the
            // uploader rather than a direct URL.
            final String ticket = getAdminTicket(cmd);
            uploader.send(null, ticket, msg1, msg2);
        } catch (FSCException e) {
            if(SHOW_EXCEPTION_LOCALIZATION)
                System.out.println("Localized FSCException: "+e.getMessage());
            fail(cmd+" should not have failed.");
        }

        /*
         * Check hashes from the config report. They should be equal to the 
         * original hash. Get the hash of the FSC in the report and assert 
         * that it is equal to the original hash. Get th status of each FSC
         * making up the cache and assert that it is "ok". 
         */
        final String configReport = msg1[0];

        final Map configReportMap = parse(configReport);
        System.out.println("Result ("+cmd+")\n"+
                configReport+"\n"+configReportMap+"\n");
        // Column 1 of each report row must equal the master hash for every FSC; the empty list
        // means no FSC is allowed to be down.
        assertResults("hashes should be equal", configReportMap, originalHash, 1, true,
                Collections.EMPTY_LIST);
        // Column 3 of each report row must be "ok".
        assertResults("results should be ok", configReportMap, 
                "ok", 3, true,
                Collections.EMPTY_LIST);

        System.out.println("\n\n*** done ***\n");

        /*
         * Cleanup servers
         */
        launcher.stopAllServers();
    }

    /**
     * Checks the parsed results of an administrative command.
     *
     * @param desc
     *            description of the test.
     * @param results
     *            parsed result of the command.
     * @param assertvalue
     *            the value that one of the results must match to avoid the
     *            assertion failing.
     * @param assertcol
     *            the column that is assertion is occurring on.
     * @param ok
     *            tests the results to be equal if ok value is true. Tests the
     *            results to not be equal if ok is false.
     * @param expectedDownFSCs
     *            failed fsc entries are skipped if expectedDownFSCs contains
     *            that fsc's map key.
     */
    private void assertResults(final String desc,
            final Map results, 
            final String assertvalue,
            final int assertcol,
            final boolean ok,
            final List expectedDownFSCs) {

        final Iterator it = results.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry entry = (Map.Entry) it.next();
            final String key = (String) entry.getKey();
            final List values = (List) entry.getValue();
            // Every row must have at least assertcol + 1 fields, or get() throws
            // IndexOutOfBoundsException before the skip check.
            final String value = (String) values.get(assertcol);

            /*
             * Do the assertions
             */
            if (expectedDownFSCs.contains(key)) {
                continue;
            }
            // With ok false the assertion passes only when the value differs.
            assertTrue(desc+": "+values, (assertvalue.equals(value) == ok));
        }
    }

    /**
     * Parse the plain text reply stored in a string.
     * 
     * @param reply
     *            a String of the reply to parse.
     * @return a Map object results from parsing the reply text. The key in the
     *         map object is the first token on the line of text read from the
     *         reply. The value in the map object is a List of that line.
     */
    private Map parse(final String reply) {

        final Map result = new HashMap();

        final LineNumberReader reader =
            new LineNumberReader(new StringReader(reply));
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Skips comment lines and blank lines so they never become map entries.
                if (line.startsWith("#") || line.length() <= 0) {
                    continue;
                }
                final List args = new ArrayList(Arrays.asList(line.split(",")));
                // Keyed by the first field; a repeated first field keeps only the last row.
                result.put(args.get(0), args);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    private boolean copyFile(final String src, final String dst) {
        return this.copyFile(src, dst, null);
    }
    private boolean copyFile(final String src, final String dst, final String appendText) {

        System.out.println("Copy "+src+" -> "+dst);

        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            final byte[] buf = new byte[FSCConstants.getBuffSize()];
            int len;

            // read() returns -1 at end of file; a 0 result would also end the loop, which
            // FileInputStream does not return for a non-empty buffer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            if(appendText != null) {
                out.write(appendText.getBytes("UTF-8"));
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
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
        // False only for IO errors; callers in this test ignore the result, so a failed copy shows
        // up later as a failed server start.
        return true;
    }
    /**
     * Creates an administrative ticket for the cmd argument.
     *
     * @param cmd
     *            node within the fsc address space that a ticket will be
     *            created for.
     * @return an encoded administrative ticket as a String.
     */
    private String getAdminTicket(final String cmd) {
        // Unlike the helper's ticket, this one carries the site id and an empty guid and volume
        // id.
        final String ticketStr = URLUTF8Encoder.encode(FSCTicketv100.genTicketAsString(
                        "v100", "", X100_SITEID, "nouser",
                        2L, 
                        "9", 
                        "T",
                        "",
                        cmd));
        return ticketStr;
    }
}
