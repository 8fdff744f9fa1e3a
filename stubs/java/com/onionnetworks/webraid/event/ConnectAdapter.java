/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * Receives the connect events of a client; every method does nothing unless overridden.
 */
package com.onionnetworks.webraid.event;

public abstract class ConnectAdapter
{
    public void connected(ConnectEvent ce)
    {
    }

    public void connectFailed(ConnectEvent ce)
    {
    }

    public void connectCanceled(ConnectEvent ce)
    {
    }

    public void connectStalled(ConnectEvent ce)
    {
    }
}
