/*
 * Serves three kinds of resumable upload requests that arrive on a Jetty server: a metadata write,
 * an upload-status query that reports how many leading bytes are already stored, and a section
 * write that stores one byte range of a file. Each public entry point first refuses a read-only
 * primary store and chunked transfer encoding. It then asks the ticket's router for a local file
 * store. With a store, it works on local disk or, for tickets that FMSCloudServiceUtil accepts for
 * "dss", against a cloud service; without one, it forwards the body along the requested route
 * through DataSharePutHandler. Helpers return an FSCErrorInfo where null means success, and they
 * usually send the error themselves, so callers send one only while the response is uncommitted.
 * Section writes register an UploadReassembler, and the request carrying the last byte waits for
 * reassembly and may then run a virus scan or a transaction hook.
 */
package com.teamcenter.fms.servercache.downloadmanager;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FileWriteInfo;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.MetaFileHelper;
import com.teamcenter.fms.config.QuarantineVolume;
import com.teamcenter.fms.config.TransactionHook;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.api.UploadAPI;
import com.teamcenter.fms.dss.api.UploadFailedException;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.PartUploadOutput;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.external.hook.HookInput;
import com.teamcenter.fms.external.hook.JavaHookRunner;
import com.teamcenter.fms.external.hook.VirusScannerInvoker;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FMSWebHandlerRoot;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo3;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCHookErrorInfo;
import com.teamcenter.fms.servercache.FSCInvalidTicketException;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.FSCServerContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.handlers.DataSharePutHandler;
import com.teamcenter.fms.servercache.handlers.GatherRoutes;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.Metric;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.HttpHeaderValue;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.json.JSONObject;

/**
 * Holds no instance fields, so the single shared instance serves concurrent requests; all
 * per-request data travels in DMUploadRequestInfo and UploadQueryContext objects that are built
 * inside each call and passed down explicitly.
 */
public class DownloadManagerWebHandlerHelper {

