package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.ProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.common.UserCancelException;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class implementing an append operation to a server cache server.
 * <p>
 * It is implemented using the {@link java.net.URLConnection} interface.
 */
public final class JavaNetAppend extends JavaNetConnection
{
    /**
     * Name of this class of operations, used in error messages.
     */
    private static final String NAME = "JavaNetAppend";

    private static final Log LOGGER = LogFactory.getLog(JavaNetAppend.class);

	private SimpleClientTicket initTicket;
	private HttpURLConnection conn;
	private Map<String, List<String>> requestHeaders = null;
	private InputStream is;
	private OutputStream os;
	/**
	 * Built once per class load from the http.agent system property; a later change to the
	 * property is not picked up.
	 */
	private static String USER_AGENT;

    static
    {
    	// Retrieve our parent's user agent string. This should be the application
    	//  using the FMS library. Our construction policy is our identity first,
    	//  appended by the parent agent's user agent string.
    	final String parentAgent = System.getProperty("http.agent");

    	if(parentAgent != null)
    	{
    		USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetAppend/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") " + parentAgent.trim();
    	}
    	else
    	{
    		USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetAppend/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
    	}
    }

    /**
     * Avoid public instantiation.
     * Use {@link #getInstance()} instead.
     */
    private JavaNetAppend()
    {
    }

    /**
     * Factory method; returns a new instance on each call.
     *
     * @return  the instance
     */
    public static JavaNetAppend getInstance()
    {
        // Fresh instance per call because the connection, streams and digest are per-operation
        // state.
        return new JavaNetAppend();
    }
    
    private MessageDigest digest;
    public void setDigest(MessageDigest d) { this.digest = d; }
    
    /**
     * Perform the append operation using HttpURLConnection.
     *
     * @param urlStr   path to be opened, including query
     * @param ticket   client ticket of the file to be appended
     * @param file     source file in local filesystem
     * @param progress progress of current append (for signaling user cancel, filesize and NLS messages)
     * @return    the append response
     * @throws RemoteServerFailException  network problems talking to the cache server, like a broken url or broken streams
     * @throws RemoteRequestException    no usable reply from the server, or the source file could not be read
     * @throws FileNotFoundException    client could not open file to be appended
     */
    public String perform
    (
        final String policy,
        final String urlStr,
        final boolean replaceFile,
        final SimpleClientTicket ticket,
        final File file,
        final String orgFilename,
        final ProgressInfo progress,
        final int currFile, // current count of number of files uploaded for Import stage of progress bar
        final int totalFiles // total count of number of files to upload for Import stage of progress bar
    )
    throws RemoteRequestException, RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException, FileNotFoundException, UserCancelException, HttpRetryException
    {
        // Sends one multipart POST: optional replace header, ticket part, file part, optional
        // metadata part, then the closing boundary. contentLength must equal the exact sum of
        // these bytes.
        super.init(urlStr);
        initTicket = ticket;
        final DigestFormat.Holder digestholder;
        if (digest != null)
        {
        	digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, digest);
        }
        else
        {
        	digestholder = null;
        }
        
        InputStream fileInputStream = null;

        try
        {
            fileInputStream = new FileInputStream(file);
            final URL url = new URL(urlStr);

            logProxySelection();

            // first get the headers and then the file content
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(JavaNetHelper.BUFF_SIZE);
            if (replaceFile)
            {
                JavaNetHelper.writeFileFormPartReplaceFileHeader(baos);
            }
            // Baos is reused below, so each header is copied into its own stream before reset().
            JavaNetHelper.writeSimpleFormPart(baos, "FMS_FORMPART_APPEND_TICKET", initTicket.getEncodedTicketStr());
            final InputStream ticketHeadersIS = new ByteArrayInputStream(baos.toByteArray());
            // Running byte total for the fixed-length mode set later.
            long contentLength = baos.size();

            InputStream fileHeaderStream = null;

            InputStream metadataHeaderStream = null;
            Metadata metadata = null;
            final long filesize = file.length();
            long metadatasize = -1;
            if (digestholder != null)
            {
                // Wraps the file stream so the digest is computed while the file is sent. The
                // metadata part goes after the file data because it carries that digest.
                fileInputStream = new DigestInputStream(fileInputStream, digestholder.getMessageDigest());
                final Map<String, String> metamap = new HashMap<String, String>();
                metamap.put("ticket.guid", ticket.getFileGUID().trim());
                metamap.put("xport.size", String.valueOf(filesize));
                metadata = Metadata.getInstance(digestholder, metamap);
                
                baos.reset();
                JavaNetHelper.writeMetadataFormPartHeader(baos, metadata.getSize());
                metadataHeaderStream = new ByteArrayInputStream(baos.toByteArray());
                metadatasize = metadata.getSize();
                // Counts the metadata header plus its body.
                contentLength += baos.size() + metadatasize;
            }

            baos.reset();
            // Written after the metadata step because the file header carries the metadata size,
            // which is -1 when there is no digest.
            JavaNetHelper.writeFileFormPartAppendHeader(baos, orgFilename, filesize, digestholder, metadatasize);
            fileHeaderStream = new ByteArrayInputStream(baos.toByteArray());
            // File length is read once before sending; if the file changes size, the stream length
            // no longer matches.
            contentLength += baos.size() + filesize;

            // add final boundary length
            contentLength += JavaNetHelper.getFormBoundaryEndLength();

            conn = (HttpURLConnection)url.openConnection();

            // connection setup
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", USER_AGENT);
            if (policy != null)
            {
                conn.setRequestProperty("X-Policy", policy);
            }
            conn.setRequestProperty("X-Ticket", initTicket.getEncodedTicketStr());
            conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());
            // Fixed-length mode only takes an int; bodies over 2 GB fall back to chunked mode and
            // send the real total in a custom header.
            if (contentLength <= Integer.MAX_VALUE)
            {
                conn.setFixedLengthStreamingMode((int)contentLength);
            }
            else
            {
                conn.setChunkedStreamingMode(JavaNetHelper.BUFF_SIZE);
                conn.setRequestProperty("X-FSC-Identity-Length", String.valueOf(contentLength));
            }

