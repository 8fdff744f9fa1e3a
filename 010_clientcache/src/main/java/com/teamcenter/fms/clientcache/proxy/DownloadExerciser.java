package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <pre>
 * DownloadExerciser.java
 * 
 * Base download exerciser class used to conveniently, safely start, stop, and track status of download threads.
 * </pre>
 * 
 */
abstract class DownloadExerciser implements Runnable
{
    protected int id;
    /**
     * Volatile so a stop request from another thread is seen by the running loop.
     */
    protected volatile boolean shutdown;
    protected Throwable status;
    /**
     * Atomic so isRunning() can tell a thread not yet started from one that has finished.
     */
    private AtomicBoolean started;
    private boolean finished;

    /**
     * Default constructor is not supported; use the constructor with thread ID as argument.
     */
    DownloadExerciser()
    {
        super();

        // Always throws; subclasses must call the ID constructor.
        throw new UnsupportedOperationException("Cannot instantiate a DownloadExerciser without an ID.");
    }

    protected DownloadExerciser(int threadID)
    {
        this.started = new AtomicBoolean();
        this.id = threadID;
        this.shutdown = false;
        this.status = null;

        this.started.set(false);
        this.finished = false;
    }

    public synchronized void safeStop()
    {
        System.out.println("TestThread " + this.id + " safe stop...");

        this.shutdown = true;
    }

    abstract void runInternal(String[] uids) throws FMSException;

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Mark as started so isRunning() can report on this thread.
        this.started.set(true);

        String[] uids = null;
        Throwable preStatus = null;

        try
        {
            // Each thread registers its own copy of the shared tickets and unregisters them in the
            // finally block.
            uids = FCCFileAccessConflictTest.getProxy().RegisterTickets(FCCFileAccessConflictTest.getTickets());

            runInternal(uids);
        }
        catch (Throwable t)
        {
            System.err.println("Test thread " + this.id + " caught: '" + ExceptionCauseFinder.describeCause(t) + "'.");

            // Kept so the cause is reported through getStatus() after the thread ends.
            preStatus = t;
        }
        finally
        {
            System.out.println("Test thread " + this.id + " cleanup, status "
                    + ExceptionCauseFinder.describeCause(preStatus) + ".");

            try
            {
                if (uids != null)
                {
                    FCCFileAccessConflictTest.getProxy().UnRegisterTickets(uids);
                    uids = null;
                }
            }
            catch (Throwable t)
            {
                System.err.println("Test thread " + this.id + " caught: '" + ExceptionCauseFinder.describeCause(t)
                        + "'.");

                // A failure while unregistering replaces any earlier status.
                preStatus = t;
            }
        }

        System.out.println("Test thread " + this.id + " terminating with status "
                + ExceptionCauseFinder.describeCause(preStatus) + ".");

        // Both fields are set together under the lock so isRunning() and getStatus() see a
        // consistent result.
        synchronized (this)
        {
            // Allow clients to recognize we have terminated.
            this.finished = true;

            // Allow clients to check reason for stopping execution.
            this.status = preStatus;
        }
    }

    /**
     * False before run() starts as well as after it finishes.
     */
    protected synchronized boolean isRunning()
    {
        if (!this.started.get())
        {
            return false;
        }

        return !this.finished;
    }

    protected synchronized Throwable getStatus()
    {
        return this.status;
    }
}
