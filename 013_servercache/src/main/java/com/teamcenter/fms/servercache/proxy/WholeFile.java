/*
 * Runs a single whole-file upload, download or rollback against one FSC server, either from the
 * command line or through perform. main needs exactly four arguments (server, operation, local
 * file, ticket), maps the operation word to one of the *_OP constants, and calls perform. perform
 * calls the matching method of a CommonsFSCWholeFileIOImpl, times it, and prints a throughput line
 * built from the local file's length. Bad usage exits with -1, a missing file with -1, and an
 * FSCException with its error code.
 */
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.util.Metric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * This class provides a command line utility based on the FSC whole file
 * interface.
 */
public final class WholeFile
{
    /**
     * perform switches on these values; any other value does no transfer but still prints a timing
     * line labelled "unknown".
     */
    public static final int UPLOAD_OP = 1;
    public static final int DOWNLOAD_OP = 2;
    public static final int ROLLBACK_OP = 3;
    
    private static final int REQ_ARGS = 4;
    
    /**
     * Throwing here keeps the constructor from completing even when called through reflection;
     * every member is static.
     */
    private WholeFile()
    {
        throw new UnsupportedOperationException();
    }
    
    private static void usage()
    {
        System.out.println("java com.teamcenter.fms.servercache.proxy.WholeFile " +
                "server operation filename ticket");
        System.out.println("  server - the server address in the form http://host:port");
        System.out.println("  operation - u|d|r|upload|download|rollback");
        System.out.println("  filename - local filename");
        System.out.println("  ticket - the ticket");
    }
    
    public static void main(String[] args)
    {
        int idx = 0;
        String server = null;
        String localFile = null;
        String ticket = null;
        int operation = 0;
        String arg = null;
        
        // check to see if the right number of arguments were passed in
        if (args.length != REQ_ARGS)
        {
            usage();
            System.exit(-1);
        }

        try
        {
            server = args[idx];
            idx++;
            
            // Lowercased, so "U", "Upload" and "upload" all select the same operation.
            arg = args[idx].toLowerCase();

            if ("u".equals(arg) || "upload".equals(arg))
            {
                operation = UPLOAD_OP;
            }
            else if ("d".equals(arg) || "download".equals(arg))
            {
                operation = DOWNLOAD_OP;
            }
            else if ("r".equals(arg) || "rollback".equals(arg))
            {
                operation = ROLLBACK_OP;
            }
            else
            {
                // idx is 1 at this point, so the message names parameter 2, the operation.
                System.out.println("parameter " + (idx + 1) + " is not a valid operation");
                usage();
                System.exit(-1);
                return;
            }
            idx++;
            
            localFile = args[idx];
            idx++;
            
            ticket = args[idx];
            
            // No volume UID is passed, so a rollback from the command line sends null as its third
            // argument.
            perform(server, operation, localFile, ticket, null);
        }
        catch (FileNotFoundException e)
        {
            System.out.println("FileNotFoundException: " + e.getMessage());
            System.exit(-1);
        }
        catch (FSCException e)
        {
            System.out.println("Unexpected FSCException: " + e.getMessage());
            // The process exit status is the FSC error code.
            System.exit(e.getErrorCode());
        }
    }
    
    /**
     * Performs a single whole file operation; callable programmatically.
     */
    public static String perform(String server, int operation, String localFile, String ticket, String volumeUID)
    	throws FSCException, FileNotFoundException
    {
        String uploadResult = null;
        
        // A new client for each call; unlike the stream tests, it is built with the flag false.
        InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(false);
        
        String opStr = null;
        
        long start = System.currentTimeMillis();
        
        switch (operation)
        {
            case UPLOAD_OP:
                opStr = "upload";               
                // The single server is wrapped in a one-element array; the returned string is
                // printed and is also the value perform returns.
                uploadResult = uploader.upload (null, null, null, new String[]{server}, ticket, localFile, null);
                System.out.println(uploadResult);
                break;

            case DOWNLOAD_OP:
                opStr = "download";
                uploader.download (null, null, null, new String[]{server}, ticket, localFile, null);
                break;

            case ROLLBACK_OP:
                opStr = "rollback";
                // volumeUID is used only here; upload and download ignore it.
                uploader.rollback(new String[]{server}, ticket, volumeUID);
                break;

            default:
                opStr = "unknown";
                break;
        }
        
        long stop = System.currentTimeMillis();
        
        // Elapsed wall-clock time in milliseconds, which includes client setup inside the upload,
        // download or rollback call.
        long delta = stop - start;
        
        // use a metric to print summary information about the operation
        Metric m = new Metric();
        
        long approxLen = 0L;
        
        if (localFile != null)
        {
            // Read after the operation, so a download measures the file it wrote; File.length
            // returns 0 for a missing file.
            approxLen = new File(localFile).length();
        }
        
        // Milliseconds are turned into seconds for the metric, for example 1500 ms becomes 1.5.
        m.add(approxLen, ((double) delta * .001));
        System.out.println("*** " + opStr + " " + localFile + " " + m.summaryScaledMBs() + "\n");
        
        // Non-null only after an upload; download and rollback return null.
        return uploadResult;
    }
}
