package com.teamcenter.fms.dss.api;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.dss.DssClient;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.dss.model.DownloadInput;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 
 * Download API. Methods are implemented for:
 * 
 *         Downloading an entire file.
 * 
 *         Downloading all or partial files in chunks based on the configurable
 *         chunk size (whole file positive offset only)
 * 
 *         Streaming download all or partial files in chunks based on the
 *         configurable chunk size (whole or partial file positive offset only)
 */
public class DownloadAPI {

	// Default/Configured values
	private static int chunkSize = 5 * 1024 *1024; // 5 MB default
	private static int numOfThreads = 10; // 10 threads default
	private static int numOfRetries = 4; // 4 retries default if client download fails
	
	protected static final Log LOGGER = LogFactory.getLog(DownloadAPI.class);
	protected static final FMSLogger FMS_LOGGER = new CommonsLogWrapper(LOGGER);

	/**
	 * Reads the configuration file and sets the class variables with
	 * the specified configurable values.
	 * 
	 * @param fmsConfig
	 */
	private static void initConfig(FSCConfiguration fmsConfig) {
		// A null configuration keeps whatever values are already in the static fields, either the
		// defaults or those set by an earlier call.
		if (fmsConfig != null) {
			// Each setting is parsed with Integer.parseInt, so a missing or non-numeric value
			// throws NumberFormatException. The values go into static fields shared by every
			// caller, so one call's configuration also applies to all later calls.
			chunkSize = Integer.parseInt(fmsConfig.getDefaultsValue("FSC_CloudSmallFileBytesSizePerChunk"));
			numOfThreads = Integer.parseInt(fmsConfig.getDefaultsValue("FSC_CloudMaxThreadsPerFileTransfer"));
			numOfRetries = Integer.parseInt(fmsConfig.getDefaultsValue("FSC_CloudMaxFileTransferRetries"));
		}
	}

		
	/**
	 * Downloads a file whole file based on the DSS dataset specified
	 * in the supplied download input. 
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 * @return file downloaded internal HttpResponse code
	 * 
	 * @throws IOException
	 *             Any unexpected errors are thrown
	 */
	public static HttpResponse downloadFile(DssClient dssClient, DownloadInput downloadInput) throws IOException {

		HttpResponse response = downloadFileResponse(dssClient, downloadInput);		
		// create a file with the specified file name and content
        File file = downloadInput.getFile();
        // The entity is written even when the status is not a success, so an error body can end up
        // in the target file. Callers should inspect the returned response.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            HttpEntity entity = response.getEntity();
            entity.writeTo(fileOut);
        }
		
