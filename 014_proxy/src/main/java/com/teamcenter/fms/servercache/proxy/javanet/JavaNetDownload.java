package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.proxy.common.DownloaderStatusInterface;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.authentication.WebSealProxyException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performs one HTTP GET or HEAD download per instance. Optional extras are gzip, a resume offset,
 * a ticket, and a digest request. The connection and stream are kept so fileLength(),
 * getResponseHeader() and close() can use them afterwards.
 */
public final class JavaNetDownload extends JavaNetConnection implements DownloaderStatusInterface
{
    // Used for logging and instance printouts
    private static final String NAME = "JavaNetDownload";

    // The logger for this class
    private static final Log LOGGER = LogFactory.getLog(JavaNetDownload.class);

    // These are the expected status code values, used by getExpectedStatus()
    private static final Collection<Integer> EXPECTED_STATUS = Arrays.asList(HttpURLConnection.HTTP_OK,
                                                                             HttpURLConnection.HTTP_NO_CONTENT,
                                                                             HttpURLConnection.HTTP_PARTIAL);

    // Objects to set up connection
    private HttpURLConnection conn;
    private Map<String, List<String>> requestHeaders = null;

    // Object to read from
    private InputStream is;

    @Override
    protected Collection<Integer> getExpectedStatus()
    {
        return EXPECTED_STATUS;
    }

    // Cached file length, -1 until known
    private long fileLength = -1;

    // USER_AGENT is used to set the User-Agent header and
    // identifies which library is used, the client/server versions,
    // the build date and any outside information.
    private static String USER_AGENT;
    /**
     * The User-Agent is built once per class load. Any http.agent system property is added to the
     * end.
     */
    static
    {
        String parentAgent = System.getProperty("http.agent");
        if (parentAgent != null)
        {
            USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") "
                         + parentAgent.trim();
        }
        else
        {
            // Keeps the trailing space so both forms share the same prefix.
            USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
        }
    }

    private final boolean compression;
    private final boolean isHead;
    private final String downloadDigestType;

    /**
     *  Don't allow default constructor.
     */
    private JavaNetDownload()
    {
        throw new UnsupportedOperationException();
    }

    private JavaNetDownload(boolean useCompression, boolean doHead, String digestAlg)
    {
        this.compression = useCompression;
        this.isHead = doHead;
        this.downloadDigestType = digestAlg;
    }

    /**
     * @param digestAlg The algorithm to use for calculating digest of downloaded file content.
     * @return A compressable instance.
     */
    public static JavaNetDownload getCompressableInstance(String digestAlg)
    {
        // Compressable instances ask for gzip only when no resume offset is given.
        return new JavaNetDownload(true, false, digestAlg);
    }

    /**
     * @return A compressable instance.
     */
    public static JavaNetDownload getCompressableInstance()
    {
        return getCompressableInstance(null);
    }

    /**
     * @return A non-compressable instance.
     */
    public static JavaNetDownload getInstance()
    {
        return new JavaNetDownload(false, false, null);
    }

    /**
     * @param digestAlg The algorithm to use for calculating digest of downloaded file content.
     * @return A HEAD instance.
     */
    public static JavaNetDownload getHEADInstance(String digestAlg)
    {
        return new JavaNetDownload(false, true, digestAlg);
    }

    /**
     * @param policy
     * @param urlStr
     * @param aticket
     * @return An input stream to the downloaded file.
     */
    public InputStream perform(String policy, String urlStr, String aticket)
        throws RemoteRequestException, RemoteServerFailException, WebSealProxyException
    {
        return perform(policy, urlStr, aticket, 0, 0);
    }

    /**
     * @param policy
     * @param urlStr
     * @param aticket
     * @param offset
     * @return An input stream to the downloaded file.
     */
    public InputStream perform(String policy, String urlStr, String aticket, long offset)
        throws RemoteRequestException, RemoteServerFailException, WebSealProxyException
    {
        return perform(policy, urlStr, aticket, offset, 0);
    }

    /**
     * @param policy
     * @param urlStr
     * @param aticket
     * @return An input stream to the downloaded file.
     * @param downloadAttempt The attempt number of this download.  0 or 1 will not send the X-Attempt
     */
    public InputStream perform(String policy, String urlStr, String aticket, int downloadAttempt)
        throws RemoteRequestException, RemoteServerFailException, WebSealProxyException
    {
        return perform(policy, urlStr, aticket, 0, downloadAttempt);
    }

