/*
 * Implements FMSWrapper over a CommonsFSCWholeFileIOImpl proxy that moves whole files and streams
 * to and from a file server. Callers first register full tickets and get back their first 64
 * characters as short keys. Every transfer and rollback method takes short keys (vuids, local
 * paths or tickets) and looks up the full ticket in ticketMap before calling the proxy with the
 * fixed policy. Downloads land in the cache directory under the vuid, and FSCException and
 * FileNotFoundException are rethrown as FMSException. Optional progress callbacks are adapted by
 * FCCCallbackAdapter, and ticketMap is only touched inside methods synchronized on the instance.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class FSCWrapper implements FMSWrapper
{
    /**
     * Created and initialized once in the constructor; every transfer and rollback goes through
     * it.
     */
    private final CommonsFSCWholeFileIOImpl proxy;
    /**
     * Passed as the policy argument to every proxy download and upload.
     */
    private static final String POLICY = "TCL";
    /**
     * A short key is characters 0 to 63 of the ticket; a ticket shorter than 64 characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    private static final int SHORT_TICKET_START = 0;
    private static final int SHORT_TICKET_STOP = 64;
    /**
     * Maps short key to full ticket; read and written only from synchronized methods.
     */
    private final Map<String, String> ticketMap = new HashMap<String, String>();
    /**
     * Empty when no cache directory was given, so download paths become the separator followed by
     * the vuid, e.g. "/v1" on a system using '/'.
     */
    private final String cacheDirStr;

    private FSCWrapper()
    {
        // Blocks construction without configuration.
        throw new UnsupportedOperationException();
    }

    public FSCWrapper(final String fmsMasterHomePathString,
                      final String[] fmsMasterURLStrings,
                      final String[] ticketPaths,
                      final String cacheDirectoryPathString)
        throws FMSException, FileNotFoundException
    {
        // A given cache directory must already exist and be a directory, otherwise
        // FileNotFoundException carries the path.
        if (cacheDirectoryPathString != null) {
            this.cacheDirStr = cacheDirectoryPathString;

            final File cacheDir = new File(cacheDirStr);
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                throw new FileNotFoundException(cacheDirectoryPathString);
            }
        } else {
            this.cacheDirStr = "";
        }
        proxy = new CommonsFSCWholeFileIOImpl();
        try {
            proxy.init(fmsMasterHomePathString, fmsMasterURLStrings, ticketPaths);
        } catch (FSCException e) {
            // The proxy's error code is kept when wrapping the failure.
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void Init()
    {
        //Does not have to do anything
    }

    @Override
    public void Term()
    {
        //Does not have to do anything
    }

    /**
     * Synchronized, like getTicket; two tickets with the same first 64 characters share one
     * key and the later ticket replaces the earlier.
     */
    @Override
    public synchronized String RegisterTicket(String ticket) {
        final String shortKey = ticket.substring(SHORT_TICKET_START, SHORT_TICKET_STOP);
        ticketMap.put(shortKey, ticket);
        // The caller must pass this key back later as the vuid, path or ticket argument.
        return shortKey;
    }

    @Override
    public synchronized String[] RegisterTickets(String[] tickets) throws FMSException
    {
        // Keys come back in input order; if one ticket is too short the loop throws and the
        // earlier tickets stay registered.
        final String[] shortKeys = new String[tickets.length];
        for (int index = 0; index < tickets.length; index++) {
            shortKeys[index] = tickets[index].substring(SHORT_TICKET_START, SHORT_TICKET_STOP);
            ticketMap.put(shortKeys[index], tickets[index]);
        }
        return shortKeys;
    }

    @Override
    public String DownLoadFileFromPLM(String local_path,
                                      IFileCacheProxyCB cb,
                                      Object client,
                                      String vuid)
        throws FMSException
    {
        // The vuid is the lookup key; an unregistered vuid yields a null ticket that is passed to
        // the proxy as is.
        final String ticket = getTicket(vuid);

        // For example cacheDirStr "/cache" and vuid "v1" give "/cache/v1" with '/' as separator.
        final String localCachePath =
            new StringBuilder(cacheDirStr).append(File.separatorChar).append(vuid).toString();

        final FCCCallbackAdapter adapter;
        // Without a callback the proxy receives a null progress listener.
        if (cb != null) {
            adapter = new FCCCallbackAdapter(cb, vuid, client);
        } else {
            adapter = null;
        }

        try {
            proxy.download(POLICY, adapter, null, null, ticket, localCachePath, null);
            // The path returned is the one computed above, not a value reported by the proxy.
            return localCachePath;
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (FileNotFoundException e) {
            throw new FMSException(e.getMessage());
        }
    }

    @Override
    public String[] DownLoadFilesFromPLM(String local_path,
                                         IFileCacheProxyCB cb,
                                         Object clientData,
                                         String[] vuids)
        throws FMSException
    {
        final String[] tickets = getTickets(vuids);

        // One cache path per vuid, at the same index as its ticket.
        final String[] localCachePaths = new String[vuids.length];
        for (int index = 0; index < vuids.length; ++index) {
            localCachePaths[index] =
                new StringBuilder(cacheDirStr).append(File.separatorChar).append(vuids[index]).toString();
        }

        final FCCCallbackAdapter adapter;
        if (cb != null) {
            // The adapter gets the whole vuid array so the proxy's progress index maps back to the
            // vuid at that position.
            adapter = new FCCCallbackAdapter(cb, vuids, clientData);
        } else {
            adapter = null;
        }

        try {
            proxy.download(POLICY, adapter, null, null, tickets, localCachePaths, null);
            return localCachePaths;
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (FileNotFoundException e) {
            throw new FMSException(e.getMessage());
        }
    }

    @Override
    public String uploadFileToPlm(String local_path,
                                  IFileCacheProxyCB cb,
                                  Object clientData,
                                  String version_id)
        throws FMSException
    {
        // The local path itself is the lookup key, so it must have been registered as a short key.
        final String ticket = getTicket(local_path);

        final FCCCallbackAdapter adapter;
        if (cb != null) {
            adapter = new FCCCallbackAdapter(cb, local_path, clientData);
        } else {
            adapter = null;
        }

        try {
            // Returns whatever the proxy's upload returns.
            return proxy.upload(POLICY, adapter, null, null, ticket, version_id, null);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (FileNotFoundException e) {
            throw new FMSException(e.getMessage());
        }
    }

    @Override
    public String[] uploadFilesToPlm(String[] local_paths,
                                     IFileCacheProxyCB cb,
                                     Object clientData,
                                     String[] version_ids)
        throws FMSException
    {
        final String[] tickets = getTickets(local_paths);

        final FCCCallbackAdapter adapter;
        if (cb != null) {
            adapter = new FCCCallbackAdapter(cb, local_paths, clientData);
        } else {
            adapter = null;
        }

        try {
            return proxy.upload(POLICY, adapter, null, null, tickets, version_ids, null);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (FileNotFoundException e) {
            throw new FMSException(e.getMessage());
        }
    }

    /**
     * Synchronized so lookups see entries added or removed by other threads.
     */
    private synchronized String getTicket(final String shortKey)
    {
        return ticketMap.get(shortKey);
    }

    /**
     * The whole batch is resolved under one lock; keys not in the map become null entries.
     */
    private synchronized String[] getTickets(final String[] shortKeys)
    {
        final String[] tickets = new String[shortKeys.length];
        for (int index = 0; index < tickets.length; index++) {
            tickets[index] = ticketMap.get(shortKeys[index]);
        }
        return tickets;
    }

    @Override
    public void RollBackFileUploadedToPLM(String ticket,
                                          String vuid)
        throws FMSException
    {
        // The ticket argument is treated as a short key and resolved to the full ticket.
        final String fullTicket = getTicket(ticket);
        try {
            proxy.rollback(null, fullTicket, vuid);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public void RollBackFilesUploadedToPLM(String[] tickets,
                                           String[] vuids)
        throws FMSException
    {
        final String[] fullTickets = getTickets(tickets);

        try {
            proxy.rollback(null, fullTickets, vuids);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public File DownLoadTransientFile(String local_path,
                                      IFileCacheProxyCB cb,
                                      Object clientData,
                                      String vuid,
                                      String file_path)
        throws FMSException
    {
        final String ticket = getTicket(vuid);

        final FCCCallbackAdapter adapter;
        if (cb != null) {
            adapter = new FCCCallbackAdapter(cb, vuid, clientData);
        } else {
            adapter = null;
        }

        try {
            // Unlike DownLoadFileFromPLM, the file goes to the caller's path rather than the cache
            // directory.
            proxy.download(POLICY, adapter, null, null, ticket, file_path, null);
            return new File(file_path);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (FileNotFoundException e) {
            throw new FMSException(e.getMessage());
        }
    }

    @Override
    public File DownLoadTransientFile(String local_path,
                                      IFileCacheProxyCB cb,
                                      Object clientData,
                                      String vuid,
                                      String dir_path,
                                      String filename)
        throws FMSException
    {
        // String.valueOf turns a null dir_path into "null"; dir "/tmp" and filename "a.txt" give
        // "/tmp/a.txt".
        final StringBuilder fullPath = new StringBuilder(String.valueOf(dir_path));
        fullPath.append(File.separatorChar);
        fullPath.append(filename);
        return DownLoadTransientFile(local_path, cb, clientData, vuid, fullPath.toString());
    }

    @Override
    public void UnRegisterTickets(String[] tickets) throws FMSException
    {
        // Each key is removed under its own lock, so the batch as a whole is not atomic.
        for (int index = 0; index < tickets.length; index++) {
            UnRegisterTicket(tickets[index]);
        }
    }

    @Override
    public synchronized void UnRegisterTicket(final String ticket) throws FMSException
    {
        // The map is keyed by short key, so the argument must be a key returned at registration;
        // an unknown key prints a message to stderr and throws nothing.
        final String keyRemoved = ticketMap.remove(ticket);
        if (keyRemoved == null) {
            System.err.println(new StringBuilder("FSCWrapper: unregistered ticket: ").append(ticket).toString());
        }
    }

    @Override
    public String StreamUpload(String ticket,
                               InputStream in,
                               long in_size)
        throws FMSException
    {
        String baseName = null;
        try {
            final String fullTicket = getTicket(ticket);
            // Failures other than FSCException are wrapped with only their message.
            baseName = proxy.upload(POLICY, null, fullTicket, in, in_size);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            throw new FMSException(e.getMessage());
        }
        return baseName;
    }

    @Override
    public void StreamDownload(String ticket,
                               OutputStream out)
        throws FMSException
    {
        try {
            final String fullTicket = getTicket(ticket);
            proxy.download(POLICY, null, fullTicket, out);
        } catch (FSCException e) {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            throw new FMSException(e.getMessage());
        }
    }

    /**
     * Forwards the proxy's progress reports to an IFileCacheProxyCB, translating each report's
     * index into the uid at that position.
     */
    private static final class FCCCallbackAdapter implements InterfaceFSCWholeFileIOProgress
    {
        private final IFileCacheProxyCB cb;
        private final String[] cbUids;
        private final Object cbClientObj;

        private FCCCallbackAdapter()
        {
            throw new UnsupportedOperationException();
        }

        private FCCCallbackAdapter(final IFileCacheProxyCB cb,
                                   final String cbUid,
                                   final Object cbClientObj)
        {
            this.cb = cb;
            // A single uid becomes a one-element array, so progress index 0 selects it.
            this.cbUids = new String[] { cbUid };
            this.cbClientObj = cbClientObj;
        }

        private FCCCallbackAdapter(final IFileCacheProxyCB cb,
                                   final String[] cbUids,
                                   final Object cbClientObj)
        {
            this.cb = cb;
            this.cbUids = cbUids;
            this.cbClientObj = cbClientObj;
        }

        @Override
        public boolean reportProgress(Object notused,
                                      final String uid,
                                      final long in,
                                      final long out,
                                      final long index,
                                      final long chunk_size)
        {
            // The uid is taken from cbUids by index rather than from the uid argument, and the
            // callback's boolean is handed back to the proxy.
            return cb.ReportProgress(cbUids[(int)index], cbClientObj, in, out);
        }
    }
}
