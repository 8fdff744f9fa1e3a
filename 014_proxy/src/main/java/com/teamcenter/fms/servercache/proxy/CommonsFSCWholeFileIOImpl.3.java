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
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
        InterfaceFSCStreamIO {

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public static final int DEFAULT_CONNECT_TIMEOUT;

    
    private long statusMs = 250;
    
    
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();
    
    private static ProxyLogWrapper logger = null;
    private static FMSLogger fmslogger = null;
    
    private static final Header USER_AGENT;
    private final String downloadDigestType;
    
    
    /**
     * This method will execute the download operation. <br><br>
     *
     * Accepts an optional 3 character string policy.
     *
     * @param policy policy for download. For default behaviour pass null.
     * @param clientObject passed to progress indicator
     * @param progressIndicator only for client usage, null indicates no progress indication.
     * @param fscServerURIs list of available servers with ticket
     * @param urlEncodedTicket ticket url-encoded
     * @param fullPathToFile full path to where file should be downloaded
     * @param textEncoding default text encoding to use when saving text files
     * @param useCompression for the download request
     * @throws com.teamcenter.fms.servercache.FSCException
     * @throws java.io.FileNotFoundException
     */
    public void download( String policy,
                          InterfaceFSCWholeFileIOProgress progressIndicator,
                          Object clientObject, 
                          String[] fscServerURIs, 
                          String urlEncodedTicket, 
                          String fullPathToFile,
                          String textEncoding,
                          boolean useCompression)
        throws FileNotFoundException, FSCException {
           download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1, useCompression);
    }

    /**
     *
     * This method is the same as download() above, but adds two extra parameters for integrating with a progress bar.
     *
     * @param policy
     * @param progressIndicator
     * @param clientObject
     * @param fscServerURIs
     * @param urlEncodedTicket
     * @param fullPathToFile
     * @param textEncoding
     * @param progressCurrentFile No. of file being downloaded when downloading more than one file
     * @param progressTotalFiles Total number of files being downloaded (set to 1 to use default calculation for a single file)
     * @param useCompression
     * @throws java.io.FileNotFoundException
     * @throws com.teamcenter.fms.servercache.FSCException
     */
    private void download(final String policy,
                          final InterfaceFSCWholeFileIOProgress progressIndicator,
                          final Object clientObject,
                          final String[] fscServerURIs,
                          final String urlEncodedTicket,
                          final String fullPathToFile,
                          final String textEncoding,
                          final long progressCurrentFile,
                          final long progressTotalFiles,
                          boolean useCompression)
        throws FSCException, FileNotFoundException {
                
        if( (fullPathToFile == null) || (urlEncodedTicket == null))
             throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");

        if(policy != null && policy.length() != 3)
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
   


       FSCException lastfe = null;

       FSCException criticalfe = null;

       FSCIterator fscIt = getFSCIterator(fscServerURIs);

       while (fscIt.hasNext()) {

           String fscServerURI = fscIt.next();



           try {
               FSCException validationException = null; 
               
               // retry up to three times on content verification errors
               int downloadAttempt = 1;
               while( downloadAttempt <= 3){
                   try {
                       try {

                           singleServerDownloader(policy, fscServerURI, false,
                              progressIndicator, clientObject, urlEncodedTicket, fullPathToFile,
                              textEncoding, progressCurrentFile, progressTotalFiles, useCompression,
                              downloadAttempt);
                        } catch (WebSealProxyException see) {

                           singleServerDownloader(policy, fscServerURI, false,
                           progressIndicator, clientObject, urlEncodedTicket, fullPathToFile,
                           textEncoding, progressCurrentFile, progressTotalFiles,
                           useCompression, downloadAttempt);

                       }

                       fscIt.currentFSCIsActive();

                       // in the case of a transient file - rollback the download
                       SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
                       if(ticket == null)
                       {
                           FSCException fe = new FSCException(localizer, "", -2,
                                                       FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.
                                                       getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                           fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                           fe.setErrorIndex(0);
                           throw fe;
                       }
                       if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead())
                       {
                           try
                           {
                               rollback(fscServerURIs,urlEncodedTicket,ticket.getVolumeID());
                           }
                           catch(Exception e)
                           {
                               if (this.logger.isErrorEnabled()) {
                                   this.logger.error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                               }
                           }
                       }

                       return;
                   } catch( FSCException fsce){
                       if( !FSCConstants.isVerificationError( fsce.getErrorCode()) ){
                           throw fsce;
                       }
                       validationException = fsce;
                       
                       if( logger.isErrorEnabled() ){
                           logger.error( "Content verification error detected on attempt: " + downloadAttempt);
                       }
                   }
                   downloadAttempt++;
               }
               throw validationException;
           } catch (WebSealProxyException wpe) {
                // try the next server
           } catch (FSCException e) {
               lastfe = e;

               if (!shouldFailover(e)) {
                   criticalfe = e;

                   break;
               }
           } catch (FSCFailoverException e) {
               // try the next server
           }
       }

       if (criticalfe != null) throw criticalfe;
       if (logger.isErrorEnabled()) {
           logger.error("All servers failed with rollover errors.");
       }
       throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void singleServerDownloader(final String policy,
                                        final String fscServerURI,
                                        final boolean blockingClient,
                                        final InterfaceFSCWholeFileIOProgress progressIndicator,
                                        final Object clientObject,
                                        final String urlEncodedTicket,
                                        final String fullPathToFile,
                                        final String textEncoding,
                                        final long progressCurrentFile,
                                        final long progressTotalFiles,
                                        final boolean useCompression,
                                        final int downloadAttempt)
            throws
            FSCException, FSCFailoverException, FileNotFoundException,
            WebSealProxyException {
        File file = new File(fullPathToFile);
        OutputStream fos = null;
        int httpStatus = -1;
        FSCException fe = null;
        GetMethod getmethod = null;
        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else
            targetURL = fscServerURI;
        try {
            getmethod = new GetMethod(targetURL);
            getmethod.addRequestHeader(USER_AGENT);

            HttpClient client;
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            }
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);

            /**
             * Add x-digest header in the request specifying the preferred digest
             * format to use when parsing the download stream
             */
            if (downloadDigestType != null) {
                if (logger.isInfoEnabled())
                    logger.info("Requesting " + downloadDigestType +
                                " digest on file download.");
                getmethod.addRequestHeader("X-Digest", downloadDigestType);
            }

            if (policy != null)
                getmethod.addRequestHeader("X-Policy", policy);

            if (useCompression) {
                getmethod.addRequestHeader("Accept-Encoding", "gzip");
            }

            if (downloadAttempt > 1 ){
                getmethod.addRequestHeader("X-Attempt", String.valueOf(downloadAttempt));
            }
            
            try {
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {



                    byte[] buff = new byte[BUFF_SIZE];

                    int bytesRead = 0;
                    if (logger.isInfoEnabled()) {
                        logger.info("Download HTTP status OK.");
                    }
                    InputStream is = getmethod.getResponseBodyAsStream();

                    // Add the possibly compressed input stream to the client accepted input stream
                    Header encodingHeader = getmethod.getResponseHeader(
                            "Content-Encoding");
                    if (encodingHeader != null &&
                        encodingHeader.getValue().indexOf("gzip") != -1) {
                        is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                    }

                    // Most recent digest format on the transport stream
                    DigestInputStream xportDigestStream = null;
                    DigestFormat xportDigestInfo = null;
                    // Most recent size on the transport stream
                    long xportSize = -1L;

                    // Parse x-metadata header to retrieve digest information
                    Header metadataHeader = null;
                    if (downloadDigestType != null) {
                        metadataHeader = getmethod.getResponseHeader("X-Metadata");
                    }

                    if (metadataHeader != null) {
                        if (logger.isInfoEnabled()) {
                            logger.info("Metadata included in HTTP response header: " +
                                        metadataHeader.getValue());
                        }
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");

                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new DigestInputStream(is,
                                        MessageDigest.getInstance(xportDigestInfo.getAlgorithm()))
                                        ;
                                is = xportDigestStream;
                            } catch (Exception ex) {
                            }
                        }

                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException nfe) {
                            }
                        }
                    }

                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
                    if(ticket == null)
                    {
                        fe = new FSCException(localizer, fscServerURI, -2,
                                                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.
                                                    getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                        fe.setErrorIndex(0);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }

                    fos = new BufferedOutputStream(new FileOutputStream(fullPathToFile), BUFF_SIZE);

                    OutputStream out;
                    FMSEncodingStream textos = null;
                    if (ticket.isText()) {
                        if (ticket.isTextNormalizedForTransport()) {
                            textos = new FMSEncodingStream(fos,
                                                           ticket.getTextNormalizedEncoding(),
                                                           textEncoding, null);
                        } else {
                            textos = new FMSEncodingStream(fos, null, null, null);
                        }
                        out = textos;
                    } else {
                        out = fos;
                    }

                    long progressCurrentBytes = 0;
                    // Used to get the expected number of bytes to be transferred.
                    // If the server does compression then the number of bytes sent can be less
                    // than the size of the file (so currentBytes will not be equal to totalBytes)
                    Header responseHeader = getmethod.getResponseHeader(
                            "X-FSC-Identity-Length");
                    if (responseHeader == null) {
                        responseHeader = getmethod.getResponseHeader(
                                "Content-Length");
                        if (responseHeader == null)
                            throw new Exception("Missing Content-Length");
                    }
                    long progressTotalBytes = Long.parseLong(
                            responseHeader.getValue());
                    String filename = file.getName();

                    long nextstatus = System.currentTimeMillis() + statusMs;

                    boolean cancel = false;

                    do {

                        // Check progressIndicator only if the timeout has expired
                        if (progressIndicator != null &&
                            System.currentTimeMillis() >= nextstatus) {
                            if (!progressIndicator.reportProgress(clientObject,
                                                              filename,
                                                              progressCurrentBytes,
                                                              progressTotalBytes,
                                                              progressCurrentFile,
                                                              progressTotalFiles)) {
                                fe = new FSCException(localizer, fscServerURI,
                                                      FSCConstants.ERROR_USER_CANCEL_0.
                                                      httpCode,
                                                      FSCConstants.ERROR_USER_CANCEL_0.
                                                      getLocalizableMsg());
                                fe.setErrorCode(FSCConstants.
                                                ERROR_USER_CANCEL_0.errorCode);
                                fe.setErrorIndex(0);
                                cancel = true;
                                break;
                            }
                            nextstatus = System.currentTimeMillis() + statusMs;
                        }
                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1)
                            break;

                        out.write(buff, 0, bytesRead);
                        progressCurrentBytes += bytesRead;
                    } while (true); // loop is exited via breaks

                    if (textos != null) textos.flush();

                    if (progressIndicator != null && !cancel && !progressIndicator.reportProgress(clientObject,
                            filename, progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles)) {
                            fe = new FSCException(localizer, fscServerURI,
                                                  FSCConstants.ERROR_USER_CANCEL_0.
                                                  httpCode,
                                                  FSCConstants.ERROR_USER_CANCEL_0.
                                                  getLocalizableMsg());
                            fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                            fe.setErrorIndex(0);   
                    }

                    // Check for expected final size 
                    if( fe==null && progressCurrentBytes != progressTotalBytes) {
                       fe = new FSCException(localizer, fscServerURI,
                             FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                             FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                        fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                        fe.setErrorIndex(0);   
                    }
                    
                    // Check for expected size 
                    if( fe==null ) {
                        MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);
    
                        // Check digests
                        if( xportDigestStream!=null) {
                            MetadataUtil.compareDigest(fmslogger,xportDigestStream.getMessageDigest(),xportDigestInfo);
                            if (logger.isInfoEnabled()) {
                                logger.info("Digest verified on download!");
                            }
                        }  
                    }
            } else if (httpStatus == HttpStatus.SC_NO_CONTENT) { // HTTP 204
                    fos = new FileOutputStream(fullPathToFile);
            } else {
                fe = generateFSCException(null, fscServerURI, getmethod);
            }

        } catch (WebSealProxyException wpe) { //just re-throw
            throw wpe;
        } catch (FileNotFoundException e) { //just re-throw
            throw e;
        } catch (FSCFailoverException e) { //just re-throw
            throw e;
        } catch (FMSInternalException ize) {
            fe = new FSCException(localizer, ize, fscServerURI,
                                  ize.getErrorInfo().httpCode,
                                  ize.getLocalizableMsg());
            fe.setErrorCode(ize.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, getmethod);
        } finally {
            if (getmethod != null) {
                getmethod.releaseConnection();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex1) {
                }
            }
        }

        if (fe != null) {

            // delete the truncated file (if it exists)
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    if (logger.isWarnEnabled())
                        logger.warn("Unable to delete truncated file: " +
                                    fullPathToFile);
                }
            }

            // throw the exception
            throw fe;
        }
    }


    /**
     * The following method is used right after getmethod.execute() and deals with
     * http status codes that originate from FSC.
     */
    private FSCException generateFSCException(Exception cause,
                                                      String fscServerURI,
                                                      HttpMethodBase method) {
        FSCException fe = null;

        // A null method may be passed for internal generation of an exception
        // minimal valid values and lookups will be done to manage this

        // Normal FSC caught exception
        String statusText = "ERROR_NO_STATUS_0";
        int statusCode = -1;

        if (method != null) {
            try {
                statusCode = method.getStatusCode();
                statusText = method.getStatusText();
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (final NullPointerException e) {
            }
        }


        if (cause != null) {
            fe = new FSCException(localizer, cause,
                                  fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode,
                                  statusText);
        }

        if(method != null){
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param = method.getResponseHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }

                param = method.getResponseHeader("X-FSC-ERROR-INDEX");
                if (param != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
            }
            if( fe.getErrorIndex() == -1 ){
                fe.setErrorIndex(0);
            }
        }
        return fe;
    }

    /**
     * Used to generate all servers failed exception
     */
    private FSCException generateAllServersFailedFSCException(String[] fscs, FSCException fe) {
        // we have failed-over properly
        String fscsString = FSCConstants.formatStringArray(fscs, true);

        FSCException newfe;
        if (fe != null) {
            Throwable cause = fe.getCause();
            if (cause!=null) {
                newfe = new FSCException(localizer,fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
            } else {
                newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
            }
        } else {
            newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }

        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
        return newfe;
    }

}
