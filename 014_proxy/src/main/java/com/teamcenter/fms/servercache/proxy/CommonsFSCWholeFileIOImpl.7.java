package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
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
import java.util.Locale;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.FileRequestEntity;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * Whole-file transfers to a list of FSC servers. Each public operation tries the servers in order
 * and moves to the next one only when the error allows failover.
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO {
    
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public static final int DEFAULT_CONNECT_TIMEOUT;

    private static final int BUFF_SIZE = FSCConstants.getBuffSize();
    private static ProxyLogWrapper logger = null;
    private static final Header USER_AGENT;

    /**
     * Sends the input file by PUT to one server and returns the UTF-8 reply body in
     * strMessageText[0]. An empty reply (204) gives "". Any other status is thrown only after the
     * connection is released.
     */
    private void singleServerAdminDataUpload(String policy, String fscServerURI, String urlEncodedTicket,
            String fullPathToInputFile, String[] strMessageText) throws FSCException, FSCFailoverException,
            WebSealProxyException {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod put = null;
        // This block runs once. "break doAttempt" leaves it with fe still null, which means
        // success. A bad status sets fe and falls through, so the finally block runs before fe is
        // thrown below the loop.
        doAttempt: do {
            try {
                put = new PutMethod(targetURL);
                put.addRequestHeader(USER_AGENT);
                if (policy != null) {
                    put.addRequestHeader("X-Policy", policy);
                }
                put.addRequestHeader("X-Ticket", urlEncodedTicket);

                RequestEntity entity = new FileRequestEntity(new File(fullPathToInputFile), "application/octet-stream");
                put.setRequestEntity(entity);

                HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

                int httpStatus;
                try {
                    // An IllegalArgumentException from executeMethod becomes FSCFailoverException.
                    // The caller then moves to the next server instead of treating it as fatal.
                    httpStatus = client.executeMethod(put);
                } catch (IllegalArgumentException e) {
                    throw new FSCFailoverException(e);
                }
                // This runs before the status is checked, so a WebSeal response is reported as
                // WebSealProxyException even when the status is 200. Callers retry that once on
                // the same server.
                CommonsHttpClientWebSealProxy.processWebSealResponse(put);
                if (httpStatus == HttpStatus.SC_OK) {
                    // The reply is rejected early when its declared length is over 64 KiB (65536
                    // bytes). If the Content-Length header is missing or not a number, the catch
                    // below turns that into an FSCException.
                    String contentLengthStr = put.getResponseHeader("Content-Length").getValue();
                    long contentLengthBytes = Long.parseLong(contentLengthStr);

                    if (contentLengthBytes > 65536L) {
                        Exception fe1 = new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
                        throw fe1;
                    }

                    byte[] buff = new byte[BUFF_SIZE];
                    int bytesRead = 0;

                    if (logger.isInfoEnabled()) {
                        logger.info("Send AdminDataUpload HTTP status OK.");

                    }

                    InputStream is = put.getResponseBodyAsStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);

                    long totalBytesRead = 0;

                    while (true) {

                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1) {
                            // EOF reached
                            strMessageText[0] = baos.toString("UTF-8");
                            break doAttempt;
                        }
                        totalBytesRead += bytesRead;
                        // The declared length may not match the body, so the count of bytes
                        // actually read is checked against the same 64 KiB limit.
                        if (totalBytesRead > 65536L) {
                            Exception fe1 = new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
                            throw fe1;
                        }
                        baos.write(buff, 0, bytesRead);
                    }
                } else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Send HTTP status NO_CONTENT.");
                    }
                    strMessageText[0] = "";
                } else {
                    fe = generateFSCException(null, fscServerURI, put);
                }
            } catch (WebSealProxyException wpe) {
                throw wpe;
            } catch (FSCFailoverException e) {
                throw e;
            } catch (Exception ex) {
                fe = generateFSCException(ex, fscServerURI, put);
                // An error from a local exception gets index 0 when none was set, so callers
                // always see an index that points into the request.
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                throw fe;
            } finally {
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
     * Uploads admin data to the first server that answers and returns the reply text in
     * strMessageText[0]. Only an admin ticket is accepted.
     */
    public void adminDataUpload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToInputFile,
            String[] strMessageText) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToInputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {
                try {
                    // If the retry after a WebSealProxyException fails the same way, it reaches
                    // the outer catch and the next server is tried.
                    singleServerAdminDataUpload("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            strMessageText);
                } catch (WebSealProxyException wpe) {
                    // retry once on the same server
                    singleServerAdminDataUpload("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            strMessageText);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                // A non-failover error stops the loop at once and is thrown as it stands. Other
                // servers are not tried.
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        } else {
            if (logger.isErrorEnabled()) {
                logger.error("All servers failed with rollover errors.");
            }
            // This is reached when every server failed with a failover-type error, or when the
            // list is empty. lastfe is null if none of the failures was an FSCException.
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        }
    }

    /**
     * Downloads with compression on by default.
     */
    public void adminDataDownload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToOutputFile)
            throws FSCException, FileNotFoundException {
        adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile, true);
    }

    /**
     * Downloads admin data to fullPathToOutputFile from the first server that answers. The
     * failover rules match adminDataUpload, and an admin ticket is required.
     */
    public void adminDataDownload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToOutputFile,
            boolean useCompression) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToOutputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {

                String policy = "IMD";
                InterfaceFSCWholeFileIOProgress progressIndicator = null; // no
                // need
                // for
                // progress
                // monitoring
                Object clientObject = null;
                try {
                    // The retry passes exactly the same arguments as the first attempt.
                    singleServerDownloader(policy, fscServerURI, true, progressIndicator, clientObject,
                            urlEncodedTicket, fullPathToOutputFile, "application/octet-stream", 0L, 1L, useCompression,
                            1);

                } catch (WebSealProxyException see) {
                    // retry once on the same server
                    singleServerDownloader(policy, fscServerURI, true, progressIndicator, clientObject,
                            urlEncodedTicket, fullPathToOutputFile, "application/octet-stream", 0L, 1L, useCompression,
                            1);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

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
     * Checks many tickets with one admin request. Every output array is filled by position: result
     * line i belongs to ticket i. All arrays must have the same length, and there must be at least
     * one ticket.
     */
    public void verifyMetaFileExists(String policy, String[] fscServerURIs, String adminTicket,
            String[] urlEncodedTickets, boolean[] metaFileExists, boolean[] volumeFileExists, String[] status,
            String[] originalFileNames, long[] fileSizes, FMSException[] errors) throws FSCException, IOException {
        if (urlEncodedTickets == null || metaFileExists == null || volumeFileExists == null || status == null
                || originalFileNames == null || fileSizes == null || errors == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        int ticketsLength = urlEncodedTickets.length;
        // Checking if all the input arrays are of same length
        if (ticketsLength < 1 || metaFileExists.length != ticketsLength || volumeFileExists.length != ticketsLength
                || status.length != ticketsLength || originalFileNames.length != ticketsLength
                || fileSizes.length != ticketsLength || errors.length != ticketsLength) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        File vfyMetaOutput = null;
        File vfyMetaInput = null;
        String fullPathToInputFile = null;
        String fullPathToOutputFile = null;

        try {

            // Create the VerifyMetaData input file,output file and write to Verify MetaData input file
            vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt", new File(System
                    .getProperty("java.io.tmpdir")));
            fullPathToInputFile = vfyMetaInput.getAbsolutePath();
            vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt", new File(System
                    .getProperty("java.io.tmpdir")));
            fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(vfyMetaInput), "UTF-8"));

            for (int i = 0; i < ticketsLength; i++) {
                bufferedWriter.write(urlEncodedTickets[i]);
                bufferedWriter.newLine();
            }
        } finally {
            // The writer is closed here, before the upload, so the input file is complete when it
            // is sent.
            closeBuffers(bufferedWriter);
        }

        try {
            // Send the tickets to the server and receive the results in the output file
            processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);

            String sCurrentLine = null;
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(vfyMetaOutput), "UTF-8"));
            // Read one result line per ticket from the output file
            String[] info = null;
            int lineNo = 0;
            // At most ticketsLength lines are read. If the server returns fewer lines, the
            // remaining array slots keep the values the caller passed in.
            while((lineNo < ticketsLength) && (sCurrentLine = bufferedReader.readLine()) != null)
            {
                info = sCurrentLine.split("\\|");
                // A line with fewer than six "|"-separated fields fails the whole call. Fields may
                // come in any order, since each one is matched by its prefix.
                if(info == null || (info != null && info.length < 6)) {
                    if (logger.isInfoEnabled()) {
                        String logMsg = "Input data format was invalid in verifyMetaFileExists method";
                        logger.info(logMsg);
                    }
                    throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
                }

                for (int index = 0; index < info.length; index++) {

                    if (info[index].startsWith("metaFileExists=")) {
                        metaFileExists[lineNo] = Boolean.parseBoolean(info[index].substring(
                                "metaFileExists=".length()));
                    } else if (info[index].startsWith("volumeFileExists=")) {
                        volumeFileExists[lineNo] = Boolean.parseBoolean(info[index].substring(
                                "volumeFileExists=".length()));
                    } else if (info[index].startsWith("status=")) {
                        String metaFileStatus = info[index].substring("status=".length());
                        // The literal "None" means no value. It becomes "" for status and file
                        // name, and null for the error.
                        if (metaFileStatus.equals("None"))
                            status[lineNo] = "";
                        else
                            status[lineNo] = metaFileStatus;
                    } else if (info[index].startsWith("originalFileName=")) {
                        String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
                        if (ofn.equals("None")) {
                            originalFileNames[lineNo] = "";
                        } else {
                            originalFileNames[lineNo] = ofn;
                        }
                    } else if (info[index].startsWith("fileSize=")) {
                        // A fileSize value that is not a number throws NumberFormatException, and
                        // the finally block still cleans up.
                        fileSizes[lineNo] = Long.parseLong(info[index].substring("fileSize="
                                .length()));
                    } else if (info[index].startsWith("errorMessage=")) {
                        String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage="
                                .length()));
                        if (errorMsg.equals("None")) {
                            errors[lineNo] = null;
                        } else {
                            errors[lineNo] = new FMSException(errorMsg);
                        }
                    } else {
                        // Empty fields, such as those produced by a trailing "|", are skipped
                        // without a warning.
                        if ((info[index].length() > 0) && logger.isWarnEnabled()) {
                            logger.warn("Unexpected field in verifyMetaFileExists response ignored: '" + info[index]
                                    + "'");
                        }
                    }
                }
                lineNo++;
            }
        } finally {
            // Close the readers and streams
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Encountered IOException in method " + "closeBuffers");
                    }
                }
            }
            // Delete the input and output verify MetaData files
            if ((vfyMetaInput != null) && !vfyMetaInput.delete()) {
                if (logger.isInfoEnabled()) {
                    logger.info("Could not delete VerifyMetadataExists input file");
                }
            }
            if ((vfyMetaOutput != null) && !vfyMetaOutput.delete()) {
                if (logger.isInfoEnabled()) {
                    logger.info("Could not delete VerifyMetadataExists output file");
                }
            }
        }
    }


    /**
     * Sends the input file to the first server that answers and writes the reply to
     * fullPathToOutputFile. An admin ticket is required. A FileNotFoundException is not caught in
     * the loop, so it ends the call without trying other servers.
     */
    public void processAdminData(String[] fscServerURIs, String urlEncodedTicket, String fullPathToInputFile,
            String fullPathToOutputFile) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToInputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        if (fullPathToOutputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {
                try {
                    singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            fullPathToOutputFile);
                } catch (WebSealProxyException wpe) {
                    // retry once on the same server
                    singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            fullPathToOutputFile);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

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
     * Sends the input file by PUT to one server and streams the reply into the output file. If any
     * error is set, the partly written output file is deleted before the error is thrown.
     */
    private void singleServerProcessAdminData(String policy, String fscServerURI, String urlEncodedTicket,
            String fullPathToInputFile, String fullPathToOutputFile) throws FSCException, FSCFailoverException,
            WebSealProxyException, FileNotFoundException {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod put = null;
        OutputStream fos = null;
        String localizedMsg = null;
        int errorIndex = -1;

        doAttempt: do {
            try {
                put = new PutMethod(targetURL);
                put.addRequestHeader(USER_AGENT);
                if (policy != null) {
                    put.addRequestHeader("X-Policy", policy);
                }
                put.addRequestHeader("X-Ticket", urlEncodedTicket);

                RequestEntity entity = new FileRequestEntity(new File(fullPathToInputFile), "application/octet-stream");
                put.setRequestEntity(entity);

                HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

                int httpStatus;
                try {
                    httpStatus = client.executeMethod(put);
                } catch (IllegalArgumentException e) {
                    throw new FSCFailoverException(e);
                }
                CommonsHttpClientWebSealProxy.processWebSealResponse(put);
                if (httpStatus == HttpStatus.SC_OK) {

                    byte[] buff = new byte[BUFF_SIZE];
                    int bytesRead = 0;

                    if (logger.isInfoEnabled()) {
                        logger.info("ProcessAdminData HTTP status OK.");
                    }

                    InputStream is = put.getResponseBodyAsStream();
                    OutputStream out;

                    // The ticket is parsed again after the 200 response but before the output file
                    // is opened. When it cannot be parsed, no file is created and the error gets
                    // index 0.
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                    if (ticket == null) {
                        localizedMsg = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket));
                        errorIndex = 0;
                        fe = new FSCException(localizer, fscServerURI, -2,
                                localizedMsg);
                        fe.setErrorIndex(errorIndex);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    } else {
                        // fos is kept in a field-level variable so the finally block closes the
                        // file on every path, including when a read fails partway through.
                        fos = new BufferedOutputStream(new FileOutputStream(fullPathToOutputFile), BUFF_SIZE);
                        out = fos;
                    }

                    while (true) {

                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1) {
                            // EOF reached
                            break doAttempt;
                        }
                        out.write(buff, 0, bytesRead);
                    }
                } else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                    // no data: create an empty output file
                    fos = new FileOutputStream(fullPathToOutputFile);
                } else {
                    // fe is set instead of thrown so the connection is released and the file is
                    // closed first.
                    fe = generateFSCException(null, fscServerURI, put);
                }
            } catch (WebSealProxyException wpe) {
                throw wpe;
            } catch (FileNotFoundException e) {
                // This is rethrown as it is, so an output path that cannot be opened reaches the
                // caller as FileNotFoundException and is not wrapped in an FSCException.
                throw e;
            } catch (FSCFailoverException e) {
                throw e;
            } catch (Exception ex) {
                if (logger.isErrorEnabled()) {
                    logger.error("Exception: " + ex.getMessage());
                }
                // Unlike the upload, no error index is forced here, so the index comes only from
                // generateFSCException.
                fe = generateFSCException(ex, fscServerURI, put);
            } finally {
                if (put != null) {
                    put.releaseConnection();
                }
                if (fos != null) {
                    try {
                        // Closing before the delete below matters, because an open stream can stop
                        // the file from being deleted on some platforms.
                        fos.close();
                    } catch (IOException e) {
                        // ignore this exception
                    }
                }
            }
        } while (false);

        // A file that was only partly written is never left behind, so an output file that exists
        // means the transfer finished.
        if (fe != null) {
            // delete the (truncated) output file
            File file = new File(fullPathToOutputFile);
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    if (logger.isWarnEnabled()) {
                        logger.warn("Unable to delete truncated file: " + fullPathToOutputFile);
                    }
                }
            }
            throw fe;
        }
    }

}
