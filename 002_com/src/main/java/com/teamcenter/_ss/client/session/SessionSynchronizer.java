package com.teamcenter._ss.client.session;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Control of the user's sign-on session across the processes (and threads) of the machine, so
 * that only one of them at a time looks up or starts the session. The control is a lock on the
 * file tcsso-USER.lock in the temporary directory.
 */
public class SessionSynchronizer
{
    private static final long POLL_MILLIS = 50L;

    private FileChannel mChannel = null;
    private FileLock mLock = null;

    /**
     * Waits until this process has the control, at most timeout milliseconds.
     * @throws IOException when the control cannot be had in time.
     */
    public void requestControl(long timeout) throws IOException
    {
        // One lock file per OS user, so different users never wait on each other; the file is left
        // in place afterwards.
        File file = new File(System.getProperty("java.io.tmpdir"), "tcsso-" + System.getProperty("user.name") + ".lock");
        mChannel = new RandomAccessFile(file, "rw").getChannel();
        long end = System.currentTimeMillis() + timeout;
        while (mLock == null)
        {
            try
            {
                // Returns null while another process holds the lock.
                mLock = mChannel.tryLock();
            }
            catch (OverlappingFileLockException e)
            {
                // another thread of this process has the control
            }
            if (mLock == null)
            {
                // A timeout of zero or less allows exactly one attempt before failing.
                if (System.currentTimeMillis() >= end)
                {
                    mChannel.close();
                    mChannel = null;
                    throw new IOException("No control of the sign-on session within " + timeout + " ms (" + file + ")");
                }
                try
                {
                    // Polls every 50 ms; a timeout of 1000 ms gives about 20 attempts.
                    Thread.sleep(POLL_MILLIS);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag so callers further up still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    mChannel.close();
                    mChannel = null;
                    throw new IOException("Interrupted while waiting for the sign-on session control");
                }
            }
        }
    }

    /**
     * Gives the control back.
     */
    public void releaseControl() throws IOException
    {
        // Callable without holding the control; the channel is closed and cleared even when
        // release throws.
        try
        {
            if (mLock != null)
                mLock.release();
        }
        finally
        {
            mLock = null;
            if (mChannel != null)
                mChannel.close();
            mChannel = null;
        }
    }
}
