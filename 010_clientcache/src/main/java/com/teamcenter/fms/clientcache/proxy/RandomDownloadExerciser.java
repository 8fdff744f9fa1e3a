/*
 * Repeatedly reads every registered file through the proxy's open, seek and read calls, one buffer
 * at a time, until the inherited shutdown flag is set. DownloadExerciser.run registers the tickets
 * and passes the returned UIDs to runInternal; the expected size for UID i is index i of
 * FCCFileAccessConflictTest.getFileSizes(), so the two arrays must line up. shutdown is checked
 * after every buffer, every file and every pass, so a stop request ends work after at most one
 * more read.
 */
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

import junit.framework.Assert;

/**
 * <pre>
 * RandomDownloadExerciser.java
 * 
 * Class used to download files from Client Cache via random access in a loop (until instructed to stop).
 * </pre>
 * 
 */
class RandomDownloadExerciser extends DownloadExerciser
{
    /**
     * Pause passed to FCCFileAccessConflictTest.pause between full passes over the files.
     */
    private static final long RANDOM_WAIT_TIME = 15L;
    private static final int RANDOM_BUFF_SIZE = 8192;

    /**
     * Default constructor is private and not supported; use the constructor with thread ID as argument.
     */
    private RandomDownloadExerciser()
    {
        super();

        throw new UnsupportedOperationException("Cannot instantiate a RandomDownloadExerciser without an ID.");
    }

    protected RandomDownloadExerciser(int threadID)
    {
        super(threadID);
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.fms.clientcache.proxy.DownloadExerciser#runInternal(java.lang.String[])
     */
    @Override
    public void runInternal(String[] uids) throws FMSException
    {
        // Counts only completed passes over all files.
        long iterations = 0L;
        // One buffer is reused for every read of every file.
        byte[] buffer = new byte[RANDOM_BUFF_SIZE];

        // Loop until we are told to stop...
        while (!this.shutdown)
        {
            for (int i = 0; i < uids.length; ++i)
            {
                downloadRandomFile(buffer, FCCFileAccessConflictTest.getFileSizes()[i], uids[i]);

                if (this.shutdown)
                {
                    System.out.println("RandomAccessTestThread " + this.id + " completed " + iterations
                            + " iterations and " + i + " files...");

                    // Returning here skips the final summary line, since this message already
                    // reports the partial pass.
                    return;
                }
            }

            ++iterations;

            if (this.shutdown)
            {
                break;
            }

            FCCFileAccessConflictTest.pause(RANDOM_WAIT_TIME);
        }

        System.out.println("RandomAccessTestThread " + this.id + " completed " + iterations + " iterations...");
    }

    private void downloadRandomFile(byte[] buffer, long fileSize, String uid) throws FMSException
    {
        long filePos = 0;
        long openFile = 0;
        long seekPointer = 0;

        try
        {
            openFile = FCCFileAccessConflictTest.getProxy().OpenFile(uid);
            // A zero handle fails the test and also means the finally block skips CloseFile.
            Assert.assertTrue("NULL random access open file handle", (0 != openFile));

            FCCFileAccessConflictTest.getProxy().SeekAbsolute(openFile, 0L);

            // Read until the whole file size has been read then break...
            while (true)
            {
                // Reading ends once the byte count reaches the expected size; an overshoot fails
                // the assertion. Example: size 20000 with an 8192 buffer reads 8192, 16384, then
                // 3616 to land exactly on 20000.
                if (filePos >= fileSize)
                {
                    Assert.assertTrue("Only downloaded " + filePos + " of " + fileSize + " bytes.", (filePos == fileSize));
                    break;
                }

                int bytesRead = FCCFileAccessConflictTest.getProxy().readBytes(openFile, "TST", buffer.length, buffer);
                Assert.assertTrue("Random access read count returned " + bytesRead + " at offset " + filePos + " of "
                        + fileSize + ".", (bytesRead >= 0));

                filePos += bytesRead;

                seekPointer = FCCFileAccessConflictTest.getProxy().GetSeekPointer(openFile);
                Assert.assertTrue("File Position at " + seekPointer + " after returning " + filePos + " of " + fileSize
                        + " bytes.", (bytesRead >= 0));

                if (this.shutdown)
                {
                    break;
                }
            }
        }
        finally
        {
            // The handle is closed even when an assertion or proxy call throws.
            if (openFile != 0)
            {
                FCCFileAccessConflictTest.getProxy().CloseFile(openFile);
            }
        }
    }
}
