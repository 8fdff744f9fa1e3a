package com.teamcenter.fms.ticket;

import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCRoutingException;

import java.util.List;

/**
 * All FSC routing for upload and downloads is encapsulated in this interface.
 *
 */
public interface InterfaceFSCRouter
{
    /**
     * Return a list of FSC URLs that are suitable to connect to for operation onto given store name mentioned in the
     * ticket. If such a store name is not defined then null must be returned.
     *
     * @param ticket the ticket to handle the routing for.
     * @param urlpath The url prefix path which needs to be provided after the "http://address".
     * @return List of FSC HTTP URLs to connect to for the given ticket operation
     * @throws FSCRoutingException exception if any errors that happen during the routing.
     */
    public List<List<String>> getRoutes(FSCTicketCommon ticket, final List<String> urlpath) throws FSCRoutingException;

    /**
     * Returns the local file store info which is to be a child object of the given pool manager. We use this to ask for
     * the file store tickets for the purpose of the upload.
     *
     * @param ticket That has relevant information if needed
     * @return Local filestore root if a local FSC exists.
     */
    public InterfaceFileStoreInfo getLocalFileStoreInfo(FSCTicketCommon ticket);

    /**
     * Attempt to get a specific local file store as the parent. Can be null if it doesnt exist. Used for Q stuff
     *
     * @param ticket  SetTicket
     * @param storeId for the filestore
     * @return filestore
     */
    public InterfaceFileStoreInfo getSpecificLocalFileStoreInfo(FSCTicketCommon ticket, String storeId);

    /**
     * Get the special file store for quick read Can be null. If present this means you dont need to do full work
     * everywhere in the table.
     *
     * @param ticket for store ticket
     * @return store
     */
    public InterfaceFileStoreInfo getQLocalFileStoreInfo(FSCTicketCommon ticket);
}
