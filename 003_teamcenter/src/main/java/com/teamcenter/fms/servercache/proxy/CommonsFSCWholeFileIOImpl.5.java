package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.files.FileUtil;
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
import java.io.PushbackInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Whole-file transfer client for the file cache servers, with failover
 * across the configured servers.
 */
public class CommonsFSCWholeFileIOImpl implements
                                      InterfaceFSCWholeFileIO,
                                      InterfaceFSCStreamIO,
                                      InterfaceFSCSegmentDownload {

    /**
     * Localization component
     */
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    public static final int DEFAULT_CONNECT_TIMEOUT;

    private InterfaceHashDetector hashHandler;

    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    private static ProxyLogWrapper logger = null;
    private static FMSLogger fmslogger = null;

    private static final Header USER_AGENT;

    private final String uploadDigestType;
    private final String downloadDigestType;

    /********************************************************************
     * Send data.
     */

    private void singleServerSend(String  policy,
                                  String  fscServerURI,
                                  String  urlEncodedTicket,
                                  String[] strMessageText1,
                                  String[] strMessageText2)
    throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;

        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpGet get = null;
        CloseableHttpResponse response = null;
        try
        {
            // Create a new get transaction with the specified URL.
            get = new HttpGet(targetURL);

            // Identify the client
            get.addHeader(USER_AGENT);

            // Send the request with a blocking client
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            get.addHeader ("X-Ticket", urlEncodedTicket);

            if (policy != null) {
                get.addHeader ("X-Policy", policy);
            }

            try {
                // An IllegalArgumentException from execute, for example an unusable URL, is turned
                // into a failover so the next server is tried.
                response = client.execute(get);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            // This may throw WebSealProxyException, which callers answer by repeating the request
            // once after authentication.
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                // Get the returned input stream.
                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status OK.");
                }

                InputStream is = response.getEntity().getContent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream ( BUFF_SIZE );
                while ( true )
                {
                    bytesRead = is.read( buff, 0, buff.length );

                    if (bytesRead == -1) {
                        break;
                    }

                    baos.write(buff, 0, bytesRead);
                }

                // The whole response body is buffered in memory and decoded as UTF-8. The second
                // slot gets " " to tell success with content apart from the "" set on 204.
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if (httpStatus == 204 /* http_status 204 = HTTP NO CONTENT */)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status NO_CONTENT.");
                }

                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else
            {
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (WebSealProxyException wpe) {
            throw wpe;
        }
        catch (Exception ex)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        }
        finally
        {
            if (response != null)
            {
                // The entity is drained before the response is closed and the connection released,
                // so the pooled connection can be reused. Failures while draining are ignored
                // because the outcome is already decided.
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (get != null)
            {
                // Must be called once the response body has been fully consumed.
                get.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * Send data.
     * @param fscServerURIs Array of file cache URLs to send to
     * @param urlEncodedTicket The URL-encoded ticket
	 * @param data The data to be sent.
	 * @param strMessageText1 receives the response body ("" when there is no content)
     * @param strMessageText2 receives " " on success, "" when there is no content
     * @throws FSCException
     */
    @Override
    public void send(String[] fscServerURIs,
                     String urlEncodedTicket,
                     String data,
                     String[] strMessageText1,
                     String[] strMessageText2) throws FSCException
    {
        // A single string is wrapped as a one-element array and shares the failover logic of the
        // array form.
        send(fscServerURIs, urlEncodedTicket, new String[] {data}, strMessageText1, strMessageText2);
    }

    @Override
    public void send(String[] fscServerURIs,
                    String urlEncodedTicket,
                    String[] data,
                    String[] strMessageText1,
                    String[] strMessageText2) throws FSCException
    {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();

            try  {
                try {
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }
                catch(WebSealProxyException wpe){
                    // Retry after WebSeal handler makes us authenticate.
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }

                // The server that succeeded is marked active so the iterator can favour it later.
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException wpe)
            {
                // Try the next server.
            }
            catch (FSCException e) {
                // The last error is kept for the all-failed report. An error that shouldFailover
                // rejects stops the loop at once and is thrown as is.
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e) {
                /*
                 * Failover
                 */
            }

        }

        if (criticalfe != null) {
            throw criticalfe;
        }

        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException (fscIt.getFSCs(), lastfe);
    }


    /*******************************************************************
     * Stream upload
     */

    private String singleServerStreamUploader( String               policy,
                                               String               fscServerURI,
                                               SimpleClientTicket   ticket,
                                               PushbackInputStream  uploadStream,
                                               long                 streamLength )
    throws FSCException, FSCFailoverException, WebSealProxyException{
        FSCException fe = null;
        String result = null;

        String targetURL = null;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpPost   filePost = null;
        CloseableHttpResponse response = null;

        MultipartEntityBuilder meb = MultipartEntityBuilder.create();

        try
        {
            // Get the ticket from the Ticket object
            String urlEncodedTicket = ticket.getEncodedTicketStr();

        	// local digest object - a new digest is generated for each upload attempt
        	final Map<String,String> metadata = new HashMap<String,String>();
        	final DigestFormat.Holder digestholder;
        	// A fresh MessageDigest is built on every call, so a retried or failed-over upload
        	// never carries digest state left from an earlier attempt.
        	if (uploadDigestType != null) {
				digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(this.uploadDigestType));
        	}
        	else {
        		digestholder = null;
        	}

            // Create a new post transaction with the specified URL and get the returned input stream.
            filePost = new HttpPost(targetURL);

            // Expect-continue is turned off so the multipart body goes out with the request
            // instead of waiting for an interim 100 response.
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            filePost.addHeader(USER_AGENT);

            if (logger.isInfoEnabled()) {
                logger.info("Uploading stream to " + targetURL);
            }

            if (policy != null) {
                filePost.addHeader ("X-Policy", policy);
            }

            // Send the ticket both as a header and as a form part
            filePost.addHeader ("X-Ticket", urlEncodedTicket);
            meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));

            {
                int bufLen = FileUtil.getEncryptedFileCheckBufferSize();
                // The stream is peeked only when the check buffer is enabled (bufLen > 0) and the
                // declared length fits an encrypted file, so other uploads are not read ahead at
                // all.
                if (bufLen > 0 && FileUtil.isEncryptedFileSize(streamLength)) {
                    // Check if this is an encrypted file, if so then set
                    // a header letting the server know. The bytes read
                    // are pushed back onto the stream afterwards.
                    byte[] buf = new byte [ bufLen ];
                    int bytesRead = uploadStream.read(buf);
                    // The encryption marker is tested only when a full bufLen bytes came back in
                    // one read. A short first read sends the file without the X-Encrypted-File
                    // header.
                    if (bytesRead == bufLen && FileUtil.isEncryptedFileFromBytes(buf)) {
                        filePost.addHeader("X-Encrypted-File", "true");
                    }
                    if (bytesRead > 0) {
                        // Push the peeked bytes back so the multipart body still starts at byte 0
                        // of the file. The pushback buffer of uploadStream must hold at least
                        // bufLen bytes, or unread throws an IOException. Only the bytesRead
                        // actually obtained are returned, so a short read puts back no extra zero
                        // bytes.
                        byte [] bufBack = new byte [ bytesRead ];
                        for (int i=0; i < bytesRead; i++) {
                            bufBack[i] = buf[i];
                        }
                        uploadStream.unread ( bufBack);
                    }
                }
            }

            FMSStreamPart sfp = new FMSStreamPart(uploadStream, null, "streamfile", null, streamLength);
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody( sfp );

            // With no upload digest type set, only the file part is sent: no metadata part and no
            // xport.* fields.
            if (digestholder != null) {
				//ticket parsing & metadata creation
				metadata.put("ticket.guid",ticket.getFileGUID().trim());
            	//xport.size is the length of the source stream
				metadata.put("xport.size", String.valueOf(streamLength));
				final MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

				// generate metadata and digest
				sfp.setMetadataPart(metadataPart, new FileUploadMultipartStreamAdapter( uploadStream, "text/plain"));
				if (digestholder != null)
				{
					sfp.setOutputStreamDigest(digestholder);
				}

				// The Content-Disposition for the file part is taken from sfp after the metadata
				// part and digest holder are attached. Keep this order so the disposition reflects
				// them.
				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition( "FMS_FORMPART_FILEDATA", metadataPart));
				metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);
                meb.addPart(uploadFileDataFormPartBuilder.build());

				FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create()
                        .setName( "FMS_FORMPART_METADATA")
                        .setField("Content-Disposition", metadataPart.getContentDisposition())
                        .setBody( metadataPart );
                meb.addPart(uploadMetadataFormPartBuilder.build());
            }
            else {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition( "FMS_FORMPART_FILEDATA", null));
                meb.addPart( uploadFileDataFormPartBuilder.build());
            }

            // Build the multipart request body
            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT,
                                                                                false);
            try {
                response = client.execute(filePost);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Upload HTTP status OK.");
                }

                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                FormDataInputStreamInterface fdi =
                    FormDataInputStreamFactory.newInstance (content, contentType);

                // If the reply has no form part, or its first part is not
                // RESULT_UPLOAD_SUCCESS_DEST, the method returns null and does not throw.
                if (fdi.getNextFormData())
                {
                    String name = fdi.getContentName();
                    if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name))
                    {
                        result = fdi.readLine();
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) {
                            logger.error("Unexpected form part: " + name);
                        }
                    }
                }
            }
            else
            {
                fe = generateFSCException(null, fscServerURI, filePost, response);
                // An error index of -1 is normalised to 0, the single stream in this upload, so
                // callers can always index the failing file.
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        }
        catch (WebSealProxyException wpe) {
                throw wpe;
        }
        catch (IOException e) {
            // An IOException that wraps an FSCException, such as one raised while the body was
            // being streamed, is unwrapped and kept. It is thrown after the finally block, keeping
            // its own error index instead of being regenerated.
            if (e.getCause() != null && (e.getCause() instanceof FSCException)) {
                fe = (FSCException) e.getCause();
            }
            else {
                fe = generateFSCException(e, fscServerURI, filePost, response);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                throw fe;
            }
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            throw fe;
        }
        finally
        {
            if (response != null)
            {
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (filePost != null)
            {
                // Must be called once the response body has been fully consumed.
                filePost.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }

        return result;
    }

    private void singleServerStreamDownloader (String               policy,
                                               String               fscServerURI,
                                               String               urlEncodedTicket,
                                               OutputStream         downloadStream,
                                               boolean              useCompression)
    throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;

        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpGet get = null;
        CloseableHttpResponse response = null;
        try
        {
            // Create a new get transactions with the specified URL and get the returned input stream.
            get = new HttpGet(targetURL);

            // Identify the client
            get.addHeader(USER_AGENT);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            get.addHeader ("X-Ticket", urlEncodedTicket);

            if (downloadDigestType != null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Requesting " + downloadDigestType + " digest on streaming file download.");
                }
                get.addHeader("X-Digest", downloadDigestType);
            }

            if (policy != null) {
                get.addHeader ("X-Policy", policy);
            }

            if (useCompression) {
                get.addHeader ("Accept-Encoding", "gzip");
            }

            try {
                response = client.execute(get);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                // Get the returned input stream.
                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }

                InputStream is = response.getEntity().getContent();

                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                // The gzip wrapper is applied before the digest stream. Both the digest and the
                // byte count therefore cover the decoded content, not the compressed bytes on the
                // wire.
                if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1)
                {
                    is = new GZIPInputStream(
                                                     is, FSCConstants.getBuffSize());
                }

                DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                Header metadataHeader = response.getFirstHeader("X-Metadata");
                if (metadataHeader != null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                    }

                    Map<String,String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                    String xportDigestFormat = meta.get("xport.digest");
                    if (xportDigestFormat != null) {
                        try
                        {
                            xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                            // If the advertised digest cannot be parsed or its algorithm is
                            // unavailable, the download goes on without digest verification rather
                            // than failing.
                            xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                            is = xportDigestStream;
                        }
                        catch (Exception ex)
                        {
                            // Ignore digest creation.
                        }
                    }
                    String xportSizeStr = meta.get("xport.size");
                    if (xportSizeStr != null) {
                        try
                        {
                            // An unparsable xport.size leaves xportSize at -1.
                            xportSize = Long.parseLong(xportSizeStr.trim());
                        }
                        catch (NumberFormatException nfe)
                        {
                            // Ignore parsing error.
                        }
                    }
                }

                long progressCurrentBytes = 0;

                String contentLengthStr = null;
                // X-FSC-Identity-Length is preferred because with gzip, Content-Length is the
                // compressed size. For example, a 10,000 byte file sent as 3,000 compressed bytes
                // would otherwise look like 7,000 surplus bytes. Content-Length is used only when
                // that header is absent.
                Header contentLengthHdr = response.getFirstHeader("X-FSC-Identity-Length");
                if (contentLengthHdr == null) {
                    Header fallbackContentLengthHdr = response.getFirstHeader("Content-Length");
                    if (fallbackContentLengthHdr == null) {
                        contentLengthStr = null;
                    }
                    else {
                        contentLengthStr = fallbackContentLengthHdr.getValue();
                    }
                }
                else {
                    contentLengthStr = contentLengthHdr.getValue();
                }
                if (contentLengthStr == null) {
                    // A 200 reply with neither length header is treated as an error, because
                    // completeness could not be checked.
                    throw new Exception("Missing Content-Length");
                }
                // A non-numeric length throws NumberFormatException, which the generic catch turns
                // into an FSCException for this server.
                long progressTotalBytes = Long.parseLong(contentLengthStr);

                while ( bytesRead != -1 )
                {
                    bytesRead = is.read( buff, 0, buff.length );

                    if (bytesRead > 0) {
                        downloadStream.write(buff, 0, bytesRead);
                        progressCurrentBytes += bytesRead;
                    }
                }
                // This method closes the caller's downloadStream on both the 200 and 204 paths, so
                // the caller must not expect to write to it afterwards.
                downloadStream.close();

                // A byte count that differs from the announced length, for example 4,096 received
                // against 8,192 expected, is reported as an unexpected end of file with error
                // index 0.
                if (fe == null && progressCurrentBytes != progressTotalBytes)
                {
                    fe = new FSCException (localizer, fscServerURI,
                                                        FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                                                        FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                    fe.setErrorCode (FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(0);
                }

                if (fe == null) {
                    MetadataUtil.compareExpectedSize(null,
                                                     xportSize,
                                                     progressCurrentBytes);
                }

                // The digest is compared only after the length check passed. It needs the stream
                // to have been read to the end so the digest covers every byte.
                if (fe == null && xportDigestStream != null) {
                    MetadataUtil.compareDigest(fmslogger,
                                               xportDigestStream.getMessageDigest(),
                                               xportDigestInfo);
                    if (logger.isInfoEnabled()) {
                        logger.info("Digest verified on download!");
                    }
                }
            }
            else if (httpStatus == 204 /* http_status 204 = HTTP NO CONTENT */)
            {
                // No content: close the stream without writing.
                downloadStream.close();
            }
            else
            {
                // Any status other than 200 or 204 becomes an FSCException, which the caller may
                // answer by failing over to the next server.
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        }
        catch (WebSealProxyException wpe){
            throw wpe;
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (FMSInternalException e)
        {
            // Internal errors, for example from the size or digest comparison, keep their own HTTP
            // code and error code instead of the generic mapping.
            fe = new FSCException (localizer, e, fscServerURI,
                                                 e.getErrorInfo().httpCode, e.getLocalizableMsg());
            fe.setErrorCode (e.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        }
        catch (Exception ex)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        }
        finally
        {
            if (response != null)
            {
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (get != null)
            {
                // Must be called once the response body has been fully consumed.
                get.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }



    @Override
    public void setHashHandler(InterfaceHashDetector handler) {

        this.hashHandler = handler;
    }
    @Override
    public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile,
            String textEncoding) throws FSCException, FileNotFoundException {

        // A lone file is reported as file 0 of 1, which also becomes the error index on failure.
        return this.appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
    }

    private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator,
    		Object clientObject, boolean replaceFile, String[] fscServerURIs,
    		String urlEncodedTicket, String fullPathToFile, String textEncoding,
    		int fileNumber, int numFiles) throws FSCException, FileNotFoundException {

    	FSCException lastfe = null;
    	FSCException criticalfe = null; 
    	FSCIterator fscIt = getFSCIterator(fscServerURIs);

    	while (fscIt.hasNext()) {
    		String fscServerURI = fscIt.next();
    		try {
    			final int MAX_ATTEMPTS = 3;
    			FSCException validationException = null;
    			int uploadAttempt = 1;
    			// Only when replacing a file are content verification errors retried, up to
    			// MAX_ATTEMPTS (3) times on the same server. Any other FSCException is rethrown to
    			// the failover handling below.
    			while (uploadAttempt <= MAX_ATTEMPTS) {
    				try {
    					String result;
    					try {
    						result = singleServerAppend(policy, fscServerURI,
    								progressIndicator, clientObject, replaceFile,
    								urlEncodedTicket, fullPathToFile, textEncoding,
    								fileNumber, numFiles);
    					}
    					catch (WebSealProxyException wpe) {
    						// Retry after WebSeal handler makes us authenticate.
    						result = singleServerAppend(policy, fscServerURI,
    								progressIndicator, clientObject, replaceFile,
    								urlEncodedTicket, fullPathToFile, textEncoding,
    								fileNumber, numFiles);
    					}
    					// Success on any attempt marks the server active and returns at once,
    					// ending both loops.
    					fscIt.currentFSCIsActive();
    					return result;
    				} catch (FSCException fsce) {
    					if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode())) {
    						validationException = fsce;
    						if (logger.isErrorEnabled()) {
    							logger.error("Content verification error detected on attempt: " + uploadAttempt);
    						}
    						uploadAttempt++;
    						continue;
    					}
    					throw fsce;
    				}
    			}
    			// All attempts failed content verification.
    			validationException.setErrorIndex(fileNumber);
    			throw validationException;
    		}
    		catch (WebSealProxyException wpe)
    		{
    			// Try the next server.
    		}
    		catch (FSCException e) {
    			lastfe = e;
    			if (!shouldFailover(e)) {
    				criticalfe = e;
    				break;
    			}
    		}
    		catch (FSCFailoverException e) {
    			/*
    			 * Failover
    			 */
    		}
    	}
    	if (criticalfe != null) {
    		// The error index is set to fileNumber so a caller sending several files can tell
    		// which one failed.
    		criticalfe.setErrorIndex(fileNumber);
    		throw criticalfe;
    	}

    	if (logger.isErrorEnabled()) {
    		logger.error("All servers failed with rollover errors.");
    	}
    	// lastfe stays null when every server failed only by failover or WebSeal errors, so the
    	// index is set only when there is one.
    	if (lastfe != null) lastfe.setErrorIndex(fileNumber);
    	throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

}
