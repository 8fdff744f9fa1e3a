package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.DMDownloader;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Locale;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * CommonsFSCWholeFileIOImpl is an implementation of the FSC whole file,
 * stream and segment download IO interfaces, with failover between
 * FSC servers.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
												  InterfaceFSCStreamIO,
												  InterfaceFSCSegmentDownload
{
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
	public static final int DEFAULT_CONNECT_TIMEOUT;
	private static final int BUFF_SIZE = FSCConstants.getBuffSize();
	private static ProxyLogWrapper logger = null;
	private static final Header USER_AGENT;
	private static DMDownloader dmDownloader = DMDownloader.getInstance();

	/**
	 * Sends one admin upload to a single server and stores the server's text reply in
	 * strMessageText[0]. The do/while(false) with labelled breaks lets every outcome leave through
	 * the finally block, so the connection is released before any error held in fe is thrown.
	 */
	private void singleServerAdminDataUpload(String policy,
											 String fscServerURI,
											 String urlEncodedTicket,
											 String fullPathToInputFile,
											 String[] strMessageText)
		throws FSCException, FSCFailoverException, WebSealProxyException
	{
		FSCException fe = null;
		String targetURL = fscServerURI+"/";	
		HttpPut put = null;
		CloseableHttpResponse response = null;
		loop: do {
			try {
				put = new HttpPut(targetURL);
				// Turns off "Expect: 100-continue" so the file body goes out at once, without
				// waiting for the server to accept the headers first.
				put.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				put.addHeader(USER_AGENT);
				if (policy != null) {
					put.addHeader("X-Policy", policy);
				}
				put.addHeader("X-Ticket", urlEncodedTicket);
				HttpEntity entity = new FileEntity(new File(fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);
				put.setEntity(entity);
				CloseableHttpClient httpClient = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
				try {
					// The client throws IllegalArgumentException for a target it cannot use. It is
					// rethrown as FSCFailoverException so the caller moves on to the next server.
					response = httpClient.execute(put);
				} catch (IllegalArgumentException ex) {
					throw new FSCFailoverException(ex);
				}
				// Runs before the status is read, so a WebSeal proxy reply comes out as
				// WebSealProxyException rather than as an ordinary HTTP error.
				CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
				int httpStatus = response.getStatusLine().getStatusCode();
				if (httpStatus == HttpURLConnection.HTTP_OK) {
					String contentLengthStr = response.getFirstHeader("Content-Length").getValue();
		        	long contentLengthBytes = Long.parseLong(contentLengthStr);
		            // The reply is capped at 65536 bytes. The declared Content-Length is checked
		            // first, then the bytes actually read are counted, so a reply longer than its
		            // header is still stopped.
		            if (contentLengthBytes > 65536) {
						Exception ex = new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
						throw ex;
		            }
					byte[] buff = new byte[BUFF_SIZE];
					int bytesRead = 0;
					if (logger.isInfoEnabled()) {
						logger.info("Send AdminDataUpload HTTP status OK.");
					}
					InputStream is = response.getEntity().getContent();
					ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
					long totalBytesRead = 0;
					while (true) {
						bytesRead = is.read(buff, 0, buff.length);
						if (bytesRead == -1) {
							// The reply is decoded as UTF-8 only once the stream ends, so a
							// multi-byte character split across two reads is kept whole.
							strMessageText[0] = baos.toString("UTF-8");
							break loop;
						}
						else {
							totalBytesRead += bytesRead;
							if (totalBytesRead > 65536) {
								throw new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
							}
							baos.write(buff, 0, bytesRead);
						}
					}
				}
				else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
					if (logger.isInfoEnabled()) {
						logger.info("Send HTTP status NO_CONTENT.");
					}
					// A 204 reply is stored as an empty message, not left as whatever the caller
					// put in the array.
					strMessageText[0] = "";
					break loop;
				} else {
					// Other statuses become an FSCException that is thrown only after the finally
					// block, so the caller's failover check sees it.
					fe = generateFSCException(null, fscServerURI, put, response);
					break loop;
				}
			}
			catch(WebSealProxyException wpe) {
				throw wpe;
			}
			catch(FSCFailoverException e) {
			    throw e;
			}
			catch (Exception ex) {
				fe = generateFSCException(ex, fscServerURI, put, response);
				// An error index of -1 is changed to 0, which ties the failure to the single file
				// in this request.
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
				throw fe;
			}
			finally {
				if (response != null) {
					// The rest of the entity is drained before close so the connection can be
					// reused. Errors during cleanup are dropped so they cannot hide the outcome
					// above.
					try { EntityUtils.consume(response.getEntity()); } 
					catch (IOException ex) { }
					try { response.close(); } 
					catch (IOException ex) {}
				}
				if (put != null) {
					put.releaseConnection();
				}
			}
		} while (false);
		if (fe != null) {
			throw fe;
		}
	}
	
	/**
	 * Upload an administrator file.
	 * 
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToInputFile
	 * @param strMessageText
	 * @throws FSCException, FileNotFoundException
	 */
	public void adminDataUpload(String[] fscServerURIs,
			                    String urlEncodedTicket,
			                    String fullPathToInputFile,
								String[] strMessageText)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToInputFile == null) {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
    	// The ticket must parse as an admin ticket. An unparsable or non-admin ticket is refused
    	// before any server is contacted.
    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null && ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
						singleServerAdminDataUpload("SND",
									  				fscServerURI,
									  				urlEncodedTicket,
									  				fullPathToInputFile,
									 				strMessageText);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
						singleServerAdminDataUpload("SND",
  				  				fscServerURI,
  				  				urlEncodedTicket,
  				  				fullPathToInputFile,
  				 				strMessageText);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
	    }
	}
	
	public void adminDataDownload(String[] fscServerURIs,
			                      String urlEncodedTicket,
			                      String fullPathToOutputFile)
	    throws FSCException, FileNotFoundException
	{
    	adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile,
    			true);
	}
    	
	/**
	 * Admin download through singleServerDownloader under the "IMD" policy, using the same
	 * per-server retry and failover rules as adminDataUpload.
	 */
	public void adminDataDownload(String[] fscServerURIs,
			                      String urlEncodedTicket,
			                      String fullPathToOutputFile,
			                      boolean useCompression)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToOutputFile == null) {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null && ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
    					String policy = "IMD";
    					InterfaceFSCWholeFileIOProgress progressIndicator = null;
    					Object clientObject = null;
	    				singleServerDownloader(policy,
					    					   fscServerURI,
					    					   true,
					    					   progressIndicator,
					    					   clientObject,
					    					   urlEncodedTicket,
					    					   fullPathToOutputFile,
					    					   "application/octet-stream",
					    					   0L,
					    					   1L,
					    					   useCompression,
					    					   1);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
    					String policy = "IMD";
    					InterfaceFSCWholeFileIOProgress progressIndicator = null;
    					Object clientObject = null;
  	    				singleServerDownloader(policy,
					    				fscServerURI,
					    				true,
					    				progressIndicator,
					    				clientObject,
					    				urlEncodedTicket,
					    				fullPathToOutputFile,
					    				"application/octet-stream",
					    				0L,
					    				1L,
					    				useCompression,
					    				1);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
	    }
	}
    	
    /**
     * Verify that a metafile and a volume file exist for each download
     * ticket.
     * @param policy
     * @param fscServerURIs
     * @param adminTicket is an admin ticket.
     * @param urlEncodedTickets is an array of encoded ticket strings.
     * @param metaFileExists returns true if a metafile is associated with the
     * 		encoded client ticket.
     * @param volumeFileExists returns true if a volume file is associated with
     * 		the encoded client ticket.
     * @param status the reported status, or an empty string if none.
     * @param originalFileNames the original upload filename.
     * @param fileSizes the size of the file in bytes.
     * @param errors the error reported for the ticket, or null if none.
     */
    public void verifyMetaFileExists(String policy,
						 			 String[] fscServerURIs,
						 			 String adminTicket,	
						 			 String[] urlEncodedTickets,
						 			 boolean[] metaFileExists,
						 			 boolean[] volumeFileExists,
					                 String[] status,
						 			 String[] originalFileNames,
						 			 long[] fileSizes,
						 			 FMSException[] errors)
	    throws FSCException, IOException
	{
	    // Every output array must be non-null and as long as urlEncodedTickets, and there must be
	    // at least one ticket. Entry i of each array describes ticket i.
	    if (urlEncodedTickets == null || metaFileExists == null
	    		|| volumeFileExists == null
	    		|| status == null
	    		|| originalFileNames == null
	    		|| fileSizes == null || errors == null
	    		) 
		{
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
	    int ticketsLength = urlEncodedTickets.length;
	    if (ticketsLength < 1
	    		|| metaFileExists.length != ticketsLength
	    		|| volumeFileExists.length != ticketsLength
	    		|| status.length != ticketsLength
	    		|| originalFileNames.length != ticketsLength
	    		|| fileSizes.length != ticketsLength
	    		|| errors.length != ticketsLength)
	    {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
	    }
	    BufferedWriter bufferedWriter = null;
	    BufferedReader bufferedReader = null;
	    File vfyMetaOutput =  null;
	    File vfyMetaInput = null;
	    String fullPathToInputFile = null;
	    String fullPathToOutputFile = null;
	    try {
    	    // The tickets are sent as a file, one per line, and the answers come back in a second
    	    // temp file. Both are removed in the outer finally.
    	    vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt", new File(System.getProperty("java.io.tmpdir")));
    	    fullPathToInputFile = vfyMetaInput.getAbsolutePath();
    	    vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt", new File(System.getProperty("java.io.tmpdir")));
    	    fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
    	    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(vfyMetaInput), "UTF-8")); 
    	    for (int i = 0; i < ticketsLength; ++i) {
    	    	bufferedWriter.write(urlEncodedTickets[i]);
    	    	bufferedWriter.newLine();
    	    }
	    } finally {
	        // The writer is closed before the upload so all lines are flushed to the file the
	        // request sends.
	        closeBuffers(bufferedWriter);
	    }
	    try {
		    processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);
		    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(vfyMetaOutput), "UTF-8"));
		    String sCurrentLine = null;
		    // Reply line i is matched to ticket i. If the reply has fewer lines than there are
		    // tickets, the remaining entries keep their caller-supplied values.
		    for (int i = 0; i < ticketsLength && (sCurrentLine = bufferedReader.readLine()) != null; ++i) {
		        String[] info = null;
		    	info = sCurrentLine.split("\\|");
		    	// Each reply line must hold at least six '|'-separated fields. Fields are matched
		    	// by their name= prefix, so their order does not matter, and an unknown non-empty
		    	// field is only logged.
		    	if (info == null || (info != null && info.length < 6)) {
		            String logMsg = "Input data format was invalid in verifyMetaFileExists method";
		    		if (logger.isInfoEnabled()) {
		    			logger.info(logMsg);
		    		}
		            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		        }
		        for (int index = 0; index < info.length; index++) {
		            if (info[index].startsWith("metaFileExists=")) {
		                metaFileExists[i] = Boolean.parseBoolean(info[index].substring("metaFileExists=".length()));
		            } else if (info[index].startsWith("volumeFileExists=")) {
		                volumeFileExists[i] = Boolean.parseBoolean(info[index].substring("volumeFileExists=".length()));
		            } else if (info[index].startsWith("status=")) {
		               	String metaFileStatus= info[index].substring("status=".length());
		               	// The server writes "None" when there is no value. It becomes "" for
		               	// status and originalFileName and null for errorMessage.
		               	if (metaFileStatus.equals("None")) {
		                    status[i] = "";
		               	} else {
		               		status[i] = metaFileStatus;
		               	}
		            } else if (info[index].startsWith("originalFileName=")) {
		        		// The file name and error text arrive URL-encoded and are decoded. The
		        		// other fields are used as sent.
		        		String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
		               	if (ofn.equals("None")) {
		                    originalFileNames[i] = "";
		               	} else {
		               		originalFileNames[i] = ofn;
		               	}
		            } else if (info[index].startsWith("fileSize=")) {
		                // fileSize must be a decimal long. Any other value throws
		                // NumberFormatException out of this method.
		                fileSizes[i] = Long.parseLong(info[index].substring("fileSize=".length()));
		            } else if (info[index].startsWith("errorMessage=")) {
		            	String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage=".length()));
		                if (errorMsg.equals("None")) {
		                    errors[i] = null;
		                } else {
		                	errors[i] = new FMSException(errorMsg);
		                }
		            } else if (info[index].length() > 0) {
		            	if (logger.isWarnEnabled()) {
		            		logger.warn("Unexpected field in verifyMetaFileExists response ignored: '"+info[index]+"'");
		            	}
		            }
		        }
		    }
	    } finally {
	    	if (bufferedReader != null) {
	            try {
					bufferedReader.close();
				} catch (IOException ex) {
					if (logger.isInfoEnabled()) {
						logger.info("Encountered IOException in method closeBuffers");
					}
				}
	    	}
    	    if (vfyMetaInput != null && vfyMetaInput.delete() == false) {
    	    	if (logger.isInfoEnabled()) {
    	    		logger.info("Could not delete VerifyMetadataExists input file");
    	    	}
    	    }
    	    if (vfyMetaOutput != null && vfyMetaOutput.delete() == false) {
    	    	if (logger.isInfoEnabled()) {
    	    		logger.info("Could not delete VerifyMetadataExists output file");
    	    	}
    	    }
	    }
	}
    
	/**
	 * ProcessAdminData
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToInputFile
	 * @param fullPathToOutputFile
	 * @throws FSCException, FileNotFoundException
	 */
	public void processAdminData(String[] fscServerURIs,
			                     String urlEncodedTicket,
			                     String fullPathToInputFile,
								 String fullPathToOutputFile)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToInputFile == null ||
	    	fullPathToOutputFile == null) 
	    {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null &&	ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
						singleServerProcessAdminData("SND",
										  fscServerURI,
										  urlEncodedTicket,
										  fullPathToInputFile,
										 fullPathToOutputFile);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
						singleServerProcessAdminData("SND",
  				  				fscServerURI,
  				  				urlEncodedTicket,
  				  				fullPathToInputFile,
  				 				fullPathToOutputFile);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
        }
	}

	/**
	 * Sends the input file to one server and streams the reply body into fullPathToOutputFile,
	 * replacing any earlier contents.
	 */
	private void singleServerProcessAdminData(String policy,
			 								  String fscServerURI,
											  String urlEncodedTicket,
											  String fullPathToInputFile,
											  String fullPathToOutputFile)
		throws FSCException, FSCFailoverException, WebSealProxyException, 
		FileNotFoundException
	{
		FSCException fe = null;
		String targetURL = fscServerURI+"/";	
		HttpPut put = null;
		CloseableHttpResponse response = null;
		OutputStream fos = null;
		loop: do {
			try {
				put = new HttpPut(targetURL);
				put.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				put.addHeader(USER_AGENT);
				if (policy != null) {
					put.addHeader("X-Policy", policy);
				}
				put.addHeader("X-Ticket", urlEncodedTicket);
				HttpEntity entity = new FileEntity(new File(fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);
				put.setEntity(entity);
				CloseableHttpClient httpClient = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
				try {
					response = httpClient.execute(put);
				} catch (IllegalArgumentException ex) {
					throw new FSCFailoverException(ex);
				}
				CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
				int httpStatus = response.getStatusLine().getStatusCode();
				if (httpStatus == HttpURLConnection.HTTP_OK) {
					byte[] buff = new byte[BUFF_SIZE];
					int bytesRead = 0;
					if (logger.isInfoEnabled()) {
						logger.info("ProcessAdminData HTTP status OK.");
					}
					InputStream is = response.getEntity().getContent();
		            // The ticket is checked again before the output file is opened, so an unknown
		            // ticket type fails with error index 0 and the file is never created.
		            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		            if (ticket == null) {
		        		fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
						fe.setErrorIndex(0);
						fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
		        		throw fe;
		            }				
					// The output file is opened only after a 200 reply, so earlier failures leave
					// no file behind from this call.
					fos = new BufferedOutputStream(new FileOutputStream(fullPathToOutputFile), BUFF_SIZE); 
					OutputStream out = fos;
					while (true) {
						bytesRead = is.read(buff, 0, buff.length);
						if (bytesRead == -1) {
							break loop;
						}
						else {
							out.write(buff, 0, bytesRead);
						}
					}
				}
				else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
					// no content: leave an empty output file
					fos = new FileOutputStream(fullPathToOutputFile);
					break loop;
				} else {
					fe = generateFSCException(null, fscServerURI, put, response);
					break loop;
				}
			}
			catch(WebSealProxyException wpe) {
				throw wpe;
			}
			catch(FileNotFoundException fnfe) {
			    throw fnfe;
			}
			catch(FSCFailoverException e) {
			    throw e;
			}
			catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Exception: "+ex.getMessage());
				}
				// Other errors are stored in fe, not thrown, so that the output file is cleaned up
				// below before the error is thrown.
				fe = generateFSCException(ex, fscServerURI, put, response);
			}
			finally {
				if (response != null) {
					try { EntityUtils.consume(response.getEntity()); } 
					catch (IOException ex) { }
					try { response.close(); } 
					catch (IOException ex) {}
				}
				if (put != null) {
					put.releaseConnection();
				}
				if (fos != null) {
					// fos is closed last, after the response and connection are released, so every
					// byte written is flushed before the error check below.
					try { fos.close(); }
					catch (IOException e) { }
				}
			}
		} while (false);
		if (fe != null) {
			// Any output already written is removed on failure, so a partial file is never
			// mistaken for a full reply.
			File file = new File(fullPathToOutputFile);
			if (file.exists()) {
				boolean deleted = file.delete();
				if (!deleted && logger.isWarnEnabled()) {
					logger.warn("Unable to delete truncated file: "+fullPathToOutputFile);
				}
			}
			throw fe;
		}
	}
	
	
	/**
	 * Managed downloads are passed to the shared DMDownloader together with this instance.
	 */
	public void downloadManaged(String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator,
			Object clientObject, String[] fscServerURIs,
			String urlEncodedTicket, 
			String fullPathToFile,
			int maxSockets) throws FSCException, FileNotFoundException  {
		
		dmDownloader.downloadManaged(this, policy, progressIndicator, 
			clientObject, fscServerURIs, 
			urlEncodedTicket, fullPathToFile,
			maxSockets);
	}

}