    /**
     * @param policy
     * @param urlStr
     * @param aticket
     * @param offset
     * @param downloadAttempt The attempt number of this download.  0 or 1 will not send the X-Attempt
     * @return An input stream to the downloaded file.
     */
    public InputStream perform(String policy, String urlStr, String aticket, long offset, int downloadAttempt)
        throws RemoteRequestException, RemoteServerFailException, WebSealProxyException
    {
        // Must come first, because setCookies() and logProxySelection() read the URL stored here.
        super.init(urlStr);

        try
        {
            // With a ticket, the site ID and file GUID are appended to the URL as a query string.
            URL url;
            if (aticket == null)
            {
                url = new URL(urlStr);
            }
            else
            {
                // The ticket is parsed only to build the temp query parameter. The encoded string
                // is still sent whole in X-Ticket.
                SimpleClientTicket ticket = SimpleClientTicket.getInstance(aticket, true);
                String fmsenterprise = ticket.getSiteID();
                String fileGUID = ticket.getFileGUID();

                url = new URL(urlStr + "?temp=" + fmsenterprise + "-" + fileGUID);
            }

            this.logProxySelection();

            conn = (HttpURLConnection) url.openConnection();

            if (isHead)
            {
                conn.setRequestMethod("HEAD");
            }
            conn.setRequestProperty("User-Agent", USER_AGENT);

            if (policy != null)
            {
                conn.setRequestProperty("X-Policy", policy);
            }

            if (downloadDigestType != null)
            {
                conn.setRequestProperty("X-Digest", downloadDigestType);
            }

            // Attempts 0 and 1 count as the first try, so the header is sent only on retries.
            if (downloadAttempt > 1)
            {
                conn.setRequestProperty("X-Attempt", String.valueOf(downloadAttempt));
            }

            if (aticket != null)
            {
                conn.setRequestProperty("X-Ticket", aticket);
            }

            // gzip is not requested when resuming, because a byte range into compressed data would
            // not line up with offsets into the file.
            if (compression && (offset <= 0))
            {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }

            if (offset > 0)
            {
                // Open-ended range, for example offset 1000 gives "bytes=1000-", meaning from byte
                // 1000 to the end.
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }

            // A connection which takes longer should fail
            conn.setConnectTimeout(30000);

            try
            {
                super.setCookies(conn);

                // The headers are captured before connect(), because request properties can no
                // longer be read once the connection is made.
                requestHeaders = conn.getRequestProperties();

                conn.connect();

                // This will throw if the status is not an expected one
                super.checkStatus(conn, requestHeaders);

                // Error code 204 means the remote file was length zero
                if (this.getStatusCode() == HttpURLConnection.HTTP_NO_CONTENT)
                {
                    // A null return means a zero-length file (204). For HEAD instances it also
                    // means there is no body. Callers must handle null.
                    return null;
                }

                // HEAD request has no data so bail here
                if (isHead)
                {
                    return null;
                }

                is = conn.getInputStream();

                // handle compression
                String ce = conn.getHeaderField("Content-Encoding");
                if (ce != null)
                {
                    // Only the Content-Encoding the server actually reports decides the unzip, not
                    // whether gzip was requested.
                    if (ce.indexOf("gzip") != -1)
                    {
                        is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                    }
                }

                return is;
            }
            catch (IOException e)
            {
                // I/O failures after the URL is built count as server failures. Failures outside
                // this block count as request failures.
                throw new RemoteServerFailException(this);
            }
        }
        catch (MalformedURLException e)
        {
            throw new RemoteServerFailException(this);
        }
        catch (IOException e)
        {
            throw new RemoteRequestException(this);
        }
    }

