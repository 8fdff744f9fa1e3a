package com.teamcenter.soa.internal.client.model;

import java.util.TimeZone;

/**
 * Date helpers for the exchange with the server.
 */
public class TcServerDate
{
    /**
     * The offsets of the client's time zone from UTC as "+HH:MM": [0] the standard offset,
     * [1] the offset during daylight saving time.
     */
    public static String[] getTimeZoneOffsets()
    {
        TimeZone zone = TimeZone.getDefault();
        int raw = zone.getRawOffset();
        // The second entry always adds getDSTSavings(). For a zone without daylight saving that is
        // 0, so both entries are equal.
        return new String[] { format(raw), format(raw + zone.getDSTSavings()) };
    }

    private static String format(int millis)
    {
        // The sign is handled separately so the minutes stay positive. Example: -16200000 ms is
        // 270 minutes, giving "-04:30".
        int minutes = Math.abs(millis) / 60000;
        return String.format("%s%02d:%02d", millis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
