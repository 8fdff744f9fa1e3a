/*
 * Holds the shared connection logic for the FSC client proxy: one instance per request records its
 * URL, attaches cookies, classifies the HTTP response and keeps the error details that callers
 * read back through the getters. The required order is init(), then setCookies() before connect(),
 * then checkStatus() after connect(); setCookies() throws if init() was skipped. Cookies pass
 * through one static handler, so every instance in the process reads and writes the same cookie
 * store. Each exception thrown by checkStatus() carries this object, so handlers read the status
 * code, message, FSC error code, error index and dead links from it.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.util.authentication.FMSCookieHandler;
import com.teamcenter.fms.util.authentication.JavaNetWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Subclasses supply the logger and the rule for normalising the FSC error index, and may override
 * getExpectedStatus() to change which status codes count as success.
 */
public abstract class JavaNetConnection implements ConnectionStatusInterface
{
    // must set this via init
    private String initUrlStr = null;

    /**
     * Set by checkStatus() from the response; stays -1 until a response has been checked.
     */
    private int statusCode;
    private String rawStatusMsg;
    /**
     * Either the raw reason phrase, or that phrase URL-decoded when the status is one flagged by
     * FSCConstants.fscHttpErrorTypes().
     */
    private String statusMsg;
    /**
     * The code and index are parsed from the X-FSC-ERROR-* headers; each keeps its current value
     * when its header is absent or not an integer.
     */
    private int fscErrorCode;
    private int fscErrorIndex;
    /**
     * The raw X-Route-Dead-Links header, or null when the header is absent or no FSC error was
     * reported.
     */
    private String deadLinks;

    public JavaNetConnection()
    {
        statusCode = -1;
        rawStatusMsg = null;
        statusMsg = null;
        fscErrorCode = -1;
        fscErrorIndex = -1;
        deadLinks = null;
    }


    /**
     * Must run before setCookies(), logProxySelection() and getUrlStr() return anything useful;
     * perform() in a subclass can call it again to reuse the instance for a new URL.
     */
    public void init(String urlStr)
    {
        initUrlStr = urlStr;
    }


    /////// Cookie handling ////////////////////////////////////////


    // shared by all connections
    private static FMSCookieHandler cookieHandler = new FMSCookieHandler();


    /**
     *  This method must be called before conn.connect()
     */
    protected void setCookies(HttpURLConnection conn)
    {
        if (initUrlStr == null)
        {
            throw new UnsupportedOperationException("The url must be set via init() before calling setCookies()");
        }

        // Cookies are chosen by the URL given to init(), not by the connection's own URL, so the
        // two should match.
        cookieHandler.retrieveCookies(initUrlStr, conn);
    }


    /////// Error handling /////////////////////////////////////////


    // These are the expected status code values, used by getExpectedStatus()
    private static final Collection<Integer> DEFAULT_EXPECTED_STATUS = Arrays.asList(HttpURLConnection.HTTP_OK,
                                                                                     HttpURLConnection.HTTP_NO_CONTENT,
                                                                                     HttpURLConnection.HTTP_PARTIAL);

