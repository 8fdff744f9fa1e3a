/*
 * Fetches a file, a byte range or only the headers from a remote FSC over HttpURLConnection,
 * sending the route, policy, transaction, ticket, range, encoding and signature headers. Static
 * factory methods fix the mode at creation: HEAD, compressed GET, plain GET, or GET with an
 * unbounded read timeout. init connects and runs checkStatus, then returns the body wrapped for
 * bandwidth limiting and gzip as needed, or null for a 204 or HEAD. checkStatus stores the status,
 * message, error code, index and dead links for the getters. fileLength reads and caches the
 * length from the open connection's headers, and close releases the stream that init returned.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class JavaNetDownloader implements DownloaderInterface
{

    private static final Log LOGGER = Log4JHelper.getLogger(JavaNetDownloader.class);

    /**
     * Its only effect is the zero (unbounded) read timeout that init sets.
     */
    private final boolean isBlocking;
    private HttpURLConnection conn;
    private FSCTicketCommon ticket;
    private InputStream is;
    private SimpleRange requestRange;
    private List<String> route;
    /**
     * Stays -1 until checkStatus runs; fileLength returns -1 for that value through its default
     * branch.
     */
    private int statusCode = -1;
    private String rawStatusMsg;
    private String statusMsg;
    /**
     * Both error fields stay -1 unless an error reply carries a parsable header for them.
     */
    private int fscErrorCode = -1;
    private int fscErrorIndex = -1;
    private String deadLinks;
    /**
     * Cache for fileLength, where -1 means not yet known. A failed lookup leaves -1, so later
     * calls parse the headers again.
     */
    private long fileLength = -1;
    private final boolean isHead;
    private final String compression;
    /**
     * Shared by every instance and read once, when the class loads; 0 means no limit.
     */
    private static long bandwidthLimit;

    private static final String HTTP_REQ_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HTTP_REQ_HEADER_RANGE = "Range";
    private static final String HTTP_REPLY_HEADER_CONTENT_RANGE = "Content-Range";
    private static final String HTTP_REPLY_HEADER_CONTENT_LENGTH = "Content-Length";
    private static final String HTTP_REPLY_HEADER_CONTENT_ENCODING = "Content-Encoding";

    /**
     * A missing or non-numeric system property leaves the limit at 0. For example, "abc" fails
     * Long.parseLong and disables limiting.
     */
    static
    {
        String bwl = System.getProperty("JavaNetDownloader.bandwidthlimit");
        if (bwl != null)
        {
            try
            {
                bandwidthLimit = Long.parseLong(bwl);
                // Logged at error level, so the setting appears whenever error logging is enabled.
                LOGGER.error("**** JavaNetDownloader.bandwidthlimit is set to " + bandwidthLimit + ", this is for testing purposes only ****");
            }
            catch (NumberFormatException e)
            {
                bandwidthLimit = 0;
            }
        }
        else
        {
            bandwidthLimit = 0;
        }
    }

    /**
     * Always throws, so instances come only from the static factory methods.
     */
    private JavaNetDownloader()
    {
        // disabled
        throw new UnsupportedOperationException();
    }

    private JavaNetDownloader(boolean bHead, String aCompression, boolean blocking)
    {
        isHead = bHead;
        isBlocking = blocking;
        compression = aCompression;
    }

    /**
     * HEAD mode, in which init returns no stream, only status and headers.
     */
    public static JavaNetDownloader getHeadDownloader()
    {
        return new JavaNetDownloader(true, null, false);
    }

    /**
     * The given value is sent verbatim as Accept-Encoding, and init decompresses the reply if the
     * server answers with gzip.
     */
    public static JavaNetDownloader getCompressableDownloader(String aCompression)
    {
        return new JavaNetDownloader(false, aCompression, false);
    }

    public static JavaNetDownloader getDownloader()
    {
        return new JavaNetDownloader(false, null, false);
    }

    public static JavaNetDownloader getBlockingDownloader()
    {
        // Same as a plain downloader, except that reads on the connection never time out.
        return new JavaNetDownloader(false, null, true);
    }

    /**
     * A null route, policy, atid or range omits the matching header. The ticket and its signature
     * list are always read, so both must be non-null. An IOException raised while connecting,
     * checking the status or opening the body becomes a RemoteServerFailException. One raised
     * while setting up the connection becomes a RemoteRequestException. A malformed URL also
     * counts as a server failure.
     */
    public InputStream init(String urlStr, List<String> aroute, FSCTicketCommon aticket, SimpleRange arange, String policy, String atid)
            throws RemoteRequestException, RemoteServerFailException
    {
        this.route = aroute;
        this.ticket = aticket;
        this.requestRange = arange;

        try
        {
            URL url = new URL(urlStr);
            // A non-HTTP URL such as file: fails this cast with a ClassCastException, which init
            // does not catch.
            this.conn = (HttpURLConnection) url.openConnection();
            if (isBlocking)
            {
                // set read timeout to zero to indicate an unbounded read timeout.
                conn.setReadTimeout(0);
            }

            if (isHead)
            {
                this.conn.setRequestMethod("HEAD");
            }

            if (route != null)
            {
                conn.setRequestProperty("X-Route", FSCCommonRouter.getHeaderString(this.route));
            }

            if (policy != null)
            {
                conn.setRequestProperty("X-Policy", policy);
            }

            if (atid != null)
            {
                conn.setRequestProperty("X-TransactionID", atid);
            }

            conn.setRequestProperty("X-Ticket", this.ticket.getEncodedTicketStr());

            if (requestRange != null)
            {
                conn.setRequestProperty(HTTP_REQ_HEADER_RANGE, this.requestRange.asRangeHeaderField());
            }
            if (compression != null)
            {
                conn.setRequestProperty(HTTP_REQ_HEADER_ACCEPT_ENCODING, compression);
            }

            List<SignatureFormat> sigs = this.ticket.getAdditionalSignatures();
            // The signatures header is added only when the ticket carries extra signatures.
            if (!sigs.isEmpty())
            {
                conn.setRequestProperty("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));
            }

            //
            // this is the effective place all HTTP metadata is sent
            // so nothing else should be done to the conn after this
            //

            try
            {
                conn.connect();

                checkStatus();

                // A 204 has no body, so no stream is opened, close has nothing to release, and
                // fileLength reports 0.
                if (statusCode == HttpURLConnection.HTTP_NO_CONTENT)
                {
                    return null;
                }

                // HEAD replies also return null; the caller reads the status and length through
                // the getters instead.
                if (isHead)
                {
                    return null;
                }

                is = conn.getInputStream();

                // The limiter wraps the raw network stream, beneath the gzip layer, so the limit
                // applies to the compressed bytes as received.
                if (bandwidthLimit != 0)
                {
                    is = new BandwidthLimiter(is, bandwidthLimit);
                }

                // decompress gzip-encoded replies
                String ce = conn.getHeaderField(HTTP_REPLY_HEADER_CONTENT_ENCODING);
                // This is a substring test, so an encoding such as "x-gzip" also switches on
                // decompression.
                if (ce != null && ce.indexOf("gzip") != -1)
                {
                    is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }

                return is;
            }
            catch (IOException e)
            {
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
     * Returns the total length of the file that is about to be downloaded. -1
     * is returned if the length is unknown. 0 is returned if the connection
     * returned HTTP 204 status code.
     */
    public long fileLength()
    {
        if (this.fileLength != -1)
        {
            return this.fileLength;
        }

        switch (statusCode)
        {
        case HttpURLConnection.HTTP_PARTIAL: // 206 for range requests
        case HttpURLConnection.HTTP_OK: // 200 for non-range requests
        case 416: // requested range not satisfiable
            String value = conn.getHeaderField(HTTP_REPLY_HEADER_CONTENT_RANGE);
            if (value != null)
            {
                try
                {
                    // Without a "/", indexOf gives -1, so substring(0) returns the whole value.
                    // That value then fails Long.parseLong and is logged as an invalid length.
                    int i = value.indexOf("/");
                    String lengthText = value.substring(i + 1);
                    this.fileLength = Long.parseLong(lengthText);
                    return this.fileLength;
                }
                catch (IndexOutOfBoundsException e)
                {
                    if (LOGGER.isError())
                        LOGGER.error("Invalid Content-Range format: '" + value + "'");
                }
                catch (NumberFormatException e)
                {
                    if (LOGGER.isError())
                        LOGGER.error("Invalid Content-Range length value: '" + value + "'");
                }
            }

            value = conn.getHeaderField(HTTP_REPLY_HEADER_CONTENT_LENGTH);
            if (value != null)
            {
                try
                {
                    this.fileLength = Long.parseLong(value);
                    return this.fileLength;
                }
                catch (NumberFormatException e)
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("Invalid Content-Length value: '" + value + "'");
                    }
                }
            }

            value = conn.getHeaderField("X-FSC-Identity-Length");
            if (value != null)
            {
                try
                {
                    this.fileLength = Long.parseLong(value);
                    return this.fileLength;
                }
                catch (NumberFormatException e)
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("Invalid X-FSC-Identity-Length value: '" + value + "'");
                    }
                }
            }

            if (LOGGER.isError())
                LOGGER.error("Unable to get length from: " + HTTP_REPLY_HEADER_CONTENT_RANGE + ", " + HTTP_REPLY_HEADER_CONTENT_LENGTH + ", or "
                        + "X-FSC-Identity-Length");
            // Not cached, so a later call tries all three headers again.
            return -1;

        case HttpURLConnection.HTTP_NO_CONTENT:
            this.fileLength = 0;
            return this.fileLength;
        // Any other status, including -1 before init, has no known length.
        default:
            break;
        }

        return -1;
    }

    /**
     * getResponseCode makes the connection return its reply status, which is stored before
     * anything can throw, so getStatusCode works in every outcome. Below 200 or at 500 and above,
     * the method throws before reading the message, so rawStatusMsg stays null. Statuses that
     * fscHttpErrorTypes rejects pass only as 200, 204 or 206. The rest are error replies whose
     * headers are parsed before the method always throws.
     */
    private void checkStatus() throws RemoteServerFailException, RemoteRequestException, IOException
    {

        this.statusCode = conn.getResponseCode();
        // close the error stream so its reference is not leaked
        InputStream es = conn.getErrorStream();
        if (es != null)
        {
            es.close();
        }

        if (this.statusCode < 200 || this.statusCode >= 500)
        {
            throw new RemoteServerFailException(this);
        }

        rawStatusMsg = this.conn.getResponseMessage();
        // For non-error statuses the message is kept as sent, without URL decoding.
        if (!FSCConstants.fscHttpErrorTypes(this.statusCode))
        {
            this.statusMsg = rawStatusMsg;
            switch (this.statusCode)
            {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_PARTIAL: // 206 partial status available on a file range
                break;
            default:
                throw new RemoteServerFailException(this);
            }
            return;
        }

        try
        {
            // A malformed escape, which makes the decoder throw IllegalArgumentException, falls
            // back to the raw message.
            this.statusMsg = rawStatusMsg == null ? null : URLDecoder.decode(rawStatusMsg, "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e1)
        {
            this.statusMsg = rawStatusMsg;
            if (LOGGER.isError())
            {
                LOGGER.error("Encoding error");
            }
        }

        // A missing or non-numeric header leaves the field at -1; for example, "E12" is logged and
        // ignored.
        String param = conn.getHeaderField("X-FSC-ERROR-CODE");
        if (param != null)
        {
            try
            {
                this.fscErrorCode = Integer.parseInt(param);
            }
            catch (NumberFormatException e)
            {
                if (LOGGER.isError())
                    LOGGER.error("X-FSC-ERROR-CODE" + " header format error: " + param);
            }
        }

        param = conn.getHeaderField("X-FSC-ERROR-INDEX");
        if (param != null)
        {
            try
            {
                this.fscErrorIndex = Integer.parseInt(param);
            }
            catch (NumberFormatException e)
            {
                if (LOGGER.isError())
                    LOGGER.error("X-FSC-ERROR-INDEX" + " header format error: " + param);
            }
        }

        // Read straight from the reply and null when absent, unlike the uploader, which keeps an
        // earlier value.
        this.deadLinks = this.conn.getHeaderField("X-Route-Dead-Links");
        // Only the all-links-down code is reported as a server failure; every other error code
        // becomes a RemoteRequestException.
        if (this.fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
        {
            throw new RemoteServerFailException(this);
        }

        throw new RemoteRequestException(this);
    }

    public int getFscErrorCode()
    {
        return this.fscErrorCode;
    }

    public int getFscErrorIndex()
    {
        return this.fscErrorIndex;
    }

    public String getDeadLinks()
    {
        return this.deadLinks;
    }

    public String getRawStatusMsg()
    {
        return this.rawStatusMsg;
    }

    public int getStatusCode()
    {
        return this.statusCode;
    }

    public String getStatusMsg()
    {
        return this.statusMsg;
    }

    /**
     ** This return the request range if it exists NULL if not
     */
    public SimpleRange getRequestRange()
    {
        return this.requestRange;
    }

    /**
     * Closes the download stream if it is open.
     */
    public void close()
    {
        // The field is cleared before closing, so a second call, or a call after a 204, HEAD or
        // failed init, does nothing.
        if (this.is != null)
        {
            InputStream closeStream = this.is;
            this.is = null;

            try
            {
                closeStream.close();
            }
            catch (IOException e)
            {
                if (LOGGER.isError())
                {
                    LOGGER.error("Error closing JavaNetDownloader stream", e);
                }
            }
        }
    }

    /**
     * Shows the requested compression so log lines can tell compressed downloaders apart from
     * plain ones.
     */
    public String toString()
    {
        if (this.compression != null)
        {
            return "JavaNetDownloader w/" + this.compression;
        }
        return "JavaNetDownloader";
    }
}
