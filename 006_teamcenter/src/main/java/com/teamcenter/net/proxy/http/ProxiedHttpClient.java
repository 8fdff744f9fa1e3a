package com.teamcenter.net.proxy.http;

import com.teamcenter.net.TcProxyClientInit;
import com.teamcenter.net.auth.tccs.CommonsHttpClientReverseProxy;
import com.teamcenter.net.auth.tccs.HttpStateInstance;
import com.teamcenter.net.auth.tccs.MalformedReverseProxyException;
import com.teamcenter.net.auth.tccs.ReverseProxyBase;
import com.teamcenter.net.auth.tccs.ReverseProxyException;
import com.teamcenter.net.commservice.HttpConfig;
import com.teamcenter.net.commservice.HttpProperty;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.ExceptionCauseFinder;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.MonitorDataWrapper;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.Destination;
import com.teamcenter.net.proxy.DestinationType;
import com.teamcenter.net.proxy.InvalidProxyAddressException;
import com.teamcenter.net.proxy.ProxyAddress;
import com.teamcenter.net.proxy.ProxyConfig;
import com.teamcenter.net.proxy.ProxyConfigException;
import com.teamcenter.net.proxy.ProxyConfigWrapper;
import com.teamcenter.net.proxy.ProxyResolutionException;
import com.teamcenter.net.proxy.internal.DirectDestination;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.auth.AuthPolicy;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.AuthState;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.util.IdleConnectionTimeoutThread;

/**
 * Extended HttpClient for Teamcenter Communications Service (TCCS). It applies the TCCS http
 * client and connection manager settings, resolves the proxy destinations for each request and
 * handles reverse proxy responses.
 */
public class ProxiedHttpClient extends HttpClient
{

    /**
     * Credentials provider registered in the client params; stays null until the constructor or
     * setDefaults fills it, so setDefaults can tell whether a caller supplied one.
     */
    private CredentialsProvider provider = null;

    /**
     * Source of the destination list for each request; set in setDefaults either from the
     * constructor's config or from the global instance, and replaced by setProxyConfig.
     */
    private ProxyConfigWrapper proxyConfigWrapper = null;

    /**
     * Client-wide fallback host configuration, used when a request is given none or its URI is
     * relative; null unless setHostConfiguration is called.
     */
    private HostConfiguration hostConfiguration = null;

    /**
     * Static, so cookies and credentials held here are shared by every instance; the executeMethod
     * overloads without a state argument pass it, and setDefaults installs it as the base client
     * state.
     */
    private static HttpState state = HttpStateInstance.getState();

    /**
     * Reassigned by every constructor through setDefaults and read only there.
     */
    private static TCCSConfiguration tccsconf = null;

    /**
     * Connection and socket timeouts in milliseconds, used only when the TCCS configuration has no
     * HTTP section; a socket timeout of 0 means reads wait without limit.
     */
    private static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    private static final int DEFAULT_SOCKET_TIMEOUT = 0;

    /**
     * Idle timing for the background cleaner thread: connections idle longer than 3000 ms are
     * closed, checked every 1000 ms, unless the configuration overrides these.
     */
    private static final long DEFAULT_IDLE_CONN_TIMEOUT_MS = 3000;

    private static final long DEFAULT_IDLE_CONN_INTERVAL_MS = 1000;

    private static final boolean DEFAULT_STALE_CHECKING = false;

    /**
     * Pool limits applied when an HTTP section exists but leaves the property unset; with no
     * section at all the connection manager keeps its own limits.
     */
    private static final int DEFAULT_MAXCONNECTIONS_PERHOST = 8;

    private static final int DEFAULT_TOTAL_MAXCONNECTIONS = 10;

    /**
     * Per-thread credential slots behind the static accessors; each thread sees only what it
     * stored itself, and executeMethod clears the plain credentials slot at the start of every
     * request.
     */
    private static ThreadLocal<Credentials> proxyCredentials = new ThreadLocal<Credentials>();

    private static ThreadLocal<Credentials> credentials = new ThreadLocal<Credentials>();

    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(ProxiedHttpClient.class);

    public static final String COUNTER_NAME_WEBACCESSTIME = "Proxy Configuration Time";

    public static final String COUNTER_NAME_HTTPTIME = "HTTP Time";

    /**
     * Per-thread timing data; when this is non-null every request pushes and pops named counters
     * on the wrapper the thread returns.
     */
    private ThreadLocal<MonitorDataWrapper> threadLocalMDW;

    /**
     * Turns the message keys below into text, once in Locale.US for the log and once in the
     * request locale for the exception thrown to the caller.
     */
    private static LocaleMessageHandler localizer = new LocaleMessageHandler(
            "com.teamcenter.net.proxy.i18n.TextBundle");

    /**
     * Method parameter name under which a caller may store a Locale for error messages; when
     * absent, Locale.US is used.
     */
    public static final String REQUEST_LOCALE = "locale";

    /**
     * Message keys looked up in the localizer bundle.
     */
    public static final String URI_ERROR = "uri_error";

    public static final String TIME_OUT_PROXY_SERVER = "time_out_proxy_server";

    public static final String TIME_OUT_ORIGIN_SERVER = "time_out_origin_server";

    public static final String CONNECTION_REFUSED_PROXY_SERVER = "connection_refused_proxy_server";

    public static final String CONNECTION_REFUSED_ORIGIN_SERVER = "connection_refused_origin_server";

