/*
 * Runs whole file and random access download threads against a live FCC at the same time and
 * checks that each one stops with no error. setUp reads the tickets, starts the shared proxy, and
 * opens each registered file once to record its size, unregistering the tickets afterwards. The
 * exercisers reach the proxy, tickets and sizes through the static getters, so setUp has to finish
 * before any thread starts. tearDown ends the proxy.
 */
package com.teamcenter.fms.clientcache.proxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * <pre>
 * FCCFileAccessConflictTest.java
 *
 * Runs whole file and random access download threads against a running FCC at the same time, on
 * the same files, and checks that every thread ends without an error.
 *
 * System properties:
 *   fcc.test.tickets  file of read tickets, one per line (required)
 *   fcc.test.threads  number of threads of each kind (default 2)
 *   fcc.test.seconds  how long the threads run (default 30)
 * </pre>
 */
public class FCCFileAccessConflictTest extends TestCase
{
    /**
     * Upper bound in milliseconds for each join; a thread still alive after this is caught by the
     * isRunning assertion instead of hanging the test.
     */
    private static final long JOIN_WAIT_TIME = 60000L;

    /**
     * Static so that the exerciser threads can read it through getProxy; setUp rebuilds it for
     * each test and tearDown clears it.
     */
    private static FileCacheProxyExt proxy;
    private static String[] tickets;
    private static long[] fileSizes;

    public static FileCacheProxyExt getProxy()
    {
        return proxy;
    }

    public static String[] getTickets()
    {
        return tickets;
    }

    /**
     * @return the size of each file, in the order of the tickets
     */
    public static long[] getFileSizes()
    {
        return fileSizes;
    }

    public static void pause(long waitTime)
    {
        try
        {
            Thread.sleep(waitTime);
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag that sleep cleared, so the caller can still see the
            // interrupt; pause then returns early.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void setUp() throws Exception
    {
        String ticketFileName = System.getProperty("fcc.test.tickets");
        assertNotNull("Set fcc.test.tickets to a file of tickets.", ticketFileName);

        tickets = readTickets(ticketFileName);
        assertTrue("No tickets in " + ticketFileName, tickets.length > 0);

        proxy = new FileCacheProxyExt();
        proxy.Init();

        // fileSizes[i] holds the size of the file of uids[i], so getFileSizes follows the order of
        // the UIDs returned for the tickets.
        fileSizes = new long[tickets.length];
        String[] uids = proxy.RegisterTickets(tickets);
        try
        {
            for (int i = 0; i < uids.length; ++i)
            {
                // Each file is open only long enough to read its size, and the finally block
                // closes it even when getFileSize throws.
                long openFile = proxy.OpenFile(uids[i]);
                try
                {
                    fileSizes[i] = proxy.getFileSize(openFile);
                }
                finally
                {
                    proxy.CloseFile(openFile);
                }
            }
        }
        finally
        {
            // Unregistering in finally keeps a failed open from leaving the tickets registered.
            proxy.UnRegisterTickets(uids);
        }
    }

    @Override
    protected void tearDown() throws Exception
    {
        // proxy is null when setUp failed before creating it, and it is reset here so a later run
        // starts clean.
        if (proxy != null)
        {
            proxy.Term();
            proxy = null;
        }
    }

    public void testFileAccessConflicts() throws Exception
    {
        int numThreads = Integer.getInteger("fcc.test.threads", 2).intValue();
        // Multiplying by 1000L makes the product a long. For example, the default of 30 seconds
        // gives 30000 ms.
        long runTime = Integer.getInteger("fcc.test.seconds", 30).intValue() * 1000L;

        List<DownloadExerciser> exercisers = new ArrayList<DownloadExerciser>();
        List<Thread> threads = new ArrayList<Thread>();
        for (int i = 0; i < numThreads; ++i)
        {
            // Loop step i gets ids 2i and 2i+1, so the ids are unique. Two steps give ids 0 to 3
            // and four threads in all.
            exercisers.add(new WholeFileDownloadExerciser(2 * i));
            exercisers.add(new RandomDownloadExerciser(2 * i + 1));
        }
        for (DownloadExerciser exerciser : exercisers)
        {
            Thread thread = new Thread(exerciser, "FCCFileAccessConflictTest " + exerciser.id);
            threads.add(thread);
            thread.start();
        }

        pause(runTime);

        // Every exerciser is asked to stop before any join, so they wind down in parallel rather
        // than one after another.
        for (DownloadExerciser exerciser : exercisers)
        {
            exerciser.safeStop();
        }
        for (Thread thread : threads)
        {
            thread.join(JOIN_WAIT_TIME);
        }
        for (DownloadExerciser exerciser : exercisers)
        {
            assertFalse("Test thread " + exerciser.id + " did not stop.", exerciser.isRunning());
            // A null status is taken to mean that the thread saw no failure.
            assertNull("Test thread " + exerciser.id + " failed.", exerciser.getStatus());
        }
    }

    private static String[] readTickets(String ticketFileName) throws IOException
    {
        List<String> list = new ArrayList<String>();
        LineNumberReader input = new LineNumberReader(new InputStreamReader(new FileInputStream(ticketFileName), "UTF-8"));
        try
        {
            for (String line = input.readLine(); line != null; line = input.readLine())
            {
                // Surrounding whitespace is trimmed and blank lines are skipped, so a trailing
                // empty line adds no ticket.
                line = line.trim();
                if (line.length() > 0)
                {
                    list.add(line);
                }
            }
        }
        finally
        {
            input.close();
        }
        return list.toArray(new String[list.size()]);
    }

    public static void main(String[] args)
    {
        junit.textui.TestRunner.run(FCCFileAccessConflictTest.class);
    }
}