            // Sets the connect timeout only; reads and writes have no timeout set here.
            conn.setConnectTimeout(30*1000);

            // now open the upload stream
            try
            {
                // send any cookies
            	setCookies(conn);

                // must do this before the connect
                requestHeaders = conn.getRequestProperties();
                        
                // this may block
                conn.connect();
                os = conn.getOutputStream();

                // The parts must be streamed in the same order their lengths were summed above.
                StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, ticketHeadersIS
                					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
                StreamUtils.dumpStream( JavaNetHelper.BUFF_SIZE, fileHeaderStream
                					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

                progress.setCurrFile( currFile);
                progress.setFileName( orgFilename);
                // Progress covers only the file bytes, not the form headers.
                progress.setTotalBytes( file.length());

                StreamUtils.dumpStreamWithProgress( JavaNetHelper.BUFF_SIZE, fileInputStream
                					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is
                					, progress);
                
                // Both are null exactly when no digest was set.
                if ((metadataHeaderStream != null) && (metadata != null))
                {
                    StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, metadataHeaderStream
                    					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
                    StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, metadata.getInputStream()
                    					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
                }
                
                StreamUtils.dumpStream( JavaNetHelper.BUFF_SIZE, JavaNetHelper.getFormBoundaryEndInputStream()
                					, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

                // Read only after the whole body is written.
                checkStatus(conn, requestHeaders);

                // Anything but 200 with a parsable result ends in RemoteRequestException.
                switch(this.getStatusCode())
                {
                    case HttpURLConnection.HTTP_OK:
                    {
                        final String result = parseReplyContent();

                        if(result != null)
                        {
                            return result;
                        }
                    }
                    break;
                    default:
                        break;
                }

                throw new RemoteRequestException(this); // no result or result parsing issue
            }
            catch(final HttpRetryException hre)
            {
                // Re-thrown as is, because HttpRetryException is also an IOException and the next
                // handler would otherwise wrap it.
                throw hre;
            }
            catch(final IOException e)
            {
                // error reading reply or problem sending request content
                throw new RemoteServerFailException(this);
            }
        }
        catch(final MalformedURLException e)
        {
            // broken url
            throw new RemoteServerFailException(this);
        }
        catch(final HttpRetryException hre)
        {
            throw hre;
        }
        catch(final FileNotFoundException e)
        {
            // client could not open the file
            throw e;
        }
        catch(final IOException e)
        {
            // file exception
            throw new RemoteRequestException(this);
        }
        finally
        {
            // clean up n/w connection and source file open
            if(fileInputStream != null)
            {
                try
                {
                    fileInputStream.close();
                }
                catch(final IOException e)
                {
                    // ignore
                }
            }

            // Runs on every path, including success, after the return value is fixed.
            close();
        }
    }

    /**
     * clean up as much as possible.
     */
    private void close()
    {
        if(os != null)
        {
            // Fields are cleared before closing, so a second close() call does nothing.
            OutputStream closeStream = os;
            os = null;

            try
            {
                closeStream.close();
            }
            catch(final IOException e)
            {
                if(LOGGER.isErrorEnabled())
                    LOGGER.error("Error closing JavaNetAppend output stream", e);
            }
        }

        if(is != null)
        {
            InputStream closeStream = is;
            is = null;

            try
            {
                closeStream.close();
            }
            catch(final IOException e)
            {
                if(LOGGER.isErrorEnabled())
                    LOGGER.error("Error closing JavaNetAppend input stream", e);
            }
        }
    }

    /**
     * Get verbose name of this class for error messages.
     *
     * @return  the name
     */
    public String toString()
    {
        return(NAME);
    }

    /**
     * Very simple parser of the reply stream in reply to the append request.
     * When defect: log error message, don't throw exception.
     *
     * @throws IOException   cannot read the reply due to a network problem
     * @return the destination file name
     */
    private String parseReplyContent() throws IOException
    {
        final String contentType = conn.getContentType();

        final InputStream content = conn.getInputStream();
        is = content;

        String result = null;
        final FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
        int numParts = 0;

        // parse one "result" form part and ignore everything else
        while(fdi.getNextFormData())
        {
            // Fails on a second result part; unexpected parts are logged and skipped without
            // counting.
            if(numParts >= 1)
            {
                if(LOGGER.isErrorEnabled())
                    LOGGER.error("Got more results than we expected!");

                return null;
            }

            final String name = fdi.getContentName();

            if("RESULT_APPEND_SUCCESS_DEST".equals(name))
            {
                // receive the result form part
                result = fdi.readLine();

                if(result == null)
                {
                    // An empty result part still counts as success, returning an empty string
                    // rather than null.
                    result = "";

                    if(LOGGER.isErrorEnabled())
                        LOGGER.error("No content in " + name + " form part!");
                }

                numParts++;
            }
            else
            {
                if(LOGGER.isErrorEnabled())
                    LOGGER.error("Unexpected form part: " + name);
            }
        }

        if(numParts < 1)
        {
            if(LOGGER.isErrorEnabled())
                LOGGER.error("Didn't get all the results we expected!");

            return null;
        }

        return result;
    }

    @Override
    protected Log getLogger()
    {
        return LOGGER;
    }

    @Override
    protected int adjustErrorIndex(final int i)
    {
        // Every error index maps to 0.
        return 0;
    }
}
