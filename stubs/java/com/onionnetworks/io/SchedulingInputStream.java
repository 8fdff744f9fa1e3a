/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * A stream over the file being downloaded that reads from position 0 onwards (skip moves ahead
 * without reading) and fetches the ranges scheduled on it, waiting for each byte to arrive.
 */
package com.onionnetworks.io;

import com.onionnetworks.util.Range;

import java.io.InputStream;

public abstract class SchedulingInputStream extends InputStream
{
    /** Asks for a range to be fetched. */
    public abstract void schedule(Range r);
}
