package com.teamcenter.fms.util.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named "prefix-1", "prefix-2", ...
 */
public class NamedThreadFactory implements ThreadFactory
{
    private final String prefix;
    private final AtomicInteger count = new AtomicInteger(0);

    /**
     * @param prefix The start of the thread names.
     */
    public NamedThreadFactory(final String prefix)
    {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(final Runnable r)
    {
        // The counter starts at 0, so the first thread is "prefix-1". AtomicInteger keeps names
        // unique when threads are made concurrently.
        return new Thread(r, prefix + "-" + count.incrementAndGet());
    }
}
