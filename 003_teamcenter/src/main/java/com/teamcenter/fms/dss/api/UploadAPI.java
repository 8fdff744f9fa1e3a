/*
 * Sends files to a DSS file service over signed HTTP POSTs, either as one ticketed upload or as a
 * multipart upload split into chunks. The ticket calls post a JSON body and map the reply with
 * Jackson, while the file uploads carry their metadata as URL-encoded JSON in a "json" query
 * parameter. A large upload runs start, then parts, then end: startMultipartUpload yields an
 * upload id and file key, uploadParts places ChunkedUploadInput items on a pooled blocking queue
 * drained by one executor task per chunk, and endMultipartUpload submits the collected part keys
 * and the whole-file MD5 to obtain a cloud key. Chunk sizes, concurrency and retry counts are
 * static fields shared by every caller, overwritten from configuration each time uploadParts runs
 * with a non-null configuration.
 */
package com.teamcenter.fms.dss.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.CancelTask;
import com.teamcenter.fms.dss.model.ChunkedUploadInput;
import com.teamcenter.fms.dss.model.ContentInfo;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadInput;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadOutput;
import com.teamcenter.fms.dss.model.EndUploadInput;
import com.teamcenter.fms.dss.model.EndUploadOutput;
import com.teamcenter.fms.dss.model.GetUploadTicketsInput;
import com.teamcenter.fms.dss.model.GetUploadTicketsOutput;
import com.teamcenter.fms.dss.model.InitUploadInput;
import com.teamcenter.fms.dss.model.InitUploadOutput;
import com.teamcenter.fms.dss.model.PartUploadInput;
import com.teamcenter.fms.dss.model.PartUploadOutput;
import com.teamcenter.fms.dss.model.UploadFileByTicketInput;
import com.teamcenter.fms.dss.model.UploadFileInput;
import com.teamcenter.fms.dss.model.UploadTicketPolicy;
import com.teamcenter.fms.dss.model.UploadedKey;
import com.teamcenter.fms.dss.utils.DssUtil;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.util.Metric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Upload calls to the DSS APIs.
 *
 */
public class UploadAPI {

