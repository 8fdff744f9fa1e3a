package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.Genv100Ticket;

import java.io.File;
import java.io.FileNotFoundException;

import junit.framework.TestCase;

/**
 * Example for Whole FileIO.
 */
public class WholeFileTest    extends TestCase
{

    /**
     * Base address of the FSC under test, taken from fmstest.fsc.ipport and falling back to the
     * local loopback port 4444.
     */
    private final String fscAddr;
    private final String tempDir;

    private static final int DEFAULT_EXPIRE_MIN = 60;

    public WholeFileTest(String s)
    {
        super(s);

        String envStr = null;

        envStr = System.getProperty("fmstest.fsc.ipport");
        if (envStr != null)
        {
            fscAddr = envStr;
        }
        else
        {
            fscAddr = "http://127.0.0.1:4444";
        }

        // When java.io.tmpdir already ends in a slash, one more separator is appended here, so the
        // temp path ends with a doubled separator; otherwise a forward slash is added.
        envStr = System.getProperty("java.io.tmpdir");
        if (envStr != null)
        {
            if (envStr.endsWith("/") || envStr.endsWith("\\"))
            {
                tempDir = envStr + File.separatorChar;
            }
            else
            {
                tempDir = envStr + "/";
            }
        }
        else
        {
            // Default to C:\TEMP
            tempDir = "c:/temp/";
        }
    }

    /**
     * Downloads a file with a read ticket, uploads that local copy under a new name with a write
     * ticket, then commits the upload using the volume returned by the upload call.
     */
    public void testWholeFile()
    {
        try
        {
            // The input files must exist on the FSC
            // ...control the file size with the system property:
            //   fmstest.testfiles=wan | lan | all       : which sized file to use, default is wan     : wan=64KB, lan=64MB, all=256MB
            
            String remoteDownloadFile = "TestFile65536.bin";
            // Any value other than lan or all, compared case-insensitively, keeps the 64KB wan
            // file.
            String fileSet = System.getProperty("fmstest.testfiles", "wan");
            
            if ("lan".compareToIgnoreCase(fileSet)==0)
            {
                // using LAN files
                remoteDownloadFile = "TestFile67108864.bin";
            }
            else if ("all".compareToIgnoreCase(fileSet)==0)
            {
                // using the largest file
                remoteDownloadFile = "TestFile268435456.bin";
            }
            
            // The local copy name is derived from the remote name, so each size setting writes its
            // own temp file.
            String localFile = tempDir + remoteDownloadFile + ".wholefile.download.test";
            String remoteUploadFile = remoteDownloadFile + ".wholefile.upload.test";

            // Create the read ticket
            String ticket = Genv100Ticket.perform(
                    "4", "T", 
                    "fms.teamcenter.com", "myvol", remoteDownloadFile, 
                    DEFAULT_EXPIRE_MIN, (byte[]) null);

            // Download the file into a Temp area.
            WholeFile.perform(fscAddr,  2, localFile, ticket, null);

            // The same ticket variable is reused for the upload and again for the commit, so the
            // commit must follow the upload before the variable is reassigned.
            ticket = Genv100Ticket.perform(
                    "2", "T", 
                    "fms.teamcenter.com", "myvol", remoteUploadFile, 
                    DEFAULT_EXPIRE_MIN, (byte[]) null);
            
            // Upload the file
            String uploadedVolume = WholeFile.perform(fscAddr,  1, localFile, ticket, null);

            // Commit the upload
            WholeFile.perform(fscAddr,  3, null, ticket, uploadedVolume);

            // Clean up the temp dir.
            new File(localFile).delete();
        }
        catch (FileNotFoundException fnf)
        {
            fail("Unexpected FileNotFoundException:" + fnf.getMessage());
        }
        catch (FSCException fe)
        {
            fail("Unexpected FSCException:" + fe.getMessage());
        }
        catch (Exception e)
        {
            // Any failure, including a missing file on the FSC, becomes a test failure; the local
            // temp file is not deleted on that path.
            fail("Unexpected Exception:" + e.getMessage());
        }
    }
}