    /**
     * @param requestHeaders The initial request headers that were set for this connection.
     */
    protected void checkStatus(HttpURLConnection conn, Map<String, List<String>> requestHeaders)
        throws WebSealProxyException, IOException, RemoteServerFailException, RemoteRequestException
    {
        Log logger = this.getLogger();

        // getResponseCode() makes the request complete if it has not already, so the checks below
        // all see the final response.
        statusCode = conn.getResponseCode();

        // The error body is never read here; closing it releases the stream for 4xx and 5xx
        // responses.
        InputStream es = conn.getErrorStream();
        if (es != null)
        {
            es.close();
        }

        // Cookies are stored before any branch can throw, so cookies set on a failed response
        // still reach later requests.
        cookieHandler.storeCookies(conn);

        // Only codes from 200 to 499 are examined further; anything else, such as 503 or a 1xx
        // code, fails at once as a server failure without reading the reason phrase.
        if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR)
        {
            rawStatusMsg = conn.getResponseMessage();
            // Codes that are not flagged as FSC error types take the normal path: WebSeal headers
            // are checked, then the code must be in getExpectedStatus(). For example, 206 returns
            // normally, while 302 goes on to throw RemoteServerFailException.
            if (!FSCConstants.fscHttpErrorTypes(statusCode))
            {
                statusMsg = rawStatusMsg;

                // check for WebSeal response headers
                JavaNetWebSealProxy.processWebSealResponse(conn, requestHeaders);

                // For example, 206 returns normally, while 302 ends in RemoteServerFailException
                // because it is not in the expected set.
                if (this.getExpectedStatus().contains(statusCode))
                {
                    return;
                }
                else
                {
                    // When we are here, processWebSealResponse() threw no exception,
                    // so the failure is reported from checkStatus().
                    throw new RemoteServerFailException(this);
                }
            }
            else
            {
                // check for FSC service HTTP error header
                try
                {
                    // The FSC service URL-encodes its message into the reason phrase; for example
                    // "File%20missing" becomes "File missing". A malformed escape falls back to
                    // the raw text.
                    statusMsg = URLDecoder.decode(rawStatusMsg, "UTF-8");
                }
                catch (UnsupportedEncodingException | IllegalArgumentException e1)
                {
                    statusMsg = rawStatusMsg;
                    if (logger.isErrorEnabled())
                    {
                        logger.error("Encoding error");
                    }
                    // don't abort
                }

                String param = conn.getHeaderField("X-FSC-ERROR-CODE");
                if (param != null)
                {
                    try
                    {
                        this.fscErrorCode = Integer.parseInt(param);
                    }
                    catch (NumberFormatException e)
                    {
                        if (logger.isErrorEnabled())
                        {
                            logger.error("X-FSC-ERROR-CODE header format error: " + param);
                        }
                        // don't abort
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
                        if (logger.isErrorEnabled())
                        {
                            logger.error("X-FSC-ERROR-INDEX header format error: " + param);
                        }
                        // don't abort
                    }
                }

                // The subclass maps the parsed or default index onto its own convention; for
                // example a subclass may turn the default -1 into 0.
                this.fscErrorIndex = adjustErrorIndex(this.fscErrorIndex);

                this.deadLinks = conn.getHeaderField("X-Route-Dead-Links");

                // Only the all-links-down code is treated as a server failure, which lets the
                // caller try another route; any other FSC error is reported as a failure of the
                // request itself.
                if (this.fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
                {
                    throw new RemoteServerFailException(this);
                }
                else
                {
                    throw new RemoteRequestException(this);
                }
            }
        }
        else
        {
            throw new RemoteServerFailException(this);
        }
    }


    /**
     * The base set is 200, 204 and 206.
     */
    protected Collection<Integer> getExpectedStatus()
    {
        return DEFAULT_EXPECTED_STATUS;
    }


    protected abstract int adjustErrorIndex(int index);

    protected abstract Log getLogger();


    /////// Logging ////////////////////////////////////////////////


    protected void logProxySelection()
    {
        Log logger = this.getLogger();
        if (logger.isInfoEnabled())
        {
            try
            {
                URI uri = new URI(initUrlStr);
                // The default ProxySelector shows which proxies Java networking would pick for
                // this URL; this only writes a log entry and does not change the connection.
                ProxySelector proxySelector = ProxySelector.getDefault();
                List<Proxy> proxies = proxySelector.select(uri);
                logger.info("URI: " + uri + ", Proxies: " + proxies.toString());
            }
            catch (URISyntaxException e)
            {
                // A malformed URL is only logged here; opening the connection reports the real
                // failure.
                logger.error("URISyntaxException \"" + initUrlStr + "\", " + e.getMessage());
            }
        }
    }


    ///// Getters ////////////////////////////////////////////////////


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getUrlStr()
     */
    public String getUrlStr()
    {
        return initUrlStr;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getFscErrorCode()
     */
    public int getFscErrorCode()
    {
        // Stays -1 unless an X-FSC-ERROR-CODE header parsed as an integer.
        return fscErrorCode;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getFscErrorIndex()
     */
    public int getFscErrorIndex()
    {
        return fscErrorIndex;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getDeadLinks()
     */
    public String getDeadLinks()
    {
        return deadLinks;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getRawStatusMsg()
     */
    public String getRawStatusMsg()
    {
        return rawStatusMsg;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getStatusCode()
     */
    public int getStatusCode()
    {
        return statusCode;
    }


    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface#getStatusMsg()
     */
    public String getStatusMsg()
    {
        return statusMsg;
    }
}