		return response;
	}
	
	
	/**
	 * Gets the raw HTTP response based on the download input, so the
	 * HTTP response can be used either for writing to a single file or
	 * written to a file in the case of range downloads (multiple threads
	 * writing to the file).
	 * downloadFile and downloadChunk call this method.
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 *            
	 * @return HttpResponse containing the HTTP response with the contents in the Entity
	 * 
	 * @throws IOException
	 *             Any unexpected errors are thrown
	 */
	public static HttpResponse downloadFileResponse(DssClient dssClient, DownloadInput downloadInput)
			throws IOException {

		String vaultId = downloadInput.getVaultId();
		String datasetId = downloadInput.getDatasetId();
		
		// Validates the vault id and dataset id have been provided
		// Both of valid values are required for a partner download to occur
		if (vaultId == null || vaultId.isEmpty() || datasetId == null || datasetId.isEmpty()) {
			throw new UnsupportedOperationException(
					"Improper DSS inputs specified for download... ensure the vault id and dataset id are specified");
		}

		// Create a JSON input for configuration spec
		JSONObject request = new JSONObject();
		request.put("configType", "Latest");
		String input = request.toString();
		String encodedConfigSpec = dssClient.urlEncode(input);
		String httpRequest = dssClient.getFileUrl() + "/dss/" + vaultId + "/downloadFile/" + datasetId
				+ "/?configSpec=" + encodedConfigSpec;

		HttpGet method = new HttpGet(httpRequest);

		long startBytes = downloadInput.getRangeStartBytes();
		long endBytes = downloadInput.getRangeEndBytes();
		
		// HTTP byte ranges include both ends, so "bytes=0-5242879" asks for exactly 5 MB. A
		// negative start or end leaves the header off and requests the whole file. The range
		// methods use -1 to mean "not set".
		if ((startBytes >= 0) && (endBytes >= 0)) {
			method.addHeader("Range", "bytes=" + startBytes + "-" + endBytes);			
		}
		
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("downloadFileResponse download input: " + downloadInput.toString() +
					System.lineSeparator() + "request URL: " + httpRequest + System.lineSeparator() +
					"Range start bytes: " + startBytes + ", Range end bytes: " + endBytes);
		}

		// The response is returned unread. The caller must consume or close its entity, and must
		// check the status code, because nothing here does.
		return dssClient.signAndSendRequest(method);
	}

	
	/**
	 * The entry method for performing a write to file chunked download. 
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param chunkedDownloadInput
	 *            DownloadInput object (see description of this object)
	 * @param config
	 *            FSCConfiguration object (if pre-configuring, this class is at
	 *            com.teamcenter.fms.config.FSCConfiguration)
	 * @throws Exception
	 *             Any unexpected errors are thrown
	 */
	public static void chunkedFileDownload(DssClient dssClient, DownloadInput chunkedDownloadInput,
			FSCConfiguration config) throws Exception {

		// Read the configurable properties
		initConfig(config);

		long downloadStart = System.currentTimeMillis();

		String vaultId = chunkedDownloadInput.getVaultId();
		String datasetId = chunkedDownloadInput.getDatasetId();
		File downloadFile = chunkedDownloadInput.getFile();
		
		// These checks run before any thread starts, so two downloads never share the same target
		// file. The chunk tasks create the file when they open it.
		if (downloadFile.isDirectory()) {
			throw new UnsupportedOperationException("Cannot download file. "
					+ "The specified file is a directory that exists.");			
		}
		else if (downloadFile.exists()) {
			throw new UnsupportedOperationException("Cannot download file. "
					+ "The file already exists...");
		}
		
		// Retrieve the dataset and latest version output from DSS for the specified dataset id 
		// to know its length
		DatasetOutput dsLatestVer = DatasetAPI.getDatasetLatestVersion(dssClient, vaultId, datasetId);
		Long expectedFileLength = dsLatestVer.getLength();

		// The static settings are copied into finals once, so every task in this download uses the
		// same chunk size and retry count even if another call changes them.
		final int downloadChunkSize = chunkSize;
		final int downloadRetries = numOfRetries;
		
		// To calculate number of chunks, determine total number of chunks and how many for remainder
		long lChunks = expectedFileLength / downloadChunkSize;
		long lRemain = expectedFileLength % downloadChunkSize;
		
		// The cast to int limits nChunks to int range. With 5 MB chunks that covers far more than
		// any real file length.
		int nChunks = (int) lChunks;
		int remain = (int) lRemain;

		if (remain != 0) {
			nChunks += 1;
		}
			
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Download file chunks calculated." + System.lineSeparator() + 
				"DSS dataset latest version: " + dsLatestVer + ", " +
				"Expected file length: " + expectedFileLength + ", " +
				"Chunk Size: "  + downloadChunkSize + ", " +
				"Number of chunks: " + nChunks);
		}

		// At most numOfThreads chunks download at once. The rest wait in the executor queue in
		// index order.
		ExecutorService downloadExecutor = Executors.newFixedThreadPool(numOfThreads);
		List<Future<?>> downloadTaskList = new ArrayList<>();

		for (int i = 0; i < nChunks; ++i) {

			final int index = i;

			Callable<Object> startDownloadTask = new Callable<Object>() {
				@Override
				public Object call() throws Exception {

					// Each task builds its own DownloadInput because downloadChunk sets range
					// fields on it. Sharing one instance would let threads overwrite each other's
					// range.
					DownloadInput downloadInput = new DownloadInput(vaultId, downloadFile, datasetId);
					downloadChunk(dssClient, downloadInput, index, downloadChunkSize, downloadRetries);
					return null;
				}
			};

			Future<?> downloadTask = downloadExecutor.submit(startDownloadTask);
			downloadTaskList.add(downloadTask);
		}

		// Wait for all chunk downloads to finish
		try {
			for (Future<?> downloadTask : downloadTaskList) {
				// get() rethrows the first chunk failure as an ExecutionException. Later futures are
				// not awaited in that case, and the executor is shut down before it is rethrown.
				downloadTask.get();
			}
		} catch (Exception ex) {
			downloadExecutor.shutdown();
			throw ex;
		}

		FMS_LOGGER.debug("Download completed successfully.");
		// The executor is shut down only after every chunk has finished.
		downloadExecutor.shutdown();

		long downloadEnd = System.currentTimeMillis();
		
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Downloading DSS dataset '" + datasetId + "' is completed in [" +
			(downloadEnd - downloadStart) * 0.001 + "]");
		}
	}
	
	
	/**
	 * Called by chunkedFileDownload() to download a chunk based on the chunk
	 * size. A private method used by the class only.
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 * @param index
	 *            Defines the chunk number
	 * @param downloadChunkSize
	 *            Set in DownloadAPI as a configurable parameter size represented in bytes
	 * @param numOfRetries
	 *            A configurable parameter defining the number of retries for any errors
	 * @throws Exception
	 *             Any unexpected errors are thrown
	 */
	private static void downloadChunk(DssClient dssClient, DownloadInput downloadInput, int index,
			int downloadChunkSize, int numOfRetries) throws Exception {
		
		int count = 0;
		int bytesRead = 0;
        
		// Determine the starting and ending bytes the chunk to be downloaded
        long startBytes = index * (long) downloadChunkSize;
        long endBytes = startBytes + downloadChunkSize - 1;
        
        downloadInput.setRangeStartBytes(startBytes);
        downloadInput.setRangeEndBytes(endBytes);

        // Every chunk task opens its own RandomAccessFile on the same path, so each task's seek
        // position is independent and the tasks can write disjoint regions at the same time. "rws"
        // writes content and metadata through to storage on every write.
        RandomAccessFile raf = new RandomAccessFile(downloadInput.getFile(), "rws");
        
		// Retry rule: count is set to numOfRetries on success to leave the loop. After a failure
		// it only increases. The numOfRetries-th failure closes the file and rethrows, so with the
		// default of 4 there are at most 4 attempts.
		do {
			HttpResponse response = null;
			try {
				response = downloadFileResponse(dssClient, downloadInput);
				int responseStatusCode = response.getStatusLine().getStatusCode();
				// Only 206 Partial Content is accepted. A 200 would mean the server ignored the
				// range and sent the whole file, which would then be written at this chunk's
				// offset.
				if (responseStatusCode != HttpStatus.SC_PARTIAL_CONTENT) {
					
					String errorMessage = "Download of byte range " + startBytes + " to " + endBytes + " failed.";					
					if (FMS_LOGGER.isDebug()) {
						FMS_LOGGER.debug("ChunkedDownloadAPI: " + errorMessage);
					}
					throw new Exception(errorMessage);
				}
						    	   
				InputStream inStream = response.getEntity().getContent();
		    	// Read downloaded chunk content and write it in the file
				raf.seek(startBytes);
				// The read buffer is as large as a whole chunk and is allocated per attempt, so
				// each running thread holds up to chunkSize bytes.
				byte[] bytes = new byte[downloadChunkSize];
				while ((bytesRead = inStream.read(bytes, 0, downloadChunkSize)) > 0) {
					raf.write(bytes, 0, bytesRead);
				}
				count = numOfRetries;
			} catch (Exception ex) {
				if (FMS_LOGGER.isDebug()) {
					FMS_LOGGER.debug("Copying chunk encountered an error during download."
							 + System.lineSeparator() + startBytes + ", End range: " + endBytes);
				}
				// If all retries are completed, throw exception
				if (count == numOfRetries - 1) {
					raf.close();
					throw ex;
				}
				count++;
			} finally {
				if (response != null) {
					EntityUtils.consumeQuietly(response.getEntity());
				}
				// The file is closed here on success. On the final failure it was already closed
				// in the catch block before rethrowing.
				if (count == numOfRetries) {
					raf.close();
				}
			}
		} while (count < numOfRetries);
	}


	/**
	 * The entry method for performing a streaming download. This enables in memory
	 * byte arrays to be acquired to perform in memory reads. Small chunk size of bytes
	 * should be used to optimize for the heap.
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 * @param config
	 *            FSCConfiguration object (if pre-configuring, this class is at
	 *            com.teamcenter.fms.config.FSCConfiguration)
	 * @throws Exception
	 *             Any unexpected errors are thrown
	 * @return long value as number of bytes that were acquired from DSS cloud
	 */
	public static long streamingDownload(DssClient dssClient, DownloadInput downloadInput,
			FSCConfiguration config) throws Exception {

		// Read the configurable properties (optional as defaults are used)
		initConfig(config);
		
		long totalBytesTransferred = 0;
		int bytesRead = 0;
		
		String vaultId = downloadInput.getVaultId();
		String datasetId = downloadInput.getDatasetId();
		// The caller owns the output stream. It is flushed after each chunk but never closed here.
		OutputStream outStream = downloadInput.getOutputStream();
		
		if (outStream == null) {
		
			throw new UnsupportedOperationException("Cannot download file. No output stream specified");	
		}

		// Retrieve the dataset and latest version output from DSS for the specified dataset id 
		// to know its length
		DatasetOutput dsLatestVer = DatasetAPI.getDatasetLatestVersion(dssClient, vaultId, datasetId);
		// A missing dataset fails fast, before any range request is made.
		if (dsLatestVer == null) {
			throw new FMSException("The specified DSS dataset was not found in DSS.");
		}
		Long expectedFileLength = dsLatestVer.getLength();

		final int downloadChunkSize = chunkSize;
		
		// To calculate number of chunks, determine total number of chunks and how many for remainder
		long lChunks = expectedFileLength / downloadChunkSize;
		long lRemain = expectedFileLength % downloadChunkSize;
		
		int nChunks = (int) lChunks;
		int remain = (int) lRemain;

		if (remain != 0) {
			nChunks += 1;
		}
			
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Download stream chunks calculated." + System.lineSeparator() + 
				"DSS dataset latest version: " + dsLatestVer + ", " +
				"Expected length: " + expectedFileLength + ", " +
				"Chunk Size: "  + downloadChunkSize + ", " +
				"Number of chunks: " + nChunks);
		}
		
		// Determine the starting and ending bytes the chunk to be downloaded
		for (int n = 0; n < nChunks; n++) {

			int retryCount = 0;
			bytesRead = 0;

			// This follows the same chunk arithmetic as downloadChunk. Chunks are fetched one
			// after another in order, because the output stream must receive bytes in file order.
			long startBytes = n * (long) downloadChunkSize;
			long endBytes = startBytes + downloadChunkSize - 1;
			
			downloadInput.setRangeStartBytes(startBytes);
			downloadInput.setRangeEndBytes(endBytes);

			// Same retry rule as downloadChunk: at most numOfRetries attempts per chunk, and the
			// last failure is rethrown.
			long chunkStartTotal = totalBytesTransferred;
			do {
				try {
					// Bytes of this chunk already written by an earlier attempt are skipped.
					long skipBytes = totalBytesTransferred - chunkStartTotal;
					HttpResponse response = downloadFileResponse(dssClient, downloadInput);
					int responseStatusCode = response.getStatusLine().getStatusCode();
					
					if (responseStatusCode != HttpStatus.SC_PARTIAL_CONTENT) {
						String errorMessage = "Streaming of byte range " + startBytes + " to " + endBytes + " failed. ";
						if (retryCount < numOfRetries - 1) {
							errorMessage = errorMessage + "Retrying...";
						}
						if (FMS_LOGGER.isDebug()) {
							FMS_LOGGER.debug("streamingDownload: " + errorMessage);
						}
						EntityUtils.consumeQuietly(response.getEntity());
						throw new Exception(errorMessage);
					}
							    	   
			    	// Get the content stream from the response object
					InputStream inStream = response.getEntity().getContent();					
			    	// Read downloaded chunk content and write it to the output stream
					byte[] bytes = new byte[downloadChunkSize];
					while ((bytesRead = inStream.read(bytes, 0, downloadChunkSize)) > 0) {
						
						// A failure partway through a chunk leaves bytes already written to the
						// stream. The retry reads the chunk again from its start and skips those
						// bytes, so each byte is written and counted once.
						int skip = (int) Math.min(skipBytes, bytesRead);
						skipBytes -= skip;
						outStream.write(bytes, skip, bytesRead - skip);
						totalBytesTransferred += bytesRead - skip;
					}
					outStream.flush();
					retryCount = numOfRetries;
					
				} catch (Exception ex) {
					
					if (FMS_LOGGER.isDebug()) {
						FMS_LOGGER.debug("*****Copying chunk stream encountered an error during download."
								 + System.lineSeparator() + "Start range: " + startBytes + ", End range: " + endBytes +
								 System.lineSeparator() + ex.getMessage());	
					}
					
					// If all retries are completed, throw exception
					if (retryCount == numOfRetries - 1) {
						throw ex;
					}
					retryCount++;
				}
			
			} while (retryCount < numOfRetries);
		}

		return totalBytesTransferred;		
	}

	/**
	 * The entry method for performing a ranged streaming download. This enables in memory
	 * byte arrays to be acquired to perform in memory reads. Small chunk size of bytes
	 * should be used to optimize for the heap. This method is used for an in memory
	 * stream representing a single range only. For more than one range, call the method
	 * for each range.
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 * @param config
	 *            FSCConfiguration object (if pre-configuring, this class is at
	 *            com.teamcenter.fms.config.FSCConfiguration)
	 * @throws Exception
	 *             Any unexpected errors are thrown
	 * @return long value as number of bytes that were acquired from DSS cloud
	 */
	public static long streamingRangeDownload(DssClient dssClient, DownloadInput downloadInput,
			FSCConfiguration config) throws Exception {

		// Read the configurable properties (optional as defaults are used)
		initConfig(config);
		
		long totalBytesTransferred = 0;
		int bytesRead = 0;
		
		String vaultId = downloadInput.getVaultId();
		String datasetId = downloadInput.getDatasetId();
		OutputStream outStream = downloadInput.getOutputStream();
		long rangeStartBytes = downloadInput.getRangeStartBytes();
		long rangeEndBytes = downloadInput.getRangeEndBytes();
		
		if (outStream == null) {		
			throw new UnsupportedOperationException("Cannot download file. No output stream specified");	
		}

		// -1 is the "not set" value for either end. Any other value, including an end before the
		// start, passes this check.
		if (rangeStartBytes == -1 || rangeEndBytes == -1) {
			throw new UnsupportedOperationException("Invalid range specified for download.");					
		}
		
		// Retrieve the dataset and latest version output from DSS for the specified dataset id 
		// to know its length and validate it exists
		DatasetOutput dsLatestVer = DatasetAPI.getDatasetLatestVersion(dssClient, vaultId, datasetId);
		if (dsLatestVer == null) {
			throw new FMSException("The specified DSS dataset was not found in DSS.");
		}

		// Determine the number of bytes total in this range and determine the number of chunks to break it into
		// based on the configured maximum chunk size
		long totalRequestedLength = rangeEndBytes - rangeStartBytes + 1;		
		final int downloadChunkSize = chunkSize;
		
		// To calculate number of chunks, determine total number of chunks and how many for remainder
		long lChunks = totalRequestedLength / downloadChunkSize;
		long lRemain = totalRequestedLength % downloadChunkSize;
		
		int nChunks = (int) lChunks;
		int remain = (int) lRemain;

		if (remain != 0) {
			nChunks += 1;
		}
			
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Download stream chunks calculated." + System.lineSeparator() + 
				"DSS dataset latest version: " + dsLatestVer + ", " +
				"Expected length: " + totalRequestedLength + ", " +
				"Chunk Size: "  + downloadChunkSize + ", " +
				"Number of chunks: " + nChunks);
		}
		
		long startBytes = rangeStartBytes;
		long endBytes = 0;
    	
    	// Determine the starting and ending bytes the chunk to be downloaded
		for (int n = 0; n < nChunks; n++) {

			int retryCount = 0;
			bytesRead = 0;
			
			long chunkStartTotal = totalBytesTransferred;
			// The first chunk starts at rangeStartBytes and each later one is chunkSize further.
			// The last chunk's end is clamped to rangeEndBytes. Worked example: range 0 to
			// 11999999 with 5 MB chunks gives a last chunk of 10485760 to 11999999.
			if (n > 0) {
				startBytes += downloadChunkSize;								
			}
			endBytes = Math.min(startBytes + downloadChunkSize - 1, rangeEndBytes);

			downloadInput.setRangeStartBytes(startBytes);
			downloadInput.setRangeEndBytes(endBytes);

			do {
				try {
					HttpResponse response = downloadFileResponse(dssClient, downloadInput);
					int responseStatusCode = response.getStatusLine().getStatusCode();
					
					if (responseStatusCode != HttpStatus.SC_PARTIAL_CONTENT) {
						String errorMessage = "Streaming of byte range " + startBytes + " to " + endBytes + " failed. ";
						if (retryCount < numOfRetries - 1) {
							errorMessage = errorMessage + "Retrying...";
						}
						if (FMS_LOGGER.isDebug()) {
							FMS_LOGGER.debug("streamingRangeDownload: " + errorMessage);
						}
						EntityUtils.consumeQuietly(response.getEntity());
						throw new Exception(errorMessage);
					}
					// Bytes of this chunk already written by an earlier attempt are skipped.
					long skipBytes = totalBytesTransferred - chunkStartTotal;
							    	   
			    	// Get the content stream from the response object
					InputStream inStream = response.getEntity().getContent();					
			    	// Read downloaded chunk content and write it to the output stream
					byte[] bytes = new byte[downloadChunkSize];
					while ((bytesRead = inStream.read(bytes, 0, downloadChunkSize)) > 0) {
						
						int skip = (int) Math.min(skipBytes, bytesRead);
						skipBytes -= skip;
						outStream.write(bytes, skip, bytesRead - skip);
						totalBytesTransferred += bytesRead - skip;
					}
					outStream.flush();
					retryCount = numOfRetries;
					
				} catch (Exception ex) {
					
					if (FMS_LOGGER.isDebug()) {
						FMS_LOGGER.debug("*****Copying chunk stream encountered an error during download."
								 + System.lineSeparator() + "Start range: " + startBytes + ", End range: " + endBytes +
								 System.lineSeparator() + ex.getMessage());	
					}
					
					// If all retries are completed, throw exception
					if (retryCount == numOfRetries - 1) {
						throw ex;
					}
					retryCount++;
				}
			
			} while (retryCount < numOfRetries);
		}
		return totalBytesTransferred;		
	}

	/**
	 * Ranged streaming download that also writes each 16K block read from the
	 * network into the FMS cache. The requested range is written to the output
	 * stream while every filled buffer block is saved to the cache.
	 * 
	 * @param dssClient
	 *            DSS connection
	 * @param downloadInput
	 *            DownloadInput object (see description of this object)
	 * @param config
	 *            FSCConfiguration object (if pre-configuring, this class is at
	 *            com.teamcenter.fms.config.FSCConfiguration)
	 * @param segCache
	 *            FileSegmentCache object
	 * @param ticket
	 *            common ticket with partner data
	 * @param fileLength
	 *            file total length, passed to the cache with each written block
	 * @throws FMSException
	 *             If the dataset is not found or a range request fails
	 * @throws IOException
	 *             Any unexpected I/O errors are thrown
	 * @return long value as number of bytes that were acquired from DSS cloud
	 */
	public static long streamingRangeDownloadWithCaching(DssClient dssClient, DownloadInput downloadInput,
			FSCConfiguration config, FMSCache segCache, FSCTicketCommon ticket, long fileLength)
			throws FMSException, IOException {

		
		// Read the configurable properties (optional as defaults are used)
		initConfig(config);
		
		long totalBytesTransferred = 0;
		int bytesRead = 0;
		
		String vaultId = downloadInput.getVaultId();
		String datasetId = downloadInput.getDatasetId();
		OutputStream outStream = downloadInput.getOutputStream();
		long rangeStartBytes = downloadInput.getRangeStartBytes();
		long rangeEndBytes = downloadInput.getRangeEndBytes();
		
		if (outStream == null) {		
			throw new UnsupportedOperationException("Cannot download file. No output stream specified");	
		}

		if (rangeStartBytes == -1 || rangeEndBytes == -1) {
			throw new UnsupportedOperationException("Invalid range specified for download.");					
		}
		
		// Retrieve the dataset and latest version output from DSS for the specified dataset id 
		// to know its length and validate it exists
		DatasetOutput dsLatestVer = DatasetAPI.getDatasetLatestVersion(dssClient, vaultId, datasetId);
		if (dsLatestVer == null) {
			throw new FMSException("The specified DSS dataset was not found in DSS.");
		}

		// Determine the number of bytes total in this range and determine the number of chunks to break it into
		// based on the configured maximum chunk size
		long totalRequestedLength = rangeEndBytes - rangeStartBytes + 1;		
		final int downloadChunkSize = chunkSize;
		
		// To calculate number of chunks, determine total number of chunks and how many for remainder
		long lChunks = totalRequestedLength / downloadChunkSize;
		long lRemain = totalRequestedLength % downloadChunkSize;
		
		int nChunks = (int) lChunks;
		int remain = (int) lRemain;

		if (remain != 0) {
			nChunks += 1;
		}
		
		if (FMS_LOGGER.isDebug()) {
			FMS_LOGGER.debug("Download stream chunks calculated." + System.lineSeparator() + 
				"DSS dataset latest version: " + dsLatestVer + ", " +
				"Expected length: " + totalRequestedLength + ", " +
				"Chunk Size: "  + downloadChunkSize + ", " +
				"Number of chunks: " + nChunks);
		}
		
		long startBytes = rangeStartBytes;
		long endBytes = 0;
		// bufferBase is the absolute file offset of buff[0]. It advances by the bytes consumed,
		// including across chunk requests, and cache blocks are keyed by it.
		long bufferBase = rangeStartBytes;		
		// 16384 is the cache block size. It must match the 16384 limit in saveBuffToCache.
		byte[] buff = new byte[16384];
		ByteBuffer bb = ByteBuffer.wrap(buff);
		// Absolute file offset of the next byte to write to the output stream.
		long outputNextByte = rangeStartBytes;
		
    	// Determine the starting and ending bytes the chunk to be downloaded
		for (int n = 0; n < nChunks; n++) {

			int retryCount = 0;
			bytesRead = 0;
			
			if (n > 0) {
				startBytes += downloadChunkSize;								
			}
			endBytes = Math.min(startBytes + downloadChunkSize - 1, rangeEndBytes);

			downloadInput.setRangeStartBytes(startBytes);
			downloadInput.setRangeEndBytes(endBytes);

			do {
				try {
					HttpResponse response = downloadFileResponse(dssClient, downloadInput);
					int responseStatusCode = response.getStatusLine().getStatusCode();
					
					if (responseStatusCode != HttpStatus.SC_PARTIAL_CONTENT) {
						String errorMessage = "Streaming of byte range " + startBytes + " to " + endBytes + " failed. ";
						if (retryCount < numOfRetries - 1) {
							errorMessage = errorMessage + "Retrying...";
						}
						if (FMS_LOGGER.isDebug()) {
							// This method throws FMSException rather than a plain Exception, to
							// match its declared throws clause. The catch block rethrows it
							// unchanged on the last attempt.
							FMS_LOGGER.debug("streamingRangeDownloadWithCaching: " + errorMessage);
						}
						EntityUtils.consumeQuietly(response.getEntity());
						throw new FMSException(errorMessage);
					}
							    	   
			    	// Get the content stream from the response object
					InputStream inStream = response.getEntity().getContent();					
			    	// Read downloaded chunk content and write it to the output stream
			    	bb.clear();
			    	
			    	// Exactly this many bytes are read from the response. A shorter body raises
			    	// "Unexpected EOF", and any extra bytes are left unread.
			    	long totalFromThisRequest = endBytes - startBytes + 1;

			    	for (long remainingTotalThisRequest = totalFromThisRequest; remainingTotalThisRequest > 0; )
				    {
						// Fill the buffer with up to 16K of the remaining bytes of this request
						int bufferPos = 0;
						bufferBase = startBytes + (totalFromThisRequest - remainingTotalThisRequest);
						bb.clear();
						// The last block of a request can be shorter than 16K. Worked example:
						// with 20000 bytes remaining, the blocks are 16384 and then 3616.
						int totalBuffer = (int)Math.min(16384, remainingTotalThisRequest);
						int remainingBuffer = totalBuffer;

						// Read from server and process what fits into buffer
				    	while(bufferPos < totalBuffer)
				    	{
				    		bytesRead = inStream.read(buff, bufferPos, remainingBuffer);
				    		if (bytesRead == -1)
				    		{
				    			throw new IOException("Unexpected EOF.");
				    		}
				    		
				    		// Write out only the part of the bytes just read that lies within the requested range
				    		long buffFirstByte = bufferBase + bufferPos;
				    		long buffLastByte = buffFirstByte + bytesRead - 1;
				    		
				    		long interFirstByte = Math.min(Math.max(buffFirstByte, outputNextByte), buffLastByte + 1);
				    		long interLastByte = Math.min(buffLastByte, rangeEndBytes);
				    		
				    		long intersectSize = (interLastByte - interFirstByte + 1);
				    		
				    		outStream.write(buff, (int)(interFirstByte-bufferBase), (int)(intersectSize));				    	
				    		
				    		outputNextByte = Math.max(outputNextByte, interFirstByte + intersectSize);
				    		bufferPos += bytesRead;
				    		remainingBuffer -= bytesRead;
				    		
							// The count covers all bytes read from the network, not only those
							// written to the output stream.
							totalBytesTransferred += bytesRead;
				    	}
				    	
				    	// Save the read buffer to the cache
				    	bb.limit(bufferPos);
				    	saveBuffToCache(segCache, ticket, bb, bufferBase, fileLength);
		    			remainingTotalThisRequest -= bufferPos;
			    		bufferBase += bufferPos;
				    }

					// A retry resends the same chunk range. bufferBase is set from startBytes for
					// each block, and bytes already written to the output stream are skipped.
					retryCount = numOfRetries;
					
				} catch (Exception ex) {
					
					if (FMS_LOGGER.isDebug()) {
						FMS_LOGGER.debug("*****Copying chunk stream encountered an error during download."
								 + System.lineSeparator() + "Start range: " + startBytes + ", End range: " + endBytes +
								 System.lineSeparator() + ex.getMessage());	
					}
					
					// If all retries are completed, throw exception
					if (retryCount == numOfRetries - 1) {
						throw ex;
					}
					retryCount++;
				}
			
			} while (retryCount < numOfRetries);
		}

		return totalBytesTransferred;		
	}

	/**
	 * Saves only block size data (at most 16K) into the cache.
	 * 
	 * @param segCache
	 *            Interface to cache API
	 * @param ticket
	 *            partner ticket providing the file GUID.
	 * @param bb
	 *            Bytebuffer wrapping the block's byte array
	 * @param len
	 *            bytes total this buffer is for
	 * @param offset
	 *            offset the buffer starts at in the file
	 * 
	 * @return return int, the number of bytes written
	 */
	private static int saveBuffToCache(FMSCache segCache,
								FSCTicketCommon ticket,
								ByteBuffer bb,
								long offset,
								long len)
	{
		int datalen = 0;
		
		// Get the file GUID used as the cache key
		String guid = ticket.getFileGUID();
		try
		{						
			// Write this buffer to cache
			datalen = (int)Math.min(Math.min(16384L, bb.limit()), len - offset);
			segCache.writeBlock(guid, len, offset, datalen, bb);
		}
    	catch(FMSException fe) 
    	{
    		// Log the error and report that nothing was written
			if (LOGGER.isErrorEnabled()) {
				LOGGER.error("Unexpected FMSException writing to cache. ", fe);
			}
			// A cache write failure is logged and reported as 0 bytes written. It is never passed
			// on to the download.
			datalen = 0;
    	}
		return datalen;
	}
}
