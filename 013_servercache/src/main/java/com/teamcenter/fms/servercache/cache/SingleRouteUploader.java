/*
 * Keeps one shared uploader factory, set through a static setter, and picks the ticket for a batch
 * of transfers from its first transfer object.
 */
package com.teamcenter.fms.servercache.cache;

import com.teamcenter.fms.servercache.io.UploaderFactoryInterface;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.util.List;

/**
 * Holds the uploader factory and a helper for choosing the ticket
 * of a transfer.
 */
public class SingleRouteUploader
{
    /**
     * Static, so every caller shares one factory; it stays null until setUploaderFactory runs.
     */
    private static UploaderFactoryInterface uploaderFactory;

    public static void setUploaderFactory(UploaderFactoryInterface factory)
    {
        uploaderFactory = factory;
    }

    public static UploaderFactoryInterface getUploaderFactory()
    {
        return uploaderFactory;
    }


    public static FSCTicketCommon getPreferredTicket(List transferObjects)
    {
        FSCTicketCommon ticket;
        // Only the first element is examined; an empty list makes get(0) throw.
        TransferObject transferObject = (TransferObject) transferObjects.get(0);

        if (transferObject==null) throw new IllegalArgumentException("First transfer object was null.");

        // A write ticket wins over a read ticket when both exist.
        if (transferObject.getWriteTicket() != null)
        {
            ticket = transferObject.getWriteTicket();
        }
        else
        {
            ticket = transferObject.getReadTicket();
        }

        // Reached when the first transfer object has neither ticket.
        if (ticket==null) throw new IllegalArgumentException("No ticket on first transfer object.");

        return ticket;
    }
}
