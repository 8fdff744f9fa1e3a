package com.teamcenter.soa.internal.client;

import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The client's access to the file management system: tickets are registered under short keys,
 * and the files of the keys are downloaded, uploaded, rolled back and streamed. FSCWrapper does it
 * straight against the file server caches.
 */
public interface FMSWrapper
{
    void Init();

    void Term();

    /** Registers a ticket and returns its key. */
    String RegisterTicket(String ticket) throws FMSException;

    String[] RegisterTickets(String[] tickets) throws FMSException;

    void UnRegisterTicket(String ticket) throws FMSException;

    void UnRegisterTickets(String[] tickets) throws FMSException;

    /** Downloads the file of a key into the local cache; returns the path of the local file. */
    String DownLoadFileFromPLM(String local_path, IFileCacheProxyCB cb, Object client, String vuid)
        throws FMSException;

    String[] DownLoadFilesFromPLM(String local_path, IFileCacheProxyCB cb, Object clientData, String[] vuids)
        throws FMSException;

    /** Downloads the file of a key to the given path. */
    File DownLoadTransientFile(String local_path, IFileCacheProxyCB cb, Object clientData, String vuid,
                               String file_path)
        throws FMSException;

    File DownLoadTransientFile(String local_path, IFileCacheProxyCB cb, Object clientData, String vuid,
                               String dir_path, String filename)
        throws FMSException;

    /** Uploads a local file with the ticket of a key; returns what the server answers. */
    String uploadFileToPlm(String local_path, IFileCacheProxyCB cb, Object clientData, String version_id)
        throws FMSException;

    String[] uploadFilesToPlm(String[] local_paths, IFileCacheProxyCB cb, Object clientData, String[] version_ids)
        throws FMSException;

    void RollBackFileUploadedToPLM(String ticket, String vuid) throws FMSException;

    void RollBackFilesUploadedToPLM(String[] tickets, String[] vuids) throws FMSException;

    String StreamUpload(String ticket, InputStream in, long in_size) throws FMSException;

    void StreamDownload(String ticket, OutputStream out) throws FMSException;
}
