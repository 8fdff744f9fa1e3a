/*
 * Reads a ticket file, asks the client cache proxy for the size of each distinct ticket's file,
 * and writes a thinned, size-ordered selection of those tickets to a new file. processFile first
 * calls populateTicketsFromFile, which fills the two shared sets: GUIDs already seen, and FileInfo
 * records ordered largest first by FileSetComparator. It then walks that ordered set, keeping two
 * of every seven entries up to NUM_FILES_NEEDED, and prints how many it kept and their average
 * size. Exceptions inside the read loop or the write loop are printed and end that loop early, but
 * a failed proxy Init propagates out of main.
 */
package com.teamcenter.fms.clientcache.performance;

import com.teamcenter.fms.clientcache.proxy.FileCacheProxyExt;
import com.teamcenter.fms.util.FMSException;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * <pre>
 * SmallFileTrimmer.java
 * 
 * Utility class for extracting a subset of tickets from a raw ticket test file and
 * saving them out to a smaller test file.
 * </pre>
 * 
 */
public final class SmallFileTrimmer
{
    /**
     * Upper limit on tickets written to the output file.
     */
    static final int NUM_FILES_NEEDED = 567;

    private static final byte[] NEWLINE = { '\n' };
    /**
     * The GUID is taken from the raw input line at this character offset, not from the stripped
     * ticket.
     */
    private static final int TICKET_GUID_START = 72;
    private static final int TICKET_GUID_LENGTH = 32;

    /**
     * Ordered by FileSetComparator, so iteration yields the largest files first; entries that
     * compare equal are kept once.
     */
    private final TreeSet<FileInfo> testTickets;
    /**
     * GUIDs already sized, so a repeated ticket is not registered with the proxy twice; its size
     * is the count printed after reading.
     */
    private final TreeSet<String> testTicketGuids;

    private SmallFileTrimmer()
    {
        testTickets = new TreeSet<FileInfo>(new FileSetComparator());
        testTicketGuids = new TreeSet<String>();
    }

    /**
     * Main method used to start the trimming.
     * 
     * @param args
     *            input ticket file and output ticket file
     */
    public static void main(String[] args)
    {
        SmallFileTrimmer trimmer = new SmallFileTrimmer();

        if (args.length >= 2)
        {
            trimmer.processFile(args[0], args[1]);
            return;
        }
        // With fewer than two arguments these fixed paths are used.
        trimmer.processFile("O:\\src\\FMSPerformanceTest\\include_Customer\\FMSHeaderTickets0.txt",
                "O:\\src\\FMSPerformanceTest\\include_Customer\\FMSHeaderTickets.txt");
    }

    private void processFile(String inputFileName, String outputFileName)
    {
        OutputStream output = null;
        int inputIndex = 0;
        int outputIndex = 0;
        long averageFileSize = 0L;
        int four = 4;
        int seven = 7;

        System.out.println("Processing file: " + outputFileName);

        // Both sets are cleared so that another processFile call on the same instance starts
        // empty.
        testTicketGuids.clear();
        testTickets.clear();
        populateTicketsFromFile(inputFileName);

        try
        {
            output = new BufferedOutputStream(new FileOutputStream(outputFileName));

            inputIndex = 0;

            System.out.println("File sizes: ");

            // inputIndex counts every entry visited, so the 2-of-7 pattern is applied over the
            // size order: indices 5, 6, 12, 13, 19, 20 and so on are written.
            for (FileInfo fileInfo : testTickets)
            {
                // Keep only two out of every seven tickets (largest files first).
                if (inputIndex % seven > four)
                {
                    output.write(fileInfo.getTicket().getBytes());
                    output.write(NEWLINE);

                    // Holds the running total of kept sizes until it is divided after the loop.
                    averageFileSize += fileInfo.getFileSize();

                    // Only allow NUM_FILES_NEEDED into each output file...
                    if (++outputIndex >= NUM_FILES_NEEDED)
                    {
                        // After the limit is reached the loop stops, so the rest of the smaller
                        // files are never visited.
                        break;
                    }
                }

                ++inputIndex;
            }
        }
        catch (Exception e)
        {
            // Write errors are only printed; the stream is still closed and the summary still
            // printed with whatever was written.
            e.printStackTrace();
        }
        finally
        {
            if (output != null)
            {
                safeClose(output);
            }
        }

        System.out.println("\n= " + outputIndex + " whole file accesses retained.\n");

        if (outputIndex > 0)
        {
            // Integer division, so the fraction is dropped: kept sizes 10 and 15 give 12; with
            // nothing kept the total of 0 is printed instead.
            averageFileSize = averageFileSize / outputIndex;
        }

        System.out.println("Average file size is " + averageFileSize + "\n");
    }

