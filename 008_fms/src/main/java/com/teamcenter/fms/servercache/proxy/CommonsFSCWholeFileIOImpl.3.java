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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;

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
 * Whole-file transfers to and from the FSC servers, with failover across servers, retries on
 * content verification errors and authentication handling.
 */

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO , InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {
    
    private LocaleMessage localizer = new LocaleMessage( Locale.getDefault() );

    /** The default number of milliseconds for a server connection attempt to time out. */
    public final static int DEFAULT_CONNECT_TIMEOUT;

    /** The buffer size for reading/writing to/from the FSC. */
    private int buffSize = FSCConstants.getBuffSize();

    /** The logger for this class. */
    private static ProxyLogWrapper logger = null;
    
    private static FMSLogger fmslogger = null;

    /** The HTTP header User-Agent for FSC requests. */
    private final static Header USER_AGENT;

    /** The default policy for data compression. */
    private static final boolean COMPRESS_BY_DEFAULT;
    
    /** Digest type to be requested on downloads. */
    private final String downloadDigestType;

    /**
     * Downloads files to the specified locations. This method is equivalent to a call to
     * {@link #download(String, InterfaceFSCWholeFileIOProgress, Object, String[], String[], String[], String, boolean)}
     * with the default compression policy.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTickets The FMS file tickets
     * @param fullPathToFiles The destination file paths, one per ticket
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    @Override
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding)
            throws FSCException, FileNotFoundException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets, fullPathToFiles, textEncoding,
                COMPRESS_BY_DEFAULT );
    }

    /**
     * Downloads files to the specified locations, one ticket per destination path. If a download
     * fails, the index of the failing file is set on the thrown exception.
     *
     * @param policy The download policy. If specified, it must be 3 characters long.
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTickets The FMS file tickets
     * @param fullPathToFiles The destination file paths, one per ticket
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments.
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     * @throws IllegalArgumentException If the paths or tickets are missing or their counts differ
     */
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding,
            final boolean useCompression)
            throws FSCException, FileNotFoundException {

        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) || (urlEncodedTickets == null)
                || (fullPathToFiles.length != urlEncodedTickets.length)) {
            throw new IllegalArgumentException( "a required argument was null or array arguments were not symmetric" );
        }

        final int numFiles = fullPathToFiles.length;
        for( int i = 0; i < numFiles; i++ ) {
            try {
                download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i],
                        textEncoding, i, numFiles, useCompression );
            } catch( final FSCException fe ) {
                fe.setErrorIndex( i );
                throw fe;
            }
        }
    }

    /**
     * Downloads a file to the specified location. This method is equivalent to a call to
     * {@link #download(String, InterfaceFSCWholeFileIOProgress, Object, String[], String, String, String, boolean)}
     * with the default compression policy.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The destination file path
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    @Override
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding)
            throws FileNotFoundException, FSCException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding,
                COMPRESS_BY_DEFAULT );
    }

    /**
     * Downloads a file to the specified location, reported as file 0 of a total of 1 to the
     * progress indicator.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The destination file path
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding,
            final boolean useCompression)
            throws FileNotFoundException, FSCException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1,
                useCompression );
    }

    /**
     * Downloads a file to the specified location. Each FSC is tried in turn; on a content
     * verification error the download from the same FSC is attempted up to three times. For
     * transient F100 tickets the file is rolled back on the server after the download.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The full path to the destination file
     * @param textEncoding The preferred text encoding for data normalization (may be null or empty
     *            in particular cases)
     * @param progressCurrentFile The progress count for the current index in the download queue
     * @param progressTotalFiles The progress count for the total files in the download queue
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error. This includes the case where all servers
     *             failed.
     */
    private void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding,
            final long progressCurrentFile, final long progressTotalFiles, final boolean useCompression)
            throws FSCException, FileNotFoundException {

        AuthenticationUtil.loadCookieHandler();
        if( fullPathToFile == null || urlEncodedTicket == null ) {
            throw new IllegalArgumentException( "a required argument was null or array arguments were not symmetric" );
        }
        
        if ((policy != null) && (policy.length() != 3)) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                FSCException validationException = null;
                for (int downloadAttempt = 1; downloadAttempt <= 3; downloadAttempt++) {
                    try {
                        try {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    null);
                        } catch (final WebSealProxyException see) {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    null);
                        } catch (final AuthenticationException ae) {
                            AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance()
                                    .getAuthenticatedToken();
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    newToken);
                        } catch (final FSCException fsce) {
                            if (fsce.getErrorCode() != FSCConstants.ERROR_AUTHENTICATION_REQUIRED.errorCode) {
                                throw fsce;
                            }
                            final AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance()
                                    .getAuthenticatedToken();
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    newToken);
                        }
                        fscIt.currentFSCIsActive();
                        final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                        if (ticket == null) {
                            final FSCException fe = new FSCException(localizer, "", -2,
                                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                            fe.setErrorIndex(0);
                            throw fe;
                        }
                        if ("F100".equals(ticket.getVersion())) {
                            if (ticket.isDeleteAfterRead()) {
                                try {
                                    rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                                } catch (final Exception e) {
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Failed to rollback transient file after download.", e);
                                    }
                                }
                            }
                        }
                        return;
                    } catch (final FSCException fsce) {
                        if (!FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            throw fsce;
                        }
                        validationException = fsce;
                        if (logger.isErrorEnabled()) {
                            logger.error("Content verification error detected on attempt: " + downloadAttempt);
                        }
                        // fall through to re-try
                    }
                }
                throw validationException;
            } catch (WebSealProxyException | AuthenticationException e) {
                // this is expected - just retry if we have more servers
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {

            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        }
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * Downloads a file from a single FSC. A partially written file is deleted if the download
     * fails.
     */
    private void singleServerDownloader(final String policy, String fscServerURI, final boolean blockingClient,
            final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String urlEncodedTicket,
            final String fullPathToFile, final String textEncoding, long progressCurrentFile, final long progressTotalFiles,
            final boolean useCompression, final int downloadAttempt, final AuthenticationToken authToken)
            throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException, AuthenticationException {

        final File file = new File( fullPathToFile );

        int httpStatus = -1;
        FSCException fe = null;
        OutputStream fos = null;

        buffSize = FSCConstants.getBuffSize();

        String targetURL;
        if(!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else {
            targetURL = fscServerURI;
        }
        
        HttpGet get = null;
        CloseableHttpResponse response = null;
        try {
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            CloseableHttpClient client;
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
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
            if (downloadAttempt > 1) {
                get.addHeader("X-Attempt", String.valueOf(downloadAttempt));
            }

            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders( authToken, get);
            }

            try {
                response = client.execute(get);
            } catch (final IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            httpStatus = response.getStatusLine().getStatusCode();

            if( httpStatus == 200 ) {
                final byte[] buff = new byte[buffSize];
                int bytesRead = 0;
                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }
                // select the stream that will be downloaded
                InputStream is = response.getEntity().getContent();
                final Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if ((encodingHeader != null) && encodingHeader.getValue().indexOf("gzip") != -1) {
                    is = new GZIPInputStream( is, FSCConstants.getBuffSize() );
                }

                // optional validation of transport digest
                DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                Header metadataHeader = null;
                if (downloadDigestType != null) {
                    metadataHeader = response.getFirstHeader("X-Metadata");
                }

                if (metadataHeader != null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                    }
                    final Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                    // optionally compute digest of the transport stream
                    final String xportDigestFormat = meta.get("xport.digest");
                    if (xportDigestFormat != null) {
                        try {
                            xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                            xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                            is = xportDigestStream;
                        } catch (final Exception e) {
                            // no-op
                        }
                    }
                    // optionally extract expected transport size
                    final String xportSizeStr = meta.get("xport.size");
                    if (xportSizeStr != null) {
                        try {
                            xportSize = Long.parseLong(xportSizeStr.trim());
                        } catch (final NumberFormatException e) {
                            // no-op
                        }
                    }
                }

                final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                if (ticket == null) {
                    fe = new FSCException(localizer, fscServerURI, -2,
                            FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                    fe.setErrorIndex(0);
                    fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                    throw fe;
                }

                fos = new BufferedOutputStream( new FileOutputStream( fullPathToFile ), buffSize );

                FMSEncodingStream textos = null;
                OutputStream out;
                if( ticket.isText() ) {
                    if (ticket.isTextNormalizedForTransport()) {
                        textos = new FMSEncodingStream( fos, ticket.getTextNormalizedEncoding(), textEncoding, null );
                    } else {
                        textos = new FMSEncodingStream( fos, null, null, null );
                    }
                    out = textos;
                } else {
                    out = fos;
                }

                long progressCurrentBytes = 0;
                Header responseHeader = response.getFirstHeader("X-FSC-Identity-Length");
                if (responseHeader == null) {
                    responseHeader = response.getFirstHeader("Content-Length");
                    if (responseHeader == null) {
                        throw new Exception( "Missing Content-Length" );
                    }
                }
                final long progressTotalBytes = Long.parseLong(responseHeader.getValue());
                long nextstatus = 0L;
                final String filename = file.getName();
                nextstatus = System.currentTimeMillis() + 250;
                boolean cancel = false;

                for( ;; ) {
                    if( progressIndicator != null ) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        if( currentTimeMillis >= nextstatus ) {
                            // XXX revisit whether this clientObject is still a good idea
                            if( !progressIndicator.reportProgress( clientObject, filename, progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles ) ) {
                                fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                        FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                                fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                                fe.setErrorIndex(0);
                                // set cancel flag to prevent further progress callbacks
                                cancel = true;
                                break;
                            }
                            nextstatus = System.currentTimeMillis() + 250;
                        }
                    }

                    bytesRead = is.read(buff, 0, buff.length);

                    if (bytesRead == -1) {
                        break;
                    }

                    out.write(buff, 0, bytesRead);
                    progressCurrentBytes += bytesRead;
                }

                if( textos != null ) {
                    textos.flush();
                }

                // report final progress
                if ((progressIndicator != null) && !cancel && !progressIndicator.reportProgress(clientObject, filename,
                        progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles)) {
                    // set exception for returning to caller; not reported through progressIndicator
                    fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                            FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                    fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                    fe.setErrorIndex(0);
                }

                // check for premature end of file
                if ((fe == null) && (progressCurrentBytes != progressTotalBytes)) {
                    fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                            FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                    fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(0);
                }

                // perform transport verification (if requested)
                if (fe == null) {
                    MetadataUtil.compareExpectedSize( null, xportSize, progressCurrentBytes);
                    if (xportDigestStream != null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
                        if (logger.isInfoEnabled()) {
                            logger.info("Digest verified on download!");
                        }
                    }
                }
            } else if( httpStatus == 204 ) { // 204: the requested file has zero length
                fos = new FileOutputStream( fullPathToFile );
            } else {
                fe = generateFSCException( null, fscServerURI, get, response );
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (final FileNotFoundException e) {
            throw e;
        } catch (final FSCFailoverException e) {
            throw e;
        } catch (final FMSInternalException e) {
            fe = new FSCException(localizer, e, fscServerURI, e.getErrorInfo().httpCode, e.getLocalizableMsg());
            fe.setErrorCode( e.getErrorInfo().errorCode );
            fe.setErrorIndex(0);
        } catch (final Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        } finally {
            // Ensure the connection is released regardless
            if (response != null) {
                // Ensure the connection gets released to the manager
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (final IOException ioe) {
                    // ignore
                }
                // Close the connection
                try {
                    response.close();
                } catch (final IOException ioe) {
                    // ignore
                }
            }
            if (get != null) {
                get.releaseConnection();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (final IOException ioe) {
                    // ignore;
                }
            }
        }
        if (fe != null) {
            // delete possibly truncated file
            if (file.exists()) {
                if (!file.delete() && logger.isWarnEnabled()) {
                    logger.warn("Unable to delete truncated file: " + fullPathToFile);
                }
            }
            throw fe;
        }
    }

    private FSCException generateFSCException(final Exception cause, final String fscServerURI, final HttpRequest request,
            final HttpResponse response) {

        String statusText = "ERROR_NO_STATUS_0";
        int statusCode = -1;
        if (response != null) {
            try {
                statusCode = response.getStatusLine().getStatusCode();
                statusText = response.getStatusLine().getReasonPhrase();
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (final NullPointerException e) {
                // Don't care if the object was null
            }
        }

        FSCException fe;
        if (cause != null) {
            fe = new FSCException(localizer, cause, fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode, statusText);
        }

        if (response != null) {
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }
                param = response.getFirstHeader("X-FSC-ERROR-INDEX");
                if (param != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
                param = response.getFirstHeader("X-FSC-ERROR-MSG");
                if (param != null) {
                    try {
                        fe.setRawMessage(URLDecoder.decode(param.getValue(), "UTF-8"));
                    } catch (final UnsupportedEncodingException e) {
                        if (logger.isErrorEnabled()) {
                            logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                        }
                    }
                }
            }
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        }

        return fe;
    }

    private FSCException generateAllServersFailedFSCException(final String[] fscs, final FSCException fe) {

        final String fscsString = FSCConstants.formatStringArray(fscs, true);

        FSCException newfe;
        if ((fe != null) && (fe.getCause() != null)) {
            newfe = new FSCException(localizer, fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        } else {
            newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }
        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);

        return newfe;
    }
}
