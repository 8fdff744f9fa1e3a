/*
 * Uploads one file from a form part to a cloud volume through the DSS service, and can copy the
 * bytes into a local cache along the way. init copies the request, ticket, caches and upload
 * stream into fields, so it must run before processRequest. For an append, processRequest first
 * writes the incoming data onto the end of the local volume file and then streams that whole file
 * to DSS; otherwise it streams the form part itself. Before the upload it may wrap the source in a
 * tee that also feeds the whole-file cache or the write cache, and handleDssWriteStream then sends
 * the stream using an upload ticket.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.config.FileWriteInfo;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.GetUploadTicketsInput;
import com.teamcenter.fms.dss.model.GetUploadTicketsOutput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.dss.model.UploadFileInput;
import com.teamcenter.fms.dss.model.UploadTicketPolicy;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo3;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.FormResult;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.servercache.TeeInputStream;
import com.teamcenter.fms.servercache.TeeInputStreamBase;
import com.teamcenter.fms.servercache.UploadRequestInfo;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.WholeFileTeeInputStream;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.mld.logging.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentType;

/**
 * An instance keeps per-request state in fields that processRequest sets and never clears, such as
 * errorInfo, teeStream and cacheOutputStream, so a second call on the same instance would start
 * with the values left by the first.
 */
public class CloudVolumeCachedUploadHandler {
	
	/**
	 * Chunk size used when copying the incoming stream onto the volume file during an append.
	 */
	private final static int           BUFF_SIZE = FSCConstants
			.getBuffSize();

	/**
	 * Always true, so in processRequest the write-cache decision depends only on initWriteCache
	 * being non-null and on the ticket allowing caching.
	 */
	private final boolean fscUploadCacheEnabled = true;
	
	private static final Log LOGGER               = Log4JHelper
			.getLogger(CloudVolumeCachedUploadHandler.class);
	
