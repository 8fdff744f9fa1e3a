package com.teamcenter.mld.jmx;

/**
 * Management view of the response times of one kind of transaction.
 */
public interface ResponseTimeMBean
{
    /** @return The name of the transaction kind. */
    String getName();

    /** @return The shortest transaction time in milliseconds (0 before the first transaction). */
    long getTimeMin();

    /** @return The longest transaction time in milliseconds. */
    long getTimeMax();

    /** @return The mean transaction time in milliseconds. */
    double getTimeAvg();

    /** @return The number of transactions that ended with success. */
    long getNumSuccesses();

    /** @return The number of transactions that ended with failure. */
    long getNumFailures();

    /** @return The kilobytes the transactions noted. */
    long getKBytes();

    /** @return "name = value units" for each ad hoc counter, gauge and rate, or null when there are none. */
    String[] getAdHocValues();

    /** Sets all counts back to zero. */
    void reset();
}