    /**
     * @return The length of the file.
     * @see com.teamcenter.fms.servercache.proxy.common.DownloaderStatusInterface#fileLength()
     */
    public long fileLength()
    {
        // Cached after the first success. A failure is not cached, so the headers are checked
        // again on the next call.
        if (fileLength != -1)
        {
            return fileLength;
        }

        String param;

        // Uses the connection from the last perform(), so calling this before perform() on a 2xx
        // status would throw NullPointerException on conn.
        switch (this.getStatusCode())
        {
            case HttpURLConnection.HTTP_PARTIAL:
            case HttpURLConnection.HTTP_OK:
            case 416:
            {
                // Order of preference: X-FSC-Identity-Length, which gives the unencoded size, then
                // the total from Content-Range, then Content-Length. For gzip or ranged replies,
                // Content-Length covers only the body sent.
                param = conn.getHeaderField("X-FSC-Identity-Length");
                if (param != null)
                {
                    try
                    {
                        fileLength = Long.parseLong(param);
                        return fileLength;
                    }
                    catch (NumberFormatException e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Invalid X-FSC-Identity-Length value: '" + param + "'");
                        }
                        // don't abort
                    }
                }

                param = conn.getHeaderField("Content-Range");
                if (param != null)
                {
                    try
                    {
                        // Content-Range: bytes 10070-503318/503319
                        int i = param.indexOf("/");
                        // If there is no "/", i is -1 and the whole value is parsed, which
                        // normally fails and moves on to Content-Length.
                        String param2 = param.substring(i + 1);
                        fileLength = Long.parseLong(param2);
                        return fileLength;
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Invalid Content-Range format: '" + param + "'");
                        }
                        // don't abort
                    }
                    catch (NumberFormatException e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Invalid Content-Range length value: '" + param + "'");
                        }
                        // don't abort
                    }

                }

                param = conn.getHeaderField("Content-Length");
                if (param != null)
                {
                    try
                    {
                        fileLength = Long.parseLong(param);
                        return fileLength;
                    }
                    catch (NumberFormatException e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Invalid Content-Length value: '" + param + "'");
                        }
                        // don't abort
                    }
                }

                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error("Unable to get length from: Content-Length, or X-FSC-Identity-Length");
                }
                return -1;
            }
            case HttpURLConnection.HTTP_NO_CONTENT:
            {
                fileLength = 0;
                return fileLength;
            }
            default:
            {
                return -1;
            }
        }
    }

    /**
     * Closes the download stream, if open.
     */
    public void close()
    {
        if (is != null)
        {
            // The field is cleared before closing, so a second close() does nothing.
            InputStream closeStream = is;
            is = null;
            try
            {
                closeStream.close();
            }
            catch (IOException e)
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error("Error closing " + NAME + " stream", e);
                }
            }
        }
    }

    /**
     * @return This object in String form.
     */
    @Override
    public String toString()
    {
        if (this.compression)
        {
            return NAME + " w/gzip";
        }
        else
        {
            return NAME;
        }
    }

    @Override
    protected Log getLogger()
    {
        return LOGGER;
    }

    @Override
    protected int adjustErrorIndex(int index)
    {
        // comes in as -1, want to make it 0
        if (index == -1)
        {
            return 0;
        }
        else
        {
            return index;
        }
    }

    /**
     * @param targetURL
     * @param ticket
     * @return The file size
     * @throws WebSealProxyException
     * @throws RemoteRequestException
     * @throws RemoteServerFailException
     */
    public static long filesize(String policy, String targetURL, SimpleClientTicket ticket)
        throws WebSealProxyException, RemoteRequestException, RemoteServerFailException
    {
        return filesize(policy, targetURL, ticket, null);
    }

    /**
     * @param targetURL
     * @param ticket
     * @return The file size
     * @throws WebSealProxyException
     * @throws RemoteRequestException
     * @throws RemoteServerFailException
     */
    public static long filesize(String policy, String targetURL, SimpleClientTicket ticket, String downloadDigestType)
        throws WebSealProxyException, RemoteRequestException, RemoteServerFailException
    {
        // Sends a HEAD request and returns the length from the headers. It throws rather than
        // returning -1 when no length can be found.
        JavaNetDownload instance = JavaNetDownload.getHEADInstance(downloadDigestType);
        try
        {
            String aticket = ticket.getEncodedTicketStr();
            @SuppressWarnings("unused")
            InputStream is = instance.perform(policy, targetURL, aticket);

            long filelen = instance.fileLength();
            if (filelen == -1)
            {
                throw new RemoteServerFailException(instance);
            }

            return filelen;
        }
        finally
        {
            instance.close();
        }
    }

    /**
     * @param name The name of the response header to retrieve.
     * @return The specified response header or null if not found.
     */
    public String getResponseHeader(String name)
    {
        if (conn == null)
        {
            return null;
        }
        else
        {
            return conn.getHeaderField(name);
        }
    }
}
