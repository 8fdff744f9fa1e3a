package com.teamcenter.fms.servercache.proxy.common;

import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketF100;
import com.teamcenter.fms.ticket.FSCTicketT100;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.ticket.FSCTicketv100;

/**
 * The client's look at a ticket before it is sent: the plain fields (version, access method, binary
 * or text, file GUID, volume, site, text normalization) read without any key. Whether the ticket
 * is genuine is for the FSC to decide.
 */
public final class SimpleClientTicket
{
    private final FSCTicketCommon ticket;

    /**
     * Instances come only from getInstance, so ticket is never null.
     */
    private SimpleClientTicket(final FSCTicketCommon ticket)
    {
        this.ticket = ticket;
    }

    /**
     * @param ticketStr the ticket
     * @param isEncoded whether ticketStr is URL encoded
     * @return the ticket, or null if it is no ticket of a known version
     */
    public static SimpleClientTicket getInstance(final String ticketStr, final boolean isEncoded)
    {
        // The factory decides the ticket version. An unknown version gives null, so callers must
        // check the result before use.
        final FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, isEncoded);
        return (ticket == null) ? null : new SimpleClientTicket(ticket);
    }

    /** The version field of a ticket (the 4 characters after the encrypted hash), or null if the string is too short. */
    public static String getVersion(final String ticketStr)
    {
        return FSCTicketCommon.getVersion(ticketStr);
    }

    public String getVersion()
    {
        return ticket.getVersion();
    }

    public char getAccessMethod()
    {
        // Only the first character of the access method is returned.
        return ticket.getAccessMethod().charAt(0);
    }

    public boolean isAdmin()
    {
        return ticket.isAdmin();
    }

    public boolean isBinary()
    {
        return ticket.isBinary();
    }

    public boolean isText()
    {
        return ticket.isText();
    }

    public boolean isDeleteAfterRead()
    {
        return ticket.isDeleteAfterRead();
    }

    public boolean isTextNormalizedForTransport()
    {
        return ticket.isTextNormalizedForTransport();
    }

    public String getTextNormalizedEncoding()
    {
        return ticket.getTextNormalizedEncoding();
    }

    public String getTextNormalizedLineTermination()
    {
        return ticket.getTextNormalizedLineTermination();
    }

    public String getFileGUID()
    {
        return ticket.getFileGUID();
    }

    public String getSiteID()
    {
        return ticket.getSiteID();
    }

    /** The volume the ticket names, for the ticket versions that carry one; else null. */
    public String getVolumeID()
    {
        // Only these four ticket classes carry a volume, and a ticket of any other class gives
        // null. A new ticket class that has a volume needs its own branch here.
        if (ticket instanceof FSCTicketv100)
        {
            return ((FSCTicketv100) ticket).getVolumeID();
        }
        if (ticket instanceof FSCTicketF100)
        {
            return ((FSCTicketF100) ticket).getVolumeID();
        }
        if (ticket instanceof FSCTicketZ100)
        {
            return ((FSCTicketZ100) ticket).getVolumeID();
        }
        if (ticket instanceof FSCTicketT100)
        {
            return ((FSCTicketT100) ticket).getVolumeID();
        }
        return null;
    }

    public String getEncodedTicketStr()
    {
        // This is the URL-encoded form; getTicketStr gives the plain one.
        return ticket.getEncodedTicketStr();
    }

    public String getTicketStr()
    {
        return ticket.getTicketStr();
    }

    @Override
    public String toString()
    {
        return ticket.toString();
    }
}
