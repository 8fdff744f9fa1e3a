package com.teamcenter.mld.jmx;

/**
 * One running transaction of a {@link ResponseTimeData}, from markStart to markEnd.
 */
public class TransactionTag
{
    private final ResponseTimeData owner;
    private final long startNanos;
    private long size;
    private boolean ended;

    TransactionTag(final ResponseTimeData owner)
    {
        this.owner = owner;
        this.startNanos = System.nanoTime();
    }

    /**
     * Adds a value to an ad hoc counter (or gauge) of the owning response time data.
     * @param name The counter name.
     * @param units The units the value is in.
     * @param value The value to add.
     */
    public void addAdHocCounter(final String name, final String units, final long value)
    {
        owner.addToAdHoc(name, units, value);
    }

    /**
     * Notes the bytes this transaction moved.
     */
    public synchronized void noteSizeOf(final long bytes)
    {
        size += bytes;
    }

    /**
     * Ends the transaction and records its time; later calls do nothing.
     * @param success Whether the transaction succeeded.
     * @param endNote A note on the outcome.
     */
    public void markEnd(final boolean success, final String endNote)
    {
        final long bytes;
        synchronized (this)
        {
            // Only the first markEnd records, so a tag is counted once, even when ended twice.
            if (ended)
            {
                return;
            }
            ended = true;
            bytes = size;
        }
        // nanoTime is not moved by wall clock changes. The division truncates, e.g. 2,999,999 ns
        // records 2 ms. record runs outside the tag's lock.
        owner.record((System.nanoTime() - startNanos) / 1000000L, success, bytes);
    }
}
