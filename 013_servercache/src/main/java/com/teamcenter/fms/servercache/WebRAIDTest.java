/*
 * JUnit timing tests that download files through an FSC at a configurable address and print
 * throughput. Every test body runs only when the system property fmstest.testfiles equals "wan" in
 * any letter case, and otherwise prints a warning and passes. The latency and baseline tests fetch
 * whole files through FMSServerCacheTest without WebRAID. The black-hole tests send the same
 * baseline file through webRAIDBlackHoleDownload with 1 to 32 parallel sources. Each timed result
 * goes through Metric as a byte count over elapsed seconds.
 */
package com.teamcenter.fms.servercache;

import com.onionnetworks.webraid.WebRaidClient;
import com.onionnetworks.webraid.verifier.NopVerifier;
import com.onionnetworks.webraid.verifier.SimpleHeaderVerifier;
import com.teamcenter.fms.util.Metric;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.TestCase;

/**
 * This test checks the WebRAID component adheres to the agreed Ticket interface and that it can be used to download a
 * file thru a FSC while leveraging the parallelism of WebRAID.
 */
public class WebRAIDTest extends TestCase
{
    /**
     * Base URL of the FSC. The constructor replaces it when fmstest.fsc.ipport is set.
     */
    private String fscAddrPort = "http://127.0.0.1:4444/";    
    
    /**
     * Index into MarkerTestFile.WAN_TEST_FILES, shared by the baseline and all black-hole tests so
     * their figures compare the same file.
     */
    private static final int BASELINE_TEST_FILE = 3;
    
    public WebRAIDTest(String arg0)
    {
        super(arg0);
        // Required by test
        System.setProperty("webraid.blackholeDisk","true");
        // See if the user has provided and extenal FSC service to point this test at.
        String envStr = null;
        envStr = System.getProperty("fmstest.fsc.ipport");
        if( envStr != null )
        {
            fscAddrPort = envStr;
            if( !fscAddrPort.endsWith("/") )
                fscAddrPort = fscAddrPort + "/";
        }
    }
    
    private boolean wanTestEnabled()
    {
        boolean retval = false;
        String envStr = System.getProperty("fmstest.testfiles");
        if( envStr != null && "wan".equalsIgnoreCase(envStr) )
        {
            retval = true;
        }
        else
        {
            System.out.println("*** WARNING - fmstest.testfiles is not set to WAN, WAN testing is disabled.");
        }
        return retval;
    }
    