    public static final String UNSUPPORTED_DEST_TYPE = "unsupported_dest_type";

    public static final String UNKNOWN_PROXY_HOST = "unknown_proxy_host";

    public static final String UNKNOWN_ORIGIN_SERVER_URL = "unknown_origin_server_url";

    public static final String URI_ERROR_NO_HOST_CONFIG = "uri_error_no_host_config";

    public static final String REVERSE_PROXY_ERROR = "reverse_proxy_error";

    public static final String REVERSE_PROXY_RESPONSE_ERROR = "reverse_proxy_response_error";

    public static final String INVALID_PROXY_ADDRESS = "invalid_proxy_address";

    public static final String CREDENTIAL_UNAVAILABLE = "credential_unavailable";

    public static final String RP_EXCLUSION_ID = "rp_exclusion_id";

    public static final String LOGIN_CANCELED = "login_canceled";

    /**
     * Path suffix that marks an SSO login URL as applet-free mode; see isAppletFreeMode.
     */
    public static final String APPLET_FREE_MODE = "/tccs";

    public static final String APPLET_FREE_MODE_WITH_END_SLASH = APPLET_FREE_MODE + "/";

    /**
     * Lock object used to prevent multiple threads from prompting the user for login at the same
     * time.
     */
    public static final Object PROXY_LOGIN_LOCK = new Object();

    /**
     * Written into every request as the single-cookie-header parameter in httpConnect; the
     * configuration may override it.
     */
    private boolean useSingleCookieHeader = true;

    /**
     * When set, attached to each request as the RP_EXCLUSION_ID parameter before execution.
     */
    private String rpExclusionServer = null;

    /**
     * Number of passes of the reverse-proxy loop in executeMethod; taken from the system property
     * with default 3 and a floor of 1, so "0" becomes 1, and a non-numeric value makes
     * construction fail with NumberFormatException. setDefaults and setMaxReverseProxyRetries may
     * later replace it.
     */
    private int maxReverseProxyRetries = Math.max(Integer.parseInt(System.getProperty(
            "http.reverseproxy.retries", "3")), 1);

    /**
     * Volatile so the unsynchronized check in executeMethod sees the flag that startTimeoutThread
     * sets under its lock.
     */
    private volatile boolean timeoutThreadStarted = false;

    /**
     * Read once when the cleaner thread starts; later changes do not reach a running thread.
     */
    private long idleConnTimeoutMs = DEFAULT_IDLE_CONN_TIMEOUT_MS;

    private long idleConnIntervalMs = DEFAULT_IDLE_CONN_INTERVAL_MS;

    /**
     * Method parameter under which executeProxyConfig stores the destination's proxy address.
     */
    public static final String HTTP_PROXY_PROP_NAME = "http.proxy";

    /**
     * Default constructor
     */
    public ProxiedHttpClient()
    {
        // Uses the default credentials provider, the global proxy configuration and no timing
        // wrapper.
        super();
        setDefaults(null);
    }

    /**
     * Constructor with ProxyConfig and credential provider instances
     * 
     * @param config
     * @param prov
     * @param tl
     */
    public ProxiedHttpClient(ProxyConfig config, CredentialsProvider prov,
            ThreadLocal<MonitorDataWrapper> tl)
    {
        // A null provider leaves the field null, so setDefaults falls back to the default
        // provider; a null tl turns off the timing counters.
        super();
        if (prov != null)
        {
            provider = prov;
        }
        threadLocalMDW = tl;
        setDefaults(config);
    }

    public ThreadLocal<MonitorDataWrapper> getMonitorWrapper()
    {
        return threadLocalMDW;
    }

    // @see
    // org.apache.commons.httpclient.HttpClient#executeMethod(org.apache.commons.httpclient.HttpMethod)
    @Override
    public int executeMethod(HttpMethod method) throws IOException
    {
        // Uses the client-wide host configuration, which may be null, and the shared static state
        // instead of the base client's own defaults.
        return executeMethod(hostConfiguration, method, state);
    }

    // @see
    // org.apache.commons.httpclient.HttpClient#executeMethod(org.apache.commons.httpclient.HostConfiguration,
    // org.apache.commons.httpclient.HttpMethod)
    public int executeMethod(HostConfiguration hostConfig, HttpMethod method) throws IOException
    {
        // Same as the one-argument form but with an explicit host configuration.
        return executeMethod(hostConfig, method, state);
    }