    private static final Log LOGGER = Log4JHelper.getLogger(DownloadManagerWebHandlerHelper.class);
    /**
     * Wraps the same underlying logger in the LogWrapper form, which the file-store, metafile and
     * online-check calls take as their logging argument.
     */
    private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);

    /**
     * HTTP Header field for resource encoding.
     */
    public final static String HTTP_REQUEST_HEADER_CONTENT_ENCODING = "Content-Encoding";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this same object.
     */
    private final static DownloadManagerWebHandlerHelper instance = new DownloadManagerWebHandlerHelper();
    /**
     * Read once at class load; it sizes the copy buffer for every local metadata and section read
     * loop in this class.
     */
    private final static int BUFF_SIZE = FSCConstants.getBuffSize();
    /**
     * The list of local section sizes, taken from UploadReassembler. The local query loop tries
     * them in array order to find the .dmpart file that continues the current offset.
     */
    private final static int[] SECTION_SIZES = UploadReassembler.SECTION_SIZES;
    /**
     * The cloud counterpart of the section sizes, tried in order by the cloud query loop. Its
     * first entry also serves as the chunk size from which each multipart part index is computed.
     */
    private final static int[] CLOUD_SECTION_SIZES = UploadReassembler.CLOUD_SECTION_SIZES;

    /**
     * Accessor for singleton instance.
     * @return
     */
    public static DownloadManagerWebHandlerHelper getInstance()
    {
    	return instance;
    }

    /**
     * @param headerTicket
     * @param requestedRoute
     * @param req
     * @param resp
     * @param fscReq
     * @throws IOException
     */
    public void handleDMMetadataUpload(final FSCTicketCommon headerTicket, final List<String> requestedRoute,
                                       final Request req, final Response resp, FSCRequestContext fscReq) throws IOException {
		// Starts null and is filled in just below; it bundles the body stream and the response for
		// whichever writer ends up handling the ticket.
		DMUploadRequestInfo uploadinfo = null;
		InputStream content = req.getInputStream();

		// Metadata writes are timed in the local-write response-time bucket. Error branches here
		// and in the local writers close this tag with markEnd(false, ...) and the log text.
		ResponseTimeData myRtdInstance = fscReq.getFscServerContext().instrumentation.rtLocalWrite;
		TransactionTag myTransaction = myRtdInstance.markStart("LocalMetaWrite");

		// The holder is still null at this point, so this block runs and populates every field
		// before any branch below reads them.
		if ( uploadinfo == null ) {
			uploadinfo = new DMUploadRequestInfo();
			uploadinfo.is = content;
			uploadinfo.requestedRoute = requestedRoute;
			uploadinfo.myTransaction = myTransaction;
			uploadinfo.resp = resp;
			uploadinfo.fscReq = fscReq;
		}

		// Set before any output is written, so a forwarded remote reply or an error body goes out
		// under this content type unless the error path changes it.
		uploadinfo.resp.setContentType("application/octet-stream");

		FSCErrorInfo errorInfo = null;
		InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
		// Rejected before any of the body is read. A null primary store skips this check, and the
		// router lookup below decides where the write goes.
		if (fsinfo != null && fsinfo.isReadOnly()) {

			// Read-only violation
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
			WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

			String logmsg = "Attempted to write metadata to read-only volume.";
			LOGGER.error(logmsg);
			myTransaction.markEnd(false, logmsg);
			return;

		} else
		if ( HttpHeaderValue.CHUNKED.equals(req.getHeader(HttpHeader.TRANSFER_ENCODING.toString())) ) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_META_DATA;
			WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

			String logmsg = "Attempted to upload metadata with chunked encoding.";
			LOGGER.error(logmsg);
			myTransaction.markEnd(false, logmsg);
			return;
		}

		try {
			// A non-null store means the metafile is written on this server's disk; null means
			// this server does not host the target, so the body is passed on along the requested
			// route instead.
			InterfaceFileStoreInfo uploadfsinfo = fscReq.getRouterManager().getRouterForTicket(headerTicket).getQLocalFileStoreInfo(headerTicket);
			if ( uploadfsinfo != null ) {

				// Each branch opens a subordinate audit entry named for the path taken and closes
				// it with the helper's result, so a null error is audited as success.
				FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write meta local", headerTicket);
				errorInfo = handlePutLocalMeta(headerTicket, uploadinfo, uploadfsinfo, fscReq);
				auditInfo.finish(errorInfo);
			} else {
				FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write meta remote", headerTicket);
				errorInfo = handlePutRemoteMeta(headerTicket, uploadinfo, requestedRoute, req, fscReq);
				auditInfo.finish(errorInfo);
			}
        } catch ( FMSInternalVolumeIOException e ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_META_DATA;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "I/O error processing meta-data.";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
            myTransaction.markEnd(false, logmsg);
		} catch ( IOException e ) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_META_DATA;
			errorInfo = specificErrorInfo;
			WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

			String logmsg = "I/O error processing meta-data.";
			LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
			myTransaction.markEnd(false, logmsg);
		} finally {
		}

		// Records the declared Content-Length; the servlet API gives -1 when the request declared
		// none.
		myTransaction.noteSizeOf(req.getContentLength());

		// success
		if (errorInfo == null) {
			if ( resp.isCommitted() ) {
				LOGGER.error("Response should not have been commited yet!");
			}

			if (LOGGER.isDebug()) {
				LOGGER.debug("Responding with HTTP status 200");
			}
			resp.setStatus(HttpURLConnection.HTTP_OK);
			// Completes the response body, so the client receives the empty success reply or
			// whatever remote reply bytes were copied into it.
			resp.closeOutput();

			myTransaction.markEnd(true, "LocalMetaWrite");
			return;
		}

		// some error has occurred
		if (LOGGER.isDebug()) {
			LOGGER.debug(fscReq.localFSCID + " HTTP code: " + errorInfo.httpCode);
			LOGGER.debug(fscReq.localFSCID + " ERROR code: " + errorInfo.errorCode);
			LOGGER.debug(fscReq.localFSCID + " TEXT id: " + errorInfo.textid);
		}
		// Helpers usually send their own error, which commits the response. A second send happens
		// only while nothing is committed, so the client gets at most one error body from this
		// point.
		if ( !resp.isCommitted() ) {
			WebHandlerHelper.generateAndSendError(resp, errorInfo, null);
		} else {
			if (LOGGER.isDebug()) {
				LOGGER.debug("Error already committed and sent. " + resp.getStatus());
			}
		}
    }


    /**
     * Writes the request body into the ticket's metafile on a local store. preSaveMetaFile
     * supplies a FileWriteInfo; the body is appended to its write file, then finish commits it
     * through the file handle cache, while any error sends a response, ends the transaction and
     * aborts the pending write. Returns null on success and the error info otherwise.
     */
    private FSCErrorInfo handlePutLocalMeta(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                            final InterfaceFileStoreInfo fsinfo,
                                            final FSCRequestContext fscReq)
            throws FMSInternalVolumeIOException, IOException {

        // Used only by the perf log, which prints when the write took 500 ms or more and
        // PERF_LOGGER has debug enabled.
        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        // Kept as a long so that the running byte count for a large body cannot overflow the way
        // an int would.
        long totalthisfile = 0; // this have to be a long time

        // The metafile sits beside the data path with ".meta" appended; for example, relative path
        // "a/b/f" gives "a/b/f.meta". The value is used only for log and error text here.
        String relativeFilePath = ticket.getRelativePath()+".meta";
        FileWriteInfo fileInfo = null;

        try {
            // Reaching the store to prepare the write is taken as proof that it is reachable, so
            // the store is marked online right after.
            fileInfo = fsinfo.preSaveMetaFile(ticket, FMS_LOGGER);
            fsinfo.setOnline();
            if ( LOGGER.isDebug() ) {
                LOGGER.debug("Writing local metafile '" + fsinfo.getId() + File.separator + relativeFilePath + "' ");
            }
            try {
                // The per-site active-write counter is raised before the file is opened and
                // lowered in the finally below, so it stays balanced whether the copy succeeds or
                // throws.
                uploadinfo.fscReq.getFscServerContext().state.incrementActiveFileWriteCounter(ticket.getSiteID());
                try {
                    // Opened in append mode, so the bytes land after whatever the write file
                    // already contains.
                    os = new FileOutputStream(fileInfo.getWriteFile(), true);
                } catch ( FileNotFoundException e ) {
                    // An open failure becomes a volume I/O exception. The outer catch then maps it
                    // to unable-to-create or volume-offline, depending on an online check.
                    throw fileInfo.genFMSInternalVolumeIOException(e);
                }

                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                InputStream is = uploadinfo.is;

                // save the buffer
                while ( (bytesRead = is.read(buff, 0, BUFF_SIZE)) != -1 ) {
                    try {
                        os.write(buff, 0, bytesRead);
                        totalthisfile += bytesRead;
                    } catch ( IOException e ) {
                        throw fileInfo.genFMSInternalVolumeIOException(e);
                    }
                }

                // Example: 10 MB written in 2,000 ms is added to the Metric as 10 MB over 2.0
                // seconds before the summary rate is logged.
                if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 ) {
                        Metric m = new Metric();
                        m.add(totalthisfile, deltaMs*0.001);
                        FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file metadata upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                            m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
                    }
                }

                // These calls to fileFlushAndClose() are needed to prevent the BufferedOutputStream from interfering
                // with fileInfo moves and aborts.
                os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);

            } catch ( Throwable t ) {
                // On any failure the stream is still flushed and closed so the pending write can
                // be aborted cleanly. A volume error raised by that close is dropped, so the
                // original throwable is the one rethrown.
                try {
                    os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);
                } catch ( FMSInternalVolumeIOException fivie ) {
                    os = null;
                }
                throw t;
            } finally {
                // Runs on every path out of the inner try, matching the increment made before the
                // file was opened.
                uploadinfo.fscReq.getFscServerContext().state.decrementActiveFileWriteCounter(ticket.getSiteID());
            }
        } catch ( FMSInternalVolumeIOException e ) {
            // The error reported depends on whether the store still passes an online check: online
            // means this one file could not be created, offline means the whole disk location is
            // unavailable.
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo =FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());
            errorInfo = e.getErrorInfo();
		} catch ( SocketTimeoutException ste ) {
			FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
			errorInfo = specificErrorInfo;
			WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
			 		specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
			String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(ste);
			LOGGER.error(logmsg);
			uploadinfo.myTransaction.markEnd(false, logmsg);
		} catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        }

        // Any error aborts the pending FileWriteInfo, so no partial metafile is committed. The
        // error is then returned without a second send.
        if ( errorInfo != null ) {
			if ( fileInfo != null ) {
				fileInfo.abort();
			}
			return errorInfo;
		}

        try {
            // finish commits the written metafile. A failure here gets the same online-check
            // mapping as a write failure, and the error is sent and returned.
            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
        } catch ( FMSInternalVolumeIOException e ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo =FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
            return errorInfo;
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());
            return e.getErrorInfo();
        }

        // Counted under the "Meta" category only after the metafile has been committed.
        uploadinfo.myTransaction.addAdHocCounter("Meta", "Bytes", totalthisfile);

        return null; // no error
    }

    /**
     * Forwards the metadata to another server through handleWriteMetaUploadRemote and wraps the
     * forward in perf logging. The perf byte count is the request's Content-Length, not the number
     * of bytes actually relayed.
     */
    private FSCErrorInfo handlePutRemoteMeta(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                             final List<String> requestedRoute,
                                             final Request req, final FSCRequestContext fscReq) {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        // Used only to name the target in the perf message below.
        String relativeFilePath = ticket.getRelativePath()+".meta";
        errorInfo = handleWriteMetaUploadRemote(ticket, uploadinfo, requestedRoute);

        if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
            long deltaMs = System.currentTimeMillis() - startMs;
            if ( deltaMs >= 500 ) {
                Metric m = new Metric();
                m.add(req.getContentLength(), deltaMs*0.001);
                FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file metadata upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                    m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
            }
        }

        return errorInfo;
    }


    /**
     * @param headerTicket
     * @param requestedRoute
     * @param req
     * @param resp
     * @param fscReq
     * @throws IOException
     */
    public void handleDMUploadQuery(final FSCTicketCommon headerTicket, final List<String> requestedRoute,
                                    final Request req, final Response resp, FSCRequestContext fscReq) throws IOException {
        // Built the same way as in the metadata entry point: the holder starts null and is
        // populated just below.
        DMUploadRequestInfo uploadinfo = null;
        InputStream content = req.getInputStream();

        // Queries are timed in the local admin-read bucket under the "LocalUploadQuery" label, not
        // in the write bucket.
        ResponseTimeData myRtdInstance = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead;
        TransactionTag myTransaction = myRtdInstance.markStart("LocalUploadQuery");

        if ( uploadinfo == null ) {
            uploadinfo = new DMUploadRequestInfo();
            uploadinfo.is = content;
            uploadinfo.requestedRoute = requestedRoute;
            uploadinfo.myTransaction = myTransaction;
            uploadinfo.resp = resp;
            uploadinfo.fscReq = fscReq;
        }

        uploadinfo.resp.setContentType("application/octet-stream");

        FSCErrorInfo errorInfo = null;
        InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
        // A query is refused on a read-only primary store just as a write would be, before any
        // lookup happens.
        if (fsinfo != null && fsinfo.isReadOnly()) {

            // Read-only violation
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Attempted to query upload status on read-only volume.";
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return;

        } else
        if ( HttpHeaderValue.CHUNKED.equals(req.getHeader(HttpHeader.TRANSFER_ENCODING.toString())) ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Attempted to query upload status with chunked encoding.";
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return;
        }

        try {
            // The same router lookup as for writes: a non-null store answers locally, and null
            // forwards the query to a remote server.
            InterfaceFileStoreInfo uploadfsinfo = fscReq.getRouterManager().getRouterForTicket(headerTicket).getQLocalFileStoreInfo(headerTicket);
            if ( uploadfsinfo != null ) {
                // Local stores split again. Tickets that FMSCloudServiceUtil.isRequestValid
                // accepts for "dss" are answered from the cloud service and local section records;
                // all others are answered from files on disk.
                if (FMSCloudServiceUtil.isRequestValid(fscReq, headerTicket, "dss")) {
                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write upload query cloud volume", headerTicket);
                    errorInfo = handlePutLocalCloudUploadQuery(headerTicket, uploadinfo, uploadfsinfo, req, fscReq);
                    auditInfo.finish(errorInfo);                    
                } else {
                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write upload query local", headerTicket);
                    errorInfo = handlePutLocalUploadQuery(headerTicket, uploadinfo, uploadfsinfo, req, fscReq);
                    auditInfo.finish(errorInfo);
                }
            } else {
                FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write upload query remote", headerTicket);
                errorInfo = handlePutRemoteUploadQuery(headerTicket, uploadinfo, requestedRoute, req, fscReq);
                auditInfo.finish(errorInfo);
            }
        } catch ( FMSInternalVolumeIOException fivie ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "I/O error processing upload query.";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(fivie));
            myTransaction.markEnd(false, logmsg);
        } catch ( IOException ioe ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "I/O error processing upload query.";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(ioe));
            myTransaction.markEnd(false, logmsg);
        } catch ( FSCInvalidTicketException e ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_VALIDATION_FAIL;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Ticket validation failed";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
            myTransaction.markEnd(false, logmsg);
        } finally {
        }

        // A query has no payload to measure, so zero is recorded as its size.
        myTransaction.noteSizeOf(0);

        // success
        if (errorInfo == null) {
            if ( resp.isCommitted() ) {
                LOGGER.error("Response should not have been commited yet!");
            }

            if (LOGGER.isDebug()) {
                LOGGER.debug("Responding with HTTP status 200");
            }
            resp.setStatus(HttpURLConnection.HTTP_OK);
            resp.closeOutput();

            myTransaction.markEnd(true, "LocalUploadQuery");
            return;
        }

        // some error has occurred
        if (LOGGER.isDebug()) {
            LOGGER.debug(fscReq.localFSCID + " HTTP code: " + errorInfo.httpCode);
            LOGGER.debug(fscReq.localFSCID + " ERROR code: " + errorInfo.errorCode);
            LOGGER.debug(fscReq.localFSCID + " TEXT id: " + errorInfo.textid);
        }
        if ( !resp.isCommitted() ) {
            WebHandlerHelper.generateAndSendError(resp, errorInfo, null);
        } else {
            if (LOGGER.isDebug()) {
                LOGGER.debug("Error already committed and sent. " + resp.getStatus());
            }
        }
    }

    /**
     * @param ticket
     * @param uploadinfo
     * @param fsinfo
     * @param req
     * @param fscReq
     * @return
     */
    private FSCErrorInfo handlePutLocalCloudUploadQuery(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
            final InterfaceFileStoreInfo fsinfo,
            final Request req, final FSCRequestContext fscReq) {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        // Stands for one query in the perf metric; no bytes are counted here.
        long totalthisfile = 1;
        // The EID ticket option names the dataset in the cloud service. It defaults to an empty
        // string when the ticket has no such option.
        String externalId = ticket.getTicketOption("EID", "");
        FileWriteInfo fileInfo = null;
        Response resp = uploadinfo.resp;

        try {
            // create reusable upload query context
            UploadQueryContext upContext = new UploadQueryContext();
            
            // preQuery supplies the local paths. Even though the data lives in the cloud, the
            // metafile and the section property records are kept beside this target path.
            fileInfo = fsinfo.preQuery(ticket, FMS_LOGGER);
            fsinfo.setOnline();
            
            File queryFile = fileInfo.getTargetFile(); 
            String targetFileName = queryFile.getAbsolutePath();
            
            String dssVaultId = "";
            // The vault id stays empty unless the store is a CloudVolume, which supplies its
            // external storage id.
            if (CloudVolume.class.isInstance(fsinfo)) {
                CloudVolume cloudVol = (CloudVolume)fsinfo;
                dssVaultId = cloudVol.getExternalStorageId();
            }
                        
            // check to see if there is any existing DSS file
            final String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
            DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, fsinfo.getId());
            // Takes the latest version of the dataset. A null result means the service knows of no
            // dataset for this id, and the partial-section path below is used.
            DatasetOutput datasetOutput = dssService.getDatasetLatestVersion(dssVaultId, externalId);
            
            // A dataset counts as no upload yet when its file name is the DSS_EmptyFile.txt
            // placeholder or its length is zero. Anything else counts as a complete file, and its
            // length becomes the offset.
            if ( datasetOutput != null && !datasetOutput.getFilename().equals(DSS_EMPTY_FILE) && datasetOutput.getLength() > 0)
            {
                // we have an existing file, just want to note that for Client
                upContext.currentOffset = datasetOutput.getLength();
                upContext.dataFound = true;

                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query found complete file (" + upContext.currentOffset + " bytes) in cloudvolume.");
                }
            }
            else
            {
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query did not find complete file (" + ticket.getFilename() + ") in cloudvolume.");
                }
                // now need to look for any partial sections
                
                // check *.meta file
                queryFile = new File(targetFileName + ".meta");
                
                // The partial scan needs the metafile, since it supplies the expected total size
                // and the cancellation status.
                if (queryFile.exists() && queryFile.isFile()) {

                    // Get the file size from meta file to use in the drop loop
                    queryPartialCloudFiles(upContext, fileInfo, fscReq, fsinfo, targetFileName, ticket);
                } else {
                    // There is no metafile and there was no cloud file...
                    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg();
                    final String logmsg = "QueryUpload: Missing metafile " + queryFile.getName();
                    LOGGER.warn(logmsg);
                    errorInfo = specificErrorInfo;
                    // Thrown inside the try so that the catch below sends the error and ends the
                    // transaction with this log text.
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }
            }
            

            // create the response header
            if ( upContext.dataFound ) {
                // Reports bytes 0 through offset-1. For example, an offset of 8,388,608 gives a
                // range that ends at 8,388,607, telling the client to resume from 8,388,608.
                String response = SimpleRange.asRangeHeaderField(0, upContext.currentOffset-1);
                os = resp.getOutputStream();
                os.write(response.getBytes());
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Cloud Query returning response range '" + response + "'.");
                }
            } else {
                // With no data and no error, nothing is written. The empty body tells the client
                // that a complete upload is required.
                if ( errorInfo == null ) {
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("Cloud Query returning empty response range.  Complete file upload required.");
                    }
                }
            }

            if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 ) {
                    Metric m = new Metric();
                    m.add(totalthisfile, deltaMs * 0.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Local cloud upload query (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " +
                            m.summaryScaledMBs() + ", " + "requestedRoute: " + uploadinfo.requestedRoute);
                }
            }

        } catch ( FMSInternalRequestException fire ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, fire.getErrorInfo(), fire.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, fire.getLogMsg());
            errorInfo = fire.getErrorInfo();
        } catch ( SocketTimeoutException ste ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(ste);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + ticket.getRelativePath() + "' " + ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        }

        return errorInfo;
    }
    
    /**
     * @param ticket
     * @param uploadinfo
     * @param fsinfo
     * @param req
     * @param fscReq
     * @return
     * @throws FMSInternalVolumeIOException
     * @throws IOException
     */
    private FSCErrorInfo handlePutLocalUploadQuery(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
            final InterfaceFileStoreInfo fsinfo,
            final Request req, final FSCRequestContext fscReq)
                    throws FMSInternalVolumeIOException, IOException {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        // Stands for one query in the perf metric and in the "Query" counter at the end.
        long totalthisfile = 1; // this have to be a long time

        String relativeFilePath = ticket.getRelativePath();
        FileWriteInfo fileInfo = null;
        Response resp = uploadinfo.resp;

        try {
            // create reusable upload query context
            UploadQueryContext upContext = new UploadQueryContext();

            fileInfo = fsinfo.preQuery(ticket, FMS_LOGGER);
            fsinfo.setOnline();
            if ( LOGGER.isDebug() ) {
                LOGGER.debug("Querying local upload file '" + fsinfo.getId() + File.separator + relativeFilePath + "' ");
            }

            // The absolute target path is the base from which the metafile name and the section
            // file names are built.
            File queryFile = fileInfo.getTargetFile(); 
            String targetFileName = queryFile.getAbsolutePath();

            // A complete target file settles the query at once; for example, a 5,000-byte file
            // yields a range of 0 to 4,999.
            if ( queryFile.exists() && queryFile.isFile() ) {
                upContext.currentOffset = queryFile.length();
                upContext.dataFound = true;
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query found complete file (" + upContext.currentOffset + " bytes) in volume.");
                }
            } else {
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query did not find complete file (" + queryFile.getName() + ") in volume.");
                }
                
                // now need to look for any partial sections
                // check *.meta file
                queryFile = new File(targetFileName + ".meta");
                if ( queryFile.exists() && queryFile.isFile() ) {

                    // Get the file size from meta file to use in the drop loop
                    queryPartialFiles(upContext, fileInfo, fscReq, fsinfo, targetFileName, ticket);
                } else
                if ( !(fsinfo instanceof QuarantineVolume) ) {
                    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg();
                    final String logmsg = "QueryUpload: Missing metafile "+queryFile.getName();
                    LOGGER.warn(logmsg);
                    errorInfo = specificErrorInfo;
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                } else {

                    // Check for existing uploaded file in the intended destination
                    InterfaceFileStoreInfo origfsinfo = fscReq.getRouterManager().getRouterForTicket(ticket).getLocalFileStoreInfo(ticket);

                    FSCRequestContext.AuditInfo auditInfo = null;
                    // add remote info to active context
                    auditInfo = fscReq.startNextSubordinateAudit("forward upload query remote from quarantine volume", ticket);
                    if ( origfsinfo == null ) {
                        // The nested call writes its own reply or error on the same response.
                        // Because upContext stays empty here, nothing more is written below.
                        errorInfo = handlePutRemoteUploadQuery(ticket, uploadinfo, fscReq.requestedRoute, req, fscReq);
                    } else {
                        // Recursing with the regular store repeats the whole lookup there: target
                        // file, then metafile, then sections.
                        errorInfo = handlePutLocalUploadQuery(ticket, uploadinfo, origfsinfo, req, fscReq);
                    }
                    auditInfo.finish(errorInfo);
                }
            }

            // create the response header
            if ( upContext.dataFound ) {
                String response = SimpleRange.asRangeHeaderField(0, upContext.currentOffset-1);
                os = resp.getOutputStream();
                os.write(response.getBytes());
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query returning response range '" + response + "'.");
                }
            } else {
                if ( errorInfo == null ) {
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("Query returning empty response range.  Complete file upload required.");
                    }
                }
            }

            if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 ) {
                    Metric m = new Metric();
                    m.add(totalthisfile, deltaMs * 0.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Local upload query (" + ticket.getFileGUID() + "/" + relativeFilePath + ") " +
                            m.summaryScaledMBs() + ", " + "requestedRoute: " + uploadinfo.requestedRoute);
                }
            }

        } catch ( FMSInternalVolumeIOException fivie ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo =FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(fivie);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( FMSInternalRequestException fire ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, fire.getErrorInfo(), fire.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, fire.getLogMsg());
            errorInfo = fire.getErrorInfo();
        } catch ( SocketTimeoutException ste ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(ste);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        }

        // On error, the "Query" counter is not incremented and the error is passed back to the
        // entry point.
        if ( errorInfo != null ) {
            return errorInfo;
        }

        uploadinfo.myTransaction.addAdHocCounter("Query", "Queries", totalthisfile);

        return null; // no error
    }
    
    /**
     * @param upContext
     * @param fileInfo
     * @param fscReq
     * @param fsinfo
     * @param targetFileName
     * @param ticket
     * @throws FMSInternalRequestException
     */
    private void queryPartialCloudFiles(UploadQueryContext upContext, final FileWriteInfo fileInfo, final FSCRequestContext fscReq,
            final InterfaceFileStoreInfo fsinfo, final String targetFileName, final FSCTicketCommon ticket)
                    throws FMSInternalRequestException {
        // A placeholder until the metafile supplies the real size; a read failure throws before
        // this value is used.
        long fileSize = Long.MAX_VALUE;
        File queryFile = null;
        
        // Get the file size from meta file to use in the drop loop
        UploadReassembler reassembler = UploadReassembler.getInstance(ticket);
        try {
            MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
            fileSize = metaHelper.getFileSize();
            String metaStatus = metaHelper.getStatus();
            // A Deleted or None status means the upload was cancelled, so the query answers with
            // the user-cancel error instead of an offset.
            if ( "Deleted".equalsIgnoreCase(metaStatus) || "None".equalsIgnoreCase(metaStatus) ) {
                // If we get "Deleted" back from read, it's actually a mark-for-delete marker.  The user cancelled the upload.
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_USER_CANCEL_0;
                String localizableMsg = specificErrorInfo.getLocalizableMsg();
                final String logmsg = "QueryUpload: Upload was cancelled " + targetFileName;
                LOGGER.warn(logmsg);
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }

            queryFile = fileInfo.getWriteFile();
            // check for whole-file uploaded prematurely
            if ( queryFile.exists() && queryFile.isFile() ) {
                // On this path the write file is a properties file, not data. Its
                // totalUploadedSize gives the bytes already stored, and -1 is used when the
                // property is missing or empty.
                Properties consolidatedProps = DssUtil.loadPropertiesFromFile(queryFile);
                long totalUploadedSize = -1;
                String totalUploadedSizeStr = consolidatedProps.getProperty("totalUploadedSize");
                if (totalUploadedSizeStr!=null && !totalUploadedSizeStr.isEmpty()) {
                    totalUploadedSize  = Long.parseLong(totalUploadedSizeStr);
                }
                upContext.currentOffset = totalUploadedSize;
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query found "+queryFile.getName()+" file ("+ upContext.currentOffset +" bytes, "+
                                     percent(upContext.currentOffset, fileSize) +"%) in volume.");
                }
                // When the recorded count equals the file size, completeReassembly waits for the
                // reassembler. On success it clears the context, and the reply is empty.
                if ( upContext.currentOffset == fileSize) {
                    completeReassembly(upContext, ticket, fsinfo, fileSize, fscReq);
                    return; // fast-forward response
                }
                
                upContext.dataFound = true;
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Initial byte count is "+ upContext.currentOffset);
                }
            }
            
            // Each pass tries the sizes in CLOUD_SECTION_SIZES order and starts again from the
            // first size after any advance, so the offset only ever grows.
            boolean foundAFile = false;
            long previousQueryFileSize = 0;
            do {
                foundAFile = false;
                for ( int SECTION_SIZE : CLOUD_SECTION_SIZES ) {
                    // Rounds the offset down to a section boundary and caps the section at the
                    // file's end. For example, offset 5,000,000 with a 4,194,304 section and a
                    // 6,000,000-byte file gives 4,194,304 up to 6,000,000, which is 1,805,696
                    // bytes.
                    long expectedMin = (upContext.currentOffset/SECTION_SIZE)*SECTION_SIZE;
                    long expectedMax = Math.min(fileSize, expectedMin + SECTION_SIZE);
                    long expectedSize = expectedMax - expectedMin;

                    // The record name uses inclusive bounds; the example above looks for
                    // "<target>.4194304-5999999.dmpart_cloud.properties" beside the target path.
                    String sectionFileName = targetFileName + "." + expectedMin +"-"+(expectedMax-1)+".dmpart_cloud.properties";
                    queryFile = new File(sectionFileName);
                    
                    long sectionUploadedSize = -1;
                    
                    if ( queryFile.exists() && queryFile.isFile() ) {
                        Properties consolidatedProps = DssUtil.loadPropertiesFromFile(queryFile);
                        String sectionUploadedSizeStr = consolidatedProps.getProperty("sectionUploadedSize");
                        if (sectionUploadedSizeStr!=null && !sectionUploadedSizeStr.isEmpty()) {
                            sectionUploadedSize  = Long.parseLong(sectionUploadedSizeStr);
                        }
                    }
                    
                    // A section counts only when its recorded sectionUploadedSize equals the
                    // expected length exactly. A missing file or property leaves -1, which cannot
                    // match a positive expected size.
                    if ( sectionUploadedSize == expectedSize) {
                        // found next partial file
                        foundAFile = true;
                        upContext.dataFound = true;
                        // The offset jumps to the end of the section, and the break starts a new
                        // pass from the first size.
                        upContext.currentOffset = expectedMax;
                        if (FMS_LOGGER.isDebug()) {
                            FMS_LOGGER.debug("Query also found "+queryFile.getName()+" file ("+ expectedSize +" bytes) in volume.");
                            FMS_LOGGER.debug("Byte count (one file in arrears) is now "+upContext.currentOffset+", with "+previousQueryFileSize+" bytes deferred.");
                        }
                        break;
                    }
                    
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("Query did not find "+queryFile.getName()+" file in cloud volume.");
                    }
                    
                    // no full-file section, so last 4mb section might be partial
                    queryFile = fileInfo.getWriteFile();
                    long totalUploadedSize = -1;
                    // check for whole-file uploaded prematurely
                    if ( queryFile.exists() && queryFile.isFile() ) {                    
                        Properties consolidatedProps = DssUtil.loadPropertiesFromFile(queryFile);
                        String totalUploadedSizeStr = consolidatedProps.getProperty("totalUploadedSize");
                        if (totalUploadedSizeStr!=null && !totalUploadedSizeStr.isEmpty()) {
                            totalUploadedSize  = Long.parseLong(totalUploadedSizeStr);
                        }
                    }
                    
                    long partialSize = totalUploadedSize;
                    long reassemblerSize = -1;
                    if ( reassembler != null ) {
                        // Pauses 334 ms before reading the reassembler's progress, once for each
                        // size that misses, so queries against an active reassembler slow down in
                        // proportion to the number of sizes tried.
                        trySleep(334);
                        reassemblerSize = reassembler.getProgress();
                        if ( reassemblerSize > partialSize ) {
                            partialSize = reassemblerSize;
                        }
                    }
                    
                    // check last known size... should contain partial file if present
                    // but only if size is > previous known size.
                    if ( partialSize <= upContext.currentOffset ) {
                        if (FMS_LOGGER.isDebug()) {
                            FMS_LOGGER.debug("QUERY found partial file size "+partialSize);
                        }
                        continue; // try for different (smaller) page size
                    }
                    
                    // The larger size is taken as the new offset, and foundAFile forces another
                    // pass over all section sizes from the first.
                    upContext.currentOffset = partialSize;
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("QUERY found enlarged partial file, new offset is "+upContext.currentOffset+
                                         "("+percent(upContext.currentOffset, fileSize)+"%).");
                    }
                    
                    foundAFile = true;
                    break;
                }
            } while ( foundAFile );
        } catch (IOException ioe) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
            String localizableMsg = specificErrorInfo.getLocalizableMsg();
            final String logmsg = "Cloud QueryUpload: Upload was cancelled " + targetFileName;
            LOGGER.warn(logmsg);
            throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
        }
    }
    
    /**
     * @param upContext
     * @param fileInfo
     * @param fscReq
     * @param fsinfo
     * @param targetFileName
     * @param ticket
     * @throws FMSInternalRequestException
     */
    private void queryPartialFiles(UploadQueryContext upContext, final FileWriteInfo fileInfo, final FSCRequestContext fscReq,
            final InterfaceFileStoreInfo fsinfo, final String targetFileName, final FSCTicketCommon ticket)
                    throws FMSInternalRequestException {

        long fileSize = Long.MAX_VALUE;
        File queryFile = null;

        // Get the file size from meta file to use in the drop loop
        UploadReassembler reassembler = UploadReassembler.getInstance(ticket);
        try {
            MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
            fileSize = metaHelper.getFileSize();
            String metaStatus = metaHelper.getStatus();
            // A Deleted or None status in the metafile is answered with the user-cancel error
            // instead of a byte range.
            if ( "Deleted".equalsIgnoreCase(metaStatus) || "None".equalsIgnoreCase(metaStatus) ) {
                // If we get "Deleted" back from read, it's actually a mark-for-delete marker.  The user cancelled the upload.
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_USER_CANCEL_0;
                String localizableMsg = specificErrorInfo.getLocalizableMsg();
                final String logmsg = "QueryUpload: Upload was cancelled " + targetFileName;
                LOGGER.warn(logmsg);
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }
        } catch (IOException ioe) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY;
            String localizableMsg = specificErrorInfo.getLocalizableMsg();
            final String logmsg = "QueryUpload: Upload was cancelled " + targetFileName;
            LOGGER.warn(logmsg);
            throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
        }

        // On disk, the write file holds bytes already reassembled. Its length seeds the offset,
        // and equality with the file size means reassembly can be finished now.
        queryFile = fileInfo.getWriteFile();
        // check for whole-file uploaded prematurely
        if ( queryFile.exists() && queryFile.isFile() ) {
            upContext.currentOffset = queryFile.length();
            if (FMS_LOGGER.isDebug()) {
                FMS_LOGGER.debug("Query found "+queryFile.getName()+" file ("+ upContext.currentOffset +" bytes, "+
                        percent(upContext.currentOffset, fileSize) +"%) in volume.");
            }
            if ( upContext.currentOffset == fileSize) {
                completeReassembly(upContext, ticket, fsinfo, fileSize, fscReq);
                return; // fast-forward response
            }
            
            upContext.dataFound = true;
            if (FMS_LOGGER.isDebug()) {
                FMS_LOGGER.debug("Initial byte count is "+ upContext.currentOffset);
            }
        }
        
        boolean foundAFile = false;
        long previousQueryFileSize = 0;
        // The same drop loop as the cloud version, but a section is matched by the length of its
        // .dmpart file rather than by a recorded property.
        do {
            foundAFile = false;
            for ( int SECTION_SIZE : SECTION_SIZES ) {

                // For example, with a 1,048,576-byte size, offset 0 and a 3,000,000-byte file,
                // this looks for "<target>.0-1048575.dmpart" holding exactly 1,048,576 bytes.
                long expectedMin = (upContext.currentOffset/SECTION_SIZE)*SECTION_SIZE;
                long expectedMax = Math.min(fileSize, expectedMin + SECTION_SIZE);
                long expectedSize = expectedMax - expectedMin;

                String sectionFileName = targetFileName + "." + expectedMin +"-"+(expectedMax-1)+".dmpart";
                queryFile = new File(sectionFileName);
                // A section file that is still short, for instance one still being written, does
                // not match and is ignored on this pass.
                if ( queryFile.exists() && queryFile.isFile() &&
                        queryFile.length() == expectedSize ) {
                    // found next partial file
                    foundAFile = true;
                    upContext.dataFound = true;
                    upContext.currentOffset = expectedMax;
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("Query also found "+queryFile.getName()+" file ("+ expectedSize +" bytes) in volume.");
                        FMS_LOGGER.debug("Byte count (one file in arrears) is now "+upContext.currentOffset+", with "+previousQueryFileSize+" bytes deferred.");
                    }
                    break;
                }
                
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("Query did not find "+queryFile.getName()+" file in volume.");
                }

                // no full-file section, so last 4mb section might be partial
                long partialSize = new File(fileInfo.getWriteFile().getAbsolutePath()).length();
                long reassemblerSize = -1;
                if ( reassembler != null ) {
                    trySleep(334);
                    reassemblerSize = reassembler.getProgress();
                    if ( reassemblerSize > partialSize ) {
                        partialSize = reassemblerSize;
                    }
                }
                
                // check last known size... should contain partial file if present
                // but only if size is > previous known size.
                if ( partialSize <= upContext.currentOffset ) {
                    if (FMS_LOGGER.isDebug()) {
                        FMS_LOGGER.debug("QUERY found partial file size "+partialSize);
                    }
                    continue; // try for different (smaller) page size
                }
                
                upContext.currentOffset = partialSize;
                if (FMS_LOGGER.isDebug()) {
                    FMS_LOGGER.debug("QUERY found enlarged partial file, new offset is "+upContext.currentOffset+
                            "("+percent(upContext.currentOffset, fileSize)+"%).");
                }
                
                foundAFile = true;
                break;
            }
        } while ( foundAFile );
        
        if (FMS_LOGGER.isDebug()) {
            FMS_LOGGER.debug("Query returning size "+upContext.currentOffset+" of "+fileSize+" ("+percent(upContext.currentOffset, fileSize)+"%).");
        }
        
        // Reaching exactly the file size waits for reassembly. The fileSize > 0 test keeps an
        // empty file from being sent to completeReassembly at this point.
        if (upContext.currentOffset == fileSize && fileSize > 0) {
            completeReassembly(upContext, ticket, fsinfo, fileSize, fscReq);
        }
    }
    
    /**
     * Whole-number percentage of offset over fileSize, rounded down and used only in debug text;
     * for example, 3,000,000 of 12,000,000 gives 25. A zero size counts as 100, avoiding a
     * division by zero.
     */
    long percent(long offset, long fileSize) {
        if ( fileSize == 0 ) {
            return 100;
        } else {
            return (100*offset)/fileSize;
        }
    }
    
    /**
     * Swallows interruption, so the caller continues after a shortened wait. Thread.sleep clears
     * the thread's interrupt flag when it throws.
     */
    private static void trySleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch ( InterruptedException ie ) {
            ;  // nop
        }
    }
    /**
     * @param upContext
     * @param ticket
     * @param fsinfo
     * @param fileSize
     * @param fscReq
     */
    private void completeReassembly(UploadQueryContext upContext, final FSCTicketCommon ticket,
                                    final InterfaceFileStoreInfo fsinfo, long fileSize, final FSCRequestContext fscReq) {
        UploadReassembler reassembler = UploadReassembler.createInstance(ticket, fsinfo, fileSize, fscReq);
        if ( reassembler.waitForComplete() ) {
            // resume loop
            upContext.dataFound = false;
            upContext.currentOffset =0;
        } // else break and respond with no offset
    }
    
    /**
     * Forwards the query through handleWriteUploadQueryRemote and logs its duration when
     * forwarding took 500 ms or more, using the request's Content-Length as the byte count.
     */
    private FSCErrorInfo handlePutRemoteUploadQuery(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
            final List<String> requestedRoute,
            final Request req, final FSCRequestContext fscReq) {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        String relativeFilePath = ticket.getRelativePath()+".meta";
        errorInfo = handleWriteUploadQueryRemote(ticket, uploadinfo, requestedRoute);

        if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
            long deltaMs = System.currentTimeMillis() - startMs;
            if ( deltaMs >= 500 ) {
                Metric m = new Metric();
                m.add(req.getContentLength(), deltaMs*0.001);
                FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file metadata upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                    m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
            }
        }

        return errorInfo;
    }

    
    /**
     * Sends the query body along the requested route with an X-UploadQuery: true header, buffers
     * the remote reply, and copies it to the client. An error from init stops before any routing.
     * Routing failures send an error only if the response is uncommitted, stream and
     * remote-request failures only log and return an error, and a plain IOException is logged at
     * info level and the method returns null.
     */
    private FSCErrorInfo handleWriteUploadQueryRemote(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                            final List<String> requestedRoute) {
        FSCErrorInfo errorInfo = null;
        // The remote reply is collected in memory so it can be written to the client in one piece
        // after routing completes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if ( LOGGER.isDebug() ) {
            LOGGER.debug("Writing remote upload query "+ticket.getSiteID()+":"+
                    ticket.getFilestoreIds()[0]+"."+ticket.getFileGUID()+"="+ticket.getRelativePath());
        }
        try {
            // The header name and value passed here travel with the forwarded request, marking it
            // as a query rather than data.
            DataSharePutHandler handler = new DataSharePutHandler(uploadinfo.is, "X-UploadQuery", "true");
            errorInfo = handler.init(requestedRoute, ticket, baos, uploadinfo.resp, uploadinfo.fscReq);
            if ( errorInfo != null ) {
                return errorInfo;
            }
            handler.processRoutes();

            // Closing a ByteArrayOutputStream has no effect, so size and toByteArray still work
            // below.
            baos.close();

            // send remote response header (in ByteArray)
            if ( baos.size() > 0 ) {
                Response resp = uploadinfo.resp;
                OutputStream os = resp.getOutputStream();
                os.write(baos.toByteArray());
            }
        } catch ( ClientStreamException cse ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", cse);
            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        } catch ( AllRoutesFailedException e ) {
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( FSCRoutingException e ) {
            LOGGER.error(e.getLogMsg());
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( RemoteServerStreamException e ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( RemoteRequestException e ) {
            LOGGER.error("RemoteRequestException handleWriteUploadQueryRemote");
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( IOException ioe ) {
            if ( LOGGER.isInfo() ) {
                LOGGER.info(ExceptionCauseFinder.getStackTraceAsString(ioe));
            }
        } finally {
            try {
                baos.close();
            } catch ( IOException ioe ) {
                ; // nop
            }
        }
        return null;
    }

    /**
     * @param ticket
     * @param uploadinfo
     * @param requestedRoute
     * @return
     */
    private FSCErrorInfo handleWriteMetaUploadRemote(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                            final List<String> requestedRoute) {
        FSCErrorInfo errorInfo = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if ( LOGGER.isDebug() ) {
            LOGGER.debug("Writing remote metafile "+ticket.getSiteID()+":"+
                 ticket.getFilestoreIds()[0]+"."+ticket.getFileGUID()+"="+ticket.getRelativePath()+".meta");
        }
        try {
            // The X-Metadata header tells the receiving side that this body is a metafile, not
            // file data.
            DataSharePutHandler handler = new DataSharePutHandler(uploadinfo.is, "X-Metadata", "true");
            errorInfo = handler.init(requestedRoute, ticket, baos, uploadinfo.resp, uploadinfo.fscReq);
            if ( errorInfo != null ) {
                return errorInfo;
            }
            handler.processRoutes();

            baos.close();

            // send remote response header (in ByteArray)
            if ( baos.size() > 0 ) {
                Response resp = uploadinfo.resp;
                OutputStream os = resp.getOutputStream();
                os.write(baos.toByteArray());
            }
        } catch ( ClientStreamException cse ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", cse);
            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        } catch ( AllRoutesFailedException e ) {
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( FSCRoutingException e ) {
            LOGGER.error(e.getLogMsg());
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( RemoteServerStreamException e ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( RemoteRequestException e ) {
            LOGGER.error("RemoteRequestException handleWriteMetaUploadRemote");
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( IOException ioe ) {
            if ( LOGGER.isInfo() ) {
                LOGGER.info(ExceptionCauseFinder.getStackTraceAsString(ioe));
            }
        } finally {
            try {
                baos.close();
            } catch ( IOException ioe ) {
                ; // nop
            }
        }
        return null;
    }

    /**
     * @param headerTicket
     * @param requestedRoute
     * @param req
     * @param resp
     * @param fscReq
     * @throws IOException
     */
    public void handleDMSectionUpload(final FSCTicketCommon headerTicket, final List<String> requestedRoute,
                                      final Request req, final Response resp, FSCRequestContext fscReq) throws IOException {
        // Built the same way as in the other entry points: the holder starts null and is populated
        // just below.
        DMUploadRequestInfo uploadinfo = null;
        InputStream content = req.getInputStream();

        ResponseTimeData myRtdInstance = fscReq.getFscServerContext().instrumentation.rtLocalWrite;
        // Section writes share the local-write bucket with metadata writes, under the
        // "LocalSectionWrite" label.
        TransactionTag myTransaction = myRtdInstance.markStart("LocalSectionWrite");

        if ( uploadinfo == null ) {
            uploadinfo = new DMUploadRequestInfo();
            uploadinfo.is = content;
            uploadinfo.requestedRoute = requestedRoute;
            uploadinfo.myTransaction = myTransaction;
            uploadinfo.resp = resp;
            uploadinfo.fscReq = fscReq;
        }

        uploadinfo.resp.setContentType("application/octet-stream");

        FSCErrorInfo errorInfo = null;
        InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
        // Section data is refused on a read-only primary store before the body is read.
        if (fsinfo != null && fsinfo.isReadOnly()) {

            // Read-only violation
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Attempted to write section data to read-only volume.";
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return;

        } else
        if ( HttpHeaderValue.CHUNKED.equals(req.getHeader(HttpHeader.TRANSFER_ENCODING.toString())) ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_SECTION_DATA;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Attempted to upload section data with chunked encoding.";
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return;
        }

        try {
            InterfaceFileStoreInfo uploadfsinfo = fscReq.getRouterManager().getRouterForTicket(headerTicket).getQLocalFileStoreInfo(headerTicket);
            if ( uploadfsinfo != null ) {
                // Tickets accepted for "dss" stream the section to the cloud service; all others
                // store it as a file section on disk.
                if (FMSCloudServiceUtil.isRequestValid(fscReq, headerTicket, "dss")) {
                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write cloud section local", headerTicket);                    
                    errorInfo = handlePutLocalCloudSection(headerTicket, uploadinfo, uploadfsinfo, fscReq);
                    auditInfo.finish(errorInfo);
                } else {
                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write section local", headerTicket);
                    errorInfo = handlePutLocalSection(headerTicket, uploadinfo, uploadfsinfo, fscReq);
                    auditInfo.finish(errorInfo);
                }
            } else {
                FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write section remote", headerTicket);
                errorInfo = handlePutRemoteSection(headerTicket, uploadinfo, requestedRoute, req, fscReq);
                auditInfo.finish(errorInfo);
            }
        } catch ( FMSInternalVolumeIOException e ) {
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_SECTION_DATA;
			errorInfo = specificErrorInfo;
			WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

			String logmsg = "I/O error processing Download Manager section data.";
			LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
			myTransaction.markEnd(false, logmsg);
        } catch ( IOException e ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_SECTION_DATA;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "I/O error processing Download Manager section data.";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
            myTransaction.markEnd(false, logmsg);
        } catch ( FSCInvalidTicketException e ) {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_VALIDATION_FAIL;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);

            String logmsg = "Ticket validation failed";
            LOGGER.error(logmsg + "\n" + ExceptionCauseFinder.describeCause(e));
            myTransaction.markEnd(false, logmsg);
		} finally {
		}

		String rangeStr = req.getHeader("X-Content-Range");
		// The range header is parsed again here only so that the transaction records the section's
		// size.
		SimpleRange range = SimpleRange.parseSingleContentRange(rangeStr);

		// range.size() is the section's byte count, the same value the local writers compare with
		// the bytes received.
		myTransaction.noteSizeOf(range.size());

		// success
		if (errorInfo == null) {
			// On success, a committed response is only logged; the 200 status is then set and the
			// output closed as usual.
			if ( resp.isCommitted() ) {
				LOGGER.error("Response should not have been commited yet!");
			}

			if (LOGGER.isDebug()) {
				LOGGER.debug("Responding with HTTP status 200");
			}

			resp.setStatus(HttpURLConnection.HTTP_OK);
			resp.closeOutput();

			myTransaction.markEnd(true, "LocalSectionWrite");
			return;
		}

		// some error has occurred
		if (LOGGER.isDebug()) {
			LOGGER.debug(fscReq.localFSCID + " HTTP code: " + errorInfo.httpCode);
			LOGGER.debug(fscReq.localFSCID + " ERROR code: " + errorInfo.errorCode);
			LOGGER.debug(fscReq.localFSCID + " TEXT id: " + errorInfo.textid);
		}

		// Helper errors are normally already sent, so this send happens only while the response is
		// uncommitted.
		if ( !resp.isCommitted() ) {
			WebHandlerHelper.generateAndSendError(resp, errorInfo, null);
		} else {
			if (LOGGER.isDebug()) {
				LOGGER.debug("Error already committed and sent. " + resp.getStatus());
			}
		}
    }

    /**
     * Stores one byte range of a file as a section on local disk. X-Content-Range gives the range
     * and, through FileSizeHelper, the total size. The body, gzip-decoded when requested, passes
     * through a DigestInputStream and is checked against X-FSC-Partial-Digest. A full-length
     * section with a matching digest is committed with finish, and the request carrying the last
     * byte also waits for reassembly before running the quarantine scan or the transaction hook.
     */
    private FSCErrorInfo handlePutLocalSection(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo, final InterfaceFileStoreInfo fsinfo,
                                            final FSCRequestContext fscReq)
            throws FMSInternalVolumeIOException, IOException {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        int totalthissection = 0;

        Request request = fscReq.getRequest();
        String clientDigest = null;
        String digestDescription = null;
        String digestAlgorithm = null;
        DigestInputStream dis = null;

        // The section position comes from the custom X-Content-Range header. Without it the
        // section cannot be placed, so the request is rejected with an invalid-range error.
        String rangeStr = request.getHeader("X-Content-Range");
        if ( rangeStr == null ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg("<null>"), null);
            String logmsg = "Missing Content-Range header for section upload: " + ticket.getFileGUID();
            LOGGER.error(logmsg);
            return specificErrorInfo;
        }
        SimpleRange range = SimpleRange.parseSingleContentRange(rangeStr);
        // A negative result means the header gave no usable total size, and the request is
        // rejected with an invalid-range error before anything is written.
        long fileSize = FileSizeHelper.parseSingleContentRange(rangeStr);
        if ( fileSize < 0 ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(HttpHeader.CONTENT_RANGE.toString()+" == "+rangeStr), null);
            String logmsg = "Content-Range header for section upload (" + rangeStr + ") is missing file size: " + ticket.getFileGUID();
            LOGGER.error(logmsg);
            return specificErrorInfo;
        }

        // For example, relative path "a/f" with range 0-1048575 gives "a/f.0-1048575.partial". The
        // name is used in log and error text and as the label passed to fileFlushAndClose.
        String relativeFilePath = ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".partial";
        FileWriteInfo fileInfo = null;
        InputStream netis = null;
        InputStream is = null;
        UploadReassembler reassembler = null;

        try {
            // observeReassemble is used only to see whether the reassembled target already exists.
            // That write info is aborted right after and replaced by the section's own.
            fileInfo = fsinfo.observeReassemble(ticket, FMS_LOGGER);
            File wholeDestFile = fileInfo.getTargetFile();
            // An existing whole file is never overwritten by a section upload; the request fails
            // with the no-overwrite error, and the write info is aborted in the error path.
            if ( wholeDestFile.exists() ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                        fsinfo.getRoot(), ticket.getRelativePath());
                String logmsg = "Not allowed to overwrite existing volume file "+wholeDestFile.getAbsolutePath();
                LOGGER.error(logmsg);
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            fileInfo.abort();
            // Prepares the write file for this particular range, and the store is marked online
            // once it has been reached.
            fileInfo = fsinfo.preSaveFileSection(ticket, FMS_LOGGER, range);
            fsinfo.setOnline();
            if (LOGGER.isDebug()) {
                LOGGER.debug("Writing local section file '" + fsinfo + relativeFilePath + "' ");
            }

            try {
                uploadinfo.fscReq.getFscServerContext().state.incrementActiveFileWriteCounter(ticket.getSiteID());
                try {
                    // Opened without append, so a retried upload of the same section replaces the
                    // bytes from an earlier attempt.
                    os = new FileOutputStream(fileInfo.getWriteFile());
                } catch ( FileNotFoundException fnfe ) {
                    throw fileInfo.genFMSInternalVolumeIOException(fnfe);
                }

                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                netis = uploadinfo.is;
                is = netis;

                // Now we check for the content encoding
                //
                String requestEncoding = request.getHeader(HTTP_REQUEST_HEADER_CONTENT_ENCODING);
                // Any Content-Encoding value that contains "gzip" causes the body to be decoded
                // before it is hashed and written.
                if (requestEncoding != null && requestEncoding.indexOf("gzip") != -1) {
                    is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }

                DigestDescription sectionDigest = null;
                try {
                    // The section digest header is required. A missing value, a value with no '=',
                    // or a value starting with '=' is answered with the malformed-digest error.
                    digestDescription = request.getHeader("X-FSC-Partial-Digest");
                    sectionDigest = parseDigestInfoFromHeader(digestDescription, request,
                                                              "X-FSC-Partial-Digest");
                } catch ( MalformedDigestException mde ) {
                    FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_MALFORMED_DIGEST;
                    errorInfo = specificErrorInfo;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, digestDescription);
                    String logmsg = "Malformed section digest header: " + ticket.getFileGUID()+", "+rangeStr+", '"+digestDescription+"'.";
                    LOGGER.error(logmsg);
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, mde);
                }
                digestAlgorithm = sectionDigest.digestAlgorithm;
                clientDigest = sectionDigest.clientDigest;
                // Wrapping after the gzip stream means the digest covers the decoded bytes that
                // reach disk, not the compressed bytes on the wire.
                dis = new DigestInputStream(digestAlgorithm, is); // may create MessageDigest here...
                is = dis;

                // Every section registers the total size with a reassembler. Only the request
                // whose range ends at fileSize - 1 keeps the reference and hands it the X-Digest
                // header; for example, with fileSize 10,000,000, that is the range ending at
                // 9,999,999.
                UploadReassembler newReassembler = UploadReassembler.createInstance(ticket, fsinfo, fileSize, fscReq);
                if ( range.getMax() == fileSize - 1 ) {
                    // this is the final section, so record this is a reassembler
                    reassembler = newReassembler;
                    String clientWfDigest = request.getHeader("X-Digest");
                    reassembler.setClientWfDigest(clientWfDigest);
                }

                // save the buffer
                while ((bytesRead = is.read(buff, 0, BUFF_SIZE)) > 0) {
                    try {
                        os.write(buff, 0, bytesRead);
                        totalthissection += bytesRead;
                    } catch ( IOException ioe ) {
                        throw fileInfo.genFMSInternalVolumeIOException(ioe);
                    }
                }

                long expectedSize = range.size();
                // A short body means the client stopped mid-section. For example, 4,194,304 bytes
                // expected but 1,000,000 received is logged at info level and reported with the
                // digest validation error.
                if ( totalthissection != expectedSize ) {
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
                    errorInfo = specificErrorInfo;
                    String expectedLengthString = "Expected-Length="+expectedSize;
                    String bodyLengthString = "Body-Length="+totalthissection;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr,
                            expectedLengthString, bodyLengthString);
                    String logmsg = "Client paused or canceled Data Share Manager upload of GUID "+ticket.getFileGUID()+" at section "+rangeStr+
                                    "\n  "+expectedSize+" bytes were expected in the section, but the transfer was truncated at "+totalthissection+" bytes.";
                    LOGGER.info(logmsg);
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }

                if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 ) {
                        Metric m = new Metric();
                        m.add(totalthissection, deltaMs*0.001);
                        FSCServerContext.PERF_LOGGER.debug("PERF: Local section upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                            m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
                    }
                }

                // These calls to fileFlushAndClose() are needed to prevent the BufferedOutputStream from interfering
                // with fileInfo moves and aborts.
                os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);

                // The digest is read only after the whole body has passed through. The comparison
                // ignores case, and a null server digest also fails.
                if ( dis != null ) {
                    String serverDigest = dis.getDigestString();
                    if ( (serverDigest == null) || !serverDigest.equalsIgnoreCase(clientDigest) ) {
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
                        errorInfo = specificErrorInfo;
                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, serverDigest);
                        String logmsg = "Section upload digest validation error: " + ticket.getFileGUID()+", "+rangeStr+
                                        "\n  client "+digestDescription+"\n  server "+digestAlgorithm+"="+serverDigest+"\n";
                        LOGGER.error(logmsg);
                        throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                    }
                }
            } catch ( Throwable t ) {
                // The stream is closed before rethrowing so the pending write can be aborted; a
                // volume error raised during that close is dropped.
                try {
                    if ( os != null ) {
                        os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);
                    }
                } catch ( FMSInternalVolumeIOException fivie ) {
                    os = null; // set os to null to prevent another close problem
                }
                throw t;
            } finally {
                // Any unread remainder of the request body is drained before the streams are
                // closed, on success and on failure alike.
                flushInputStream(is);
                if ( dis != null ) { // also closes MessageDigest
                    dis.close();
                }
                if ( netis != null ) {
                    netis.close();
                }
                // Lowers the per-site write counter raised before the section file was opened.
                uploadinfo.fscReq.getFscServerContext().state.decrementActiveFileWriteCounter(ticket.getSiteID());
            }
        } catch ( FMSInternalVolumeIOException e ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( FMSInternalRequestException fire ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, fire.getErrorInfo(), fire.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, fire.getLogMsg());
            errorInfo = fire.getErrorInfo();
        } catch ( SocketTimeoutException ste ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(ste);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } finally {
            flushInputStream(is);
        }

        // Any error aborts the section's pending write, so no partial section is committed.
        if ( errorInfo != null ) {
			if ( fileInfo != null ) {
				fileInfo.abort();
			}
			return errorInfo;
		}

        try {
            // Commits the section file. A failure gets the same online-check mapping as a write
            // failure.
            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
        } catch ( FMSInternalVolumeIOException fivie ) {
            fivie.printStackTrace();
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(fivie);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
            return errorInfo;
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());
            return e.getErrorInfo();
        }

        uploadinfo.myTransaction.addAdHocCounter("Meta", "Bytes", totalthissection);

		// from this point on, the return value indicates reassembly
		if ( reassembler != null ) {
			if ( !reassembler.waitForComplete() ) {
                return FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
            }
			// The reassembled whole file, which the scan or the hook then works on.
			File fileToUpload = fsinfo.getExistingFileInstance(ticket, ticket.getRelativePath(), FMS_LOGGER);
			
			// On a quarantine store, the finished file is scanned and then moved or uploaded to
			// the ticket's regular store.
			if (fsinfo instanceof QuarantineVolume) {
				return scanAndUploadToVolume(ticket, uploadinfo,(QuarantineVolume)fsinfo, fileToUpload);
			} else {
                final FSC localFSC = fscReq.localFSC;
                final TransactionHook uploadHook = localFSC.getTransactionHook();
                // The hook runs only when one is configured and X-Encrypted-File is exactly
                // "true"; any other upload finishes after reassembly with no further step.
                if (uploadHook != null) {
                    final String encryptedHeader = fscReq.getRequest().getHeader("X-Encrypted-File");
                    //Only try Transaction Hook if its an encrypted file upload
                    if (encryptedHeader != null && encryptedHeader.equals("true")) {
                        return executeTransactionHook(ticket, uploadinfo, (Volume)fsinfo, fileToUpload, uploadHook);
                    }
                }
            }
		}
        return null; // no error
    }

	/**
	 * Reads and discards the rest of a stream in 16 KB chunks until read returns 0 or less. A null
	 * stream is ignored and a read error ends the drain quietly. bytesRead starts at 1 so the
	 * first read always happens.
	 */
	private void flushInputStream(InputStream is) {
		// drain whatever remains of the request body
		final int BUFFER_SIZE = 16*1024;
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytesRead = 1;
		if ( is == null ) return;
		while ( bytesRead > 0 ) {
			try {
				bytesRead = is.read(buffer);
			} catch ( IOException ioe ) {
				return;
			}
		}
	}

    /**
     * The cloud variant of the section write. The body is streamed straight to the cloud service
     * as one multipart part by uploadSectionToDss, and the local write file only keeps a
     * properties record of the part. The section is refused when the dataset already holds a real
     * file, the streamed count is checked against the range size, the record is committed with
     * finish, and the final section waits for reassembly; no scan or hook runs on this path.
     */
    private FSCErrorInfo handlePutLocalCloudSection(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                                    final InterfaceFileStoreInfo fsinfo, final FSCRequestContext fscReq)
            throws FMSInternalVolumeIOException, IOException {

        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        int totalthissection = 0;

        Request request = fscReq.getRequest();
        String clientDigest = null;
        String digestDescription = null;
        String digestAlgorithm = null;
        DigestInputStream dis = null;

        String rangeStr = request.getHeader("X-Content-Range");
        // The same header rules as the disk section: X-Content-Range is required and must carry a
        // total size.
        if ( rangeStr == null ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg("<null>"), null);
            String logmsg = "Missing Content-Range header for section upload: " + ticket.getFileGUID();
            LOGGER.error(logmsg);
            return specificErrorInfo;
        }
        SimpleRange range = SimpleRange.parseSingleContentRange(rangeStr);
        long fileSize = FileSizeHelper.parseSingleContentRange(rangeStr);
        if ( fileSize < 0 ) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(HttpHeader.CONTENT_RANGE.toString()+" == "+rangeStr), null);
            String logmsg = "Content-Range header for section upload (" + rangeStr + ") is missing file size: " + ticket.getFileGUID();
            LOGGER.error(logmsg);
            return specificErrorInfo;
        }

        // The name is built from the ticket's file name and inclusive bounds, with the same suffix
        // that queryPartialCloudFiles looks for; here it appears only in log and error text.
        String relativeFilePath = ticket.getFilename()+"."+range.getMin()+"-"+range.getMax()+".dmpart_cloud.properties";
        FileWriteInfo fileInfo = null;
        InputStream netis = null;
        InputStream is = null;
        UploadReassembler reassembler = null;

        try {
            // The EID ticket option names the target dataset, defaulting to an empty string.
            String dssDatasetId = ticket.getTicketOption("EID", "");
            String dssVaultId = "";
            if (CloudVolume.class.isInstance(fsinfo)) {
                CloudVolume cloudVol = (CloudVolume)fsinfo;
                dssVaultId = cloudVol.getExternalStorageId();
            }

            // refuse to overwrite an existing DSS file
            final String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
            DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, fsinfo.getId());
            DatasetOutput datasetOutput = dssService.getDatasetLatestVersion(dssVaultId, dssDatasetId);
            // Uses the same rule as the cloud query: a dataset that is neither the
            // DSS_EmptyFile.txt placeholder nor empty counts as an existing file and must not be
            // overwritten.
            if ( datasetOutput != null && !datasetOutput.getFilename().equals(DSS_EMPTY_FILE) && datasetOutput.getLength() > 0 ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                        fsinfo.getRoot(), ticket.getRelativePath());
                String logmsg = "Not allowed to overwrite existing cloud volume file "+ticket.getFilename()+
                                ", external id: "+dssDatasetId;
                LOGGER.error(logmsg);
                throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
            }
            // This write file receives the section's properties record, not its data.
            fileInfo = fsinfo.preSaveFileSection(ticket, FMS_LOGGER, range);
            fsinfo.setOnline();
            if (LOGGER.isDebug()) {
                LOGGER.debug("Writing local cloud section file '" + fsinfo + relativeFilePath + "' ");
            }

            try {
                netis = uploadinfo.is;
                is = netis;

                // Now we check for the content encoding
                //
                String requestEncoding = request.getHeader(HTTP_REQUEST_HEADER_CONTENT_ENCODING);
                // Any Content-Encoding value containing "gzip" causes the body to be decoded
                // before it is hashed and streamed.
                if (requestEncoding != null && requestEncoding.indexOf("gzip") != -1) {
                    is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }

                DigestDescription sectionDigest = null;
                try {
                    digestDescription = request.getHeader("X-FSC-Partial-Digest");
                    sectionDigest = parseDigestInfoFromHeader(digestDescription, request,
                                                              "X-FSC-Partial-Digest");
                } catch ( MalformedDigestException mde ) {
                    FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_MALFORMED_DIGEST;
                    errorInfo = specificErrorInfo;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, digestDescription);
                    String logmsg = "Malformed section digest header: " + ticket.getFileGUID()+", "+rangeStr+", '"+digestDescription+"'.";
                    LOGGER.error(logmsg);
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, mde);
                }
                digestAlgorithm = sectionDigest.digestAlgorithm;
                // The client's section digest is kept so uploadSectionToDss can send it to the
                // cloud service with the part.
                clientDigest = sectionDigest.clientDigest;
                dis = new DigestInputStream(digestAlgorithm, is);
                is = dis;

                // As on disk, only the request whose range ends at fileSize - 1 keeps the
                // reassembler and passes it the X-Digest header.
                UploadReassembler newReassembler = UploadReassembler.createInstance(ticket, fsinfo, fileSize, fscReq);
                if ( range.getMax() == fileSize - 1 ) {
                    // this is the final section, so record this is a reassembler
                    reassembler = newReassembler;
                    String clientWfDigest = request.getHeader("X-Digest");
                    reassembler.setClientWfDigest(clientWfDigest);
                }

                // Returns the part size on success and 0 when the service reports an upload
                // failure, so a failed part is treated as a truncated section below.
                totalthissection = uploadSectionToDss(fscReq, ticket, fsinfo, fileInfo, range, fileSize, clientDigest, dis);

                long expectedSize = range.size();
                // A mismatch is reported with the digest validation error and logged at info level
                // as a paused or cancelled upload.
                if ( totalthissection != expectedSize ) {
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
                    errorInfo = specificErrorInfo;
                    String expectedLengthString = "Expected-Length="+expectedSize;
                    String bodyLengthString = "Body-Length="+totalthissection;
                    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr,
                            expectedLengthString, bodyLengthString);
                    String logmsg = "Client paused or canceled Data Share Manager upload of GUID "+ticket.getFileGUID()+" at section "+rangeStr+
                                    "\n  "+expectedSize+" bytes were expected in the section, but the transfer was truncated at "+totalthissection+" bytes.";
                    LOGGER.info(logmsg);
                    throw new FMSInternalRequestException(specificErrorInfo, localizableMsg, logmsg, null);
                }

                if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 ) {
                        Metric m = new Metric();
                        m.add(totalthissection, deltaMs*0.001);
                        FSCServerContext.PERF_LOGGER.debug("PERF: Local cloud section upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                            m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
                    }
                }
            } finally {
                // Closing the digest stream and the request stream runs whether or not the cloud
                // upload succeeded.
                if ( dis != null ) {
                    dis.close();
                }
                if ( netis != null ) {
                    netis.close();
                }
            }
        } catch ( FMSInternalVolumeIOException e ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( FMSInternalRequestException fire ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, fire.getErrorInfo(), fire.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, fire.getLogMsg());
            errorInfo = fire.getErrorInfo();
        } catch ( SocketTimeoutException ste ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(ste);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        } catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        }

        // Any error aborts the pending properties record, so the query does not count this
        // section.
        if ( errorInfo != null ) {
            if ( fileInfo != null ) {
                fileInfo.abort();
            }
            return errorInfo;
        }

        try {
            // Commits the properties record, making the section visible to later cloud queries.
            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
        } catch ( FMSInternalVolumeIOException fivie ) {
            fivie.printStackTrace();
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(fivie);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
            return errorInfo;
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());
            return e.getErrorInfo();
        }

        uploadinfo.myTransaction.addAdHocCounter("Meta", "Bytes", totalthissection);

        // Only the final section waits for reassembly; a false result returns the reassembly error
        // for the entry point to send.
        if ( reassembler != null && !reassembler.waitForComplete() ) {
            return FSCConstants.ERROR_REASSEMBLING_SECTION_DATA_0;
        }
        return null; // no error
    }

    /**
     * Sends one section to the cloud service as a multipart-upload part and records it locally.
     * The upload id and file key come from the metafile, and the ticket id from the ETICKET
     * option. On success it writes sectionUploadedSize, partIndex and partKey into the section's
     * write file and returns the part size; an UploadFailedException yields 0 instead.
     */
    private int uploadSectionToDss(FSCRequestContext fscReq, FSCTicketCommon ticket, InterfaceFileStoreInfo fsinfo,
    		FileWriteInfo fileInfo, SimpleRange range, long fileSize, String clientDigest, DigestInputStream dis) throws IOException, ConfigurationException {
    	
    	MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
        String dssUploadId = metaHelper.getDssUploadId();
        String dssUploadFileKey = metaHelper.getDssUploadFileKey();
        String dssTicketId = ticket.getTicketOption("ETICKET", "");
        
        // Part numbering assumes sections start at multiples of the first cloud section size.
        int chunkSize = CLOUD_SECTION_SIZES[0];
        DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, fsinfo.getId());
        DssClient dssClient = dssService.getClient();

    	int totalthissection = 0;
    	String partMd5 = clientDigest;
    	// Part indexes start at 1. For example, with a 4,194,304-byte chunk, a range starting at
    	// 8,388,608 gives 8,388,608 / 4,194,304 + 1 = 3.
    	int partIndex = (int) (range.getMin() / chunkSize) + 1;
    	// The section length is narrowed to an int, because the JSON field and the return value
    	// are int.
    	int partSize = (int)range.size();
    	boolean isLastPart = false;
    	// A range ending at fileSize - 1 is flagged as the last part in the request JSON.
    	if ( range.getMax() == fileSize - 1 ) {
            isLastPart = true;
        }

        // Fill JSON request
    	JSONObject requestJson = new JSONObject();
        requestJson.put("uploadId", dssUploadId);
        requestJson.put("fileKey", dssUploadFileKey);
        requestJson.put("partMd5", partMd5);
        requestJson.put("chunkSize", chunkSize);
        requestJson.put("partIndex", partIndex);
        requestJson.put("partSize", partSize);
        requestJson.put("isLastPart", isLastPart);
        
        String jsonString = requestJson.toString();
    	// The JSON is URL-encoded because it travels as the json query parameter of the request
    	// URL.
    	String encodedJson = dssClient.urlEncode(jsonString);

        // Do multipart uploading(s)
        String uploadRequest = dssClient.getFileUrl()
                + "/dss/ticket/multipartUploadWithTicket/"
                + dssTicketId + "?json=" + encodedJson;
        
    	ContentType contentType = ContentType.create(ContentType.APPLICATION_OCTET_STREAM.getMimeType());
    	// Tickets that are not binary are sent as text/plain; all others are sent as
    	// application/octet-stream.
    	if(!ticket.isBinary()) {
    		// treating text ones as default ASCII.
    		contentType = ContentType.TEXT_PLAIN;
    	}

    	InputStreamEntity streamEntity = new InputStreamEntity(dis, contentType);
    	// Streamed without a declared length, so the body is sent as it is read from the digest
    	// stream.
    	streamEntity.setChunked(true);
    	
    	if (FMS_LOGGER.isDebug()) {
            // the ticket id is a credential and is kept out of the log
            FMS_LOGGER.debug("Multipart upload request: " + dssClient.getFileUrl()
                    + "/dss/ticket/multipartUploadWithTicket/***?json=" + encodedJson);
    	}
    	
    	HttpPost post = new HttpPost(uploadRequest);
        post.setEntity(streamEntity);
        // The client's section digest goes in the Content-MD5 header as well as in the JSON
        // partMd5 field.
        post.addHeader("Content-MD5", partMd5);
        post.addHeader("Content-Type", contentType.toString());
        // Signing comes after the entity and the headers are set, so they are all present when the
        // request is signed.
        dssClient.signRequestStreaming(post);

        // Sending the request consumes the request body through the digest stream.
        HttpResponse response = dssClient.sendRequest(post);

        PartUploadOutput partUploadOutput = null;
        try 
        {          
	        // Exceptions other than UploadFailedException propagate to the caller's catches.
	        partUploadOutput = UploadAPI.parsePartUploadResponse(dssClient, response);
	        
	        // The returned count is the declared part size, not a count of the bytes actually
	        // read.
	        totalthissection = partSize;
        	String partKey = partUploadOutput.getUploadedKey().getPartKey();
        	
            Properties props = new Properties();
            props.setProperty("sectionUploadedSize", Integer.toString(partSize));
            props.setProperty("partIndex", Integer.toString(partIndex));
            props.setProperty("partKey", partKey);
            // This record is what a later cloud query reads to decide that the section is
            // complete.
            DssUtil.savePropertiesToFile(props, fileInfo.getWriteFile());  
	    }
	    catch (UploadFailedException upEx)
	    {
	    	// Returning zero makes the caller report the section as truncated, which aborts the
	    	// record.
	    	totalthissection = 0;
            final String logmsg = "UploadFailedException caught on section upload to cloud: " + range.getMin() + "-" + range.getMax() +
                        ". Setting section uploaded size to 0. Exception: " + upEx.getLocalizedMessage();
            FMS_LOGGER.debug(logmsg);
            System.out.println("The cloud section upload failed: " + range.getMin() + "-" + range.getMax());
            System.out.println(upEx.getLocalizedMessage());
	    }
	    
		return totalthissection;
    }
    
    /**
     * Create a new temporary file next to the volume file.
     *
     * @param volumeFile
     * @param fsinfo
     * @param ticket
     * @return
     * @throws FMSInternalVolumeIOException
     */
    private File getNewWriteFile(final File volumeFile, final InterfaceFileStoreInfo fsinfo,
    							final FSCTicketCommon ticket)
    	throws FMSInternalVolumeIOException {
    	try {
    		File newTempFile = File.createTempFile(volumeFile.getName(), ".tmpupload", volumeFile.getParentFile());
    		return newTempFile;
    	} catch ( IOException e ) {
    		final String logmsg = "Unable to create temporary volume file '" + fsinfo.toString()+ticket.getRelativePath()+"' "+e.getMessage();
    		FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_TEMP_VOLUME_FILE_4;
    		String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(),fsinfo.getId(),fsinfo.getRoot(),ticket.getRelativePath());
    		throw new FMSInternalVolumeIOException(specificErrorInfo, localizableMsg, logmsg, null); 
    	}
	}

    /**
     * Execute Transaction Hook
     *
     * @param ticket
     * @param uploadinfo
     * @param fsinfo
     * @param fileToUpload
     * @param uploadHook
     * @return
     * @throws IOException
     * @throws FMSInternalVolumeIOException
     */
    private FSCErrorInfo executeTransactionHook(
            final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo, final Volume fsinfo, File fileToUpload,
            final TransactionHook uploadHook
    )
            throws IOException, FMSInternalVolumeIOException {
        FSCErrorInfo errInfo = null;

        // Get the temp file
        File tempFile = getNewWriteFile(fileToUpload, fsinfo, ticket);

        // createTempFile has already created the file; deleting it frees the name for the rename
        // below.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

        // rename the original to temp file
        fileToUpload.renameTo(tempFile);

        // The hook input carries the moved file, the expected output path, the file GUID, this
        // FSC's id and the ticket.
        HookInput stageInput = new HookInput(tempFile, fileToUpload, ticket.getFileGUID(),
                uploadinfo.fscReq.localFSC.id, ticket);

        FSCHookErrorInfo result = JavaHookRunner.execute(uploadHook.getHookDefinition(), stageInput);

        // The output must reappear at the original path for the upload to count as done.
        boolean fileExists = fileToUpload.exists();

        // Error Response to the client if the hook failed
        //
        if (result != null && result.getHookResultCode() != 0 || fileExists == false) {
            // get the original file name
            MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
            String originalFileName = metaHelper.getOriginalFileName();

            String logmsg = originalFileName+" ("+ticket.getFilename()+") ";
            FSCHookErrorInfo specificErrorInfo = null;
            // A missing output is reported first, even when the hook returned code 0.
            if ( !fileExists ) {
                specificErrorInfo = FSCConstants.ERROR_HOOK_FILENOTFOUND;
                logmsg += "was not uploaded because the file was not found after a successful transaction hook.";
            } else
            if ( result != null ){
                // A timeout is reported with the hook timeout error.
                if ( result.errorCode == FSCConstants.ERROR_HOOK_TIMEOUT.errorCode ) {
                    specificErrorInfo = FSCConstants.ERROR_HOOK_TIMEOUT;
                    logmsg += "was not uploaded because the transaction hook timed out.";
                } else {
                    specificErrorInfo = FSCConstants.ERROR_HOOK_FAILURE;
                    logmsg += "was not uploaded because the transaction hook failed to process the file.";
                }
            }
            // The client receives only the localizable message; the longer log text stays in the
            // server log.
            WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                specificErrorInfo.getLocalizableMsg(), null);

            if (LOGGER.isError()) {
                LOGGER.error(logmsg);
            }

            uploadinfo.myTransaction.markEnd(false, logmsg);
            errInfo = specificErrorInfo;

            // destroy the temp file
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }

            return errInfo;
        }

        // destroy the temp file
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

        return null;
    }
    
    /**
     * Scan the uploaded file (in the quarantine volume) with
     * third party virus scanner. If the file is virus free
     * upload the file to the regular volume and update the
     * meta file. If the file is not virus free respond with
     * appropriate error and delete the file and the meta file.
     *
     * @param ticket
     * @param uploadinfo
     * @param fsinfo
     * @param fileToUpload
     * @return
     * @throws IOException
     * @throws FMSInternalVolumeIOException
     */
    private FSCErrorInfo scanAndUploadToVolume(FSCTicketCommon ticket, DMUploadRequestInfo uploadinfo, QuarantineVolume fsinfo, File fileToUpload)
            throws IOException, FMSInternalVolumeIOException {
        FSCErrorInfo errInfo = null;
        // scan the file for a virus
        VirusScannerInvoker virusscan = new VirusScannerInvoker(fileToUpload, ticket.getFileGUID(), fsinfo.getCommand(), fsinfo.getTimeout());
        int fileScanStatus = virusscan.invokeVirusScanner();

        boolean fileExists = fileToUpload.exists();

        // A scan that returns 0 but leaves no file behind falls through to the error branch below.
        if (fileScanStatus == 0 && fileExists ) {
            // to get here means there NO errors or virus was NOT found

                boolean errors = false;
                
                // upload the scanned file to normal volume
                InterfaceFileStoreInfo origfsinfo = uploadinfo.fscReq.getRouterManager().getRouterForTicket(ticket).getLocalFileStoreInfo(ticket);
                // A null regular store means another server hosts the ticket, so the file is
                // uploaded there over the network.
                if ( origfsinfo == null ) {
                    // use remote upload

                    try
                    {
                        // get list of fscs in hosted site
                        GatherRoutes fscroutes = new GatherRoutes(uploadinfo.fscReq, ticket);                
                        // process routes
                        fscroutes.processRoutes();
                        List<String> listURIs =  fscroutes.getFSCURIs();
                        String[] fscURIs = listURIs.toArray(new String[listURIs.size()] );

                        CommonsFSCWholeFileIOImpl fscProxy = new CommonsFSCWholeFileIOImpl();
                        fscProxy.init(null, fscURIs, fscURIs);

                        MetaFileHelper mfHelper = new MetaFileHelper(fsinfo, ticket);
                        // The metafile sent to the remote store is marked Pending before it is
                        // uploaded.
                        mfHelper.setStatus("Pending");

                        StringBuilder metaString = new StringBuilder();
                        mfHelper.saveToStringBuilder(metaString);

                        // upload meta
                        fscProxy.uploadMetadata(uploadinfo.fscReq.requestedPolicy, fscURIs, ticket.getEncodedTicketStr(), metaString.toString());

                        // now actually uploadManaged the file
                        fscProxy.uploadManaged(uploadinfo.fscReq.requestedPolicy, null, null, fscURIs, ticket.getEncodedTicketStr(),
                                fileToUpload.getAbsolutePath(), 4);
                    }
                    catch ( FSCException e )
                    {
                        errors = true;
                        if ( !uploadinfo.resp.isCommitted() )
                        {
                            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getHttpCode(), e.getErrorCode(), -1, e.getMessage(), null);
                        }
                        // Builds error info from the exception's HTTP and error codes; the text id
                        // is a fixed string.
                        errInfo = new FSCErrorInfo(e.getHttpCode(), e.getErrorCode(), "TEXT_ID_DOESNT_MATTER");
                    }
                    catch ( AllRoutesFailedException e )
                    {
                        errors = true;
                        if ( !uploadinfo.resp.isCommitted() )
                        {
                            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
                        }
                        errInfo = e.getErrorInfo();
                    }
                    catch ( FSCRoutingException e )
                    {
                        errors = true;
                        LOGGER.error(e.getLogMsg());
                        if ( !uploadinfo.resp.isCommitted() )
                        {
                            WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
                        }
                        errInfo = e.getErrorInfo();
                    }
                    catch ( ClientStreamException e )
                    {
                        errors = true;
                        errInfo = FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
                    }
                    catch ( RemoteServerStreamException e )
                    {
                        errors = true;
                        errInfo = FSCConstants.ERROR_REMOTE_EXCEPTION_1;
                    }
                    catch ( RemoteRequestException e )
                    {
                        errors = true;
                        errInfo = FSCConstants.ERROR_REMOTE_EXCEPTION_1;
                    }
                }
                else
                {
                    // Local
                    MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
                    // The quarantine metafile is marked Pending and saved before the move.
                    metaHelper.setStatus("Pending");
                    // Set status on Quarantine Volume
                    metaHelper.saveToVolume();
    
                    // Move file to  to regular volume
                   if(!fsinfo.moveToRegularVolume(ticket, origfsinfo, FMS_LOGGER)){
                       final String logmsg = "Unable to move file from QuarantineVolume to the regular Volume: '" +ticket.getFileGUID()+"'";
                       FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
                       WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                           specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), "Unable to move file from QuarantineVolume to the regular Volume"), null);
                       if (LOGGER.isError()) {
                           LOGGER.error(logmsg);
                       }
                       uploadinfo.myTransaction.markEnd(false, logmsg);
                       errInfo = specificErrorInfo;
                       errors = true;
                    } else {
                        // Set status on regular Volume
                        MetaFileHelper metaHelper2 = new MetaFileHelper(origfsinfo, ticket);
                        metaHelper2.setStatus("Completed");
                        metaHelper2.saveToVolume();
                    }
                    
                 
                }
                
                // if there is no error, delete quarantine file now
                if ( !errors ) {
                    fsinfo.deleteFile(fileToUpload, ticket, uploadinfo.fscReq.getFscServerContext().fileHandleCacheManager.getMaxAgeMs(), FMS_LOGGER);
                }

                return errInfo;
            
        }

        // Error Response to the client if the virus scan failed
        //
        MetaFileHelper metaHelper = new MetaFileHelper(fsinfo, ticket);
        String originalFileName = metaHelper.getOriginalFileName();

        String logmsg = originalFileName+" ("+ticket.getFilename()+") ";
        FSCErrorInfo0 specificErrorInfo = null;
        // The checks run in this order: missing file, scanner failure code, scanner timeout code,
        // then anything else, which counts as infected. For example, a nonzero status that matches
        // neither code is reported as a virus.
        if ( !fileExists ) {
            specificErrorInfo = FSCConstants.ERROR_VIRUSSCAN_FILENOTFOUND;
            logmsg += "was not uploaded because the file was not found after a successful virus scan.";
        } else
        if ( fileScanStatus == FSCConstants.ERROR_VIRUSSCAN_FAILURE.errorCode ) {
            specificErrorInfo = FSCConstants.ERROR_VIRUSSCAN_FAILURE;
            logmsg += "was not uploaded because the virus scanner failed to scan the file.";
        } else
        if ( fileScanStatus == FSCConstants.ERROR_VIRUSSCAN_TIMEOUT.errorCode ) {
            specificErrorInfo = FSCConstants.ERROR_VIRUSSCAN_TIMEOUT;
            logmsg += "was not uploaded because the virus scanner timed out.";
        } else {
            specificErrorInfo = FSCConstants.ERROR_VIRUSSCAN_NONZERORET;
            logmsg += "was not uploaded because it contains a virus.";
        }

        // The scanner's error output goes into the server log only; the client receives just the
        // localizable message.
        logmsg += "\n The output from the virus scanner was: \n" ;
        logmsg +=virusscan.getErrorOutput();
        WebHandlerHelper.generateAndSendError(uploadinfo.resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(), null);

        if (LOGGER.isError()) {
            LOGGER.error(logmsg);
        }

        uploadinfo.myTransaction.markEnd(false, logmsg);
        errInfo = specificErrorInfo;

        // delete the original quarantine file and meta file
        fsinfo.deleteFile(fileToUpload, ticket, uploadinfo.fscReq.getFscServerContext().fileHandleCacheManager.getMaxAgeMs(), FMS_LOGGER);

        return errInfo;
    }

    /**
     * Forwards the section through handleWriteSectionUploadRemote and, for the perf log, rebuilds
     * the .partial name from the standard Content-Range header, falling back to a 0..-1 range when
     * that header is absent.
     */
    private FSCErrorInfo handlePutRemoteSection(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                        final List<String> requestedRoute,
                                        final Request req, final FSCRequestContext fscReq) {
        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        errorInfo = handleWriteSectionUploadRemote(ticket, uploadinfo, requestedRoute);

        if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
            long deltaMs = System.currentTimeMillis() - startMs;
            if ( deltaMs >= 500 ) {
                Metric m = new Metric();
                SimpleRange range = null;
                m.add(req.getContentLength(), deltaMs*0.001);
                String rangeStr = req.getHeader(HttpHeader.CONTENT_RANGE.toString());
                if ( rangeStr == null ) {
                    // Used only to label the perf message when the request has no Content-Range
                    // header.
                    range = new SimpleRange(0, -1);
                } else {
                    range = SimpleRange.parseSingleContentRange(rangeStr);
                }
                String relativeFilePath = ticket.getRelativePath()+"."+range.getMin()+"-"+range.getMax()+".partial";
                FSCServerContext.PERF_LOGGER.debug("PERF: Remote section upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                        m.summaryScaledMBs()+", "+"requestedRoute: "+uploadinfo.requestedRoute);
            }
        }

        return errorInfo;
    }

    /**
     * assume rangeStr is filled out correctly
     *
     * @param ticket
     * @param uploadinfo
     * @param requestedRoute
     * @return
     */
    private FSCErrorInfo handleWriteSectionUploadRemote(final FSCTicketCommon ticket, final DMUploadRequestInfo uploadinfo,
                                                final List<String> requestedRoute) {
        FSCErrorInfo errorInfo = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if ( LOGGER.isDebug() ) {
            LOGGER.debug("Writing remote section '"+ticket.getRelativePath()+"' ");
        }
        try {
            DataSharePutHandler handler = new DataSharePutHandler(uploadinfo.is, "X-Content-Range",
                                                                  uploadinfo.fscReq.getRequest().getHeader("X-Content-Range"));
            errorInfo = handler.init(requestedRoute, ticket, baos, uploadinfo.resp, uploadinfo.fscReq);
            if ( errorInfo != null ) {
                return errorInfo;
            }
            handler.processRoutes();

            baos.close();

            // send remote response header (in ByteArray)
            if ( baos.size() > 0 ) {
                Response resp = uploadinfo.resp;
                OutputStream os = resp.getOutputStream();
                os.write(baos.toByteArray());
            }
        } catch ( ClientStreamException cse ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", cse);
            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        } catch ( AllRoutesFailedException e ) {
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( FSCRoutingException e ) {
            LOGGER.error(e.getLogMsg());
            if ( !uploadinfo.resp.isCommitted() ) {
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, -1, e.getLocalizableMsg(), null);
            }
            return e.getErrorInfo();
        } catch ( RemoteServerStreamException e ) {
            LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( RemoteRequestException e ) {
            LOGGER.error("RemoteRequestException handleWriteMetaUploadRemote");
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        } catch ( IOException ioe ) {
            if ( LOGGER.isInfo() ) {
                LOGGER.info(ExceptionCauseFinder.getStackTraceAsString(ioe));
            }
        } finally {
            try {
                baos.close();
            } catch ( IOException ioe ) {
                ; // nop
            }
        }
        return null;
    }

    /**
     * Splits a header value of the form algorithm=value at the first '='. For example,
     * "SHA-256=ab=" gives the algorithm "SHA-256" and the digest "ab=". A null value, a value with
     * no '=', or a value starting with '=' throws MalformedDigestException naming the header.
     */
    private DigestDescription parseDigestInfoFromHeader(String digestDescription, Request request, String headerName)
            throws MalformedDigestException {

        // Validate the format that we expect
        //
        if (digestDescription == null) {
            throw new MalformedDigestException(headerName+": <null>");
        }

        int equalsOffset = digestDescription.indexOf('=');
        // An index above zero requires a non-empty algorithm name before the '='; the digest part
        // may be empty.
        if (equalsOffset > 0) {
            // interesting, we have a digest, so extract it
            String digestAlgorithm = digestDescription.substring(0, equalsOffset);
            String clientDigest = digestDescription.substring(equalsOffset+1);
            return new DigestDescription(digestAlgorithm, clientDigest);
        }

        throw new MalformedDigestException(headerName+": " + digestDescription);
    }

    //
    // Class data
    //

    class MalformedDigestException extends Exception {

        private static final long serialVersionUID = -280718030285251659L;

        /**
         * The message holds the header name and its raw value; it is carried as the cause of the
         * request exception thrown by the section writers.
         */
        MalformedDigestException (String digestDescription) {
            super(digestDescription);
        }
    }

    /**
     * Holds the two halves of a parsed digest header; the section writers read the fields
     * directly.
     */
    static class DigestDescription {

        DigestDescription(String algorithm, String clientValue) {

            clientDigest = clientValue;
            digestAlgorithm = algorithm;
        }

        protected String clientDigest;
        protected String digestAlgorithm;
    }

    /**
     * A per-request bundle passed from the entry points to the writers: the body stream, the
     * route, the transaction tag used for markEnd, the response on which errors are sent, and the
     * request context. A new one is built in each entry-point call.
     */
    private static final class DMUploadRequestInfo {
        private InputStream is;
        private List<String> requestedRoute;
        private TransactionTag myTransaction;
        private Response resp;
        private FSCRequestContext fscReq;
    }

    /**
     * The mutable result of an upload query. dataFound decides whether a range is written in the
     * reply, and currentOffset is the count of contiguous bytes stored from zero.
     */
    private static class UploadQueryContext {
        private boolean dataFound = false;
        private long currentOffset = 0;
    }

    /**
     * Writes a Local MetaFile Uploaded through DMUnitOfWork
     * This assumes FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION
     * has been checked
     * @param ticket
     * @param baos
     * @param fsinfo
     * @param fscReq
     * @param resp
     * @param myTransaction
     * @return
     * @throws FMSInternalVolumeIOException
     * @throws IOException
     */
    public FSCErrorInfo handleWriteLocalMetaFile(final FSCTicketCommon ticket, final ByteArrayOutputStream baos,
            final InterfaceFileStoreInfo fsinfo,
            final FSCRequestContext fscReq, final Response resp, TransactionTag myTransaction)
                    throws FMSInternalVolumeIOException, IOException {

        // The same flow as the stream-based metadata writer, except that the bytes come from a
        // buffer the caller has already filled, and the caller supplies the response and the
        // transaction tag.
        final long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        long totalthisfile = 0; // this have to be a long time

        String relativeFilePath = ticket.getRelativePath()+".meta";
        FileWriteInfo fileInfo = null;

        try {
            fileInfo = fsinfo.preSaveMetaFile(ticket, FMS_LOGGER);
            fsinfo.setOnline();
            if ( LOGGER.isDebug() ) {
                LOGGER.debug("Writing local metafile '" + fsinfo.getId() + File.separator + relativeFilePath + "' ");
            }
            try {
                // The per-site write counter is raised here and lowered in the finally below,
                // whatever the outcome.
                fscReq.getFscServerContext().state.incrementActiveFileWriteCounter(ticket.getSiteID());
                try {
                    // Opened in append mode, like the stream-based metadata writer.
                    os = new FileOutputStream(fileInfo.getWriteFile(), true);
                } catch ( FileNotFoundException e ) {
                    throw fileInfo.genFMSInternalVolumeIOException(e);
                }

                
                try
                {
	                // writeTo copies the whole buffer in one call, and the finally closes the file
	                // stream even if that copy fails.
	                baos.writeTo(os);
                }
                finally
                {
                	os.close();
                }

                // The byte count is the write file's length after the copy, which in append mode
                // includes anything the file already held.
                totalthisfile += fileInfo.getWriteFile().length();

                if ( FSCServerContext.PERF_LOGGER.isDebug() ) {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 ) {
                        Metric m = new Metric();
                        m.add(totalthisfile, deltaMs*0.001);
                        FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file metadata upload ("+ticket.getFileGUID()+"/"+relativeFilePath+") "+
                            m.summaryScaledMBs());
                    }
                }

                // These calls to fileFlushAndClose() are needed to prevent the BufferedOutputStream from interfering
                // with fileInfo moves and aborts.
                os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);

            } catch ( Throwable t ) {
                try {
                    os = FMSWebHandlerRoot.fileFlushAndClose(os, fsinfo+relativeFilePath, fileInfo);
                } catch ( FMSInternalVolumeIOException fivie ) {
                    os = null;
                }
                throw t;
            } finally {
                fscReq.getFscServerContext().state.decrementActiveFileWriteCounter(ticket.getSiteID());
            }
        } catch ( FMSInternalVolumeIOException e ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo =FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            myTransaction.markEnd(false, e.getLogMsg());
            errorInfo = e.getErrorInfo();
            // A request exception without error info falls back to the read-only violation error,
            // so a non-null value is returned and the pending write is aborted below.
            if (errorInfo == null) errorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
		} catch ( SocketTimeoutException ste ) {
			FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
			errorInfo = specificErrorInfo;
			WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
			 		specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), ste.getMessage()), null);
			String logmsg = "I/O Exception '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(ste);
			LOGGER.error(logmsg);
			myTransaction.markEnd(false, logmsg);
		} catch ( Throwable doh ) {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null);
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(doh);
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        }

        if ( errorInfo != null ) {
			if ( fileInfo != null ) {
				fileInfo.abort();
			}
			return errorInfo;
		}

        try {
            // Commits the metafile. A failure gets the same online-check mapping, and the error is
            // returned after it is sent.
            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
        } catch ( FMSInternalVolumeIOException e ) {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) ) {
                FSCErrorInfo4 specificErrorInfo =FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(),
                                fsinfo.getRootForRead(ticket), relativeFilePath), null);
                logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath+"' "+ExceptionCauseFinder.describeCause(e);
            } else {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                        specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRootForRead(ticket)), null);
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        } catch ( FMSInternalRequestException e ) {
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), null);
            myTransaction.markEnd(false, e.getLogMsg());
            return e.getErrorInfo();
        }

        // The metafile's byte count is recorded under "Meta" only after a successful commit.
        myTransaction.addAdHocCounter("Meta", "Bytes", totalthisfile);

        return null; // no error
    }
}
