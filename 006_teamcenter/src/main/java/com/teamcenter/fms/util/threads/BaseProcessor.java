package com.teamcenter.fms.util.threads;

/**
 * Base of the long-running processors (acceptors, reply handlers, cache managers): runs
 * runInternal() on its own thread, registered with its thread manager while it runs, until it
 * is shut down. shutdown() only sets the flag that runInternal() checks through isShutdown();
 * a subclass that blocks wakes its thread itself.
 */
public abstract class BaseProcessor implements Runnable, InterfaceManagedThread
{
    private final String processorName;
    private final InterfaceThreadManager threadManager;
    /**
     * volatile so that a flag set by shutdown() on another thread is seen by runInternal's loop.
     */
    private volatile boolean shutdown = false;
    private volatile Thread thread = null;

    /**
     * @param processorName The name of the processor, also the name of its thread.
     * @param threadManager The manager to register with while running; may be null.
     */
    protected BaseProcessor(final String processorName, final InterfaceThreadManager threadManager)
    {
        this.processorName = processorName;
        this.threadManager = threadManager;
    }

    /**
     * The work of the processor, run on its thread.
     */
    public abstract void runInternal();

    /**
     * Starts the processor on a new thread of normal priority.
     */
    public void start()
    {
        start(false, Thread.NORM_PRIORITY);
    }

    /**
     * Starts the processor on a new thread.
     * @param daemon Whether the thread is a daemon thread.
     */
    public void start(final boolean daemon)
    {
        start(daemon, Thread.NORM_PRIORITY);
    }

    /**
     * Starts the processor on a new thread.
     * @param priority The priority of the thread.
     */
    public void start(final int priority)
    {
        start(false, priority);
    }

    /**
     * Each call makes a new thread, and the thread field then refers to the latest one.
     */
    private synchronized void start(final boolean daemon, final int priority)
    {
        final Thread t = new Thread(this, processorName);
        t.setDaemon(daemon);
        t.setPriority(priority);
        // Set before start so that getThread() is not null as soon as start returns.
        thread = t;
        t.start();
    }

    /**
     * Runs runInternal(), registered with the thread manager meanwhile.
     */
    @Override
    public void run()
    {
        // Set again here, so a direct call to run() on another thread reports that thread.
        thread = Thread.currentThread();
        if (threadManager != null)
        {
            threadManager.registerManagedThread(this);
        }
        try
        {
            runInternal();
        }
        finally
        {
            // In finally, so unregistering happens even when runInternal throws, and the status
            // then reads "not running".
            if (threadManager != null)
            {
                threadManager.unRegisterManagedThread(this);
            }
            thread = null;
        }
    }

    @Override
    public void shutdown()
    {
        shutdown = true;
    }

    /**
     * @return Whether the processor was asked to stop.
     */
    public boolean isShutdown()
    {
        return shutdown;
    }

    @Override
    public String getProcessorName()
    {
        return processorName;
    }

    @Override
    public String getStatus()
    {
        // A shutdown request takes priority, and is still reported after the thread has ended.
        return processorName + (shutdown ? ": shutting down" : (thread != null ? ": running" : ": not running"));
    }

    @Override
    public Thread getThread()
    {
        return thread;
    }

    /**
     * @return The manager this processor registers with; may be null.
     */
    public InterfaceThreadManager getThreadManager()
    {
        return threadManager;
    }
}