    // @see
    // org.apache.commons.httpclient.HttpClient#executeMethod(org.apache.commons.httpclient.HostConfiguration,
    // org.apache.commons.httpclient.HttpMethod,
    // org.apache.commons.httpclient.HttpState)
    @Override
    public int executeMethod(HostConfiguration hostConfig, HttpMethod method, HttpState httpState)
            throws IOException
    {
        // Resets the current thread's credentials left over from a previous request
        setCredentials(null);

        // start the idle connection timeout thread if it is not running yet
        if (!timeoutThreadStarted && idleConnIntervalMs > 0)
        {
            // The flag is read without the lock to keep the common path cheap; startTimeoutThread
            // repeats the check under synchronization so only one thread is started.
            startTimeoutThread();
        }

        int status = 0;
        MonitorDataWrapper mdw = null;

        try
        {
            if (threadLocalMDW != null)
            {
                mdw = threadLocalMDW.get();
                // Times the whole call, including all reverse-proxy passes; the matching pop is in
                // the finally block so the counter stack stays balanced when an exception escapes.
                mdw.push(COUNTER_NAME_WEBACCESSTIME);
            }

            // Set once before the loop, so every pass and every redirect carries the exclusion id.
            if (rpExclusionServer != null)
            {
                method.getParams().setParameter(RP_EXCLUSION_ID, rpExclusionServer);
            }

            // Execute the HTTP method, this will handle reverse proxy
            for (int i = 0; i < maxReverseProxyRetries; i++)
            {
                // Each pass runs the request through the proxy destinations; a reverse proxy may
                // then answer with a redirect, a 401 challenge or a login form.
                status = executeMethodInternal(hostConfig, method, httpState);
                if (status == 302)
                {
                    // reverse proxy may be doing DIRECT redirects, follow them here
                    String redirectLocation = null;
                    URI originalURI = method.getURI();
                    // Follows up to maxReverseProxyRetries + 1 redirects: with 3, retries runs
                    // from 0 to 3, so a fourth consecutive 302 is still followed and a fifth ends
                    // the loop with status 302. Each hop is parsed as an escaped URI from the
                    // Location header.
                    for (int retries = 0; status == 302 && retries <= maxReverseProxyRetries; retries++)
                    {
                        Header locationHeader = method.getResponseHeader("location");
                        if (locationHeader != null)
                        {
                            redirectLocation = locationHeader.getValue();
                            URI redirectUri = new URI(redirectLocation, true);
                            method.setURI(redirectUri);
                        }
                        else
                        {
                            // A 302 without a Location cannot be followed; the
                            // ReverseProxyException is reported as REVERSE_PROXY_RESPONSE_ERROR
                            // below.
                            throw new ReverseProxyException(
                                    "HTTP redirect response was recieved with no value in location header");
                        }
                        status = executeMethodInternal(hostConfig, method, httpState);
                    }
                    // Restores the requested URI so the next pass, and the form check below, work
                    // with the caller's address instead of the last redirect target.
                    method.setURI(originalURI);
                }

                if (status == 401)
                {
                    // True means the reverse-proxy handler dealt with the challenge and the
                    // request is sent again on the next pass; false returns the 401 to the caller
                    // unchanged.
                    if (CommonsHttpClientReverseProxy.processReverseProxy401Response(method,
                            httpState, getRequestLocaleForI18N(method)))
                    {
                        continue;
                    }
                    return status;
                }
                else if (!CommonsHttpClientReverseProxy.processReverseProxyFormResponse(method,
                        httpState, getRequestLocaleForI18N(method)))
                {
                    return status;
                }
            }
        }
        catch (ReverseProxyException rpe)
        {
            // Logged in English and rethrown as IOException in the request's locale, so callers
            // only see IOException.
            String[] subs =
            { rpe.getMessage() };
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error(localizer
                        .getMessage(REVERSE_PROXY_RESPONSE_ERROR, subs, Locale.US));
            }

            throw new IOException(localizer
                    .getMessage(REVERSE_PROXY_RESPONSE_ERROR, subs, getRequestLocaleForI18N(method)));
        }
        catch (MalformedReverseProxyException mrpe)
        {
            // Handled the same way as ReverseProxyException.
            String[] subs =
            { mrpe.getMessage() };
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error(localizer
                        .getMessage(REVERSE_PROXY_RESPONSE_ERROR, subs, Locale.US));
            }

