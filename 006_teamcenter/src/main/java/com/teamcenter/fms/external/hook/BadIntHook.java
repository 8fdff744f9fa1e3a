package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;

import java.util.List;

/*
 * Example code for a faulty routing hook that returns no routes
 * and no file store information.
 * It specifically does not generate FSCRoutingExceptions.
 */
public class BadIntHook implements InterfaceFSCRouter
{
    /**
     * Returns null rather than an empty list or an FSCRoutingException, so callers are exercised
     * against a router giving no answer.
     */
    public List< List<String> > getRoutes( FSCTicketCommon ticket, List<String> currentRoute ) throws FSCRoutingException {
        return null;
    }

    /**
     * All three file store lookups return null, so callers must cope with no local file store at
     * all.
     */
    public InterfaceFileStoreInfo getLocalFileStoreInfo(FSCTicketCommon ticket) {
        return null;
    }


    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo(FSCTicketCommon ticket, String filestoreId) {
        return null;
    }


    public InterfaceFileStoreInfo getQLocalFileStoreInfo(FSCTicketCommon ticket) {
        return null;
    }

}