	private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);
	
	private UploadRequestInfo initUploadinfo; 
 
	private FMSCache initReadCache;

	private FMSCache initWriteCache;

	private boolean initIsAppend;

	private boolean initReplaceFile;

	private String initUniqueID;

	private FSCRequestContext initFscReq;

	 
	/**
	 * Set only on the append path; it provides the file that is written, the content length sent
	 * to DSS, and the finish call made after the upload.
	 */
	private FileWriteInfo fileInfo = null;
	
	/**
	 * Null until a failure is recorded; the finally block passes errorInfo == null to
	 * teeStream.close as its success flag.
	 */
	private FSCErrorInfo errorInfo = null;
	
	/**
	 * The stream actually sent to DSS: the tee wrapping initUploadStream when one exists,
	 * otherwise initUploadStream itself.
	 */
	private InputStream stream; 

	private WholeFileCache initCache;

	private OutputStream os = null;

	/**
	 * Starts as the form part's content stream; for an append it is replaced by a stream over the
	 * volume file once the new bytes have been written there.
	 */
	private InputStream initUploadStream;

	private String initMetaID;

	private FSCTicketCommon initTicket;

	private InterfaceFileStoreInfo initUploadfsinfo;
	

	/**
	 * Stays null when the file is encrypted or the ticket's data is not cacheable for this FSC;
	 * otherwise it holds a WholeFileTeeInputStream or a TeeInputStream.
	 */
	private TeeInputStreamBase teeStream = null;
	
	/**
	 * Whole-file cache entry opened for the file GUID when that cache is enabled; the finally
	 * block calls cleanup on it after the upload.
	 */
	private WholeFileCacheOutputStream cacheOutputStream = null;

	/**
	 * @param uploadinfo
	 *            - The 'Handler' information.
	 * @param uploadfsinfo
	 *            - The file store the upload is written to.
	 * @param isAppend
	 *            - True if we are Appending to the file.
	 * @param replaceFile
	 *            - True if replacing the file.
	 */
	public void init(UploadRequestInfo uploadinfo,
			InterfaceFileStoreInfo uploadfsinfo,
			boolean isAppend, boolean replaceFile) {
		// There are no null checks: uploadinfo, its fscReq, nestedTicket and fd must all be set,
		// and this must run before processRequest.
		initUploadinfo = uploadinfo; 
		initFscReq = uploadinfo.fscReq;
		initCache = uploadinfo.fscReq.getFscServerContext().wholeFileCache;
		initReadCache = uploadinfo.fscReq.getFscServerContext().readCache;
		initWriteCache = uploadinfo.fscReq.getFscServerContext().writeCache;
		initTicket = uploadinfo.nestedTicket;
		initUniqueID = uploadinfo.nestedTicket.getFileGUID();
		initMetaID = uploadinfo.nestedTicket.getMetadataGUID();
		initUploadfsinfo = uploadfsinfo; 
		initUploadStream = uploadinfo.fd.getContentStream();
		initIsAppend = isAppend;
		initReplaceFile = replaceFile;
	}

	
	/**
	 * Writes/Appends the data to DSS.
	 * 
	 * @return the error info, or null on success
	 * @throws AllRoutesFailedException
	 * @throws FSCRoutingException
	 * @throws ClientStreamException
	 * @throws RemoteServerStreamException
	 * @throws RemoteRequestException
	 * @throws IOException
	 */
	public FSCErrorInfo processRequest()
			throws AllRoutesFailedException, FSCRoutingException,
			ClientStreamException, RemoteServerStreamException,
			RemoteRequestException, IOException {
		
		// On an append, the new bytes are first added to the local volume file, and the rest of
		// the method uploads that file in full.
		try {
			if (initIsAppend) {
				fileInfo = initUploadfsinfo.preSaveFileAppendOrOverwrite(
						initTicket, initReplaceFile, FMS_LOGGER);
				// Opened with append set to true, so the existing bytes stay and the upload is
				// written after them.
				os = new FileOutputStream(fileInfo.getWriteFile(), true);
				try { // buffered write to file
					byte[] buff = new byte[BUFF_SIZE];
					int bytesRead = 0;
					// Copies until read returns zero or -1; with an 8192-byte buffer, for example,
					// a 10000-byte part is written as 8192 bytes and then 1808 bytes.
					while ((bytesRead = initUploadStream.read(buff, 0, BUFF_SIZE)) > 0) {
						os.write(buff, 0, bytesRead);
					}
				} catch (IOException e) {
					// Closes the file handle before rethrowing; a failure to close is dropped so
					// that the original read or write error is the one that propagates.
					try {
						os.close();
					} catch (IOException e1) {
						//ignore
					}
					throw e;
				}
				// Flushes and closes before the file is reopened for reading, so the reader sees
				// every written byte; a failure here becomes an FMSInternalVolumeIOException,
				// which is handled below.
				fileFlushAndClose(os, fileInfo.getWriteFile().getAbsolutePath(), fileInfo);
				initUploadStream = new FileInputStream(fileInfo.getWriteFile());
			}
		} catch (FMSInternalVolumeIOException e) {
			// A volume file error is reported to the client on the current part and returned
			// before any DSS upload starts.
			FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
			errorInfo = specificErrorInfo; 
			
			WebHandlerHelper.generateAndSendErrorWithPart(initUploadinfo.resp,
					specificErrorInfo,
					initUploadinfo.processingPart,
					specificErrorInfo.getLocalizableMsg(
							 initTicket.getFileGUID(),
									initUploadfsinfo.getId(),
									initUploadfsinfo.getRootForRead(initTicket),
									fileInfo.getWriteFile().getAbsolutePath()),
					null);
			
			String logmsg = "Unable to create volume file '"
					+ fileInfo.getWriteFile().getAbsolutePath() + "' "
					+ ExceptionCauseFinder.describeCause(e);

			if (LOGGER.isError()) {
				LOGGER.error(logmsg);
			}

			return errorInfo;
		} catch (FMSInternalRequestException e) {
			// Request errors carry their own error info and localized message, and both are sent
			// to the client unchanged.
			WebHandlerHelper.generateAndSendErrorWithPart(initUploadinfo.resp,
					e.getErrorInfo(), initUploadinfo.processingPart,
					e.getLocalizableMsg(),
					null);
			errorInfo = e.getErrorInfo(); 
			return errorInfo;
		}

		 
		// Only the exact header value "true" marks the file as encrypted; any other value, or no
		// header, counts as unencrypted, and encrypted data never gets a tee into any cache.
		boolean isEncrypted = false;
		String encryptedStr = initFscReq.getRequest().getHeader("X-Encrypted-File");
		if (encryptedStr != null && encryptedStr.equals("true")) {
			isEncrypted = true;
		}
		// do the caching stuff
		if (!isEncrypted && initUploadinfo.nestedTicket
				.isDataCacheable(initFscReq.localFSCID)) {
			
			// When the whole-file cache is enabled it is used on its own, and the read-cache
			// delete and write-cache steps below are skipped.
			if (initFscReq.getFscServerContext().wholeFileCache.isEnabled()) {
				cacheOutputStream =
						initCache.accessNoRead(initUploadinfo.nestedTicket.getFileGUID());
				teeStream = new WholeFileTeeInputStream(cacheOutputStream, initUniqueID);
			} else {
				//the original download may have been cached. We need to
				//delete it from the cache now.
				try {
					// Removes any read-cache copy of this file, and of its metadata GUID when one
					// is set; a failure here is only logged and the upload goes on.
					if (initReadCache != null) {
						try {
							initReadCache.deleteFileIfExists(initUniqueID);
							if (initMetaID != null) {
								initReadCache.deleteFileIfExists(initMetaID);
							}
						} catch (FMSException e) {
							if (LOGGER.isError()) {
								LOGGER.error("Error deleting " + initUniqueID + " from cache " + initReadCache.getMapName(), e);
							}
						}
					}
					
					// we need to check if the uploaded data is cacheable
					boolean shouldCacheUploadFile = fscUploadCacheEnabled && 
							initWriteCache != null &&
						initUploadinfo.nestedTicket.isDataCacheable(initFscReq.localFSCID);
					
					// isEncrypted is already false inside this block, so shouldCacheUploadFile
					// alone decides; when it is false, a TeeInputStream with no cache behind it is
					// created instead of a cache-backed one.
					if (shouldCacheUploadFile && !isEncrypted) {
	
						// create new TeeInputStream for uuid, default is to
						// cache the uuid.
						teeStream = new TeeInputStream(initWriteCache, initUniqueID,
								-1L);
	
						this.stream = teeStream.setInputStream(initUploadStream);
					} else {
						teeStream = new TeeInputStream();
					}
	
					if(shouldCacheUploadFile){
						if (errorInfo == null
								&& !teeStream.hadError()) {
	
							if(LOGGER.isInfo()){
								LOGGER.info("handleDSSStream() added " + initUniqueID + " to the write cache.");
							}
	
						} else {
							if(LOGGER.isError()){
								LOGGER.error("Errors encountered while Tee'ing upload data to write cache.");
							}
						}
					}
				}catch (Exception ex) {
					// Any exception while setting up caching is reported to the client as a cloud
					// volume file error, marks the transaction as failed, and ends the request
					// before the upload.
					String cloudVolumeId = ((FSCTicketZ100) initUploadinfo.nestedTicket)
							.getVolumeID();


					FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3;
					errorInfo = specificErrorInfo; 
					
					WebHandlerHelper.generateAndSendErrorWithPart(initUploadinfo.resp,
							specificErrorInfo,
							initUploadinfo.processingPart,
							specificErrorInfo.getLocalizableMsg(
									initUploadinfo.nestedTicket.getFileGUID(),
									cloudVolumeId,
									initUploadinfo.nestedTicket.getFilename()),
							null);
					
					String logmsg = "Issue while teeing the upload into segment cache '"
							+ cloudVolumeId
							+ "("
							+ initUploadinfo.nestedTicket.getFilename()
							+ ")'" + ExceptionCauseFinder.describeCause(ex);

					if (LOGGER.isError()) {
						LOGGER.error(logmsg);
					}

					initUploadinfo.myTransaction.markEnd(false, logmsg);
		
					return errorInfo;
				}
			

			}
		}

		// When caching applies, the tee sits between the source and DSS, so the bytes read for the
		// upload also reach the cache.
		if (teeStream != null) {
			this.stream = teeStream.setInputStream(initUploadStream);
		} else {
			this.stream = initUploadStream;
		}
			 
		// For an append the stream sent is the whole volume file, so its length is used;
		// otherwise the length comes from the form part.
		long contentLength = initIsAppend ? fileInfo.getWriteFile().length() : initUploadinfo.fd.getSize();

		// Only FSCTicketZ100 tickets provide the cloud volume ID; any other ticket type ends in
		// the ClassCastException thrown in the else branch.
		if (initUploadinfo.nestedTicket instanceof FSCTicketZ100) {
			
			try {
				// A plain new file uses the ticket's ETICKET option as the DSS ticket; append or
				// replace passes true, so handleDssWriteStream fetches a fresh upload ticket
				// instead.
				if (!initIsAppend && !initReplaceFile) {

					handleDssWriteStream(initFscReq,
							initUploadinfo.nestedTicket, 
				             stream, contentLength, false);
					
					initUploadinfo.results.add(new FormResult("RESULT_UPLOAD_SUCCESS_DEST", initUploadfsinfo.getId()));
					
				} else {
					
					handleDssWriteStream(initFscReq,
							initUploadinfo.nestedTicket, 
				             stream, contentLength, true);
					
					initUploadinfo.results.add(new FormResult("RESULT_UPLOAD_SUCCESS_DEST", initUploadfsinfo.getId()));
					// For an append, the stream over the volume file is closed and the write info
					// is finished once the DSS upload has returned.
					if (initIsAppend) {
						initUploadStream.close();
						fileInfo.finish(initFscReq.getFscServerContext().fileHandleCacheManager, false);
					}
				}
			} catch (Exception ex) {
				
				// On failure the append's volume file is still released, and any error during that
				// release is only logged, so the upload error is the one reported.
				if (initIsAppend) {
					try {
						initUploadStream.close();
						fileInfo.finish(initFscReq.getFscServerContext().fileHandleCacheManager, false);
					} catch (Exception e) {
						if (LOGGER.isError()) {
							LOGGER.error("Error releasing volume file after failed upload " + ExceptionCauseFinder.describeCause(e));
						}
					}
				}

				String cloudVolumeId = ((FSCTicketZ100) initUploadinfo.nestedTicket)
						.getVolumeID();

				FSCErrorInfo3 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3;
				errorInfo = specificErrorInfo; 
				
				WebHandlerHelper.generateAndSendErrorWithPart(initUploadinfo.resp,
						specificErrorInfo,
						initUploadinfo.processingPart,
						specificErrorInfo.getLocalizableMsg(
								initUploadinfo.nestedTicket.getFileGUID(),
								cloudVolumeId,
								initUploadinfo.nestedTicket.getFilename()),
						null);

				String logmsg = "Unable to create cloud volume file '"
						+ cloudVolumeId + "("
						+ initUploadinfo.nestedTicket.getFilename() + ")'"
						+ ExceptionCauseFinder.describeCause(ex);

				if (LOGGER.isError()) {
					LOGGER.error(logmsg);
				}

				initUploadinfo.myTransaction.markEnd(false, logmsg);

				return errorInfo;

			} finally {
				// Runs on success and on failure: the tee is told whether errorInfo is still null,
				// and the whole-file cache entry is cleaned up, with any IOException from that
				// logged and dropped.
				if(teeStream != null){
					teeStream.close(errorInfo == null);
				}
				if(cacheOutputStream != null){					
					try {
						cacheOutputStream.cleanup();
					} catch (IOException e) {
						if(LOGGER.isError()){
							LOGGER.error("Errors encountered while Tee'ing upload data to whole file cache.");
						}
					}
				}
			}
		} else {
			throw new ClassCastException("Ticket is not an instance of FSCTicketZ100");
		}
		
		// Null tells the caller the upload succeeded; on that path results has gained a
		// RESULT_UPLOAD_SUCCESS_DEST entry with the file store ID.
		return null;
	}
	
	/**
	 * Sends the stream to the cloud volume in chunks through DSS, using the ticket's ETICKET
	 * option (an empty string if it is missing) unless isAppendReplace asks for a new upload
	 * ticket; contentLength is passed on as the declared file length.
	 */
	public void handleDssWriteStream(FSCRequestContext fscReq,
			FSCTicketCommon ticket, InputStream stream,
			long contentLength, boolean isAppendReplace) throws Exception {
		 
		String dssTicketId = ticket.getTicketOption("ETICKET", "");
		String cloudVolumeId = ((FSCTicketZ100) ticket).getVolumeID();		
		DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, cloudVolumeId);
				// append/replace needs a fresh upload ticket for the dataset's latest version
				if (isAppendReplace){
					dssTicketId = getUploadTicketForDataset(ticket, fscReq, cloudVolumeId, dssService);
				}
				
				// The content type is text/plain by default and octet-stream for binary tickets;
				// getUploadTicketForDataset uses the same rule.
				String contentType = ContentType.TEXT_PLAIN.getMimeType();
				if(ticket.isBinary()) {
					contentType = ContentType.APPLICATION_OCTET_STREAM.getMimeType();
				}
				
				UploadFileInput uploadFileInput = new UploadFileInput();
				uploadFileInput.setFilename(ticket.getFilename());
				uploadFileInput.setLength(contentLength);
				uploadFileInput.setContentType(contentType);
				UploadFileByTicketInput uploadByTicketInput =
						new UploadFileByTicketInput(stream, dssTicketId, uploadFileInput);
				dssService.chunkedStreamUpload(uploadByTicketInput);
	}

	/**
	 * Flushes and then closes os, turning either IOException into the FileWriteInfo's volume
	 * exception after logging a warning; if the flush fails it still tries to close. A null os
	 * does nothing, and the method returns null in every case.
	 */
	public static OutputStream fileFlushAndClose(OutputStream os, String filestring, FileWriteInfo fileInfo) throws FMSInternalVolumeIOException
	{
		if( os != null){ 
			try {
				os.flush();
			} catch (IOException e) {
				if(LOGGER.isWarn()){
					LOGGER.warn("Exception flushing volume file '" + filestring +
							"': " + ExceptionCauseFinder.describeCause(e));
				}  
				try {
					os.close();
				} catch (IOException e1) {
					//ignore
				}
				throw fileInfo.genFMSInternalVolumeIOException(e);
			}
			try {
				os.close();
			} catch (IOException e) {
				if(LOGGER.isWarn()){
					LOGGER.warn("Exception closing volume file '" + filestring +
							"': " + ExceptionCauseFinder.describeCause(e));
				} 
				throw fileInfo.genFMSInternalVolumeIOException(e);
			}
		}
		
		return null;
		 
	}

	/**
	 * Finds the dataset named by the ticket's EID option in the vault mapped to the cloud volume,
	 * takes its latest version, and asks DSS for upload tickets on that version. The cloud volume
	 * must be configured on the local FSC, and get(0) throws if DSS returns no tickets.
	 */
	private String getUploadTicketForDataset(FSCTicketCommon ticket, FSCRequestContext fscReq, String cloudVolumeId,
			DssService dssService) throws Exception {

		String datasetId = ticket.getTicketOption("EID", "");
		String dssVaultId = fscReq.localFSC.cloudvolumes.get(cloudVolumeId).getExternalStorageId();

		DatasetOutput datasetOutput = dssService.getDatasetLatestVersion(dssVaultId, datasetId);
		String versionId = datasetOutput.getVersionId();
		String dssAccountId = dssService.getClient().getAccountId();
		String dssUserId = dssService.getClient().getUserId();

		String contentType = ContentType.TEXT_PLAIN.getMimeType();
		if(ticket.isBinary()) {
			contentType = ContentType.APPLICATION_OCTET_STREAM.getMimeType();
		}

		UploadTicketPolicy ticketPolicy = new UploadTicketPolicy("2500-07-26T12:00:00.1505444Z", Long.MAX_VALUE, contentType, dssAccountId, dssUserId);
		GetUploadTicketsInput getUploadTicketsInput = new GetUploadTicketsInput(dssVaultId, versionId, ticketPolicy);
		GetUploadTicketsOutput getUploadTicketsOutput = dssService.getUploadTickets(getUploadTicketsInput);
		String dssTicketId = getUploadTicketsOutput.getTickets().get(0).getTicketId();
		return dssTicketId;
	}


	
}