            throw new IOException(localizer
                    .getMessage(REVERSE_PROXY_RESPONSE_ERROR, subs, getRequestLocaleForI18N(method)));
        }
        catch (DestinationException de)
        {
            // DestinationException carries the English text for the log; the caller gets its
            // cause, which holds the localized message and keeps its type, such as
            // UnknownHostException or ConnectException.
            Throwable cause = de.getCause();
            if (cause instanceof IOException)
            {
                throw (IOException) cause;
            }
            else
            {
                throw new IOException(ExceptionCauseFinder.describeThrowable(cause));
            }
        }
        catch (IOException ioe)
        {
            // Rethrown unchanged so the Throwable handler below does not wrap it again.
            throw ioe;
        }
        catch (Throwable t)
        {
            // Anything else, runtime exceptions and errors included, becomes an IOException
            // describing the throwable.
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error("Captured an instance of Throwble in", t);
            }
            throw new IOException(ExceptionCauseFinder.describeThrowable(t));
        }
        finally
        {
            if (threadLocalMDW != null)
            {
                mdw = threadLocalMDW.get();
                mdw.pop(COUNTER_NAME_WEBACCESSTIME);
            }
        }

        // reverse proxy retries are exhausted
        HostConfiguration hConfig = resolveHostConfiguration(hostConfig, method);
        String[] subs =
        { hConfig.getHostURL() };
        if (TCCS_LOGGER.isError())
        {
            TCCS_LOGGER.error(localizer.getMessage(REVERSE_PROXY_ERROR, subs, Locale.US));
        }
        throw new IOException(localizer.getMessage(REVERSE_PROXY_ERROR, subs,
                getRequestLocaleForI18N(method)));
    }

    /**
     * Tries each destination from the proxy configuration in order until one returns a status. A
     * failure marks the destination as failed and moves on, except for the exception types that
     * end the loop at once; if no destination succeeds, the last recorded exception is wrapped in
     * an IOException.
     */
    public int executeMethodInternal(HostConfiguration hostConfig, HttpMethod method,
            HttpState httpState) throws IOException, DestinationException
    {
        java.net.URI uri = null;
        List<Destination> destList;

        try
        {
            // The proxy configuration needs an absolute java.net.URI; a relative request URI is
            // completed from a host configuration first.
            uri = resolveURI(hostConfig, method);
        }
        catch (URISyntaxException ue)
        {

            String[] subs =
            { ue.getMessage() };
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error(localizer.getMessage(URI_ERROR, subs, Locale.US), ue);
            }

            throw new HttpException(localizer.getMessage(URI_ERROR, subs,
                    getRequestLocaleForI18N(method)));
        }

        try
        {
            // The order of this list is the failover order.
            destList = proxyConfigWrapper.getProxyConfig().getDestinations(uri);
        }
        catch (ProxyResolutionException e)
        {

            // invalid PAC script which can't be evaluated, build a new destination list containing
            // only DIRECT destinations using common DirectDestination instance
            if (TCCS_LOGGER.isWarn())
            {
                TCCS_LOGGER.warn("Captured ProxyResolutionException. "
                        + "Problem while evaluating a PAC script for the given URL.\n"
                        + "reset destination list with direct destinations ... ");
            }
            destList = Collections.singletonList(DirectDestination.INSTANCE);
        }

        // Counted down before each attempt so it reaches 0 exactly on the last destination: with
        // three destinations it is 2, 1, then 0.
        int destListSize = destList.size();

        Exception lastCaughtException = null;
        int status = 0;

        for (Destination dest : destList)
        {
            // destination list size denotes the number of retries we have until they are exhausted
            destListSize--;

            MonitorDataWrapper mdwHttp = null;
            if (threadLocalMDW != null)
            {
                mdwHttp = threadLocalMDW.get();
                // Times each destination attempt separately from the outer proxy-configuration
                // counter.
                mdwHttp.push(COUNTER_NAME_HTTPTIME);
            }

            try
            {

                status = tryDest(dest, hostConfig, method, httpState);
                return status;

            }
            catch (DestinationException de)
            {
                // Frees the pooled connection before the same method object is sent to the next
                // destination.
                method.releaseConnection();
                dest.connectionFailed();

                // throw it on the last destination, otherwise continue executing the request to
                // the remaining destinations
                if (destListSize == 0)
                {
                    if (TCCS_LOGGER.isError())
                    {
                        TCCS_LOGGER.error(de.getMessage(), de);
                    }
                    throw de;
                }
                else
                {
                    if (TCCS_LOGGER.isWarn())
                    {
                        // Not stored in lastCaughtException; the last destination always returns,
                        // throws or records an exception of its own.
                        TCCS_LOGGER.warn(de.getMessage()
                                + "\nContinue to try other available destinations ...");
                    }
                }
            }
            catch (NonRetryableHttpException nrhe)
            {
                // Propagates at once; the remaining destinations are not tried and this one is not
                // marked failed.
                if (TCCS_LOGGER.isError())
                {
                    TCCS_LOGGER.error("Captured NonRetryableHttpException in", nrhe);
                }
                throw nrhe;
            }
            catch (InvalidProxyAddressException ipae)
            {
                // mark this destination as failed, and keep going
                String[] subs =
                { ipae.getMessage() };
                if (TCCS_LOGGER.isError())
                {
                    TCCS_LOGGER.error(localizer.getMessage(INVALID_PROXY_ADDRESS, subs, Locale.US),
                            ipae);
                }
                // The exception is kept so it can be reported if no later destination succeeds.
                dest.connectionFailed();
                lastCaughtException = ipae;
            }
            catch (BindException be)
            {
                // BindException and SSLHandshakeException are IOExceptions but are caught first,
                // so they stop the failover instead of reaching the generic IOException handler;
                // neither marks the destination failed.
                if (TCCS_LOGGER.isError())
                {
                    TCCS_LOGGER
                            .error("Captured BindException. Cause: "
                                    + ExceptionCauseFinder.describeCause(be));
                }
                method.releaseConnection();
                throw be;
            }
            catch (SSLHandshakeException sslE)
            {
                if (TCCS_LOGGER.isError())
                {
                    TCCS_LOGGER.error("Captured SSLHandshakeException. Cause: "
                            + ExceptionCauseFinder.describeCause(sslE));
                }
                throw sslE;
            }
            // catch IOException for (wrapped) errors raised on the underlying channels
            catch (IOException ioe)
            {
                if (TCCS_LOGGER.isError())
                {
                    TCCS_LOGGER.error("Captured IOException. Cause: "
                            + ExceptionCauseFinder.describeCause(ioe));
                }
                // Recorded, and the next destination is tried; if this was the last one, the loop
                // ends and the exception is wrapped below.
                dest.connectionFailed();
                method.releaseConnection();
                lastCaughtException = ioe;
            }
            // Any exception that is not IOException categorize as an internal exception and
            // complete loop through all destinations
            catch (Exception e)
            {
                // Exceptions that are not IOExceptions follow the same path as IOExceptions.
                dest.connectionFailed();
                method.releaseConnection();
                lastCaughtException = e;
            }
            finally
            {
                if (threadLocalMDW != null)
                {
                    mdwHttp = threadLocalMDW.get();
                    mdwHttp.pop(COUNTER_NAME_HTTPTIME);
                }
            }
        }

        // Every destination that neither returned nor threw left an exception here, so this is
        // non-null whenever at least one destination was tried.
        if (lastCaughtException != null)
        {
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error("Detected this exception: " + lastCaughtException.getClass()
                        + "\n" + "Cause: " + ExceptionCauseFinder.describeCause(lastCaughtException)
                        + "\n" + "Rethrow as IOException. \n");
            }

            throw new IOException(lastCaughtException);
        }

        // Reached only when the destination list is empty.
        throw new IOException("Invalid state: no successful destination and no exception to report."
                + "  Please examine TCCS and forward proxy configurations.");

    }

    /**
     * Any completed exchange counts as success, whatever the HTTP status; connectionSucceeded is
     * skipped when httpConnect throws, leaving executeMethodInternal to record the failure.
     */
    private int tryDest(Destination dest, HostConfiguration hostConfig, HttpMethod method,
            HttpState httpState) throws IOException, InvalidProxyAddressException,
            DestinationException
    {

        // Connect to a destination using appropriate configuration
        int status = 0;
        status = httpConnect(dest, hostConfig, method, httpState);

        dest.connectionSucceeded();

        return status;

    }

    /**
     * Applies the per-request cookie settings, then dispatches on the destination type to a direct
     * or a proxied send.
     */
    private int httpConnect(Destination dest, HostConfiguration hostConfig, HttpMethod method,
            HttpState httpState) throws IOException, InvalidProxyAddressException,
            DestinationException
    {
        int status = 0;
        // replace the default cookie policy with the domainless compatibility policy
        if (method.getParams().getCookiePolicy().equals(CookiePolicy.DEFAULT))
        {
            // Only the default policy is replaced, so a policy the caller set explicitly is kept.
            method.getParams().setCookiePolicy("compatibility_domainless");
        }
        // Set on every attempt from the configured value, overwriting any caller setting.
        method.getParams().setParameter(HttpMethodParams.SINGLE_COOKIE_HEADER, useSingleCookieHeader);

        if (dest.getType().equals(DestinationType.DIRECT))
        {
            status = executeDirectConfig(hostConfig, method, httpState);
        }
        else if (dest.getType().equals(DestinationType.HTTP))
        {
            status = executeProxyConfig(dest, hostConfig, method, httpState);
        }
        else
        {
            String[] subs =
            { dest.getType().toString() };
            if (TCCS_LOGGER.isError())
            {
                TCCS_LOGGER.error(localizer.getMessage(UNSUPPORTED_DEST_TYPE, subs, Locale.US));
            }

            // ConnectException is an IOException, so executeMethodInternal marks this destination
            // failed and tries the next one.
            throw new ConnectException(localizer.getMessage(UNSUPPORTED_DEST_TYPE, subs,
                    getRequestLocaleForI18N(method)));
        }

        return status;
    }

    /**
     * Sends the request straight to the origin server. The three connection failures below become
     * a DestinationException with the English text as its message and, as its cause, a new
     * exception of the same type carrying the localized text; other IOExceptions pass through
     * unchanged.
     */
    public int executeDirectConfig(HostConfiguration hostConfig, HttpMethod method,
            HttpState httpState) throws IOException, DestinationException
    {

        int status = 0;
        // Works on a clone, so neither the caller's nor the client-wide host configuration is
        // changed here.
        HostConfiguration hConfig = resolveHostConfiguration(hostConfig, method);

        try
        {
            status = super.executeMethod(hConfig, method, httpState);
            return status;
        }
        catch (UnknownHostException uhe)
        {
            String message = "";
            String engmsg = "";
            String[] subs =
            { method.getURI().toString() };
            message = localizer.getMessage(UNKNOWN_ORIGIN_SERVER_URL, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(UNKNOWN_ORIGIN_SERVER_URL, subs, Locale.US);

            throw new DestinationException(engmsg, new UnknownHostException(message));
        }
        catch (ConnectTimeoutException cte)
        {
            String message = "";
            String engmsg = "";
            String[] subs =
            { method.getURI().toString() };
            message = localizer.getMessage(TIME_OUT_ORIGIN_SERVER, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(TIME_OUT_ORIGIN_SERVER, subs, Locale.US);

            throw new DestinationException(engmsg, new ConnectTimeoutException(message));
        }
        catch (ConnectException ce)
        {
            String message = "";
            String engmsg = "";
            String[] subs =
            { method.getURI().toString() };
            message = localizer.getMessage(CONNECTION_REFUSED_ORIGIN_SERVER, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(CONNECTION_REFUSED_ORIGIN_SERVER, subs, Locale.US);
            throw new DestinationException(engmsg, new ConnectException(message));
        }

    }

    /**
     * Sends the request through the destination's HTTP proxy, or through a proxy already present
     * on the host configuration when the destination has no address.
     */
    public int executeProxyConfig(Destination dest, HostConfiguration hostConfig,
            HttpMethod method, HttpState httpState) throws InvalidProxyAddressException,
            IOException, DestinationException
    {
        int status = 0;
        // The clone lets setProxy below change only this request's configuration.
        HostConfiguration hConfig = resolveHostConfiguration(hostConfig, method);

        ProxyAddress addr = dest.getAddress();

        // set hostConfiguration with proxy
        if (addr != null)
        {
            // Overrides any proxy the caller's configuration already named.
            hConfig.setProxy(addr.getHost(), addr.getPort());
        }
        else if (hConfig.getProxyHost() == null || hConfig.getProxyHost().equals("")
                || hConfig.getProxyPort() == 0)
        {
            throw new InvalidProxyAddressException();
        }
        // Lets the base client answer authentication challenges, including proxy 407 responses,
        // using the registered credentials provider.
        method.setDoAuthentication(true);
        method.getParams().setParameter(HTTP_PROXY_PROP_NAME, addr);

        // send known Basic proxy credentials preemptively
        AuthState authState = method.getProxyAuthState();
        // When Basic credentials for this proxy host and port are already in the state, they are
        // sent with the first request, which saves a 407 round trip. The proxy host and port
        // are read from hConfig, which holds either the destination address or the preset proxy.
        if (!authState.isAuthRequested())
        {
            AuthScope aScope = new AuthScope(hConfig.getProxyHost(), hConfig.getProxyPort(), AuthScope.ANY_REALM,
                    AuthPolicy.BASIC);
            if (httpState.getProxyCredentials(aScope) != null)
            {
                authState.setPreemptive();
                authState.setAuthAttempted(true);
            }
        }

        try
        {
            status = super.executeMethod(hConfig, method, httpState);
            return status;
        }
        catch (UnknownHostException uhe)
        {
            String message = "";
            String engmsg = "";
            // Uses the proxy address of hConfig for the message, which also holds a preset proxy.
            String[] subs =
            { hConfig.getProxyHost(), Integer.toString(hConfig.getProxyPort()) };
            message = localizer.getMessage(UNKNOWN_PROXY_HOST, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(UNKNOWN_PROXY_HOST, subs, Locale.US);

            throw new DestinationException(engmsg, new UnknownHostException(message));
        }
        catch (ConnectTimeoutException cte)
        {
            String message = "";
            String engmsg = "";
            // The timeout and refusal messages use the destination's own proxy address.
            String[] subs =
            { dest.getAddress().getHost(), Integer.toString(dest.getAddress().getPort()) };
            message = localizer.getMessage(TIME_OUT_PROXY_SERVER, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(TIME_OUT_PROXY_SERVER, subs, Locale.US);

            throw new DestinationException(engmsg, new ConnectTimeoutException(message));
        }
        catch (ConnectException ce)
        {
            String message = "";
            String engmsg = "";
            String[] subs =
            { dest.getAddress().getHost(), Integer.toString(dest.getAddress().getPort()) };
            message = localizer.getMessage(CONNECTION_REFUSED_PROXY_SERVER, subs,
                    getRequestLocaleForI18N(method));
            engmsg = localizer.getMessage(CONNECTION_REFUSED_PROXY_SERVER, subs, Locale.US);

            throw new DestinationException(engmsg, new ConnectException(message));
        }
    }

    /**
     * Returns the request URI as an absolute java.net.URI. A relative URI takes scheme, host and
     * port from hostConfig, else from the client-wide configuration, and fails with URIException
     * when both are null.
     */
    private java.net.URI resolveURI(HostConfiguration hostConfig, HttpMethod method) throws URIException,
            URISyntaxException
    {
        boolean isRelURI = false;
        HostConfiguration hConfig = null;

        isRelURI = method.getURI().isRelativeURI();
        if (isRelURI)
        {
            // user has provided relative URI, so change this to absolute based on the available
            // host configurations.
            // priority for host configurations in order of hostConfig and hostConfiguration

            if (null != hostConfig)
            {
                hConfig = hostConfig;
            }
            else if (null != hostConfiguration)
            {
                hConfig = hostConfiguration;
            }
            else
            {
                throw new URIException(localizer.getMessage(URI_ERROR_NO_HOST_CONFIG,
                        getRequestLocaleForI18N(method)));
            }

            // we use -1 only in the case that we are using the default port for the protocol
            int port = hConfig.getPort();
            if (port == hConfig.getProtocol().getDefaultPort())
            {
                port = -1; // use default port for scheme
            }

            String path = method.getURI().getPath();
            String queryString = method.getURI().getQuery();
            String fragment = method.getURI().getFragment();
            return new java.net.URI(hConfig.getProtocol().getScheme(), null, hConfig.getHost(), port, path,
                    queryString, fragment);
        }
        else
        {
            // Absolute URIs are parsed from their escaped reference form, which may throw
            // URISyntaxException.
            return new java.net.URI(method.getURI().getURIReference());
        }
    }

    /**
     * Returns a private copy of the host configuration for one request: a clone of hostConfig,
     * else a clone of the client-wide one, else one built from the method's absolute URI.
     */
    private HostConfiguration resolveHostConfiguration(HostConfiguration hostConfig,
            HttpMethod method) throws HttpException
    {

        HostConfiguration hConfig = null;
        if (hostConfig != null)
        {
            hConfig = (HostConfiguration) hostConfig.clone();
        }
        else
        {
            if (null != hostConfiguration)
            {
                hConfig = (HostConfiguration) hostConfiguration.clone();
            }
            else
            {
                try
                {
                    // hostConfig and the client-wide configuration are both null here, so
                    // resolveURI only succeeds for absolute URIs; a relative one throws and is
                    // reported as URI_ERROR.
                    URL url = resolveURI(hostConfig, method).toURL();
                    hConfig = getHostConfiguration(url);
                }
                catch (Exception ue)
                {
                    String[] subs =
                    { ue.getMessage() };
                    throw new HttpException(localizer.getMessage(URI_ERROR, subs,
                            getRequestLocaleForI18N(method)));
                }
            }
        }
        return hConfig;
    }

    /**
     * Runs once from each constructor. The connection manager must be installed before the
     * timeout, stale-check and pool setters, since those write into whichever manager's params
     * getHttpConnectionManager returns at the time.
     */
    private void setDefaults(ProxyConfig config)
    {
        if (provider == null)
        {
            // Uses the shared default provider and switches it to applet-free mode when the
            // default SSO login URL matches; the cast requires that provider to be an
            // AbstractCredentialsProvider.
            provider = DefaultCredentialsProvider.getInstance();
            String defaultSSOLoginURL = ReverseProxyBase.getDefaultSSOLoginURL();
            if (ProxiedHttpClient.isAppletFreeMode(defaultSSOLoginURL))
            {
                AbstractCredentialsProvider provider = (AbstractCredentialsProvider) this.provider;
                provider.setAppletFree(true);
            }
        }

        getParams()
                .setParameter(CredentialsProvider.PROVIDER, provider);
        // Credentials are encoded as UTF-8.
        getParams().setParameter(HttpMethodParams.CREDENTIAL_CHARSET, "UTF-8");
        setHttpConnectionManager(new MultiThreadedHttpConnectionManager());
        tccsconf = TCCSConfiguration.getInstance();

        HttpConfig hConfig = tccsconf.getHttpConfig();

        int cTimeOut;
        int sTimeOut;
        boolean staleChecking;

        if (hConfig != null)
        {
            // Each property of the HTTP section is read through its value's string form; a numeric
            // value that does not parse throws NumberFormatException out of the constructor, while
            // Boolean.parseBoolean treats anything but "true" in any case as false.
            cTimeOut = Integer.parseInt(hConfig.getConnectionTimeout().getValue().toString());
            sTimeOut = Integer.parseInt(hConfig.getSocketTimeout().getValue().toString());
            staleChecking = Boolean.parseBoolean(hConfig.getStaleChecking().getValue().toString());

            useSingleCookieHeader = Boolean.parseBoolean(hConfig.getSingleCookieHeader()
                    .getValue().toString());

            // Replaces the value taken from the system property.
            maxReverseProxyRetries = Integer.parseInt(hConfig.getMaxRetriesReverseProxy()
                    .getValue().toString());
            idleConnTimeoutMs = Long.parseLong(hConfig.getIdleConnTimeoutMs().getValue()
                    .toString());
            idleConnIntervalMs = Long.parseLong(hConfig.getIdleConnIntervalMs().getValue()
                    .toString());

            HttpProperty maxConnectionsPerHost = hConfig.getMaxConnectionsPerHost();

            if (maxConnectionsPerHost != null)
            {
                setDefaultMaxConnectionsPerHost(Integer.parseInt(maxConnectionsPerHost.getValue()
                        .toString()));
            }
            else
            {
                setDefaultMaxConnectionsPerHost(DEFAULT_MAXCONNECTIONS_PERHOST);
            }

            HttpProperty maxTotalConnections = hConfig.getTotalMaxConnections();
            if (maxTotalConnections != null)
            {
                setMaxTotalConnections(Integer
                        .parseInt(maxTotalConnections.getValue().toString()));
            }
            else
            {
                setMaxTotalConnections(DEFAULT_TOTAL_MAXCONNECTIONS);
            }
        }
        else
        {
            // Without an HTTP section only the timeouts and stale checking get defaults; retries,
            // the cookie header flag and the idle timing keep their field values.
            cTimeOut = DEFAULT_CONNECTION_TIMEOUT;
            sTimeOut = DEFAULT_SOCKET_TIMEOUT;
            staleChecking = DEFAULT_STALE_CHECKING;
        }

        setConnectionTimeout(cTimeOut);
        setSoTimeout(sTimeOut);
        setStaleCheckingEnabled(staleChecking);
        // Installs the static shared state as the base client's default state.
        setState(state);

        // Built after the pool size is set, so the retry handler receives the configured per-host
        // limit, or the manager's own limit when there is no HTTP section.
        getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                new ProxiedRetryHandler(getDefaultMaxConnectionsPerHost(), staleChecking));

        if (config != null)
        {
            // An explicit config is wrapped for this client only; otherwise the process-wide
            // instance is shared.
            proxyConfigWrapper = new ProxyConfigWrapper(config);
        }
        else
        {
            proxyConfigWrapper = TcProxyClientInit.getProxyConfigInstance();
        }
    }

    private HostConfiguration getHostConfiguration(URL targetURL)
    {
        int port;
        HostConfiguration hConfig = new HostConfiguration();
        port = targetURL.getPort();
        if (port == -1)
        {
            port = 80;
        }
        hConfig.setHost(targetURL.getHost(), port, targetURL.getProtocol());
        return hConfig;
    }

    /**
     * Parameters of the currently installed connection manager; the timeout and pool accessors
     * below all go through it.
     */
    public HttpConnectionManagerParams getConnectionManagerParams()
    {
        return getHttpConnectionManager().getParams();
    }

    /**
     * Fallback used by the one-argument executeMethod and for relative URIs when a request
     * supplies no host configuration.
     */
    public void setHostConfiguration(HostConfiguration hConfig)
    {
        hostConfiguration = hConfig;
    }

    /**
     * Takes effect on the next request; a value of 0 or less makes executeMethod send nothing and
     * throw the reverse-proxy error.
     */
    public void setMaxReverseProxyRetries(int value)
    {
        maxReverseProxyRetries = value;
    }

    public ProxyConfig getProxyConfig() throws ProxyConfigException
    {
        return proxyConfigWrapper.getProxyConfig();
    }

    public void setProxyConfig(ProxyConfig pConfig)
    {
        // Applies to later requests of this client only.
        proxyConfigWrapper = new ProxyConfigWrapper(pConfig);
    }

    public void setCredentialProvider(CredentialsProvider prov)
    {
        // Also updates the client parameter so the base client's authentication uses the new
        // provider.
        provider = prov;
        getParams().setParameter(CredentialsProvider.PROVIDER, provider);
    }

    public CredentialsProvider getCredentialProvider()
    {
        return provider;
    }

    public static void setProxyCredentials(Credentials cred)
    {
        // Stored for the calling thread only.
        proxyCredentials.set(cred);
    }

    public static Credentials getProxyCredentials()
    {
        return proxyCredentials.get();
    }

    public static void setCredentials(Credentials cred)
    {
        // Stored for the calling thread only; the next executeMethod call on this thread clears
        // it.
        credentials.set(cred);
    }

    public static Credentials getCredentials()
    {
        return credentials.get();
    }

    public void setStaleCheckingEnabled(boolean staleChecking)
    {
        // Writes into the current connection manager's parameters, like the other timeout and pool
        // accessors below.
        getConnectionManagerParams().setStaleCheckingEnabled(staleChecking);
    }

    public boolean getStaleCheckingEnabled()
    {
        return getConnectionManagerParams().isStaleCheckingEnabled();
    }

    public void setConnectionTimeout(int cTimeOut)
    {
        getConnectionManagerParams().setConnectionTimeout(cTimeOut);
    }

    public void setRPExclusionServer(String value)
    {
        rpExclusionServer = value;
    }

    public int getConnectionTimeout()
    {
        return getConnectionManagerParams().getConnectionTimeout();
    }

    public void setSoTimeout(int sTimeOut)
    {
        getConnectionManagerParams().setSoTimeout(sTimeOut);
    }

    public int getSoTimeout()
    {
        return getConnectionManagerParams().getSoTimeout();
    }

    public void setDefaultMaxConnectionsPerHost(int maxConnPerHost)
    {
        getConnectionManagerParams().setDefaultMaxConnectionsPerHost(maxConnPerHost);
    }

    public int getDefaultMaxConnectionsPerHost()
    {
        return getConnectionManagerParams().getDefaultMaxConnectionsPerHost();
    }

    public void setMaxTotalConnections(int totalMaxConnection)
    {
        getConnectionManagerParams().setMaxTotalConnections(totalMaxConnection);
    }

    public int getMaxTotalConnections()
    {
        return getConnectionManagerParams().getMaxTotalConnections();
    }

    public void setIdleConnectionTimeout(long timeout)
    {
        // Only read when the idle-connection thread starts on the first request.
        idleConnTimeoutMs = timeout;
    }

    public long getIdleConnectionTimeout()
    {
        return idleConnTimeoutMs;
    }

    public void setIdleConnectionInterval(long interval)
    {
        // Must be set before the first request to matter; 0 or less keeps the idle-connection
        // thread from starting.
        idleConnIntervalMs = interval;
    }

    public long getIdleConnectionInterval()
    {
        return idleConnIntervalMs;
    }

    /**
     * Locale for user-facing messages: the Locale stored under REQUEST_LOCALE in the method
     * parameters, or Locale.US when none is set.
     */
    private static Locale getRequestLocaleForI18N(HttpMethod method)
    {
        Locale locale = (Locale) method.getParams().getParameter(
                REQUEST_LOCALE);
        if (locale == null)
        {
            return Locale.US;
        }
        return locale;
    }

    /**
     * If the SSO login URL ends with "/tccs" (or "/tccs/") after the host part and the login
     * service's path, e.g. http://host:8080/login/tccs, it is appletFree mode
     * 
     * @param url
     */
    public static boolean isAppletFreeMode(final String url)
    {
        if (null != url)
        {
            // count the slashes to check that "/tccs" is the second path segment
            int slashCount = 0;
            int offset = 0;
            while ((offset = url.indexOf('/', offset)) != -1)
            {
                offset++;
                slashCount++;
            }

            if ((slashCount == 4 && url.endsWith(ProxiedHttpClient.APPLET_FREE_MODE))
                    || (slashCount == 5 && url.endsWith(ProxiedHttpClient.APPLET_FREE_MODE_WITH_END_SLASH)))
            {
                return true; // Found
            }
        }

        return false; // Not Found
    }

    /**
     * Synchronized and rechecks the flag, so concurrent first requests start at most one thread
     * per client. The thread watches only this client's connection manager, closing connections
     * idle longer than idleConnTimeoutMs and checking every idleConnIntervalMs.
     */
    private synchronized void startTimeoutThread()
    {
        if (!timeoutThreadStarted && idleConnIntervalMs > 0)
        {
            IdleConnectionTimeoutThread timeoutThread = new IdleConnectionTimeoutThread();
            timeoutThread.addConnectionManager(getHttpConnectionManager());
            timeoutThread.setConnectionTimeout(idleConnTimeoutMs);
            timeoutThread.setTimeoutInterval(idleConnIntervalMs);
            try
            {
                // If start throws IllegalThreadStateException the flag is still set, so no further
                // start is attempted.
                timeoutThread.start();
                timeoutThreadStarted = true;
            }
            catch (IllegalThreadStateException e)
            {
                // the thread has already been started
                timeoutThreadStarted = true;
            }
        }
    }
}