    public void testLatency()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* Fullfile Latency (with tickets, not using WebRAID):");
            FMSServerCacheTest sct = new FMSServerCacheTest("WebRAIDTest");
            // This untimed first fetch keeps one-off start-up costs out of the measured loop.
            sct.wholeFileUrlTest(fscAddrPort, MarkerTestFile.SINGLE_BYTE_TEST_FILE, false, false); //prime caches
            int latencyloop = 100;
            long start = System.currentTimeMillis();
            for( int i = 0; i < latencyloop; i++ )
                sct.wholeFileUrlTest(fscAddrPort, MarkerTestFile.SINGLE_BYTE_TEST_FILE, false, false);
            long stop = System.currentTimeMillis();
            long delta = stop - start;
            // Average per call is the total elapsed time divided by the loop count; 250 ms over
            // 100 calls prints 2.5 ms/call.
            System.out.println("Took " + delta + " ms to read 1 bytes " + latencyloop + " times = " + 
                    ((float)delta/(float)latencyloop) + " ms/call \n");
        }

    }
    
    public void testBaseline()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* Fullfile Baseline test (not using WebRAID):");
            FMSServerCacheTest sct = new FMSServerCacheTest("WebRAIDTest");
            MarkerTestFile testFile = MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE];
            long start = System.currentTimeMillis();
            start = System.currentTimeMillis();
            sct.wholeFileUrlTest(fscAddrPort, testFile, false, false);
            long stop = System.currentTimeMillis();
            long delta = stop - start; 
            Metric m = new Metric();
            // Elapsed milliseconds are scaled to seconds for Metric; 2000 ms becomes 2.0.
            m.add(testFile.getSize(), delta * 0.001);
            System.out.println("Total bytesread: " + testFile.getSize());
            System.out.println("*** " + testFile.getFilename() + " " + m.summaryScaledKBs() + "\n");

        }
    }
    
    public void testBlackHole1()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* WebRaid black hole 1 connections:");
            webRAIDBlackHoleDownload(fscAddrPort, MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE], 1);
        }
    }
    
    public void testBlackHole4()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* WebRaid black hole 4 connections:");
            webRAIDBlackHoleDownload(fscAddrPort, MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE], 4);
        }
    }
    
    public void testBlackHole8()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* WebRaid black hole 8 connections:");
            webRAIDBlackHoleDownload(fscAddrPort, MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE], 8);
        }
    }
    
    public void testBlackHole16()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* WebRaid black hole 16 connections:");
            webRAIDBlackHoleDownload(fscAddrPort, MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE], 16);
        }
    }
    
    public void testBlackHole32()
    {
        if( wanTestEnabled() )
        {
            System.out.println("******* WebRaid black hole 32 connections:");
            webRAIDBlackHoleDownload(fscAddrPort, MarkerTestFile.WAN_TEST_FILES[BASELINE_TEST_FILE], 32);
        }
    }
    
    public void webRAIDBlackHoleDownload(String serverAddr, MarkerTestFile testFile, long connCount)
    {
        URL myURL = null;
        String testURL = serverAddr + testFile.getFilename();
        long filesize = testFile.getSize();
        
        
        // Timing starts before client setup, so the reported rate includes configuring sources as
        // well as the transfer.
        long start = System.currentTimeMillis();
        WebRaidClient wrc = WebRaidClient.getInstance();
        
        try
        {
            myURL = new URL(testURL);
        }
        catch(MalformedURLException e)
        {
            fail("Malformed URL '" + testURL + "'");
            return;
        }
        
        SimpleHeaderVerifier hv = new SimpleHeaderVerifier(myURL, filesize);
        assertNotNull("Invalid Simple Header Verifier", hv);
        wrc.setHeaderVerifier(hv);
        wrc.setContentVerifier(new NopVerifier());
        
        String urlStr = myURL.toExternalForm();
        
        // The counts below assume at least one connection, because the base URL is always added as
        // the first source.
        assertTrue("connCount too small",( connCount >= 1) );
        // Up to four connections keep WebRAID's slot defaults. Above that, average slots equal
        // connCount and the maximum is three times it; 16 gives 16 and 48.
        if( connCount <= 4 )
        {
            // Uses default number of slots
        }
        else
        {
            System.setProperty("webraid.averageSlots", ""+connCount);
            System.setProperty("webraid.maxSlots", ""+(connCount*3));
        }
        // This is set only when absent, so a value given on the command line or set by an earlier
        // test in the same JVM is kept.
        if (System.getProperty("http.maxConnections") == null)
            System.setProperty("http.maxConnections", ""+connCount);
        
        wrc.addSource(myURL);
        // Extra sources are the base URL plus fragments "#1" to "#(connCount-1)"; with 4
        // connections that adds #1, #2 and #3. They are distinct URL strings, yet a fragment is
        // not sent in an HTTP request, so all of them name the same file.
        for(int j = 1; j < connCount; ++j)
        {
            URL aUrl;
            try
            {
                aUrl = new URL(urlStr+"#"+j);
                wrc.addSource(aUrl);
            }
            catch(MalformedURLException e2)
            {
                e2.printStackTrace();
            }
        }
        
        // Every request carries the test file's ticket in the X-Ticket header for the FSC to
        // check.
        wrc.addRequestProperty("X-Ticket", testFile.getTicket());
        
        wrc.download();
        try
        {
            // Only a failure while finishing the download fails the test; the timing below is
            // taken after the transfer completes.
            wrc.finishDownload();
        }
        catch(IOException e1)
        {
            e1.printStackTrace();
            fail("IO Exception in finishDownload() '" + testURL + "'");
        }
       
        long stop = System.currentTimeMillis();
        long delta = stop - start;
        Metric m = new Metric();
        m.add(filesize, delta * 0.001);
        System.out.println("Total bytesread: " + filesize);
        System.out.println("*** " + testFile.getFilename() + " " + m.summaryScaledKBs() + "\n");
        try
        {
            wrc.close(true);
        }
        catch(IOException ioe2)
        {
            fail("Exception during close: " + ioe2.getMessage());
        }
    }
}