    /**
     * Registers the ticket, opens it, asks for its size, then closes and unregisters in finally
     * blocks, so the proxy is cleaned up even if a step fails; returns -1 if no size was read.
     */
    private long getFileSize(FileCacheProxyExt proxy, String ticket)
    {
        String uid = null;
        long openFile = -1L;
        long fileSize = -1L;

        try
        {
            uid = proxy.RegisterTicket(ticket);
        }
        catch (FMSException fmse)
        {
            // fail throws, so the open and size steps are never reached when registration fails.
            fail("Bad ticket");
        }

        try
        {
            try
            {
                openFile = proxy.OpenFile(uid);

                fileSize = proxy.getFileSize(openFile);
            }
            finally
            {
                // Only a handle actually returned by OpenFile is closed.
                if (openFile != -1L)
                {
                    proxy.CloseFile(openFile);
                }
            }
        }
        catch (FMSException fmse)
        {
            fail(fmse.getMessage());
        }
        finally
        {
            if (uid != null)
            {
                try
                {
                    proxy.UnRegisterTicket(uid);
                }
                catch (FMSException fmse)
                {
                    fail(fmse.getMessage());
                }
            }
        }

        return fileSize;
    }

    /**
     * Prints the message and always throws, so callers never continue past it.
     */
    private void fail(String message)
    {
        System.err.println("\n" + message);

        throw new UnsupportedOperationException(message);
    }

    private void populateTicketsFromFile(String ticketFileName)
    {
        final int three = 3;
        LineNumberReader input = null;
        String line = null;
        String ticket = null;
        long fileSize = -1L;
        // A new proxy is created and initialised on each call; Init must succeed before any ticket
        // is registered.
        FileCacheProxyExt proxy = new FileCacheProxyExt();

        try
        {
            proxy.Init();
        }
        catch (FMSException fmse1)
        {
            fail(fmse1.getMessage());
        }

        try
        {
            input = new LineNumberReader(new InputStreamReader(new FileInputStream(ticketFileName), "UTF-8"));

            for (line = input.readLine(); line != null; line = input.readLine())
            {
                // Only lines starting with an open brace and a double quote hold tickets; all
                // other lines are skipped.
                if (line.startsWith("{\""))
                {
                    // Drops the leading two characters and the last three, so the line must be at
                    // least five characters long.
                    ticket = line.substring(2, line.length() - three);

                    // A line shorter than 104 characters throws here, which the catch below
                    // prints, and reading stops.
                    final String guid = line.substring(TICKET_GUID_START, TICKET_GUID_START + TICKET_GUID_LENGTH);

                    if (!(testTicketGuids.contains(guid)))
                    {
                        testTicketGuids.add(guid);

                        fileSize = getFileSize(proxy, ticket);

                        // A negative size aborts the whole read through fail, leaving the tickets
                        // gathered so far.
                        if (fileSize < 0L)
                        {
                            fail("Unknown file size for ticket '" + ticket + "'!");
                        }

                        testTickets.add(new FileInfo(ticket, fileSize));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions, including those from fail, end the read loop; the input is still closed
            // and processFile goes on with what was collected.
            e.printStackTrace();
        }
        finally
        {
            if (input != null)
            {
                safeClose(input);
            }
        }

        System.out.println("\nProcessed " + testTicketGuids.size() + " ticket / file size pairs...");
    }

    static void safeClose(OutputStream output)
    {
        try
        {
            output.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    static void safeClose(LineNumberReader input)
    {
        try
        {
            input.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a ticket with its file size, as ordered by FileSetComparator.
     */
    private static class FileInfo
    {
        private final String ticket;
        private final long fileSize;

        FileInfo(String ticket, long fileSize)
        {
            this.ticket = ticket;
            this.fileSize = fileSize;
        }

        public String getTicket()
        {
            return ticket;
        }

        public long getFileSize()
        {
            return fileSize;
        }
    }

    /**
     * Used to sort the file info set from largest to smallest.
     */
    private static class FileSetComparator implements Comparator<FileInfo>, Serializable
    {
        private static final long serialVersionUID = -8946084336982775997L;

        /**
         * Constructor for the ordered comparator.
         */
        public FileSetComparator()
        {
            // Nothing to do.
        }

        /**
         * Larger size sorts first; equal sizes fall back to ticket text order, so two different
         * tickets of the same size are both kept.
         */
        @Override
        public int compare(FileInfo info1, FileInfo info2)
        {
            long info1FileSize = info1.getFileSize();
            long info2FileSize = info2.getFileSize();

            if (info1FileSize > info2FileSize)
            {
                return -1;
            }
            else if (info1FileSize < info2FileSize)
            {
                return 1;
            }

            // A zero result makes the TreeSet treat the new entry as already present and discard
            // it.
            int comparison = info1.getTicket().compareTo(info2.getTicket());

            if (comparison == 0)
            {
                // Same file size and ticket; the set keeps only one of them.
                System.out.println("Ignoring duplicate ticket!");
            }

            return comparison;
        }
    }
}
