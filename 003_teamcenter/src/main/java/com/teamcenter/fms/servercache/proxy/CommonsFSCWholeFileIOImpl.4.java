package com.teamcenter.fms.servercache.proxy;
import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Locale;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Basic implementation of the <code>InterfaceFSCWholeFileIO</code>
 * interface. This implementation provides limited, 
 * protocol-specific failover functionality.
 * 
 * @see com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO,
        InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {

    /**
     * The locale is captured when the instance is created, so messages from an instance do not
     * follow later changes to the default locale.
     */
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    /** Timeout used when connecting to a file server. */
    public static final int DEFAULT_CONNECT_TIMEOUT;

    /**
     * The logger is shared by all instances and is dereferenced without a null check throughout.
     */
    private static ProxyLogWrapper logger = null;

    private static final Header USER_AGENT;

    private static final boolean COMPRESS_BY_DEFAULT;
    
    @Override
    public String[] transfer(final String policy,
            final InterfaceFSCWholeFileIOProgress progressIndicator,
            final Object clientObject, final boolean continueOnFail,
            final String[] fscServerURIs,
            final String[] urlEncodedReadTickets,
            final String[] urlEncodedWriteTickets) throws FSCParallelException,
            FSCException {
        // At least one ticket pair is required, and the read and write arrays must have the same
        // length. Index i in both arrays describes one transfer.
        if (urlEncodedReadTickets == null || urlEncodedReadTickets.length < 1
                || urlEncodedWriteTickets == null
                || urlEncodedReadTickets.length != urlEncodedWriteTickets.length) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        for (int i = 0; i < urlEncodedReadTickets.length; i++) {
            if (urlEncodedReadTickets[i] == null
                    || urlEncodedWriteTickets[i] == null) {
                throw new IllegalArgumentException(
                        "a required argument was null or array arguments were not symmetric");
            }
        }
        // A null policy is allowed and omits the X-Policy header. Any non-null policy must be
        // exactly three characters.
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                String[] result;
                try {
                    // On a WebSEAL challenge, the same server is tried exactly once more. A second
                    // WebSealProxyException falls through to the outer catch and moves on to the
                    // next server.
                    result = singleServerTransfer(policy, fscServerURI,
                            continueOnFail, urlEncodedReadTickets,
                            urlEncodedWriteTickets);
                } catch (WebSealProxyException wpe) {
                    result = singleServerTransfer(policy, fscServerURI,
                            continueOnFail, urlEncodedReadTickets,
                            urlEncodedWriteTickets);
                }
                // The server is marked active as soon as the transfer succeeds, before the
                // rollback step. A failed rollback therefore never changes which server is
                // preferred.
                fscIt.currentFSCIsActive();

                final ArrayList<String> rollbackTickets = new ArrayList<String>();
                final ArrayList<String> rollbackVolumes = new ArrayList<String>();
                // Each read ticket is parsed again so that delete-after-read F100 sources can be
                // found. An unparseable ticket throws here, after the transfer has already
                // succeeded on the server. Its index t points to the offending ticket.
                for (int t = 0; t < urlEncodedReadTickets.length; t++) {
                    final SimpleClientTicket ticket = SimpleClientTicket
                            .getInstance(urlEncodedReadTickets[t], true);
                    if (ticket == null) {
                        FSCException fe = new FSCException(
                                localizer,
                                fscServerURI,
                                -2,
                                FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                        .getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex(t);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }
                    if ("F100".equals(ticket.getVersion())
                            && ticket.isDeleteAfterRead()) {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                }

                // Rollback runs against the full server list, not just the server that performed
                // the transfer. Any failure is only logged, and the transfer result is still
                // returned.
                if (rollbackTickets.size() > 0) {
                    try {
                        rollback(
                                fscServerURIs,
                                rollbackTickets
                                        .toArray(new String[rollbackTickets
                                                .size()]),
                                rollbackVolumes
                                        .toArray(new String[rollbackVolumes
                                                .size()]));
                    } catch (Exception e) {
                        if (logger.isErrorEnabled()) {
                            logger.error(
                                    "Failed to rollback transient read once files after transfer.",
                                    e);
                        }
                    }
                }

                fscIt.currentFSCIsActive();
                return result;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                // Errors that shouldFailover accepts move on to the next server. Any other error
                // would fail the same way everywhere, so the loop stops and that error is
                // rethrown.
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        // This is reached when no server was available or every server failed over. lastfe may be
        // null if no FSCException was ever seen.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * This performs every ticket pair against one server in a single multipart POST. It returns
     * one destination string per transfer, in ticket order.
     */
    private String[] singleServerTransfer(final String policy,
            final String fscServerURI, final boolean continueOnFail,
            final String[] urlEncodedReadTickets,
            final String[] urlEncodedWriteTickets) throws FSCException,
            FSCParallelException, FSCFailoverException, WebSealProxyException {
        int httpStatus = -1;
        FSCException fe = null;
        final int numTransfers = urlEncodedReadTickets.length;
        final String[] results = new String[numTransfers];
        int[] errors = null;
        String[] messages = null;
        // Requests go to the server root, so a URI with a trailing slash ends up with a doubled
        // slash here.
        final String targetURL = fscServerURI + "/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try {
            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            // This part is added only when continuing on failure is requested. Without it, no
            // continue-on-error form part is sent.
            if (continueOnFail) {
                meb.addBinaryBody("FMS_FORMPART_CONTINUE_ON_ERROR",
                        "true".getBytes("UTF-8"));
            }

            for (int i = 0; i < numTransfers; i++) {
                if (logger.isInfoEnabled()) {
                    logger.info("Transfering ticket " + i + " via "
                            + fscServerURI);
                }
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_WRITE_TICKET",
                        urlEncodedWriteTickets[i].getBytes("UTF-8"));
            }
            // Add all write tickets before any read tickets so positive
            // numbered errors can be remapped to correct ticket
            for (int i = 0; i < numTransfers; i++) {
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_READ_TICKET",
                        urlEncodedReadTickets[i].getBytes("UTF-8"));
            }
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole multipart body is sent without waiting
            // for an interim 100 response.
            filePost.getParams().setBooleanParameter(
                    "http.protocol.expect-continue", false);

            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);
            filePost.addHeader(USER_AGENT);
            // The first write ticket is also sent as the X-Ticket header. The guard is always true
            // here, because transfer rejects empty arrays.
            if (numTransfers > 0)
                filePost.addHeader("X-Ticket", urlEncodedWriteTickets[0]);
            if (policy != null)
                filePost.addHeader("X-Policy", policy);

            CloseableHttpClient client = DefaultHttpClientFactory
                    .getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // An IllegalArgumentException from execute, such as from a malformed server URI, is
            // treated as a reason to fail over rather than as a caller error.
            try {
                response = client.execute(filePost);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }

            // This must run before the status code is read. A WebSEAL challenge surfaces as
            // WebSealProxyException, which the caller retries.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost,
                    response);

            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == HttpURLConnection.HTTP_OK) {
                if (logger.isInfoEnabled()) {
                    logger.info("Transfer HTTP status OK.");
                }
                int numresults = 0;
                // The Content-Type header carries the multipart boundary that the form-data reader
                // needs to split the response.
                String contentType = response.getFirstHeader("Content-Type")
                        .getValue();
                InputStream content = response.getEntity().getContent();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory
                    .newInstance(content, contentType);
                // Result parts are matched to tickets purely by arrival order. Each success or
                // error part consumes the next slot, and extra parts beyond numTransfers stop the
                // parsing.
                while (fdi.getNextFormData()) {
                    if (numresults < results.length) {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                            String result = fdi.readLine();
                            if (result != null) {
                                results[numresults] = result;
                            } else {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name
                                            + " form part!");
                                }
                            }
                            numresults++;
                        } else if ("RESULT_ERROR_CODE".equals(name)) {
                            // The error arrays are created only when the first error part arrives.
                            // A null errors array later means every transfer succeeded.
                            if (errors == null) {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed transfer leaves an empty string in results, so the parallel
                            // exception carries one entry per transfer.
                            results[numresults] = "";
                            String result = fdi.readLine();
                            if (result != null) {
                                try {
                                    errors[numresults] = Integer
                                            .parseInt(result);
                                } catch (NumberFormatException e) {
                                    // An unparseable or missing error code is recorded as -1, so
                                    // the slot still counts as failed.
                                    errors[numresults] = -1;
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Error parsing errorcode '"
                                                + result + "' in " + name
                                                + " form part!");
                                    }
                                }
                            } else {
                                errors[numresults] = -1;
                                if (logger.isErrorEnabled()) {
                                    logger.error("Missing errorcode in " + name
                                            + " form part!");
                                }
                            }
                            result = fdi.readLine();
                            if (result != null) {
                                messages[numresults] = result;
                            } else {
                                messages[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("Missing message in " + name
                                            + " form part!");
                                }
                            }
                            numresults++;
                        } else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    } else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                // A short response is only logged. The slots without a result stay null in the
                // returned array.
                if (numresults < results.length) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, filePost,
                        response);
                // An index of -1 means the server named no ticket. It becomes 0 so the caller
                // always gets a usable index into its arrays.
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                // Write tickets are sent first and read tickets after them, so the server numbers
                // form parts 0..2n-1. With three transfers, index 4 is read ticket 1 and maps back
                // to 4 - 3 = 1.
                if (fe.getErrorIndex() >= numTransfers) {
                    // Map read tickets to real transfer indexes.
                    fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
                }
            }
        } catch (WebSealProxyException wpe) {
            // This is rethrown untouched so the caller can retry against the same server. It must
            // not be wrapped into an FSCException by the broader catches below.
            throw wpe;
        } catch (IOException e) {
            fe = generateFSCException(e, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers) {
                // Map read tickets to real transfer indexes.
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers) {
                // Map read tickets to real transfer indexes.
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        } finally {
            // The entity is consumed and the response closed before the connection is released, so
            // the pooled connection can be reused. Errors during this cleanup are ignored so they
            // cannot hide the real outcome.
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (IOException e) {
                }
                try {
                    response.close();
                } catch (IOException e) {
                }
            }
            if (filePost != null) {
                filePost.releaseConnection();
            }
        }
        // A non-200 status is thrown only after cleanup in the finally block has run.
        if (fe != null) {
            throw fe;
        }
        // At least one per-ticket error turns the whole call into an FSCParallelException. The
        // partial results and the per-index codes and messages travel with it.
        if (errors != null) {
            throw new FSCParallelException(localizer,
                    "Not all transfers were successfull", fscServerURI, results,
                    errors, messages);
        }
        return results;
    }

    /**
     * Returns the localizer for this class. This localizer is initialized with
     * the default locale in effect when this instance was created by the
     * Java VM.
     * @return localizer
     */
    public LocaleMessage getLocalizer() {
        return localizer;
    }

    /**
     * Performs a simple HTTP GET of a URL with a WebSEAL compatible JIT
     * challenge handler. The response body is returned, or an empty
     * string if there is none.
     */
    private String simpleGET(final String targetURL) throws FSCException,
            WebSealProxyException {
        String strResponseBody = "";
        HttpGet get = null;
        CloseableHttpResponse response = null;
        try {
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            response = client.execute(get);

            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);

            int httpStatus = response.getStatusLine().getStatusCode();

            // A 204 status and a 200 status with no entity both yield an empty string. Any other
            // status becomes an FSCException.
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // The body is decoded with the HTTP default content charset. It is not taken
                    // from the response headers.
                    strResponseBody = EntityUtils.toString(entity,
                            HTTP.DEF_CONTENT_CHARSET);
                } else {
                    strResponseBody = "";
                }
            } else if (httpStatus != HttpURLConnection.HTTP_NO_CONTENT) {
                throw generateFSCException(null, targetURL, get, response);
            } else {
                strResponseBody = "";
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (Exception e) {
            throw generateFSCException(e, targetURL, get, response);
        } finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (IOException e) {
                }
                try {
                    response.close();
                } catch (IOException e) {
                }
            }
            if (get != null) {
                get.releaseConnection();
            }
        }
        return strResponseBody;
    }

    @Override
    public String upload(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final InputStream uploadStream,
            final long streamLength) throws FSCException {
        // A null server list is accepted and passed on to getFSCIterator. An explicitly empty list
        // is rejected.
        if (urlEncodedTicket == null || uploadStream == null
                || streamLength < 0) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (fscServerURIs != null && fscServerURIs.length == 0) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");

        // The ticket is parsed once, before any server is tried. An unknown or unsupported ticket
        // fails immediately with error index 0 and no network traffic.
        SimpleClientTicket ticket = SimpleClientTicket
                .getInstance(urlEncodedTicket, true);
        if (ticket == null) {
            FSCException fe = new FSCException(localizer, "", -2,
                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                            .getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Only v100, Z100 and F100 tickets are accepted for streaming.
        if (!ticket.getVersion().equals("v100") 
            && !ticket.getVersion().equals("Z100")
            && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "",
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
                            .getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        // The stream is wrapped once, outside the loop, so every attempt and every server reads
        // the same pushback stream. Its buffer size comes from FileUtil's encrypted-file check.
        // Bytes consumed by a failed attempt are not restored by this loop.
        PushbackInputStream pbUploadStream = new PushbackInputStream(uploadStream,
                FileUtil.getEncryptedFileCheckBufferSize());
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                String result;
                try {
                    // As in transfer, a WebSEAL challenge gets one retry on the same server. The
                    // retry continues from wherever the previous attempt left the stream.
                    result = singleServerStreamUploader(policy, fscServerURI,
                        ticket, pbUploadStream, streamLength);
                } catch (WebSealProxyException wpe) {
                    result = singleServerStreamUploader(policy, fscServerURI,
                            ticket, pbUploadStream, streamLength);
                }
                fscIt.currentFSCIsActive();

                return result;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    @Override
    public void download(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final OutputStream downloadStream)
            throws FSCException {
        // When no choice is given, compression follows the class-wide default.
        download(policy, fscServerURIs, urlEncodedTicket, downloadStream,
                COMPRESS_BY_DEFAULT);
    }

    public void download(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final OutputStream downloadStream,
            final boolean useCompression) throws FSCException {
        if (urlEncodedTicket == null || downloadStream == null)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (fscServerURIs != null && fscServerURIs.length == 0)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");

        // The ticket is parsed only for validation. The original encoded string is what gets sent
        // to the server.
        SimpleClientTicket ticket = SimpleClientTicket
                .getInstance(urlEncodedTicket, true);
        if (ticket == null) {
            FSCException fe = new FSCException(localizer, "", -2,
                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                            .getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        if (!ticket.getVersion().equals("v100") 
            && !ticket.getVersion().equals("Z100")
            && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "",
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
                            .getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                try {
                    // Output from a failed attempt is not removed from downloadStream. A later
                    // server's output is appended after whatever was already written.
                    singleServerStreamDownloader(policy, fscServerURI,
                            urlEncodedTicket, downloadStream, useCompression);
                } catch (WebSealProxyException wpe) {
                    singleServerStreamDownloader(policy, fscServerURI,
                            urlEncodedTicket, downloadStream, useCompression);
                }
                fscIt.currentFSCIsActive();

                return;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * No argument validation is done here. Tickets and message arrays go straight to
     * singleServerSend under the fixed SND policy.
     */
    @Override
    public void send(final String[] fscServerURIs, final String urlEncodedTicket,
            final String[] strMessageText1, final String[] strMessageText2)
            throws FSCException {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                try {
                    // This uses the same failover pattern as the other operations: one WebSEAL
                    // retry per server, then the next server unless the error is critical.
                    singleServerSend("SND",
                            fscServerURI, urlEncodedTicket, strMessageText1,
                            strMessageText2);
                } catch (WebSealProxyException wpe) {
                    singleServerSend("SND",
                            fscServerURI, urlEncodedTicket, strMessageText1,
                            strMessageText2);
                }
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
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
}
