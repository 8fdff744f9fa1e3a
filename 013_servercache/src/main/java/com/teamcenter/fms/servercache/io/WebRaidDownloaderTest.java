/*
 * Runs JUnit range-download tests against a file server at a configurable address, reading through
 * either a cached WebRaid downloader or a java.net downloader and checking each chunk's embedded
 * offset markers. The active test, testRandomRangedMultiFile, builds random byte ranges for every
 * marker test file and starts one RunnableDownloader thread per range; each thread calls download.
 * The test then waits for all threads and calls periodicCleanup on the shared cache manager. It
 * counts "webraid." files in the temp directory before the run, just after it, and after a 20
 * second pause, to check that temp files are created and later removed.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.MarkerTestFile;
import com.teamcenter.fms.servercache.RunnableTestBase;
import com.teamcenter.fms.servercache.ticket.TestTicketFactory;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import junit.framework.TestCase;

public class WebRaidDownloaderTest extends TestCase
{
    
    /**
     * Name of the 2 MB test file used only by xtestSimpleRangeDownload; 2097152 is 2 * 1024 *
     * 1024, matching FILE_LEN_2M.
     */
    private static String fileName2MB = "TestFile2097152.bin";
    

    private static final int FILE_LEN_2M = 2097152;
    /**
     * Default server address; the constructor replaces it when the fmstest.fsc.ipport system
     * property is set.
     */
    private String fscAddrPort = "http://127.0.0.1:4444";
    
    
    /**
     * One static cache manager serves every test and every downloader thread; each download asks
     * it for a downloader by a key built from the file GUID.
     */
    private static WebRaidDownloaderCacheManager wdcm = WebRaidDownloaderCacheManager.getTestInstance();
    
    private static final File TEMPFILEDIR = new File(System.getProperty("java.io.tmpdir"));
    /**
     * Matches any temp file whose name contains "webraid.", so the test can count downloader temp
     * files before and after a run.
     */
    private static final FileFilter TEMPFILEFILTER = new FileFilter()
    {
        public final boolean accept(File file)
        {
            return file.getName().contains("webraid.");
        }
    };
    
    /**
     * Each test instance sets JVM-wide HTTP keep-alive and connection limits and turns on debug
     * logging for the io package.
     */
    public WebRaidDownloaderTest(String name)
    {
        super(name);
        String envStr = null;
        if ((envStr = System.getProperty("fmstest.fsc.ipport")) != null)
            fscAddrPort = envStr;
        
        System.setProperty("http.maxConnections", "100");
        System.setProperty("http.keepAlive", "true");
        // Timeouts are 30000 ms (30 s), and each is set only when not already given, so values
        // passed on the command line take priority.
        if (System.getProperty("sun.net.client.defaultConnectTimeout") == null) System.setProperty("sun.net.client.defaultConnectTimeout", "30000");
        if (System.getProperty("sun.net.client.defaultReadTimeout") == null) System.setProperty("sun.net.client.defaultReadTimeout", "30000");
        Log4JHelper.setChildLoggers("com.teamcenter.fms.servercache.io", "debug", null);

        
    }

    
    /**
     * The "xtest" prefix keeps JUnit 3 from running this method, because only public methods whose
     * names start with "test" are run.
     */
    public void xtestSimpleRangeDownload()
    {
        
        long markerschecked = 0;
        int maxmarkersize = 0;
        byte[] buff = new byte[16384];
        boolean chkmarkers = true;
        SimpleRange range = new SimpleRange(11, FILE_LEN_2M-1);

        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(genTempReadTicket("v100", fileName2MB, 60, false), true);
        String urlStr = fscAddrPort;
        
        ArrayList route = new ArrayList();
        // The key is the empty route list's text "[]" followed by the GUID, for example "[]" +
        // guid.
        String key = route.toString() + ticket.getFileGUID();
        DownloaderInterface downloader = wdcm.getDownloader(key, 8, 1); 
        
        try
        {
            // Width passed to the marker check is the digit count of the largest offset; for a max
            // of 2097150 this is 7.
            maxmarkersize = Long.toString(range.getMax()).length();
            InputStream is = downloader.init(urlStr, null, ticket, range, null, null);
            int bytesThisLoop;
            long buffPos;
            long totalToTransfer = range.size();
            buffPos = range.getMin();
            bytesThisLoop = 0;
            
            
            // Each pass reads at most one buffer or whatever is left, and an early end of stream
            // ends the loop; buffPos keeps the absolute file offset so the marker check knows
            // where the chunk sits.
            while (totalToTransfer > 0)
            {
                bytesThisLoop = buff.length;
                if (bytesThisLoop > totalToTransfer)
                    bytesThisLoop = (int) totalToTransfer;

                int bytesRead = is.read(buff, 0, bytesThisLoop);
                if (bytesRead == -1)
                    break;
                if (chkmarkers)
                {
                    long markertestresult = MarkerTestFile.markerCheck(buff, buffPos, bytesRead, maxmarkersize);
                    if (markertestresult == -1)
                    {
                        fail("Marker check failure...");
                    }
                    else
                    {
                        markerschecked += markertestresult;
                    }
                }
                
                totalToTransfer -= bytesRead;
                buffPos += bytesRead;

            }
        }
        catch (RemoteRequestException e)
        {
            fail("RemoteRequestException: " + e.getMessage());
        }
        catch (RemoteServerFailException e)
        {
            fail("RemoteServerFailException: " + e.getMessage());
        }
        catch (IOException e)
        {
            fail("IOException: " + e.getMessage());
        }
        finally
        {
            // Closing in finally releases the downloader even when fail() throws out of the loop.
            if (downloader != null)
                downloader.close();
        }

        
    }
    
    
    
    /**
     * Downloads one file or range using the WebRaid downloader when type is WEBRAID_DOWNLOADER and
     * the java.net downloader for any other value, checks markers in every chunk and prints the
     * byte count. A null range means the whole file, sized by the downloader after init.
     */
    public void download(int type, String urlStr, String guid, FSCTicketCommon ticket, SimpleRange range, int pipes, int vis)
    {
        
        long markerschecked = 0;
        int maxmarkersize = 0;
        long total = 0;
        byte[] buff = new byte[16384];
        boolean chkmarkers = true;
        
        ArrayList route = new ArrayList();
        String key = route.toString() + guid;
        
        DownloaderInterface downloader; 
        
        switch(type)
        {
            case WEBRAID_DOWNLOADER:
                downloader = wdcm.getDownloader(key, pipes, vis);
                break;
            default:
                downloader = JavaNetDownloader.getDownloader();
                break;
        }
        
        try
        {
            // If init returns null nothing is read, total stays 0, and only the byte-count message
            // at the end reports the shortfall.
            InputStream is = downloader.init(urlStr, null, ticket, range, null, null);
            if (is != null)
            {
                int bytesThisLoop;
                long buffPos;
                long totalToTransfer;
                if (range != null)
                {
                    totalToTransfer = range.size();            
                    maxmarkersize = Long.toString(range.getMax()).length();
                    buffPos = range.getMin();
                }
                else 
                {
                    // With no range the length is known only after init, and offsets start at 0.
                    totalToTransfer = downloader.fileLength();
                    maxmarkersize = Long.toString(totalToTransfer).length();
                    buffPos = 0;
                }
                        
                bytesThisLoop = 0;
                
                
                while (totalToTransfer > 0)
                {
                    bytesThisLoop = buff.length;
                    if (bytesThisLoop > totalToTransfer)
                        bytesThisLoop = (int) totalToTransfer;

                    int bytesRead = is.read(buff, 0, bytesThisLoop);
                    if (bytesRead == -1)
                        break;
                    if (chkmarkers)
                    {
                        // A result of -1 means a marker did not match its offset; any other value
                        // is the number of markers found in this chunk.
                        long markertestresult = MarkerTestFile.markerCheck(buff, buffPos, bytesRead, maxmarkersize);
                        if (markertestresult == -1)
                        {
                            fail("Marker check failure...");
                        }
                        else
                        {
                            markerschecked += markertestresult;
                        }
                    }
                    
                    totalToTransfer -= bytesRead;
                    buffPos += bytesRead;
                    total += bytesRead;
                }
            }
        }
        catch (RemoteRequestException e)
        {
            // A request error is ignored only for a ranged read of a file the downloader reports
            // as zero length, which is the (0, 0) range the random test builds for empty files.
            DownloaderInterface di = (DownloaderInterface)e.getConnection();
            if ((range == null) || (di.fileLength() != 0))
               fail("RemoteRequestException - guid: " + ticket.getFileGUID() + ", file: " + ticket.getRelativePath() + ", msg: " + e.getMessage());
        }
        catch (RemoteServerFailException e)
        {
            fail("RemoteServerFailException - guid: " + ticket.getFileGUID() + ", file: " + ticket.getRelativePath() +  ", msg: " + e.getMessage());
        }
        catch (IOException e)
        {
            fail("IOException - guid: " + ticket.getFileGUID() + ", file: " + ticket.getRelativePath() +  ", msg: " + e.getMessage());
        }
        finally
        {
            if (downloader != null)
                downloader.close();
        }
        
        System.out.println("Bytes: " + total + ". markers checked:" + markerschecked);
        // A short read is printed but does not fail the test.
        if (range == null)
        {
            if (total != downloader.fileLength())
                System.out.println("*** Error didn't get all bytes *** expected: " + downloader.fileLength() + ", got: " + total);
        }
        else
        {
            if (total != range.size())
                System.out.println("*** Error didn't get all bytes *** expected: " + range.size() + ", got: " + total);
        }
        
    }
    
    
    
    /**
     * Returns null when no file name is given; otherwise the factory builds a read ticket that
     * expires after expireMin minutes.
     */
    private static String genTempReadTicket(String type, String fileName, long expireMin, boolean isbinary)
    {
        String ticket = null;
        if (fileName != null)
            ticket = TestTicketFactory.getReadTicketForFile(type, fileName, expireMin, isbinary);
        return ticket;
    }

    
    /**
     * The loop body is empty, so this disabled test starts no threads and only waits on runners
     * already started.
     */
    public void xtestThreadedWebRaidDownloads()
    {
        int numthreads = 20;
        for (int i=0; i<numthreads; i++)
        {
        }
        
        RunnableDownloader.waitForTestsToStop();
        
        System.out.println("Threaded test done!");
    }
    
    
    /**
     * A randomReadSize of 0 selects random lengths of up to 256 KB; a positive value fixes every
     * read to that size.
     */
    private MarkerTestFile[] activeTestFiles = MarkerTestFile.WAN_TEST_FILES;
    private int randomReadSize = 0;
    private int numRandomReads = 20;
    
    /**
     * Selector values for download's type argument.
     */
    private static final int JAVANET_DOWNLOADER = 0;
    private static final int WEBRAID_DOWNLOADER = 1;

    public void testRandomRangedMultiFile()
    {
        int threadnum = 1;
        numRandomReads = 5;
        int type = WEBRAID_DOWNLOADER;
        
        // listFiles returns null if the directory cannot be read, so that case counts as zero
        // files.
        File[] startingTempFiles = TEMPFILEDIR.listFiles(TEMPFILEFILTER);
        int startingtempfiles = (startingTempFiles != null) ? startingTempFiles.length : 0;
        System.out.println("temp files before test: " + startingtempfiles);

        
        System.out.println("******* testRandomMultiFile:");

        SimpleRange range;
        
        for (int i=0; i<activeTestFiles.length; i++)
        {
            for (int loop=1; loop <= numRandomReads; loop ++)
            {
                long start = 0, len = 0;
                // Empty files get the range (0, 0), which download tolerates through the
                // RemoteRequestException branch.
                if (activeTestFiles[i].getSize() == 0)
                {
                    range = new SimpleRange(start, 0);
                }
                else
                {
                    // With a fixed size, a read as large as the file covers it from offset 0;
                    // otherwise start is chosen so the range fits, e.g. size 1000 and len 300 give
                    // a start from 0 to 700.
                    if (randomReadSize > 0)
                    {
                        len = randomReadSize;
                        if (len >= activeTestFiles[i].getSize())
                        {
                            len = activeTestFiles[i].getSize();
                        }
                        else
                        {
                            start = Math.round(Math.random() * (activeTestFiles[i].getSize() - len));
                        }
                    }
                    else
                    {
                        do
                        { 
                            // Pick a start strictly below the file size so a
                            // non-empty range remains after it.
                            start = Math.round(Math.random()*activeTestFiles[i].getSize());
                        } while (start >= activeTestFiles[i].getSize());
                        // Length is at most the bytes left or 262144, retried when rounding gives
                        // 0; e.g. size 100000 and start 90000 give len 1 to 10000, so the end
                        // start + len - 1 is never past the last byte.
                        do
                        {
                            len = Math.round(Math.random()*Math.min((activeTestFiles[i].getSize() - start), 256*1024));  // up to 256k per piece
                        } while (len == 0);
                    }
                    range = new SimpleRange(start, (start + len - 1));
                }
                // Thread ids start at 2, since threadnum starts at 1 and is incremented before
                // each launch.
                threadnum++;
                FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(activeTestFiles[i].getTicket(), true);
                // Every thread uses 8 pipes and a vis value of 0, and has its own ticket parsed
                // from the test file's ticket string.
                Thread thread = new Thread(new RunnableDownloader(type, threadnum, fscAddrPort, ticket.getFileGUID(), ticket, range, 8, 0));
                thread.start();  

            }
        }
        System.out.println("testRandomMultiFile - All threads launched");
        
        try { Thread.sleep(500); } catch (InterruptedException e) {}

        
        RunnableDownloader.waitForTestsToStop();
        // Cleanup runs right after the downloads finish, and the temp-file count is expected to
        // exceed the starting count at this point.
        wdcm.periodicCleanup();
        File[] tempFilesDuringTest = TEMPFILEDIR.listFiles(TEMPFILEFILTER);
        int tempfilesduringtest = (tempFilesDuringTest != null) ? tempFilesDuringTest.length : 0;
        System.out.println("temp files during test: " + tempfilesduringtest);
        
        System.out.println("testRandomMultiFile - All threads done, waiting...");
        
        
        // A 20 second pause comes before the second cleanup, and the final count must fall back to
        // the starting count or below.
        try { Thread.sleep(20000); } catch (InterruptedException e) {}
        
        wdcm.periodicCleanup();
        File[] tempFilesAfterTest = TEMPFILEDIR.listFiles(TEMPFILEFILTER);
        int tempfilesaftertest = (tempFilesAfterTest != null) ? TEMPFILEDIR.listFiles(TEMPFILEFILTER).length : 0;
        System.out.println("temp files after test: " + tempfilesaftertest);

        assertTrue("Test did not generate additional temp files.", tempfilesduringtest > startingtempfiles);
        assertTrue("Test left additional temp files.", tempfilesaftertest <= startingtempfiles);

        System.out.println("testRandomMultiFile - Done!");
        
    }
    
    
    
    /**
     * Carries one download's arguments into a thread; as an inner class it calls the enclosing
     * test's download, so all threads share its cache manager and address.
     */
    class RunnableDownloader extends RunnableTestBase
    {
        private int downloaderType;
        private String urlStr;
        private String guid;
        private int pipes;
        private int vis;
        private FSCTicketCommon ticket;
        private SimpleRange range;
        
        public RunnableDownloader(int type, int id, String urlStr, String guid, FSCTicketCommon ticket, SimpleRange range, int pipes, int vis)
        {
            super(id);
            downloaderType = type;
            this.urlStr = urlStr;
            this.guid = guid;
            this.pipes = pipes;
            this.vis = vis;
            this.ticket = ticket;
            this.range = range;
        }

        @Override
        public void runInternal()
        {
            // Any assertion failure from download is thrown in this runner's thread, not in the
            // thread running the test method.
            download(downloaderType, urlStr, guid, ticket, range, pipes, vis);
        
        }
        
    }

    
}
