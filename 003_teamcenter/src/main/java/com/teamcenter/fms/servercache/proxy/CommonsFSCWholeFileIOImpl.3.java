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
import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * This class allows users to connect to an FSC and post and receive files.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO,
        InterfaceFSCSegmentDownload {
    /** localizer for generating localized error messages */
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    /** Default connection timeout */
    public static final int DEFAULT_CONNECT_TIMEOUT;

    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    /** this cache's LogWrapper member */
    private static ProxyLogWrapper logger = null;
    private static FMSLogger fmslogger = null;

    /** user agent identification header */
    private static final Header USER_AGENT;

    /**
     * default compression on or off, specifies that download APIs will indicate support for compression.
     **/
    private static final boolean COMPRESS_BY_DEFAULT;
    /** digest type to request on download **/
    private final String downloadDigestType;

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTickets
     *            array containing the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFiles
     *            array of local file system paths downloaded files, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the downloaded sytem
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding,
            boolean useCompression) throws FSCException, FileNotFoundException {
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null
                || fullPathToFiles.length != urlEncodedTickets.length) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        int numFiles = fullPathToFiles.length;
        for (int i = 0; i < numFiles; i++) {
            try {
                download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i],
                        textEncoding, i, numFiles, useCompression);
            } catch (FSCException fe) {
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    @Override
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding)
            throws FileNotFoundException, FSCException {
        this.download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile,
                textEncoding, COMPRESS_BY_DEFAULT);
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the upload sytem
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding,
            boolean useCompression) throws FileNotFoundException, FSCException {
        this.download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile,
                textEncoding, 0, 1, useCompression);
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @param progressCurrentFile
     *            cumulative current file number being downloaded in a multi-file transfer, passed into progress
     *            indicator
     * @param progressTotalFiles
     *            cumulative total number of files that will be downloaded in multi-file transfer, passed into progress
     *            indicator
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    private void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding,
            long progressCurrentFile, long progressTotalFiles, boolean useCompression) throws FSCException,
            FileNotFoundException {
        if (fullPathToFile == null || urlEncodedTicket == null) /* progress indicator is not a required arg */
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null, criticalfe = null;
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                FSCException validationException = null;
                int attempt = 1;
                final int MAX_ATTEMPTS = 3;
                while (attempt <= MAX_ATTEMPTS) {
                    try {
                        try {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, attempt);
                        } catch (WebSealProxyException see) {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, attempt);
                        }
                        fscIt.currentFSCIsActive();

                        // check if the just downloaded ticket is a deleteAfterRead
                        // transient read
                        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                        if (ticket == null) {
                            FSCException fe =
                                    new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
                                            .getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                            fe.setErrorIndex(0);
                            throw fe;
                        }

                        // if this is a transient file read and the deleteAfterRead
                        // attribute was set to true
                        // make a request to delete the file.
                        if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead()) {
                            try {
                                this.rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                            } catch (Exception e) {
                                // eat the exception, an error will be logged
                                if (logger.isErrorEnabled()) {
                                    logger.error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                                }
                            }
                        }
                        return;
                    } catch (FSCException fsce) {
                        if (!FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            throw fsce;
                        }
                        validationException = fsce;
                        if (logger.isErrorEnabled()) {
                            logger.error("Content verification error detected on attempt: " + attempt);
                        }
                        attempt++;
                    }
                }
                throw validationException;
            } catch (WebSealProxyException wpse) {
                // Continue, to the next server
            } catch (FSCException fe) {
                // keep a reference to the last failover FSCException encountered
                lastfe = fe;
                if (this.shouldFailover(fe)) {
                    // Continue, to the next server
                } else {
                    criticalfe = fe;
                    break;
                }
            } catch (FSCFailoverException ffe) {
                continue;
            }
        }

        // if there is a critical error, thrown it
        // if all servers were exhausted, then all servers failed with rollover errors
        // so log an error and generate a new FSCException

        if (criticalfe != null) {
            throw criticalfe;
        } else {
            if (logger.isErrorEnabled()) {
                logger.error("All servers failed with rollover errors.");
            }
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        }
    }

    /**
     * Download a file from a single FSC based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param fscServerURI
     *            FSC server URI to download from
     * @param blockingClient
     *            whether the blocking HTTP client should be used
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @param progressCurrentFile
     *            cumulative current file number being downloaded in a multi-file transfer, passed into progress
     *            indicator
     * @param progressTotalFiles
     *            cumulative total number of files that will be downloaded in multi-file transfer, passed into progress
     *            indicator
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @param attempt
     *            number of the current download attempt, starting at 1
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCFailoverException
     *             for failover errors
     * @throws FSCException
     *             for all other FSC errors
     **/
    private void singleServerDownloader(String policy, String fscServerURI, boolean blockingClient,
            InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String urlEncodedTicket,
            String fullPathToFile, String textEncoding, long progressCurrentFile, long progressTotalFiles,
            boolean useCompression, int attempt) throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException{
        File file = new File(fullPathToFile);

        /* sets fscServerURI to the terminating slash to make the web publish url work */
        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else {
            targetURL = fscServerURI;
        }

        CloseableHttpResponse response = null;
        HttpGet get = null;
        int httpStatus = -1;
        FSCException fe = null;
        OutputStream fos = null;
        try {
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            CloseableHttpClient client;
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }

            // add ticket header to get
            get.addHeader("X-Ticket", urlEncodedTicket);

            if (downloadDigestType != null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Requesting " + downloadDigestType + " digest on file download.");
                }
                get.addHeader("X-Digest", downloadDigestType);
            }

            if (policy != null) {
                get.addHeader("X-Policy", policy);
            }

            if (useCompression) {
                get.addHeader("Accept-Encoding", "gzip");
            }

            if (attempt > 1) {
                get.addHeader("X-Attempt", String.valueOf(attempt));
            }

            try {
                response = client.execute(get);
            } catch (java.lang.IllegalArgumentException iae) {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);

            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == /* ok */200) {
                // log success
                int bytesRead = 0;
                byte[] buff = new byte[BUFF_SIZE];
                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }
                // read the response and write to a file
                InputStream is = response.getEntity().getContent();

                // Check for GZIP content encoding.
                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1) {
                    is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }

                DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                {
                    Header metadataHeader = null;
                    if (downloadDigestType != null) {
                        metadataHeader = response.getFirstHeader("X-Metadata");
                    }

                    if (metadataHeader != null) {
                        if (logger.isInfoEnabled()) {
                            logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                        }
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");
                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo
                                        .getAlgorithm()));
                                is = xportDigestStream;
                            } catch (Exception e) {
                                // eat exception
                            }
                        }

                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException nfe) {
                                // eat exception
                            }
                        }
                    }
                }

                // check if it was a text file, if so, get the character
                // encodings
                SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

                if (ticket == null) {
                    fe =
                            new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
                                    .getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                    fe.setErrorIndex(0);
                    fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                    throw fe;
                }

                fos = new BufferedOutputStream(new FileOutputStream(fullPathToFile), BUFF_SIZE);
                FMSEncodingStream textos = null;
                OutputStream out;
                // check if this a text file, if so create a new
                // FSCEncodingStream such that this stream will
                // be used to write to disk.
                if (ticket.isText()) {

                    if (ticket.isTextNormalizedForTransport()) {
                        textos = new FMSEncodingStream(fos, ticket.getTextNormalizedEncoding(), textEncoding, null);
                    } else {
                        textos = new FMSEncodingStream(fos, null, null, null);
                    }

                    out = textos;
                } else {
                    out = fos;
                }

                // Send progress indicator updates every 250 milliseconds
                long nextstatus = System.currentTimeMillis() + 250;

                long progressCurrentBytes = 0;

                Header responseHeader = response.getFirstHeader("X-FSC-Identity-Length");
                if (responseHeader == null) {
                    responseHeader = response.getFirstHeader("Content-Length");
                    if (responseHeader == null) {
                        throw new Exception("Missing Content-Length");
                    }
                }
                long progressTotalBytes = Long.parseLong(responseHeader.getValue());

                String filename = file.getName();

                boolean cancel = false;
                while (!cancel) {

                    // check if it is time to give the client callback
                    // another status update
                    if (progressIndicator != null && System.currentTimeMillis() >= nextstatus) {
                        if (!progressIndicator.reportProgress(clientObject, filename, progressCurrentBytes, progressTotalBytes,
                                progressCurrentFile, progressTotalFiles)) {
                            fe =
                                    new FSCException(localizer, fscServerURI,
                                            FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0
                                                    .getLocalizableMsg());
                            fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                            fe.setErrorIndex(/* primary server index */0);

                            cancel = true;
                            break;
                        }
                        nextstatus = System.currentTimeMillis() + 250;
                    }
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead == -1) {
                        break;
                    }
                    out.write(buff, 0, bytesRead);

                    progressCurrentBytes += bytesRead;

                }

                if (textos != null) {
                    textos.flush();
                }

                if (progressIndicator != null && !cancel) {
                    if (!progressIndicator.reportProgress(clientObject, filename, progressCurrentBytes, progressTotalBytes,
                            progressCurrentFile, progressTotalFiles)) {
                        fe =
                                new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                        FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                        fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                        fe.setErrorIndex(/* primary server index */0);
                    }
                }

                // before returning, check to see if the file size
                // downloaded matches the expected size
                if (fe == null && progressCurrentBytes != progressTotalBytes) {
                    String eofMsg = "Unexpected end of file.";
                    fe =
                            new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                                    FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(eofMsg));
                    fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(/* primary server index */0);
                }

                if (fe == null) {
                    // Verify download size
                    MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);

                    // Verify the digest
                    if (xportDigestStream != null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);

                        if (logger.isInfoEnabled()) {
                            logger.info("Digest verified on download!");
                        }
                    }
                }
            } else if (httpStatus == /* no content */204) {
                // create an empty file
                fos = new FileOutputStream(fullPathToFile);
            } else {
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        } catch (WebSealProxyException wpse) {
            throw wpse;
        } catch (FileNotFoundException fnfe) {
            throw fnfe;
        } catch (FSCFailoverException ffe) {
            throw ffe;
        } catch (FMSInternalException fmse) {
            fe = new FSCException(localizer, fmse, fscServerURI, fmse.getErrorInfo().httpCode, fmse.getLocalizableMsg());
            fe.setErrorCode(fmse.getErrorInfo().errorCode);
            fe.setErrorIndex(/* primary server index */0);
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        } finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (IOException e) {
                    // Eat the error, just close our end of the connection
                }
                try {
                    response.close();
                } catch (IOException e) {
                    // Failed to close the response, but there isn't much we can do in response
                }
            }
            if (get != null) {
                get.releaseConnection();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // We tried to close the file and failed. Eat the error.
                }
            }
        }
        // check if a file exception was generated
        if (fe != null) {
            // if a file was partially downloaded and
            // there was an exception during the download
            // delete the file
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted && logger.isWarnEnabled()) {
                    logger.warn("Unable to delete truncated file: " + fullPathToFile);
                }
            }

            throw fe;
        }
    }

    /**
     * Creates an FSCException from the HttpResponse and Exception provided, or if any or all of the arguments are null, with defaults.
     * @param cause           Exception to wrap
     * @param fscServerURI    URI of the FSC
     * @param request         Request that caused the error
     * @param response        Response from the FSC
     * @return generated FSC exception for injection in client side output stream
     **/
    private FSCException generateFSCException(Exception cause, String fscServerURI, HttpRequest request,
            HttpResponse response) {
       
        FSCException fe;
        String    statusText = "ERROR_NO_STATUS_0";
        int       statusCode = -1;

        if (response != null) {
            /* try to extract a reason phrase */
            try {
                statusCode = response.getStatusLine().getStatusCode();
                statusText = response.getStatusLine().getReasonPhrase();
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (UnsupportedEncodingException uee) {              // should never happen
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (NullPointerException npe) {
                /* this can occur if a response does not carry a usable
                 * reason phrase; the status text then keeps its default. */
            }
        }
        if (cause != null) {
            fe = new FSCException(localizer, cause, fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode, statusText);
        }

        if (response != null) {
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param;

                if ((param = response.getFirstHeader("X-FSC-ERROR-CODE")) != null) {
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }

                if ((param = response.getFirstHeader("X-FSC-ERROR-INDEX")) != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
            }
           
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
        }

        return fe;
    }
   
    /**
     * Creates an FSCException from the FSCs provided and/or the FSCException provided, or if any or all of the arguments are null,
     * with defaults.
     * 
     * @param fscs
     *            FSC URIs that were tried
     * @param fe
     *            fe to extract cause from
     * @return generated FSC exception for injection in client side output stream
     **/
    private FSCException generateAllServersFailedFSCException(String[] fscs, FSCException fe) {

        FSCException newfe;
        String fscsString = FSCConstants.formatStringArray(fscs, true);

        if (fe != null && fe.getCause() != null)
            newfe =
                    new FSCException(localizer, fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                            FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        else
            newfe =
                    new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                            FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));

        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
        return newfe;
    }

}
