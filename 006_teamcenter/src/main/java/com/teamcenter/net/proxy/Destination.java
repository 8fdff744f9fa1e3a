package com.teamcenter.net.proxy;

/**
 * A class representing the underlying address to use for communication
 */
public abstract class Destination
{

    /**
     * Counts failures since the last success; isDown is true whenever this is above zero.
     */
    private int conFailures=0;

    /**
     * Wall-clock millis of the latest failure, 0 when there is none; a success resets both fields
     * together.
     */
    private long lastFailureTime=0L;


    /**
     * Returns the DestinationType of this destination.
     *
     * @return the DestinationType of this destination.
     *
     */
    public abstract DestinationType getType ();


    /**
     * Returns the Address of this Destination, or null if the Destination is DIRECT.
     *
     * @return the Address of this Destination, or null if the Destination is DIRECT.
     */
    public abstract ProxyAddress getAddress ();


    /**
     * Returns whether this destination is thought to be down.
     *
     * @return true iff this destination is thought to be down.
     */
    public synchronized boolean isDown ()
    {
        boolean down = this.conFailures > 0;

        return down;
    }

    /**
     * Return the time of last failure for this destination, or 0 if none
     * has occurred
     *
     * @return the time of the last connection failure to this destination.
     */
    public synchronized long timeOfLastFailure ()
    {
        return this.lastFailureTime;
    }


    /**
     * Returns the number of consecutive connection failures to this destination.
     *
     * @return the number of consecutive connection failures to this destination.
     */
    public synchronized int consecutiveFailures ()
    {
        return this.conFailures;
    }


    /**
     * Should be called when this destination fails to establish some type of
     * connection (necessarily meaning that this destination is down).
     */
    public synchronized void connectionFailed ()
    {
        // One failure is enough to mark the destination down until connectionSucceeded is called.
        this.conFailures++;
        this.lastFailureTime= System.currentTimeMillis ();
    }


    /**
     * Should be called when this destination is seen as successfully connecting,
     * meaning that this destination is thought to be up and therefore does
     * not have any active connection failures.
     */
    public synchronized void connectionSucceeded ()
    {
        this.conFailures=0;
        this.lastFailureTime=0L;
    }
}
