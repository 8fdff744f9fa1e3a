package com.teamcenter.fms.util.threads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of named threads. shutdownNow() also shuts down the {@link Shutdownable} tasks
 * that are running and frees those that are still queued.
 */
public class ShutdownableExecutorService extends ThreadPoolExecutor
{
    private final Set<Runnable> running = Collections.synchronizedSet(new HashSet<Runnable>());

    /**
     * @param threads The number of threads.
     * @param name The start of the thread names.
     */
    public ShutdownableExecutorService(final int threads, final String name)
    {
        // Core and maximum are equal and the queue is unbounded, so the pool never grows past
        // threads and extra tasks wait in the queue.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(name));
    }

    @Override
    protected void beforeExecute(final Thread t, final Runnable r)
    {
        running.add(r);
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(final Runnable r, final Throwable t)
    {
        super.afterExecute(r, t);
        // afterExecute runs even when the task threw, so the task always leaves the running set.
        running.remove(r);
    }

    @Override
    public List<Runnable> shutdownNow()
    {
        // The base method interrupts the running workers and drains the queue before the tasks are
        // told anything.
        final List<Runnable> queued = super.shutdownNow();
        final List<Runnable> runningNow;
        // Iterating a synchronized set needs its lock, so a copy is taken under it.
        synchronized (running)
        {
            runningNow = new ArrayList<Runnable>(running);
        }
        for (final Runnable r : runningNow)
        {
            // Tasks given to submit() arrive wrapped in a FutureTask and are not Shutdownable
            // here; only execute() hands them over as they are.
            if (r instanceof Shutdownable)
            {
                ((Shutdownable) r).shutdown();
            }
        }
        for (final Runnable r : queued)
        {
            if (r instanceof Shutdownable)
            {
                ((Shutdownable) r).free();
            }
        }
        return queued;
    }
}
