package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStreamAdapter;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Whole-file and stream transfer to and from FSC servers over Commons HttpClient,
 * with failover between servers.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
        InterfaceFSCStreamIO {
    
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
	
    /**
     * HTTP connection timeout in milliseconds. This is the timeout period
     * when attempting to open a connection to Fsc server.
     */
    public final static int DEFAULT_CONNECT_TIMEOUT;
    
    private InterfaceHashDetector hashHandler;

    /**
     * Work buffer size.
     */
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();
    
    /*
     * Proxy logger wrapper to write logs
     */
    private static ProxyLogWrapper logger = null;
    
    /*
     * FMS logger passed to the digest comparison
     */
    private static FMSLogger fmslogger = null;
    
    /*
     * User-Agent header sent with every request
     */
    private static final Header USER_AGENT;

    /** Digest type for stream upload; null sends no digest metadata.
     */
    private final String uploadDigestType;
    /** Digest type requested for stream download; null requests no digest.
     */
    private final String downloadDigestType;
	
    /**
     * Single-server send() implementation
     *
     * @param policy           Policy sent in the X-Policy header, or null.
     * @param fscServerURI     FSC server URI
     * @param urlEncodedTicket A FMS ticket to be delivered with the request.
     * @param strMessageText1  Receives the response body.
     * @param strMessageText2  Receives the secondary message text.
     * @throws FSCException 
     */
    private void singleServerSend ( String policy, String fscServerURI, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2 )
                            throws FSCException, FSCFailoverException, WebSealProxyException {

        int httpStatus = -1;
        FSCException fe = null;

        String targetURL;
		if (!fscServerURI.endsWith("/"))
        	targetURL = fscServerURI + "/";
		else
			targetURL = fscServerURI;

		GetMethod getmethod = null;

        try {
            getmethod = new GetMethod ( targetURL );
            getmethod.addRequestHeader(USER_AGENT);
            HttpClient client = DefaultHttpClientFactory
                    .getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Add the ticket into the header
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
            // Add the policy into the header.
            if(policy != null)
            	getmethod.addRequestHeader("X-Policy", policy);
            try {
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                if(logger.isInfoEnabled()) logger
                        .info("Send HTTP status OK.");
                InputStream is = getmethod.getResponseBodyAsStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                do {
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead != -1) {
                        baos.write(buff, 0, bytesRead);
                    }
                    else {
                        break;
                    }
                }while (true);
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }else if ( httpStatus == HttpStatus.SC_NO_CONTENT ) {
                if(logger.isInfoEnabled()) logger
                    .info("Send HTTP status NO_CONTENT.");
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }else{
                fe = generateFSCException ( null, fscServerURI, getmethod );
            }
        }catch (FSCFailoverException e) {
            throw e;
        }catch (WebSealProxyException e) {
            throw e;
        }catch (Exception ex) {
            if(logger.isErrorEnabled()) logger
                    .error("Exception: " + ex.getMessage());
            fe = generateFSCException ( ex, fscServerURI, getmethod );
        } finally {
            if(null != getmethod) {
                getmethod.releaseConnection();
            }
        }
        if ( fe != null ){
           throw fe;
        }
    }
   
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
        send(fscServerURIs, urlEncodedTicket, new String[] { data }, strMessageText1, strMessageText2);
    }
    
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String[] data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                // Always sent with the SND policy; retried once after a WebSeal response
                try {
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);                
                } catch (WebSealProxyException e) {
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }
                
                fscIt.currentFSCIsActive();
                
                return;
            } catch (FSCFailoverException e) {
                // try next
            } catch (WebSealProxyException e) {
                // try next
            } catch (FSCException e) {
                // try next
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            }
        }
        if (criticalfe != null)
            throw criticalfe;
        
        if(logger.isErrorEnabled()) logger.error("All servers failed with rollover errors.");
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }
    
    /**
     * Single-server stream upload implementation
     * 
     * @param policy       Policy sent in the X-Policy header, or null.
     * @param fscServerURI FSC server URI
     * @param ticket       Ticket for the upload.
     * @param uploadStream The data stream to upload
     * @param streamLength Size of the stream
     * @return String. The value of the upload result form part, or null if none was returned.
     * @throws FSCException 
     * @throws FSCFailoverException 
     */
    private String singleServerStreamUploader ( String policy, String fscServerURI, SimpleClientTicket ticket, InputStream uploadStream, long streamLength ) throws FSCException, FSCFailoverException, WebSealProxyException {
        FSCException fe = null;
        String result = null;

        String targetURL = null;
		if (!fscServerURI.endsWith("/"))
			targetURL = fscServerURI + "/";
		else
			targetURL = fscServerURI;

		MultipartPostMethod filePost = null;
        
        try {
            String urlEncodedTicket = ticket.getEncodedTicketStr();
            
            Map<String, String> metaData = new HashMap<String, String>();
            DigestFormat.Holder digestHolder;
            if (this.uploadDigestType != null)
                digestHolder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
            else 
                digestHolder = null;

            filePost = new MultipartPostMethod ( targetURL );
            // Disable HttpClient's automatic retry; retries are done by the callers.
            filePost.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, NoRetryHandler.INSTANCE);
            
            filePost.addRequestHeader(USER_AGENT);
            if(logger.isInfoEnabled()) logger.info("Uploading stream to " + targetURL);
            // Add the policy into the header.
            if(policy != null)
            	filePost.addRequestHeader("X-Policy", policy);

            // Pass the ticket as a header
            filePost.addRequestHeader("X-Ticket", urlEncodedTicket);
            // Also pass the ticket as a form part
            filePost.addParameter("FMS_FORMPART_TICKET",	urlEncodedTicket);
          
            FMSStreamPart sfp = new FMSStreamPart ( "FMS_FORMPART_FILEDATA", "streamfile", uploadStream, null, null, streamLength);
            filePost.addPart(sfp);
            // Send a metadata part with the digest and size when a digest type is configured.
            if (digestHolder != null) {
				metaData.put("ticket.guid", ticket.getFileGUID().trim());
				metaData.put("xport.size", String.valueOf(streamLength));
			}
            if ( digestHolder != null ) {
            	MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestHolder, metaData));
                // Add a stream wrapper to compare the input stream size to the metadata size
                sfp.setMetadataPart(metadataPart, new FileUploadMultipartStreamAdapter(uploadStream, metadataPart.getContentType()));
                
                if (digestHolder != null) {
                    sfp.setOutputStreamDigest(digestHolder);
                }
                filePost.addPart(metadataPart);
            }
    
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            int httpStatus;
            try {
                httpStatus = client.executeMethod ( filePost );
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

            if ( httpStatus == HttpStatus.SC_OK ) {
                if(logger.isInfoEnabled()) logger.info("Upload HTTP status OK.");
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
                if (fdi.getNextFormData()) {
                    String name = fdi.getContentName();
                    if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                        result = fdi.readLine();
                    } else {
                        if(logger.isErrorEnabled()) logger.error("Unexpected form part: "+name);
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, filePost);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (IOException e) {
            if (e.getCause()!=null && (e.getCause() instanceof FSCException)) {
                fe = (FSCException)e.getCause();
            } else {
                fe = generateFSCException(e, fscServerURI, filePost);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                throw fe;
            }
        } catch (FSCFailoverException e) {
            // propagate this exception up so that we can failover
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException ( ex, fscServerURI, filePost );
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            throw fe;
        } finally {
            if(null != filePost) {
                filePost.releaseConnection();
            }
        }
        
        if ( fe != null ) {
           throw fe;
        }
        
        return result;
    }
    
    /**
     * Single-server stream download implementation
     * 
     * @param policy           Policy sent in the X-Policy header, or null.
     * @param fscServerURI     FSC server URI
     * @param urlEncodedTicket A FMS ticket to be delivered with the request.
     * @param downloadStream   Receives the downloaded data; closed when done.
     * @param acceptGzip       Request gzip content encoding.
     * @throws FSCException 
     * @throws FSCFailoverException 
     */
    private void singleServerStreamDownloader (String policy, String fscServerURI, String urlEncodedTicket, OutputStream downloadStream, boolean acceptGzip) throws FSCException, FSCFailoverException, WebSealProxyException {
        int httpStatus = -1;
        FSCException fe = null;
        
        String targetURL;
        if (!fscServerURI.endsWith("/"))
            targetURL = fscServerURI + "/";
        else
            targetURL = fscServerURI;
        
        GetMethod getmethod = null;

        try {
            getmethod = new GetMethod ( targetURL );
            getmethod.addRequestHeader(USER_AGENT);
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Add the ticket into the header.
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
            if ( downloadDigestType != null ) {
                if(logger.isInfoEnabled()) logger.info("Requesting "+downloadDigestType+" digest on streaming file download.");
                getmethod.addRequestHeader("X-Digest", downloadDigestType);
            }
            // Add the policy into the header
            if(policy != null)
            	getmethod.addRequestHeader("X-Policy", policy);
            if (acceptGzip) {
                getmethod.addRequestHeader("Accept-Encoding", "gzip");
            }
            try {
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                if(logger.isInfoEnabled()) logger
                        .info("Download HTTP status OK.");
                InputStream is = getmethod.getResponseBodyAsStream();
                {
                    Header encodingHeader = getmethod.getResponseHeader("Content-Encoding");
                    if (encodingHeader!=null && encodingHeader.getValue().indexOf("gzip")!=-1) {
                        is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                    }
                }
                DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1L;
                {
                    Header metadataHeader = getmethod.getResponseHeader("X-Metadata");
                    if (metadataHeader != null) {
                        if(logger.isInfoEnabled()) logger.info("Metadata included in HTTP response header: "+metadataHeader.getValue());
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");
                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                                is = xportDigestStream;
                            } catch (Exception e) {
                            }
                        }
                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
                long progressCurrentBytes = 0L;
                // Expected length: X-FSC-Identity-Length if present, else Content-Length.
                Header contentLengthHdr = getmethod
                        .getResponseHeader("X-FSC-Identity-Length");
                String contentLengthStr;
                if (contentLengthHdr == null) {
                    contentLengthHdr = getmethod
                            .getResponseHeader("Content-Length");
                    if (contentLengthHdr == null) {
                        contentLengthStr = null;
                    } else {
                        contentLengthStr = contentLengthHdr.getValue();
                    }
                } else {
                    contentLengthStr = contentLengthHdr.getValue();
                }
                if (contentLengthStr == null) {
                    throw new Exception("Missing Content-Length");
                }
                long progressTotalBytes = Long.parseLong(contentLengthStr);

                do {
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead > 0) {
                        downloadStream.write(buff, 0, bytesRead);
                        progressCurrentBytes += bytesRead;
                    }
                } while (bytesRead != -1);
                downloadStream.close();
                if ((fe==null) && (progressCurrentBytes != progressTotalBytes)) {
                    fe = new FSCException ( localizer, fscServerURI, 
                          FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                          FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file.") );
                      fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                      fe.setErrorIndex(0);
                }
                if (fe==null) {
                    MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);
                    if (xportDigestStream!=null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
                        if(logger.isInfoEnabled()) logger.info("Digest verified on download!");
                    }
                }
            }else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                downloadStream.close();
            }else{
                fe = generateFSCException ( null, fscServerURI, getmethod );
            }
        }catch (WebSealProxyException wpe) {
            throw wpe;
        }catch (FSCFailoverException e) {
            throw e;
        } catch (FMSInternalException ie) {
            fe = new FSCException(localizer, ie, fscServerURI, ie.getErrorInfo().httpCode, ie.getLocalizableMsg() );
            fe.setErrorCode(ie.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        } catch (Exception ex) {
            if(logger.isErrorEnabled()) logger
                    .error("Exception: " + ex.getMessage());
            fe = generateFSCException ( ex, fscServerURI, getmethod );
        } finally {
            if(null != getmethod) {
                getmethod.releaseConnection();
            }
        }
        if ( fe != null ){
           throw fe;
        }
    }
    
    @Override
    public void setHashHandler(InterfaceHashDetector handler) {
        this.hashHandler = handler;
    }
    	
	/**
	 * Appends a local file to the file on an FSC server, failing over between servers.
	 * @param policy
	 * @param progressIndicator
	 * @param clientObject 
	 * @param replaceFile
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToFile
	 * @param textEncoding
	 * @return the result of the append
	 * @throws FSCException
	 * @throws FileNotFoundException
	 */
	@Override
	public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket,
                         String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException {
        
        return appendInternal(policy, 
        				progressIndicator,
        				clientObject, 
        				replaceFile,
        				fscServerURIs, 
        				urlEncodedTicket,
        				fullPathToFile, 
        				textEncoding,
        				0, /* fileNumber */
        				1 /* numFiles */
        );
	}

	private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException {
		FSCException lastfe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
		    String fscServerURI = fscIt.next();
			try {
				FSCException validationException  = null;

				// On content verification errors when replacing the file, retry up to three attempts.
				int uploadAttempt = 1;
				while (uploadAttempt <= 3) {
					try {
						String result;
	                    try {
	                        result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
	                    } catch (WebSealProxyException wpe) {
	                        result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
	                    }

						// nothing went wrong... return the result
	                    fscIt.currentFSCIsActive();
	                    
						return result;

					} catch (FSCException fsce) {
						// Content verification error?
						if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode())) {	
							validationException = fsce;
							if(logger.isErrorEnabled()) logger.error("Content verification error detected on attempt: " + uploadAttempt);
							// fall through to bottom of loop and try again
						}
						else {
							// Rethrow any other exception
							throw fsce;
						}
					}
					uploadAttempt++;
				}
				// now we have a validation error and it resisted all attempts to resolve
				validationException.setErrorIndex(fileNumber);
				throw validationException;
			} catch (FSCFailoverException e) {
				// try next
			} catch (WebSealProxyException wpe) {
                // try next
            } catch (FSCException e) {
				// try next
				lastfe = e;
				if (! shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
		}
		if (criticalfe != null) {
			criticalfe.setErrorIndex(fileNumber);
			throw criticalfe;
		}

		if(logger.isErrorEnabled())  logger.error("All servers failed with rollover errors.");
		if (lastfe != null) {
			lastfe.setErrorIndex(fileNumber);
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
}