	/**
	 * Configurable upload constants
	 *	
	 * If the file is smaller than {@linkplain}UploadAPI.TWO_GB{@linkplain} then use the {@linkplain}UploadAPI.smallFileChunkSize{@linkplain}
	 * 	for the chunk size. Otherwise use {@linkplain}UploadAPI.bigFileChunkSize{@linkplain}
	 * 
	 * Set the maximum number of files that can be uploaded concurrently at any given time with {@linkplain}UploadAPI.numOfFiles{@linkplain}
	 * Set the maximum number of threads that will be uploading chunks of the same file at the same time ({@linkplain}UploadAPI.numOfThreads{@linkplain}
	 * Set the number of times the upload of a given chunk will be retried before canceling the upload operation for the relevant file ({@linkplain}UploadAPI.numOfRetries{@linkplain}
	 */
	private static int smallFileChunkSize = 5242880;  //5MB
	/**
	 * Derived once at class load as twice the small default; initConfig sets it on its own, so
	 * changing smallFileChunkSize later does not change it.
	 */
	private static int bigFileChunkSize = 2*smallFileChunkSize; 
	/**
	 * 2^31 bytes, compared with a strict greater-than, so a file of exactly this length still uses
	 * the small chunk size while a 3,000,000,000-byte file uses the big one.
	 */
	private static final long TWO_GB = 2147483648L;
	/**
	 * Passed as the first argument when uploadParts borrows a queue from
	 * ChunkedUploadBlockingQueuePool.
	 */
	private static int numOfFiles = 10;
	/**
	 * Size of the fixed thread pool built for each uploadParts call, so at most this many chunks
	 * of one file are uploading at once.
	 */
	private static int numOfThreads = 2;
	/**
	 * Total number of attempts tryUpload makes per chunk, counting the first one: with 4, three
	 * failures are retried and the fourth failure sets the cancel flag and rethrows.
	 */
	private static int numOfRetries = 4;
	/**
	 * Map keys under which uploadLargeFile returns the start call's file key and the end call's
	 * cloud key; uploadLargeFileFromContent copies them into fileKey and fileTag.
	 */
	private static final String FILE_KEY = "FILE_KEY";
	private static final String CLOUD_KEY = "CLOUD_KEY";
	protected final static Log LOGGER = LogFactory.getLog(UploadAPI.class);
	/**
	 * Wraps the Commons log so the isDebug and isError guards below can avoid building log strings
	 * when those levels are off.
	 */
	protected final static FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);

	/**
	 * Overwrites all five static tuning fields from configuration defaults; because they are
	 * static, the new values also apply to uploads running in other threads. Integer.parseInt
	 * throws NumberFormatException for a missing or non-numeric value, and any field assigned
	 * before that throw stays changed. A null configuration keeps the current values.
	 */
	private static void initConfig(FSCConfiguration config) {
		
		if (config != null) {
			smallFileChunkSize = Integer.parseInt(config.getDefaultsValue("FSC_CloudSmallFileBytesSizePerChunk"));
			bigFileChunkSize = Integer.parseInt(config.getDefaultsValue("FSC_CloudLargeFileBytesSizePerChunk"));
			numOfFiles = Integer.parseInt(config.getDefaultsValue("FSC_CloudMaxConcurrentFileTransfers"));
			numOfThreads = Integer.parseInt(config.getDefaultsValue("FSC_CloudMaxThreadsPerFileTransfer"));
			numOfRetries = Integer.parseInt(config.getDefaultsValue("FSC_CloudMaxFileTransferRetries"));
		}
	}
	
	/***
	 * Make a call to Deferred createDataset. This is to get an upload ticket for
	 * future file uploads via an upload ticket.
	 *
	 */
	public static CreateDatasetDeferredUploadOutput createDatasetDeferredUpload(DssClient dssClient,
			CreateDatasetDeferredUploadInput deferredUploadInput) throws Exception {

		// All three inputs are checked before any request is built, so invalid input never reaches
		// the network.
		String vaultId = deferredUploadInput.getVaultId();
		String datasetName = deferredUploadInput.getDatasetName();
		UploadTicketPolicy ticketPolicy = deferredUploadInput.getUploadTicketPolicy();

		// An empty vault id or dataset name is rejected just like null.
		if (vaultId == null || vaultId.isEmpty() || datasetName == null || datasetName.isEmpty()
				|| ticketPolicy == null) {
			throw new UnsupportedOperationException(
					"Improper DSS deferred upload inputs provided... please ensure the vault id, dataset name and ticket policy are specified.");
		}

		//Url for the upload service
		String deferredUploadRequestURL = dssClient.getFileUrl() + "/dss/" + vaultId + "/createDatasetDeferredUpload";
		
		// Construct Json payload
		JSONObject requestJson = new JSONObject();
		// The body takes the form {"name": ..., "ticketPolicy": {"expiration", "maxBytes",
		// "accountId", "userId"}}; org.json drops a key whose value is null.
		requestJson.put("name", datasetName);
		JSONObject ticketPolicyJson = new JSONObject();
		ticketPolicyJson.put("expiration", ticketPolicy.getTicketExpiration());
		ticketPolicyJson.put("maxBytes", ticketPolicy.getMaxBytes());
		ticketPolicyJson.put("accountId", ticketPolicy.getAccountId());
		ticketPolicyJson.put("userId", ticketPolicy.getUserId());
		requestJson.put("ticketPolicy", ticketPolicyJson);

		String jsonString = requestJson.toString();
		StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);

		// The logged JSON includes the account and user ids, and is written only at debug level.
		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("Deferred Upload request URL: " + deferredUploadRequestURL + System.lineSeparator() + "json string: " + jsonString);
		}

		// Setup HttpPost request and add JSON payload
		HttpPost post = new HttpPost(deferredUploadRequestURL);
		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(entity);

		// Sign request and Send request to the service
		HttpResponse response = dssClient.signAndSendRequest(post);

		// Parse the response
		ObjectMapper mapper = new ObjectMapper();
		// 201 Created is passed to DssUtil.getResponseBody as the expected status before Jackson
		// maps the body into the output type.
		CreateDatasetDeferredUploadOutput deferredUploadOutput = mapper
				.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_CREATED), CreateDatasetDeferredUploadOutput.class);

		return deferredUploadOutput;
	}

	/***
	 * Make a call to get upload tickets.
	 *
	 */
	public static GetUploadTicketsOutput getUploadTickets(DssClient dssClient,
			GetUploadTicketsInput getUploadTicketsInput) throws Exception {

		// Same pattern as the deferred call, but keyed by an existing version id instead of a
		// dataset name.
		String vaultId = getUploadTicketsInput.getVaultId();
		String versionId = getUploadTicketsInput.getVersionId();
		UploadTicketPolicy ticketPolicy = getUploadTicketsInput.getUploadTicketPolicy();

		if (vaultId == null || vaultId.isEmpty() || versionId == null || versionId.isEmpty()
				|| ticketPolicy == null) {
			throw new UnsupportedOperationException(
					"Improper DSS get upload tickets inputs provided... please ensure the vault id, versionId and ticket policy are specified.");
		}

		//Url for the upload service
		String getUploadTicketsURL = dssClient.getFileUrl() + "/dss/" + vaultId + "/getUploadTickets";
		
		// Construct Json payload
		JSONObject requestJson = new JSONObject().put("ticketsInput", new JSONArray()
				.put(new JSONObject().put("versionId", versionId).put("policy", new JSONObject()
						.put("expiration", ticketPolicy.getTicketExpiration()).put("maxBytes", ticketPolicy.getMaxBytes())
						.put("contentType", ticketPolicy.getContentType()).put("accountId", ticketPolicy.getAccountId()).put("userId", ticketPolicy.getUserId()))));

		String jsonString = requestJson.toString();
		StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);

		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("Get Upload Tickets request URL: " + getUploadTicketsURL + System.lineSeparator() + "json string: " + jsonString);
		}

		// Setup HttpPost request and add JSON payload
		HttpPost post = new HttpPost(getUploadTicketsURL);
		post.setHeader("Accept-Charset", "UTF-8");
		post.setHeader("Content-type", "application/json");
		post.setEntity(entity);

		// Sign request and Send request to the service
		HttpResponse response = dssClient.signAndSendRequest(post);

		// Parse the response
		ObjectMapper mapper = new ObjectMapper();
		// This call passes 200 OK as the expected status, unlike the 201 of
		// createDatasetDeferredUpload.
		GetUploadTicketsOutput getUploadTicketsOuput = mapper
				.readValue(DssUtil.getResponseBody(response, HttpStatus.SC_OK), GetUploadTicketsOutput.class);

		return getUploadTicketsOuput;
	}

	/***
	 * DSS uploadFileByTicket API.
	 *
	 */
	public static HttpResponse uploadFileByTicket(DssClient dssClient, UploadFileByTicketInput input) throws Exception {

		// Verify the input file
		File file = input.getFile();
		// Two modes are accepted: a file on disk, or an UploadFileInput describing content already
		// sent; the exception is thrown only when both are missing, and when an UploadFileInput is
		// present the file is not checked.
		if ((file == null || file.exists() == false) && input.getUploadFileInput() == null) {
			throw new FileNotFoundException("No upload input specified or upload file does not exist...");
		}
		// Verify upload ticket Id
		String ticketId = input.getTicketId();
		if (ticketId == null || ticketId.isEmpty()) {
			throw new UnsupportedOperationException("No upload ticket Id received...");
		}
		String fileName = input.getFilename();
		if (fileName == null || fileName.isEmpty()) {
			throw new UnsupportedOperationException("No filename provided for upload...");
		}

		// text/plain is used only when the caller asks for it, compared case-insensitively; any
		// other value, null included, is sent as application/octet-stream.
		ContentType contentType = ContentType.APPLICATION_OCTET_STREAM;
		if (input.getContentType() != null && input.getContentType().equalsIgnoreCase(ContentType.TEXT_PLAIN.getMimeType())) {
			contentType = ContentType.TEXT_PLAIN;
		}

		String fileKey = null;
		String fileTag = null;
		HttpEntity entity = null;
		long fileLength = 0;
		String md5 = null;

		// With an UploadFileInput the request carries only metadata: an empty text body, plus the
		// file key and tag (such as those set by uploadLargeFileFromContent) added to the JSON
		// below.
		if (input.getUploadFileInput() != null) {
			// Get file properties
			fileKey = input.getUploadFileInput().getFileKey();
			fileTag = input.getUploadFileInput().getFileTag();
			fileLength = input.getUploadFileInput().getLength();
			md5 = input.getUploadFileInput().getMd5();

			// Set empty string payload
			entity = new StringEntity("", ContentType.TEXT_PLAIN);

		} else {
			// Get file properties
			fileLength = file.length();
			// In file mode the length and MD5 come from the file itself, and the body is a
			// browser-compatible multipart form with one part named after the filename.
			md5 = DssUtil.md5(file);

			// Actual stream of the file content
			entity = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
					.addPart(fileName, new FileBody(file, contentType, fileName)).build();
		}

		// Construct Json payload
		JSONObject requestJson = new JSONObject();
		requestJson.put("filename", fileName);
		requestJson.put("length", fileLength);
		requestJson.put("md5", md5);
		requestJson.put("contentType", contentType.getMimeType());

		// Key and tag are added only when set, so the file-mode JSON holds just filename, length,
		// md5 and contentType.
		if (fileKey != null)
			requestJson.put("fileKey", fileKey);
		if (fileTag != null)
			requestJson.put("fileTag", fileTag);

		String jsonString = requestJson.toString();
		// The body is the file content, so the metadata JSON travels URL-encoded in the query
		// string instead.
		String encodedJson = dssClient.urlEncode(jsonString);

		// Url for the upload service
		String uploadRequest = dssClient.getFileUrl() + "/dss/ticket/uploadFileByTicket/" + ticketId + "?json="
				+ encodedJson;

		HttpPost post = new HttpPost(uploadRequest);
		post.setEntity(entity);
		// Copies the entity's content type onto the request; for the multipart body this header
		// includes the generated boundary.
		post.addHeader(entity.getContentType());

		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("uploadFileByTicket request URL: " + uploadRequest);
		}

		// Sign request and Send request to the service
		dssClient.signRequestStreaming(post);
		HttpResponse response = dssClient.sendRequest(post);

		// Only 204 No Content counts as success; any other status becomes an Exception carrying
		// the code and reason phrase.
		if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_NO_CONTENT) {
			throw new Exception("DSS UploadFileByTicket call failed with error code: "
					+ response.getStatusLine().getStatusCode() + "; " + response.getStatusLine().getReasonPhrase());
		}

		return response;
	}

	/***
	 * DSS uploadFileByTicket API with the file content read from the input's stream.
	 *
	 */
	public static HttpResponse uploadFileByTicketUsingStream(DssClient dssClient, UploadFileByTicketInput input) throws Exception {

		// Both a stream and an UploadFileInput are required, since the declared length and
		// filename come from the latter; the filename is not checked here.
		UploadFileInput fileInput = input.getUploadFileInput();
		if (input.getInStream() == null || fileInput == null) {
			throw new UnsupportedOperationException("No upload stream or upload file input specified...");
		}
		String ticketId = input.getTicketId();
		if (ticketId == null || ticketId.isEmpty()) {
			throw new UnsupportedOperationException("No upload ticket Id received...");
		}

		JSONObject requestJson = new JSONObject();
		requestJson.put("filename", fileInput.getFilename());
		// The JSON declares the length up front and sends no MD5, and the content type is always
		// application/octet-stream, whatever UploadFileInput says.
		requestJson.put("length", fileInput.getLength());
		requestJson.put("contentType", ContentType.APPLICATION_OCTET_STREAM.getMimeType());
		String uploadRequest = dssClient.getFileUrl() + "/dss/ticket/uploadFileByTicket/" + ticketId + "?json="
				+ dssClient.urlEncode(requestJson.toString());

		HttpPost post = new HttpPost(uploadRequest);
		// The entity streams exactly the declared length from the caller's stream, which this
		// method does not close.
		post.setEntity(new InputStreamEntity(input.getInStream(), fileInput.getLength(), ContentType.APPLICATION_OCTET_STREAM));
		dssClient.signRequestStreaming(post);
		HttpResponse response = dssClient.sendRequest(post);

		if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_NO_CONTENT) {
			throw new Exception("DSS UploadFileByTicket call failed with error code: "
					+ response.getStatusLine().getStatusCode() + "; " + response.getStatusLine().getReasonPhrase());
		}
		return response;
	}

	/**
	 * Runs the full multipart upload, then stores the returned file key and cloud key as fileKey
	 * and fileTag on the UploadFileInput, the fields uploadFileByTicket sends in its metadata-only
	 * mode. If the upload throws, neither key is set, though a streamed upload may already have
	 * updated the length and MD5.
	 */
	public static void uploadLargeFileFromContent(DssClient dssClient, String ticketId, ContentInfo contentInfo,
			FSCConfiguration config) throws Exception {

		Map<String, String> fileKeys = uploadLargeFile(dssClient, ticketId, contentInfo, config);
		// From here on the UploadFileInput alone identifies the uploaded content, which is why the
		// path and stream can be dropped just after.
		contentInfo.getUploadFileInput().setFileKey(fileKeys.get(FILE_KEY));
		contentInfo.getUploadFileInput().setFileTag(fileKeys.get(CLOUD_KEY));

		// Discard the file content; only the file keys are kept
		contentInfo.setFilePath(null);
		contentInfo.setStream(null);
	}

	/**
	 * Start must succeed, because its exception propagates before any part is sent. A parts
	 * failure is caught so that the end call still runs with null keys; if that end call also
	 * fails, the part exception kept in ex is rethrown ahead of the end failure. For streamed
	 * content the DigestInputStream built here sees every byte uploadParts reads, so
	 * endMultipartUpload can take the whole-file MD5 only after the parts have been read.
	 */
	private static Map<String, String> uploadLargeFile(DssClient dssClient, String ticketId, ContentInfo contentInfo,
			FSCConfiguration config) throws Exception {

		Map<String, String> fileKeys = new HashMap<>();
		// Called outside the try, so a failed start skips both the part upload and the end call.
		InitUploadOutput initUploadOutput = UploadAPI.startMultipartUpload(dssClient, ticketId, contentInfo);
		fileKeys.put(FILE_KEY, initUploadOutput.getFileKey());
		List<UploadedKey> uploadedKeys = null;
		DigestInputStream digestInputStream = null;

		Exception ex = null;
		try {			
			if(contentInfo.getStream() != null) {
				// Only streamed content is digested; file-path content relies on the MD5 already
				// held in UploadFileInput.
				digestInputStream = new DigestInputStream(contentInfo.getStream(), MessageDigest.getInstance("MD5"));
			}
			uploadedKeys = UploadAPI.uploadParts(dssClient, ticketId, contentInfo, digestInputStream, initUploadOutput, config);
		} catch (Exception e) {
			if(FMS_LOGGER.isDebug()) {
				FMS_LOGGER.debug("Failed to upload the parts successfully. Cleaning up parts. Exception encountered: " + e.getMessage());
			}
			uploadedKeys = null; // Abort the upload
			ex = e;
		}

		try {
			EndUploadOutput endUploadOutput = UploadAPI.endMultipartUpload(dssClient, ticketId, contentInfo, digestInputStream,
					initUploadOutput, uploadedKeys);
			fileKeys.put(CLOUD_KEY, endUploadOutput.getCloudKey());
		} catch (Exception e) {
			if(ex != null) { 
				throw ex;
			}
			
			if(FMS_LOGGER.isDebug()) {
				FMS_LOGGER.debug("End multipart upload failed with an exception." + System.lineSeparator() + e.getMessage());
			}
			
			throw e;
		}
		
		return fileKeys;
	}

	/***
	 * Call startMultipartUploadWithTicket to initiate the multipart upload.
	 */
	public static InitUploadOutput startMultipartUpload(DssClient dssClient, String ticketId, ContentInfo contentInfo)
			throws Exception {

		InitUploadInput initUploadInput = new InitUploadInput();
		String contentType = contentInfo.getUploadFileInput().getContentType();
		String filename = contentInfo.getUploadFileInput().getFilename();
		long fileLength = contentInfo.getUploadFileInput().getLength();

		initUploadInput.setContentType(contentType);
		initUploadInput.setFilename(filename);
		initUploadInput.setFileLength(fileLength);

		// For streamed content the length and MD5 sent here are whatever the caller supplied;
		// uploadParts later replaces the length with the counted bytes, and endMultipartUpload
		// replaces the MD5 with the computed digest.
		JSONObject initUploadInputJson = new JSONObject();
		initUploadInputJson.put("contentType", contentType);
		initUploadInputJson.put("fileLength", fileLength);
		initUploadInputJson.put("fileMd5", contentInfo.getUploadFileInput().getMd5());
		initUploadInputJson.put("filename", filename);

		String jsonString = initUploadInputJson.toString();

		String requestURL = dssClient.getFileUrl() + "/dss/ticket/startMultipartUploadWithTicket/" + ticketId;
		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("StartMultipartUpload request URL: " + requestURL);
		}

		// The catch rethrows unchanged, so any failure reaches uploadLargeFile before any part is
		// sent.
		try {
			HttpPost post = new HttpPost(requestURL);
			StringEntity entity = new StringEntity(jsonString, ContentType.APPLICATION_JSON);

			post.setEntity(entity);
			post.setHeader("Content-Type", "application/json");

			HttpResponse response = dssClient.signAndSendRequest(post);

			if(FMS_LOGGER.isDebug()){
				FMS_LOGGER.debug("StartMultipartUpload response: " + response.toString());
			}
			// parseInitUploadResponse turns a non-200 reply into an UploadFailedException.
			return parseInitUploadResponse(dssClient, response);

		} catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Reports heap figures in KiB; the last figure is the free space in the current heap plus the
	 * room the heap can still grow. Example: max 4,194,304, total 1,048,576 and free 262,144 give
	 * 262,144 + 3,145,728 = 3,407,872. It is called only inside debug guards.
	 */
	private static StringBuilder printMemoryProfile() {
		Runtime runtime = Runtime.getRuntime();

		StringBuilder sb = new StringBuilder();
		
		long totalMemory = runtime.totalMemory()/1024;
		long maxMemory = runtime.maxMemory()/1024;
		long freeMemory = runtime.freeMemory()/1024;

		sb.append("total memory: " + totalMemory + ", ");
		sb.append("max memory (constant): " + maxMemory + ", ");
		sb.append("free memory: " + freeMemory + ", ");
		sb.append("total max free memory: " + (freeMemory + (maxMemory - totalMemory)) + ". ");
		
		return sb;
	}
	
	/***
	 * Call multipartUploadWithTicket to upload each parts.
	 */
	private static List<UploadedKey> uploadParts(DssClient dssClient, String ticketId, ContentInfo contentInfo,
			DigestInputStream digestInputStream, InitUploadOutput initUploadOutput, FSCConfiguration config)
			throws Exception {
		
		// Reloads the static settings on every call, so a configuration change takes effect at the
		// next upload.
		initConfig(config);
		long waitStart = System.currentTimeMillis();
		List<UploadedKey> uploadedKeys = new ArrayList<>();
			
		// Get a queue from pool
		LinkedBlockingQueue<ChunkedUploadInput> queue = ChunkedUploadBlockingQueuePool.getQueueFromPool(numOfFiles, 1);
		// The gap since waitStart is the time spent obtaining a queue from the pool, which is
		// logged at debug level.
		long uploadStart = System.currentTimeMillis();
		
		if(FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug(ticketId + " has been added after queueing for [" + (uploadStart - waitStart)*0.001 + "] seconds.");
			FMS_LOGGER.debug(printMemoryProfile().toString());			
		}
		
		//Upload chunks
		long nTotalBytes = 0;
		
		//Create executor service (thread pool) 
		ExecutorService uploadExecutor = Executors.newFixedThreadPool(numOfThreads);
		try {
		List<Future<UploadedKey>> uploadTaskList = new ArrayList<>();
		
		// Every chunk of this file shares this one CancelTask, which tryUpload flips when any
		// chunk exhausts its attempts.
		CancelTask cancelTask = new CancelTask();
		int nChunks = 0;
		int chunkSize = 0;
		// A non-null digest stream means streamed content: the whole stream is read here into
		// in-memory chunks. Otherwise each task reads its own slice of the file at the path, based
		// on the declared length.
		if(digestInputStream != null){
			chunkSize = (bigFileChunkSize); // Streamed content always uses the large chunk size
			nChunks = 0;
			try {
				byte[] buffer = new byte[1024];
				int nBytesRead = 0;
				int nCurrentBytesRead = 0;
				nTotalBytes = 0;
				ByteArrayOutputStream baos = new ByteArrayOutputStream(chunkSize);
				while (true) {
					nBytesRead = digestInputStream.read(buffer, 0, buffer.length);
					if (nBytesRead != -1) {
						nCurrentBytesRead += nBytesRead;
						nTotalBytes += nBytesRead;
						baos.write(buffer, 0, nBytesRead);
					}

					// A chunk is closed when the stream ends or when one more 1024-byte read could
					// push the buffer past the chunk size; the end of the stream also ends the loop below.
					if (nBytesRead == -1 || baos.size() + buffer.length > chunkSize) {
						// With a 10,485,760-byte chunk and full 1024-byte reads, the chunk closes
						// after 10,240 reads, at exactly 10,485,760 bytes; shorter reads can close
						// it earlier. A stream that is an exact multiple of the chunk size ends
						// with an extra zero-byte chunk marked last, and an empty stream yields
						// one zero-byte last chunk.
						++nChunks; // Index of the current chunk

						byte[] currentBuffer = baos.toByteArray();

						// A part is marked as the last one only when the stream has reported its
						// end at the moment the chunk is closed.
						boolean isEndOfStream = nBytesRead == -1;
						ChunkedUploadInput uploadInput = new ChunkedUploadInput();
						uploadInput.setPartIndex(nChunks);
						// partSize holds the nominal chunk size; the real byte count is the length
						// of dataBytes, which uploadChunk sends as partSize.
						uploadInput.setPartSize(chunkSize);
						uploadInput.setLastPart(isEndOfStream);
						uploadInput.setInitUploadOutput(initUploadOutput);
						uploadInput.setCancelTask(cancelTask);
						uploadInput.setContentInfo(contentInfo);
						if(isEndOfStream) {
							// The counted total replaces the declared length before the last chunk
							// is queued, and endMultipartUpload reads it as fileLength.
							contentInfo.getUploadFileInput().setLength(nTotalBytes); // Set the length of the whole file
						}

						// Trim the chunk to the bytes actually read
						byte[] byteArray =  Arrays.copyOf(currentBuffer, nCurrentBytesRead);
						uploadInput.setDataBytes(byteArray);

						long timeStart = System.currentTimeMillis();
						// The time around put is logged to show how long the reader waited to
						// queue this chunk.
						queue.put(uploadInput);
						long timeEnd = System.currentTimeMillis();

						if(FMS_LOGGER.isDebug()){
							FMS_LOGGER.debug(ticketId + "/" + nChunks + " has been added after queueing for [" + (timeEnd - timeStart)*0.001 + "].");
							FMS_LOGGER.debug(printMemoryProfile().toString());			
						}
						// Submitting one task per chunk keeps the number of tasks equal to
						// nChunks, which the final count check relies on.
						UploadAPI.submitUploadTaskToExecutor(uploadExecutor, uploadTaskList, dssClient, ticketId, queue, numOfRetries);
						// reset sum after the chunk is created
						nCurrentBytesRead = 0;
						baos.reset();
					}
					if (nBytesRead == -1) {
						break;
					}

				}

			} catch (OutOfMemoryError oome) {
				// Converting the Error to an Exception lets uploadLargeFile's catch (Exception)
				// handle it, so the end call still runs.
				throw new Exception(oome.getLocalizedMessage());
			}
		} else {		
			// In file mode the chunk count is a ceiling division of the declared length. Example:
			// 12,000,000 bytes at 5,242,880 gives 2 full chunks plus 1,514,240 bytes, so 3 chunks,
			// with the third marked last. A zero length gives no chunks and an empty key list.
			nTotalBytes = contentInfo.getUploadFileInput().getLength();
			chunkSize = (nTotalBytes > TWO_GB) ? bigFileChunkSize : smallFileChunkSize;
			long lChunks = nTotalBytes / chunkSize;
			long lRemain = (nTotalBytes % chunkSize);
			nChunks = (int) lChunks;
			int remain = (int) lRemain;
			if (remain != 0) {
				++nChunks;
			}
			if(FMS_LOGGER.isDebug()){
				FMS_LOGGER.debug("UploadParts file chunks calculated. File length: " + nTotalBytes + ", Chunk Size: " + chunkSize + ", Number of chunks: " + nChunks);
			}
			for (int i=0; i<nChunks; i++) {
				ChunkedUploadInput uploadInput = new ChunkedUploadInput();
				uploadInput.setPartIndex(i + 1);
				uploadInput.setPartSize(chunkSize);
				uploadInput.setLastPart(i == (nChunks - 1));
				uploadInput.setInitUploadOutput(initUploadOutput);
				uploadInput.setCancelTask(cancelTask);
				// The chunk total is set only in file mode, where it is known before reading.
				uploadInput.setChunks(nChunks);
				uploadInput.setContentInfo(contentInfo);
				queue.put(uploadInput);
				UploadAPI.submitUploadTaskToExecutor(uploadExecutor, uploadTaskList, dssClient, ticketId, queue, numOfRetries);
			}
		}
		
		// Futures are awaited in submission order. The first failure, wrapped by the Future in an
		// ExecutionException, ends the loop and is logged rather than thrown; the finally then
		// returns null unless exactly one key was collected per chunk. A part whose reply had no
		// JSON body also counts as missing.
		try {
			for(Future<UploadedKey> uploadTask : uploadTaskList) {
				UploadedKey uploadedKey = uploadTask.get();
				if(uploadedKey != null) {
					uploadedKeys.add(uploadedKey);
				}
			}
		} catch (Exception ex) {
			if(FMS_LOGGER.isError()) {
				FMS_LOGGER.error("Error when retrieving the results " + ex.getMessage());
			}
		} finally {
			//All the tasks may not have completed.
			if (uploadedKeys.size() != nChunks) {
				uploadedKeys = null;
			}
		}
		
		} finally {
			// Runs even when reading the stream throws, so the pool is shut down and the queue
			// returned to the pool on every path.
			uploadExecutor.shutdown();

			//Return the LinkedBlockingQueue to the pool
			ChunkedUploadBlockingQueuePool.returnToPool(queue);
		}

		long uploadEnd = System.currentTimeMillis();
		
		// Records the byte total and elapsed seconds; in file mode the total is the declared
		// length, in stream mode the counted bytes.
		Metric metric = new Metric();
		metric.add(nTotalBytes, (uploadEnd - uploadStart)*0.001);

		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Uploading '" + ticketId + "' is completed in [" + (uploadEnd - uploadStart)*0.001 + "] seconds.");
			FMS_LOGGER.debug(printMemoryProfile().toString());			
		}

		// Each key carries its own part index; the list follows future order, which need not match
		// part order because tasks take queue items in whatever order they run.
		return uploadedKeys;
	}

	/***
	 * Submit tryUpload to executor.
	 */
	private static void submitUploadTaskToExecutor(ExecutorService uploadExecutor, List<Future<UploadedKey>> uploadTaskList, DssClient dssClient, String ticketId, LinkedBlockingQueue<ChunkedUploadInput> queue, int numOfRetries) {
		// Each task uploads one queued chunk through tryUpload; its exception propagates to the
		// Future, and its result is null when the reply had no JSON body.
		Callable<UploadedKey> startUploadTask = new Callable<UploadedKey>(){

			@Override
			public UploadedKey call() throws Exception {
				PartUploadOutput partUploadOutput = null;
				UploadedKey uploadedKey = null;
				try {
					partUploadOutput = UploadAPI.tryUpload(dssClient, ticketId, queue, numOfRetries);
				} catch (Exception ex) {
					throw ex;
				} finally {
					uploadedKey = partUploadOutput != null ? partUploadOutput.getUploadedKey() : null;
				}
				
				return uploadedKey;
			}
			
		};
		

		Future<UploadedKey> uploadTask = uploadExecutor.submit(startUploadTask);
		uploadTaskList.add(uploadTask);
	}
	
	/***
	 * Call uploadChunk. This is to retry a given chunk for _numOfRetries_ times.
	 */
	private static PartUploadOutput tryUpload(DssClient dssClient, String ticketId, LinkedBlockingQueue<ChunkedUploadInput> queue, int numOfRetries) throws Exception{
		
		int nTry = 0;
		PartUploadOutput partUploadOutput = null;
		
		//Wait until an object becomes available
		ChunkedUploadInput uploadInput = queue.take();
		
		do {
			try {
				partUploadOutput = UploadAPI.uploadChunk(dssClient, ticketId, uploadInput);
				nTry = numOfRetries;
			} catch (Exception ex) {
				
				if (++nTry == numOfRetries) {
					uploadInput.getCancelTask().setCancel(true);
					FMS_LOGGER.debug("Chunk upload did not succeed. Chunk details: " + System.lineSeparator() + uploadInput.toString());
					throw ex;
				}
			}
		}while (nTry < numOfRetries);
		
		return partUploadOutput;
	}
	
	/***
	 * Call multipartUploadWithTicket to upload a chunk.
	 */
	private static PartUploadOutput uploadChunk(DssClient dssClient, String ticketId, ChunkedUploadInput uploadInput) throws Exception {
		
		int nBytesRead = 0;
		String md5 = null;
		
		// Part indexes start at 1, so the index is shifted to zero-based for the file offset.
		long index = uploadInput.getPartIndex()-1;
		
		byte[] byteArray = null;
		
		// A non-empty path takes precedence, so a ContentInfo with both a path and a stream is
		// read from the file.
		if (uploadInput.getContentInfo().getFilePath() != null && uploadInput.getContentInfo().getFilePath().isEmpty() == false) {
			
			FileInputStream fStream = new FileInputStream(uploadInput.getContentInfo().getFilePath());
			ByteBuffer readBuf = ByteBuffer.allocate(uploadInput.getPartSize());
			FileChannel fileChannel = fStream.getChannel();

			// The long cast keeps large offsets from overflowing int. Example: part 501 at
			// 10,485,760 bytes seeks to 5,242,880,000, beyond Integer.MAX_VALUE; part 3 at
			// 5,242,880 seeks to 10,485,760.
			long seek = index * (long)uploadInput.getPartSize();
			// A positional read leaves the channel position untouched; the last part reads fewer
			// bytes, such as 1,514,240 for the third part of a 12,000,000-byte file, and
			// nBytesRead records that real size.
			nBytesRead = fileChannel.read(readBuf, seek);
			
			fileChannel.close();
			fStream.close();
			
			readBuf.flip();
			byteArray= new byte[nBytesRead];
			readBuf.get(byteArray, 0, nBytesRead);
			readBuf.clear();
		} else if(uploadInput.getContentInfo().getStream() != null) {
			
			// Stream mode sends the bytes captured by uploadParts; the stream itself is not read
			// here.
			byteArray = uploadInput.getDataBytes();
			nBytesRead = byteArray.length;
		}
		
		// The part MD5 goes both into the JSON as partMd5 and into the Content-MD5 header.
		md5 = DssUtil.md5(byteArray);
		
		PartUploadInput partUploadInput = new PartUploadInput();
		partUploadInput.setFileKey(uploadInput.getInitUploadOutput().getFileKey());
		partUploadInput.setPartIndex(uploadInput.getPartIndex());
		// chunkSize is the nominal size used for offsets, and partSize is the real byte count;
		// they differ only on a short final part.
		partUploadInput.setChunkSize(uploadInput.getPartSize());
		partUploadInput.setPartSize(nBytesRead);
		partUploadInput.setUploadId(uploadInput.getInitUploadOutput().getUploadId());
		partUploadInput.setLastPart(uploadInput.isLastPart());
		partUploadInput.setPartMd5(md5);
		
		// Construct Json payload
		JSONObject requestJson = new JSONObject();	
		requestJson.put("uploadId", partUploadInput.getUploadId());
		requestJson.put("fileKey", partUploadInput.getFileKey());
		requestJson.put("partMd5", partUploadInput.getPartMd5());
		requestJson.put("chunkSize", partUploadInput.getChunkSize());
		requestJson.put("partIndex", partUploadInput.getPartIndex());
		requestJson.put("partSize", partUploadInput.getPartSize());
		requestJson.put("isLastPart", partUploadInput.isLastPart());
		
		String jsonString = requestJson.toString();
		String encodedJson = dssClient.urlEncode(jsonString);
		
		// Url for the upload service
		String uploadRequest = dssClient.getFileUrl() + "/dss/ticket/multipartUploadWithTicket/" + ticketId + "?json="
				+ encodedJson;
		
		// Same rule as the single upload: text/plain only when UploadFileInput asks for it,
		// otherwise application/octet-stream.
		ContentType contentType = ContentType.create(ContentType.APPLICATION_OCTET_STREAM.getMimeType());
		if(uploadInput.getContentInfo().getUploadFileInput().getContentType().equalsIgnoreCase(ContentType.TEXT_PLAIN.getMimeType())) {
			contentType = ContentType.TEXT_PLAIN;
		}
		ByteArrayEntity byteArrayEntity = new ByteArrayEntity(byteArray, contentType);
		// Asks HttpClient to send the body with chunked transfer encoding instead of a fixed
		// length.
		byteArrayEntity.setChunked(true);
		
		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("Multipart upload request: " + uploadRequest);
		}
		
		// Setup HttpPost request and add the chunk payload
		HttpPost post = new HttpPost(uploadRequest);
		post.setEntity(byteArrayEntity);
		post.addHeader("Content-MD5", partUploadInput.getPartMd5());
		post.addHeader("Content-Type", byteArrayEntity.getContentType().toString());
		
		// Sign request and Send request to the service
		dssClient.signRequestStreaming(post);
		HttpResponse response = dssClient.sendRequest(post);

		// parsePartUploadResponse turns a non-200 reply into an UploadFailedException.
		return parsePartUploadResponse(dssClient, response);
	}
	
	/***
	 * Call endMultipartUploadWithTicket to complete the multipart upload.
	 */
	private static EndUploadOutput endMultipartUpload(DssClient dssClient, String ticketId, ContentInfo contentInfo,
			DigestInputStream digestInputStream, InitUploadOutput initUploadOutput, List<UploadedKey> uploadedKeys)
			throws Exception {

		// Create endUpload request
		EndUploadInput endUploadInput = new EndUploadInput();
		// Identifies the upload by the id and file key from the start call, plus the length, which
		// uploadParts may have replaced with the streamed byte count.
		endUploadInput.setUploadId(initUploadOutput.getUploadId());
		endUploadInput.setFileKey(initUploadOutput.getFileKey());
		endUploadInput.setFileLength(contentInfo.getUploadFileInput().getLength());
		endUploadInput.setUploadedKeys(uploadedKeys);
		
		// Set the MD5 for end upload
		String fileMd5 = null;
		// digest() finishes and resets the MessageDigest, so this must run once, after uploadParts
		// has read the whole stream. The %032x format pads to 32 lowercase hex digits, keeping
		// leading zero bytes, and signum 1 keeps the BigInteger non-negative.
		if(digestInputStream != null) {
			//MD5 needs to be calculated (i.e. it is streamed content).
			BigInteger md5Digest = new BigInteger(1, digestInputStream.getMessageDigest().digest());
			fileMd5 = String.format("%032x", md5Digest);
			contentInfo.getUploadFileInput().setMd5(fileMd5);
		} else {
			//MD5 has already been calculated (i.e. it is file content and the MD5 is already known).
			fileMd5 = contentInfo.getUploadFileInput().getMd5();
		}
				
		// Construct Json payload
		JSONObject endUploadInputJson = new JSONObject();
		endUploadInputJson.put("uploadId", endUploadInput.getUploadId());
		endUploadInputJson.put("fileKey", endUploadInput.getFileKey());
		endUploadInputJson.put("fileLength", endUploadInput.getFileLength());		
		endUploadInputJson.put("fileMd5", fileMd5);

		JSONArray uploadedKeysArray = new JSONArray();
		// A null key list is sent as an explicit JSON null, which is how uploadLargeFile passes on
		// a failed parts phase.
		if (uploadedKeys == null) {
			endUploadInputJson.put("uploadedKeys", JSONObject.NULL);
		} else {
			for (UploadedKey uploadedKey : uploadedKeys) {
				JSONObject partDetailsJson = new JSONObject();
				partDetailsJson.put("partIndex", uploadedKey.getPartIndex());
				partDetailsJson.put("partKey", uploadedKey.getPartKey());
				uploadedKeysArray.put(partDetailsJson);
			}
			endUploadInputJson.put("uploadedKeys", uploadedKeysArray);
		}

		// Call End Multipart upload
		String jsonString = endUploadInputJson.toString();

		String requestURL = dssClient.getFileUrl() + "/dss/ticket/endMultipartUploadWithTicket/" + ticketId;
		
		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("EndMultipartUpload request URL: " + requestURL + System.lineSeparator() + "jsonString=" + jsonString);
		}

		HttpPost post = new HttpPost(requestURL);
		// Built without a content type, so the Content-Type header is set explicitly just after.
		StringEntity entity = new StringEntity(jsonString);
		post.setEntity(entity);
		post.setHeader("Content-Type", "application/json");

		// Sign and send the end multipart upload
		HttpResponse response = dssClient.signAndSendRequest(post);
		
		//Check response and create endUploadOutput
		int responseStatusCode = response.getStatusLine().getStatusCode();
		// Any status besides 200 throws before the body is read; 500 gets its own message and
		// every other status shares a generic one.
		if(responseStatusCode != HttpStatus.SC_OK) {
			switch(responseStatusCode) {
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				throw new UploadFailedException("Upload to DSS failed... ");
			default:
				throw new UploadFailedException("Upload failed... DSS endMultipartUpload API failed with a bad response.");
			}
		}
		
		// Parse response and create EndUploadOutput.
		EndUploadOutput endUploadOutput = null;
		String responseBody = DssUtil.getResponseBody(response);

		// Only a body that begins with "{" is parsed, otherwise null is returned; getString throws
		// JSONException if cloudKey is absent.
		if ((responseBody != null) && responseBody.startsWith("{")) {
			endUploadOutput = new EndUploadOutput();
			JSONObject responseObject = new JSONObject(responseBody);
			String cloudKey = responseObject.getString("cloudKey");
			endUploadOutput.setCloudKey(cloudKey);
		}
		
		return endUploadOutput;
	}

	/***
	 * Parse the output of the startMultipartUploadWithTicket request
	 *
	 */

	private static InitUploadOutput parseInitUploadResponse(DssClient dssClient, HttpResponse response)
			throws Exception {

		// A non-200 reply throws UploadFailedException. A body that is not a JSON object yields
		// null, and getString throws JSONException if uploadId, fileKey or contentType is missing.
		int responseStatusCode = response.getStatusLine().getStatusCode();
		if(responseStatusCode != HttpStatus.SC_OK) {

		if(FMS_LOGGER.isDebug()){
			FMS_LOGGER.debug("Bad response from StartMultipartUpload. Response code: " + responseStatusCode);
		}
			
			throw new UploadFailedException("Upload failed... could not initiate the DSS multipart upload due to a bad response.");
		}

		InitUploadOutput initUploadOutput = null;
		String responseBody = DssUtil.getResponseBody(response);

		if ((responseBody != null) && responseBody.startsWith("{")) {
			initUploadOutput = new InitUploadOutput();
			// Parse the upload details into the InitUploadOutput object
			JSONObject responseObject = new JSONObject(responseBody);

			String uploadId = responseObject.getString("uploadId");
			initUploadOutput.setUploadId(uploadId);
			String fileKey = responseObject.getString("fileKey");
			initUploadOutput.setFileKey(fileKey);
			String contentType = responseObject.getString("contentType");
			initUploadOutput.setContentType(contentType);
		}
		return initUploadOutput;
	}
	
	/***
	 * Parse the output of the multipartUploadWithTicket request
	 *
	 */
	public static PartUploadOutput parsePartUploadResponse(DssClient dssClient, HttpResponse response)
			throws UploadFailedException {

		// A non-200 reply throws UploadFailedException. The body must hold an "uploadedKey" object
		// with an int partIndex and a string partKey; a body that is not a JSON object yields
		// null, which uploadParts later counts as a missing part.
		int responseStatusCode = response.getStatusLine().getStatusCode();
		if(responseStatusCode != HttpStatus.SC_OK) {

			if(FMS_LOGGER.isDebug()){
				FMS_LOGGER.debug("Bad response from MultipartUpload. Response code: " + responseStatusCode);
			}
			
			throw new UploadFailedException("Upload failed... could not upload parts to DSS multipart upload due to a bad response.");
		}
		
		PartUploadOutput partUploadOutput = null;
		String responseBody = DssUtil.getResponseBody(response);

		if ((responseBody != null) && responseBody.startsWith("{")) {
			JSONObject responseObject = new JSONObject(responseBody);
			JSONObject uploadedKeyJSON = responseObject.getJSONObject("uploadedKey");
			
			int partIndex = uploadedKeyJSON.getInt("partIndex");
			String partKey = uploadedKeyJSON.getString("partKey");
			
			UploadedKey uploadedKey = new UploadedKey();
			uploadedKey.setPartIndex(partIndex);
			uploadedKey.setPartKey(partKey);
			
			partUploadOutput = new PartUploadOutput(uploadedKey);
		}
		return partUploadOutput;

	}
	
}
