package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.HttpConfig;
import com.teamcenter.net.commservice.Service;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.net.proxy.http.ProxiedHttpClient;
import com.teamcenter.net.proxy.http.ProxyClientFactory;
import com.teamcenter.net.tcserverproxy.TCServerProxyAppConfig;
import com.teamcenter.net.tcserverproxy.TSPProcessor;
import com.teamcenter.net.tcserverproxy.TSPProcessorCommon;
import com.teamcenter.net.tcserverproxy.TSPReplyHandler;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/**
 *
 * This class represents and processes one HTTP request and its response.
 *
 */
public class HttpTSPProcessor implements TSPProcessor
{
    /**
     * The default content-type of the request.
     */
    private static final String HEADER_CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded;charset=UTF-8";

    /**
     * The header name for setting the content-type for App xml.
     */
    private static final String HEADER_CONTENT_TYPE_APP_XML = "App-Xml";

    /**
     * The header value for no encoding.
     */
    private static final String HEADER_ENCODING_NONE = "none";

    /**
     * The header value for gzip encoding.
     */
    private static final String HEADER_ENCODING_GZIP = "gzip";

    /**
     * The header name for log correlation id.
     */
    private static final String HEADER_LOG_CORRELATION = "Log-Correlation-ID";

    /**
     * The header name for setting the content-type for xml rpc.
     */
    private static final String HEADER_CONTENT_TYPE_XML_RPC = "XmlRpc";

    /**
     * The response header name telling whether the response is compressed.
     */
    private static final String RESPONSE_HEADER_COMPRESSION = "ResponseHeaderCompression";

    /**
     * The header name asking for the HTTP response to be sent along with the body.
     */
    private static final String HEADER_GET_HTTP_RESPONSE = "HttpGetResponse";

    /**
     * The header name for using the callback.
     */
    private static final String HEADER_USECALLBACK = "Use-Callback";

    /**
     * The name of the tcserver service.
     */
    private static final String SERVICENAME_TCSERVER = "tcserver";

    /**
     * The name of the sso login service.
     */
    private static final String SERVICENAME_SSOLOGIN = "sso";

    /**
     * The method parameter name for the sso login url.
     */
    private static final String PARM_SSOLOGIN_URL = "ssourl";


    /**
     * The PostMethod created to process the http request.
     */
    private PostMethod method = null;
    /**
     * Use static variable so that all http connections will reuse connections accessing the same host
     */
    private static volatile HttpClient httpClient = null;

    /**
     * The logger for TCCS.
     */
    private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(HttpTSPProcessor.class);

    /** Reference to http version set value or default */
    private static final HttpVersion httpVersion = getHttpVersion();

    /**
     * Reference to the setting of chunking usage.
     * If set to false, will no use chunking.
     */
    private static final boolean allowChunking = getAllowChunking();

    /**
     * Common aspects that should be applied to all processors.
     */
    private TSPProcessorCommon processor;

    private boolean compressedResponse = false;

    private InputStream requestStream;

    /**
     * Cache of session logon information.
     */
    private HttpState httpState;

    /**
     * Accepted url for banner.
     */
    private static Vector<URI> acceptedBannerURIs = new Vector<URI>(1);

    /**
     * Session ID for an HTTP connection
     */
    private String sessionID = null;

    /**
     * Holds the request body, used when no request stream is set.
     */
    private String requestBody;


    /**
     * Constructor
     */
    public HttpTSPProcessor(TSPProcessorCommon tspComProcessor)
    {
        processor = tspComProcessor;
    }

    /**
     * Processes the request by converting a pipe request to an http request.
     * @return returns the response status code from the http layer.
     */
    @Override
    public int processRequest(TSPReplyHandler handler) throws TSPRuntimeException, TSPProtocolException, TSPConnectionException
    {
        String envHostPath = null;
        URL invokeURL = null;
        int returnCode = HttpStatus.SC_INTERNAL_SERVER_ERROR;

        try
        {
            HashMap<String, String> requestHeaders = processor.getRequestHeaders();
            String envName = requestHeaders.get("Env-Name");
            String service = requestHeaders.get("Service-Name");
            String operation = requestHeaders.get("Operation-Name");
            String useCallBack = requestHeaders.get(HEADER_USECALLBACK);
            String compressHeaderVal = requestHeaders.get("Use-Compression");
            String logCorrelation = requestHeaders.get(HEADER_LOG_CORRELATION);
            String xmlRpcContTypeVal = requestHeaders.get(HEADER_CONTENT_TYPE_XML_RPC);
            String appXmlConTypeVal = requestHeaders.get(HEADER_CONTENT_TYPE_APP_XML);
            String serverURL = requestHeaders.get("Server-Url");
            String baseServerURL = requestHeaders.get("Base-Server-Url");
            String fullServerURL = requestHeaders.get("Base-Full-Url");
            String ssoHostPath = requestHeaders.get("Sso-Url");

            if (TCCS_LOGGER.isDebug())
            {
                TCCS_LOGGER.debug("\nHttpTSPProcessor will process the request that at least includes these Headers(name[value]):\n" +
                                    "\t" + "Env-Name" + "[" + envName + "]" + "\n" +
                                    "\t" + "Service-Name" + "[" + service + "]" + "\n" +
                                    "\t" + "Operation-Name" + "[" + operation + "]" + "\n" +
                                    "\t" + HEADER_USECALLBACK + "[" + useCallBack + "]" + "\n" +
                                    "\t" + "Use-Compression" + "[" + compressHeaderVal + "]" + "\n" +
                                    "\t" + HEADER_LOG_CORRELATION + "[" + logCorrelation + "]" + "\n" +
                                    "\t" + HEADER_CONTENT_TYPE_XML_RPC + "[" + xmlRpcContTypeVal + "]" + "\n" +
                                    "\t" + HEADER_CONTENT_TYPE_APP_XML + "[" + appXmlConTypeVal + "]" + "\n" +
                                    "\t" + "Server-Url" + "[" + serverURL + "]" + "\n" +
                                    "\t" + "Base-Server-Url" + "[" + baseServerURL + "]" + "\n" +
                                    "\t" + "Base-Full-Url" + "[" + fullServerURL + "]" + "\n");
            }

            getSessionIDHeader();
            TSPHttpStateManager stateManager = TSPHttpStateManager.getManager();
            // The HttpState is kept per processor, for this request's session only.
            // displayBanner and getLoginBanner read it after the request.
            httpState = stateManager.getHttpState(sessionID);

            TSPCredentialsProvider credentialsProvider = new TSPCredentialsProvider(handler,
                                                            httpState, processor.getLocale());

            if (TSPProcessorCommon.notEmpty(useCallBack) && useCallBack.equalsIgnoreCase("TRUE"))
            {
                credentialsProvider.setUseCallback(true);
            }
            else
            {
                credentialsProvider.setUseCallback(false);
            }

            // Any Base-Full-Url containing "/tccs" turns on applet-free mode before the
            // environment lookup. The later ssoHostPath check can only turn it on, never back off.
            if (TSPProcessorCommon.notEmpty(fullServerURL) && fullServerURL.contains("/tccs")) {
                credentialsProvider.setAppletFree(true); // Aloha or Security Services Mode
            }

            Environment env = null;
            // need to set service value based on "Env-Name" header value
            if (TSPProcessorCommon.notEmpty(envName))
            {
                TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
                env = tccsconf.getEnvironment4Tier(envName.trim());
                if (env == null)
                {
                    // Error 708 means the environment name is unknown. Error 709 covers both a
                    // missing tcserver service and an empty endpoint. The first is a protocol
                    // error, the second a connection error, and the empty-endpoint case passes two
                    // substitutions.
                    String[] substitutions = new String[1];
                    substitutions[0] = envName;
                    String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(708)), (Object[])substitutions,  processor.getLocale());
                    throw new TSPConnectionException(708, localmsg);
                }
                Service tcservice = env.getService(SERVICENAME_TCSERVER);
                if (tcservice == null)
                {
                    String[] substitutions = new String[1];
                    substitutions[0] = envName;
                    String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(709)), (Object[])substitutions,  processor.getLocale());
                    throw new TSPProtocolException(709, localmsg);
                }
                envHostPath = tcservice.getEndpoint();
                if (!TSPProcessorCommon.notEmpty(envHostPath))
                {
                    String[] substitutions = new String[2];
                    substitutions[0] = SERVICENAME_TCSERVER;
                    substitutions[1] = envName;
                    String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(709)), (Object[])substitutions,  processor.getLocale());
                    throw new TSPConnectionException(709, localmsg);
                }
                // The environment's tcserver endpoint replaces any Server-Url header. It only
                // matters when neither Base-Server-Url nor Base-Full-Url is set, because createURL
                // prefers those.
                serverURL = envHostPath; // used overwrite the existing server url
                if (!TSPProcessorCommon.notEmpty(ssoHostPath))
                {
                    Service ssoLoginService = env.getService(SERVICENAME_SSOLOGIN);
                    // The sso service is optional, so a missing one leaves ssoHostPath unset.
                    if (ssoLoginService != null)
                    {
                        ssoHostPath = ssoLoginService.getEndpoint();
                    }
                }
            }

            // determine if we are in an applet proxy or client comm services mode
            if (ProxiedHttpClient.isAppletFreeMode(ssoHostPath))
            {
                credentialsProvider.setAppletFree(true); // Client Comm Services Mode
            }
            // The URL must be built before createMethod, which copies it into the PostMethod.
            // getBannerURI later reads it back from the method.
            invokeURL = createURL(baseServerURL, fullServerURL, serverURL, service, operation);
            createMethod(invokeURL, ssoHostPath, compressHeaderVal, xmlRpcContTypeVal,
                    appXmlConTypeVal, logCorrelation, handler, credentialsProvider);
            try
            {
                // This check runs without the lock, and createHttpClient checks again while
                // synchronized, so only one thread builds the client. The field is volatile so
                // other threads see the fully configured instance.
                if (httpClient == null)
                {
                    createHttpClient();
                }
                returnCode = executeMethod(httpState);
                if (TCCS_LOGGER.isDebug())
                {
                    TCCS_LOGGER.debug("HttpTSPProcessor completes the execution with this return code: " +returnCode);
                }
                
            }
            catch (ConnectException e)
            {
                String[] substitutions = new String[1];
                substitutions[0] = e.getMessage();
                String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(702)), (Object[])substitutions,  processor.getLocale());
                throw new TSPConnectionException(702, localmsg, e);
            }
            catch (IOException e)
            {
                String[] substitutions = new String[1];
                substitutions[0] = e.getMessage();
                String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(701)), (Object[])substitutions,  processor.getLocale());
                throw new TSPConnectionException(701, localmsg, e);
            }

            // Runs only after a session ID has been set, because getSessionIDHeader always fills
            // one in. The banner shows only when that ID is the literal "TcSSUniqueSessionID", the
            // state from the manager is a TSPHttpState and the call returned exactly 200.
            if (sessionID.equals("TcSSUniqueSessionID") && httpState instanceof TSPHttpState && returnCode == 200)
            {
                displayBanner();
            }
            return returnCode;
        }
        catch (TSPProtocolException e)
        {
            throw e;
        }
        catch (TSPConnectionException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            String localmsg = TcServerProxyApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(609), processor.getLocale());
            throw new TSPRuntimeException(609, localmsg, e);
        }
    }

    /**
     * Creates the URL instance for the request.
     *
     *
     * @param baseServerURL the base url
     * @param fullServerURL the full url for the tccs context (security services, applet context free mode)
     * @param serverURL the main url
     * @param service The name of the desired service (optional)
     * @param operation The name of the operation to invoke on the service (optional)
     *
     * @exception TSPProtocolException if an invalid url is passed to the
     *      java.net.URL class constructor.
     */
    private URL createURL(String baseServerURL, String fullServerURL, String serverURL,
                            String service, String operation) throws TSPProtocolException
    {
        String invokePath = "";

        if (TSPProcessorCommon.notEmpty(baseServerURL))
        {
            invokePath = baseServerURL;
        }
        else if (TSPProcessorCommon.notEmpty(fullServerURL))
        {
            // should only get passed the Base-Full-Url header if the original client request was
            // sending in a built URL that contains "/tccs" for Security Services/Applet Context Free Mode
            invokePath = fullServerURL;
        } 
        else
        {
            // In this branch serverURL must not be null, or endsWith throws and processRequest
            // reports error 609.
            invokePath = serverURL;
            if (!invokePath.endsWith("/"))
            {
                invokePath += "/";
            }
            invokePath += "RestServices";
        }
        // append using headers if we were not passed in a full URL
        if (!TSPProcessorCommon.notEmpty(fullServerURL)) 
        {
            // A null service or operation is skipped. An empty string still adds a bare "/".
            if ( service != null )
            {
                invokePath += "/" + service;
            }
            if ( operation != null)
            {
                invokePath += "/" + operation;
            }
        }
        
        try
        {
            return new URL(invokePath);
        }
        catch (MalformedURLException e)
        {
            String[] substitutions = new String[1];
            substitutions[0] = e.getMessage();
            String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(704)), (Object[])substitutions,  processor.getLocale());
            throw new TSPProtocolException(704, localmsg, e);
        }
    }

    /**
     * Extract the headers and set the values into the PostMethod object.
     * @param invokeURL the URL instance for the request.
     * @param ssoHostPath
     * @param compressHeaderVal
     * @param xmlRpcContTypeVal
     * @param appXmlConTypeVal
     * @param logCorrelation
     * @param handler
     * @param credentialsProvider
     *
     * @exception TSPProtocolException thrown if an unsupported type of encoding is
     * used.
     */
    private void createMethod(URL invokeURL, String ssoHostPath,
                              String compressHeaderVal, String xmlRpcContTypeVal,
                              String appXmlConTypeVal, String logCorrelation, TSPReplyHandler handler,
                              TSPCredentialsProvider credentialsProvider) throws TSPProtocolException
    {
        try
        {
            method = new PostMethod(invokeURL.toString());

            method.getParams().setVersion(httpVersion);

            method.getParams().setParameter(PARM_SSOLOGIN_URL, ssoHostPath);

            // With no stream set, requestBody must be non-null, or getBytes throws. The String
            // setter is private, so the stream setter is the public way to supply a body.
            if(requestStream == null)
            {
                InputStreamRequestEntity inpReqEnt = new InputStreamRequestEntity(
                        new BufferedInputStream(new ByteArrayInputStream(requestBody.getBytes("UTF-8"))));

                method.setRequestEntity(inpReqEnt);

                // Expect-continue is turned off on both branches, so the body is sent right away
                // instead of waiting for a 100 Continue reply.
                method.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            }
            else
            {
                method.getParams().setBooleanParameter("http.protocol.expect-continue", false);
                // The streamed entity takes the reply handler and the allowChunking setting, which
                // is read once when the class loads.
                TSPRequestEntity requestEntity = new TSPRequestEntity(requestStream, handler, null, allowChunking);
                method.setRequestEntity(requestEntity);
            }

            // if they are set to use compression, do it
            if (compressHeaderVal != null && compressHeaderVal.equalsIgnoreCase("TRUE"))
            {
                // If client will accept compressed content, set the request header to tell the
                // server to compress its response.

                // Accept Encoding only taken by server to compress response. To send the request
                // compressed - use the Server side filter
                method.setRequestHeader(new Header("Accept-Encoding", HEADER_ENCODING_GZIP));
            }

            // used for identifying the content type for xml rpc
            if (TSPProcessorCommon.notEmpty(xmlRpcContTypeVal))
            {
                method.setRequestHeader(HEADER_CONTENT_TYPE_XML_RPC, xmlRpcContTypeVal);
            }

            // used to send the content type for App Xml
            if (TSPProcessorCommon.notEmpty(appXmlConTypeVal))
            {
                // An App-Xml header value becomes the Content-Type. Otherwise the form-urlencoded
                // UTF-8 default is used.
                method.setRequestHeader("Content-Type", appXmlConTypeVal);
            }
            else
            {
                method.setRequestHeader("Content-Type", HEADER_CONTENT_TYPE_URL_ENCODED);
            }

            if (TSPProcessorCommon.notEmpty(logCorrelation))
            {
                method.setRequestHeader(HEADER_LOG_CORRELATION, logCorrelation);
            }
            // The credentials provider and locale go into the method parameters, so authentication
            // handling during execution can reach them.
            method.getParams().setParameter("http.authentication.credential-provider", credentialsProvider);
            method.getParams().setParameter("Locale", processor.getLocale());
        }
        catch (UnsupportedEncodingException e)
        {
            String[] substitutions = new String[1];
            substitutions[0] = e.getMessage();
            String localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(704)), (Object[])substitutions,  processor.getLocale());
            throw new TSPProtocolException(704, localmsg, e);
        }
    }


    /**
     *
     * Release the connection. Connection is closed if it should be.
     */
    public void releaseConnection()
    {
        if (method != null)
        {
            method.releaseConnection();
        }
    }


    /**
     * Gets the input stream for the response from the server and records
     * whether the response is gzip compressed.
     *
     * @return the InputStream representing the response from the server
     *
     * @exception TSPProtocolException declared for processors.
     * @exception IOException thrown if there was an error getting the InputStream.
     *
     *
     * @see java.io.InputStream
     */
    public final InputStream getResponseStream() throws TSPProtocolException, IOException
    {
        // Must be called after the method has run, and before getContentType's result is sent
        // back, because it sets compressedResponse. That flag is returned to the client as
        // ResponseHeaderCompression.
        InputStream bodyStream = null;
        String encoding = HEADER_ENCODING_NONE;

        Header encodeHeader = method.getResponseHeader("Content-Encoding");
        if (encodeHeader != null)
        {
            encoding = encodeHeader.getValue();
        }

        // A substring match, so a value such as "x-gzip" also counts as compressed. The body is
        // passed through as-is, not decompressed.
        if (encoding.indexOf(HEADER_ENCODING_GZIP) != -1)
        {
            compressedResponse = true;
        }
        else
        {
            compressedResponse = false;
        }

        bodyStream = method.getResponseBodyAsStream();

        return bodyStream;
    }


    /**
     * Gets the value of the HttpGetResponse.
     * If the value is "TRUE", the HTTP response (status code, status text, content type)
     * will be sent along with the response body.
     * @return True if HttpGetResponse value is "TRUE"
     */
    public final boolean isGetHttpResp()
    {
        return "TRUE".equalsIgnoreCase(processor.getRequestHeaders().get(HEADER_GET_HTTP_RESPONSE));
    }


    /**
     * Creates and configures the shared instance of org.apache.commons.httpclient.HttpClient
     * used by the HttpTSPProcessor instances, unless it already exists.
     */
    private synchronized void createHttpClient() throws TSPProtocolException
    {
        // A second check under the lock. Without it, two threads that both saw null here would
        // each build and publish a client.
        if (httpClient != null) {
            return;
        }
        // Create an instance of ProxiedHttpClient.
        ProxiedHttpClient client = ProxyClientFactory
                .getHttpClient(TcServerProxyApp.getMonitorForThread());

        HttpConfig hConfig = TCServerProxyAppConfig.getInstance().getHttpConfig();
        if (hConfig != null)
        {
            // Each value must parse as a number, or a boolean for stale checking. A missing or
            // malformed entry throws here, processRequest wraps it as error 609, and the client
            // stays null, so the next request tries again.
            int cTimeOut = Integer.parseInt(hConfig.getConnectionTimeout().getValue().toString());
            int sTimeOut = Integer.parseInt(hConfig.getSocketTimeout().getValue().toString());
            boolean staleChecking = Boolean.parseBoolean(hConfig.getStaleChecking().getValue().toString());
            int maxReverseProxyRetries = Integer.parseInt(hConfig.getMaxRetriesReverseProxy().getValue().toString());
            long idleConnTimeoutMs = Long.parseLong(hConfig.getIdleConnTimeoutMs().getValue().toString());
            long idleConnIntervalMs = Long.parseLong(hConfig.getIdleConnIntervalMs().getValue().toString());

            // Set the timeout the http client should wait to a connection to be established.
            HttpConnectionManagerParams params = client.getHttpConnectionManager().getParams();
            params.setConnectionTimeout(cTimeOut);
            // Set the timeout the http client should wait for data before the connection is considered timed out.
            params.setSoTimeout(sTimeOut);
            // Set whether or not stale connections should be checked before use.
            params.setStaleCheckingEnabled(staleChecking);
            // Set the MAX_REVERSE_PROXY_RETRIES.
            client.setMaxReverseProxyRetries(maxReverseProxyRetries);
            // Sets the time in ms that must elapse before a connection can be closed due to inactivity.
            client.setIdleConnectionTimeout(idleConnTimeoutMs);
            // Sets the time in ms that must elapse between checks for inactive connections that should be closed.
            client.setIdleConnectionInterval(idleConnIntervalMs);
            if (TCCS_LOGGER.isDebug())
            {
                TCCS_LOGGER.debug("\nHttpTSPProcessor has imposed these Settings (name[value])on the ProxiedHttpClient:\n" +
                                "\t" + "ConnectionTimeout" + "[" + cTimeOut + "]" + "\n" +
                                "\t" + "SocketTimeout" + "[" + sTimeOut + "]" + "\n" +
                                "\t" + "IdleConnectionTimeout" + "[" + idleConnTimeoutMs + "]" + "\n" +
                                "\t" + "IdleConnectionInterval" + "[" + idleConnIntervalMs + "]" + "\n" +
                                "\t" + "StaleCheckingEnabled" + "[" + staleChecking + "]" + "\n" +
                                "\t" + "MaxReverseProxyRetries" + "[" + maxReverseProxyRetries + "]"
                                + "\n");
            }
        }
        else
        {
            if (TCCS_LOGGER.isDebug())
            {
                TCCS_LOGGER.debug("HttpTSPProcessor has NOT imposed any setting on the ProxiedHttpClient");
            }
        }
        // Published last, after every setting is applied. A thread that skips the lock never sees
        // a half-configured client.
        httpClient = client;
    }

    /**
     * Executes the method with the shared http client.
     *
     * @param httpState The HTTP state of the server
     * @return The return code of the response
     */
    private int executeMethod(HttpState httpState) throws IOException
    {
        int returnCode = HttpStatus.SC_INTERNAL_SERVER_ERROR;

        returnCode = httpClient.executeMethod(null, method, httpState);

        return returnCode;
    }

    /**
     * Get the http version being used.
     * If not set in property file then will use default version as 1.1.
     * @return HttpVersion object that will be used HTTP Client's handling.
     */
    private static HttpVersion getHttpVersion()
    {
        // If a config exists, the value "1.1" leaves version null. So does any path other than
        // "1.0" or an unknown string, and null is then passed to setVersion. A value other than
        // 1.0 or 1.1 logs a warning and uses 1.1.
        HttpVersion version = null;
        HttpConfig hConfig = TCServerProxyAppConfig.getInstance().getHttpConfig();
        if (hConfig == null)
        {
            return new HttpVersion(1, 1); // by default use http version 1.1
        }
        // getValue must not be null, or toString throws while the class is loading, and the class
        // then fails to initialize.
        String versionString = hConfig.getHttpVersion().getValue().toString();
        if (versionString != null && versionString.equals("1.0"))
        {
            version = new HttpVersion(1, 0);
        }
        else if (versionString != null && !versionString.equals("1.1"))
        {
            if (TCCS_LOGGER.isWarn())
            {
                TCCS_LOGGER.warn("Invalid HTTP version was sepcified in the config file. Will use default version 1.1\n");
            }
            version = new HttpVersion(1,1); // 1.1 still default
        }
        return version;
    }

     /**
     * Get the chunking for the http client.
     * If not set in property file then will use default (true).
     * @return false if will set chunking to false in the http client.
      * Otherwise return true that will use the default settings.  
     */
    private static boolean getAllowChunking()
    {
        HttpConfig hConfig = TCServerProxyAppConfig.getInstance().getHttpConfig();
        if (hConfig == null)
        {
            return true; // default
        }
        String chunking = hConfig.getAllowChunking().getValue().toString();

        // Only a case-insensitive "FALSE" turns chunking off. Any other value keeps it on.
        if (chunking != null && chunking.equalsIgnoreCase("FALSE"))
        {
            return false;
        }
        return true;
    }

    /**
     * Gets the content type of the response stream.
     * @return The content type of the response stream.
     */
    public String getContentType()
    {
        // If the response has no Content-Type, "text" is used. That never matches the "text/html"
        // check in isErrorWithHtml.
        String contentType = "text";
        Header typeHeader = method.getResponseHeader("Content-Type");
        if (typeHeader != null)
        {
            contentType = typeHeader.getValue();
        }

        return contentType;
    }

    /**
     * Displays the login banner.
     */
    private void displayBanner()
    {
        try
        {
            URI uri = getBannerURI();

            // Only show banner if it was not previously handled.
            if(!acceptedBannerURIs.contains(uri))
            {
                String bannerBody = getLoginBanner(httpState, uri);

                if(bannerBody != null && !TSPProcessorCommon.isWhitespace(bannerBody))
                {

                	// Line breaks become spaces before the text is wrapped in html tags for the
                	// dialog.
                	bannerBody = bannerBody.replaceAll("\n"," ");
            		bannerBody = bannerBody.replaceAll("\r"," ");

                	displayLoginBanner(bannerBody, processor.getLocale());
                }

                acceptedBannerURIs.add(uri);
            }
        }
        catch (TCCSRequestException e)
        {
            // A refused banner fails the request.
            throw new IllegalStateException(e.getMessage(), e);
		}
		catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates a JOptionPane to display the specified login banner text.
     *
     * @param bannerBody The body text for the login banner
     * @throws TCCSRequestException if the user clicks the 'exit' button
     */
    private static void displayLoginBanner(String bannerBody, Locale locale) throws TCCSRequestException
    {
        bannerBody = "<html> " + bannerBody + " </html>";

        String login_banner_title = TcServerProxyApp.tspLocalizer.getMessage("login_banner_title", null, locale);
        String login_banner_i_agree_label = TcServerProxyApp.tspLocalizer.getMessage("login_banner_i_agree_label", null, locale);
        String login_banner_exit_label = TcServerProxyApp.tspLocalizer.getMessage("login_banner_exit_label", null, locale);
        String login_banner_exit = TcServerProxyApp.tspLocalizer.getMessage("login_banner_exit", null, locale);

        Object[] options = { login_banner_i_agree_label, login_banner_exit_label };

        int choice = JOptionPane.showOptionDialog(
            null, /* parent component */
        	bannerBody,
        	login_banner_title,
            JOptionPane.YES_NO_OPTION,
            JOptionPane.PLAIN_MESSAGE,
            null,
            options,
            options[0]);

        // Any choice other than the first button, including closing the dialog, counts as a
        // refusal and raises 608.
        if(choice != JOptionPane.YES_OPTION)
        {
            throw new TCCSRequestException(608, login_banner_exit);
        }
    }

    /**
     * Gets a URI for the login banner jsp.
     * @return The URI containing the full path to the login banner jsp
     * @throws IOException
     */
    private URI getBannerURI() throws IOException
    {
        // create the banner jsp uri using the current uri as a pattern
        org.apache.commons.httpclient.URI uri = method.getURI();

        // Keeps scheme, host, the port only when set, and path. Query and credentials are dropped.
        // For example, path "/tc/RestServices/S/op" plus "/../../../" normalizes to
        // "/tc/sso/loginservice/LoginBannerBody.jsp".
        String uriText =
            uri.getScheme() +
            "://" +
            uri.getHost() +
            (uri.getPort() == -1 ? "" : ":" + uri.getPort()) +
            uri.getPath() +
            "/../../../sso/loginservice/LoginBannerBody.jsp";

        try
        {
            return new URI(uriText).normalize();
        }
        catch (URISyntaxException e)
        {
            throw new IOException(e);
		}
    }

    /**
     * Gets the login banner text by doing an HTTP GET to the given URI using
     * the specified HTTP state object.
     *
     * @param httpState The HTTP State object
     * @param uri The URI of the login banner jsp
     * @return The login banner text
     * @throws IOException
     */
    private String getLoginBanner(HttpState httpState, URI uri) throws IOException
    {
        int returnCode = HttpStatus.SC_INTERNAL_SERVER_ERROR;

        GetMethod getMethod = new GetMethod(uri.toString());
        getMethod.setRequestHeader("Accept-Language", processor.getLocale().toString());

        // Uses the shared client and the same session state, so the banner request carries the
        // session just logged in.
        returnCode = httpClient.executeMethod(null, getMethod, httpState);

        // Any status other than 200 gives null, and the caller treats that as no banner. This
        // GetMethod's connection is not released here.
        if(returnCode == HttpStatus.SC_OK)
        {
            return getMethod.getResponseBodyAsString();
        }

        return null;
    }

    /**
     * Send the http response.
     * @param replyHandler The reply handler for streaming the reponse to the client.
     * @param returnCode The return code of the http call.
     *
     * @exception IOException thrown by the sendReply method and/or
     * 
     * @exception TCCSPipeIOException thrown by the sendRely method and/or
     *      FCCMessage.buildTSP*Msg methods
     * @exception TSPProtocolException thrown when unexpected HTML was received
     *      or an unexpected return code.
     * @exception TCCSRequestException declared for processors.
     * @see com.teamcenter.fms.clientcache.FCCMessage#buildTSPResponseMsg
     * @see com.teamcenter.fms.clientcache.FCCMessage#buildTSPDataPack
     *
     *
     */
    public void processResponse(TSPReplyHandler replyHandler, int returnCode)
        throws IOException, TCCSPipeIOException, TSPProtocolException, TCCSRequestException
    {
        // Pipe mode 3 is set while the HTTP body streams. Both the error path and the success path
        // set it back to 0 after reading.
        replyHandler.setPipeMode(3);
        InputStream responseStream = getResponseStream();
        String contentType = getContentType();
        boolean sendHttpResp = isGetHttpResp();

        // Both checks use the raw status. When HttpGetResponse is on, any 2xx (200 through 207) is
        // accepted. Otherwise HTML is accepted only with 200, and non-HTML bodies also accept 401
        // and 500.
        boolean bErrorWithHtml = isErrorWithHtml(contentType, returnCode, sendHttpResp);
        boolean bErrorUnexpected = isUnexpectedError(returnCode, sendHttpResp);

        // set the response header...
        if (sendHttpResp)
        {
            processor.setResponseHeader("ResponseHeaderResponseCode", Integer.toString(returnCode));
            processor.setResponseHeader("ResponseHeaderResponseText", HttpStatus.getStatusText(returnCode));
            processor.setResponseHeader("ResponseHeaderContentType", contentType);
        }
        if(bErrorWithHtml || bErrorUnexpected)
        {
            // On error the whole body is read into memory so it can be logged or added to the
            // message. Nothing is sent to the client before the exception is thrown.
            ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
            int actualRead = 0;

            TcServerProxyApp.getMonitorDataWrapper().push("HTTP Time");
            try
            {
                byte[] bytes = new byte[4096];
                do
                {
                    actualRead = responseStream.read(bytes);
                    if (actualRead == -1)
                    {
                        break;
                    }
                    bodyBytes.write(bytes, 0, actualRead);
                }
                while (actualRead != -1);
                replyHandler.setPipeMode(0);
            }
            finally
            {
                TcServerProxyApp.getMonitorDataWrapper().pop("HTTP Time");
            }

            // toString uses the platform default charset, not UTF-8.
            String body = bodyBytes.toString().trim();

            if(bErrorWithHtml)
            { 
                if (TCCS_LOGGER.isError())
                {
                     TCCS_LOGGER.error("Unexpected HTML\nReturn Code: " + returnCode + '\n' +
                                        "Body: \n" + body);
                }
                
                String localmsg = null;
                // 404 always maps to 706, without the body.
                if (returnCode == HttpStatus.SC_NOT_FOUND)
                {
                    localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(706)), null,  processor.getLocale());
                    throw new TSPProtocolException(706, localmsg);
                }
                String[] substitutions = new String[1];
                substitutions[0] = Integer.toString(returnCode);
                localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(707)), (Object[])substitutions,  processor.getLocale()); 
         
                // With HttpGetResponse on, an HTML error from 500 to 507 carries its body in the
                // message. Other HTML errors carry only the status.
                if (sendHttpResp && (returnCode >= HttpStatus.SC_INTERNAL_SERVER_ERROR) && (returnCode <= HttpStatus.SC_INSUFFICIENT_STORAGE))
                {
                     throw new TSPProtocolException(707, (localmsg + '\n' + body));

                }

                throw new TSPProtocolException(707, localmsg);
            }
            else if(bErrorUnexpected)
            {
                String localmsg = null;
                if (returnCode == HttpStatus.SC_NOT_FOUND)
                {
                    localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(706)), null,  processor.getLocale());
                    throw new TSPProtocolException(706, localmsg);
                }
                String[] substitutions = new String[1];
                substitutions[0] = Integer.toString(returnCode);
                localmsg = TcServerProxyApp.tspLocalizer.getMessage((TCCSRequestException.getMsgId(707)), (Object[])substitutions,  processor.getLocale()); 
                throw new TSPProtocolException(707, localmsg + '\n' + body);
            }
        }

        // send the tsp response...
        replyHandler.sendReply(FCCMessage.buildTSPResponseMsg(replyHandler.getReplyBuffer(),
               (short) 770,
               replyHandler.getSequenceNumber(), (byte) 18),
               true);


        // pass the session id and compression state back to the client
        processor.setResponseHeader("ResponseSessionID", sessionID);
        processor.setResponseHeader(RESPONSE_HEADER_COMPRESSION, Boolean.toString(compressedResponse));

        // send the tsp response header string...
        String responseHeaderstr = processor.formatResponseHeaders();
        byte[] responseHeaderBytes = responseHeaderstr.getBytes("UTF-8");
        replyHandler.sendReply(FCCMessage.buildTSPDataPack(replyHandler.getReplyBuffer(),
            responseHeaderBytes, responseHeaderBytes.length,
            (short) 770,
            replyHandler.getSequenceNumber()), true);

         // send the tsp response body...
        int actualRead = 0;

        TcServerProxyApp.getMonitorDataWrapper().push("HTTP Time");
        try
        {
            do
            {
                // A new buffer is made on every pass, because buildTSPDataPack gets the array by
                // reference.
                byte[] bytes = new byte[4096];
                actualRead = responseStream.read(bytes);
                if (TCCS_LOGGER.isDebug())
                {
                     TCCS_LOGGER.debug("Reading a portion of http response: " +
                                     actualRead + " bytes.");
                }
                // A read of 0 bytes still sends an empty data pack. Only -1 ends the loop.
                if (actualRead != -1)
                {
                    replyHandler.sendReply(FCCMessage.buildTSPDataPack(replyHandler.getReplyBuffer(),
                        bytes, actualRead, (short) 770,
                        replyHandler.getSequenceNumber()), true);
                }
            }
            while (actualRead != -1);
            
            // Send the End of Packet
            replyHandler.sendEOF(true);
            replyHandler.setPipeMode(0);
        }
        finally
        {
            TcServerProxyApp.getMonitorDataWrapper().pop("HTTP Time");
            // The connection is released even if sending fails. The error path above throws
            // without reaching this.
            releaseConnection();
        }
    }

    /**
     * Set the request body stream.
     * @param stream The request body stream.
     */
    public void setRequestBody(InputStream stream)
    {
    	requestStream = stream;
    }

    /**
     * Set the request body.
     * @param body The request body.
     */
    private void setRequestBody(String body)
    {
        requestBody = body;
    }

    /**
     * Determines if there was an error with the http request and that the body
     * of the response was HTML.
     *
     * @param contentType
     * @param returnCode
     * @param sendHttpResp
     * @return true = error and html
     */
    public boolean isErrorWithHtml(String contentType,
                                   int returnCode, boolean sendHttpResp)
    {
        if (contentType.startsWith("text/html"))
        {
            if(sendHttpResp)
            {
                // 207 is the top of the accepted range, so 3xx redirects that reach this point
                // count as errors.
                if(returnCode < HttpStatus.SC_OK || returnCode > HttpStatus.SC_MULTI_STATUS)
                {
                    return true;
                }
            }
            else if(returnCode != HttpStatus.SC_OK)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines if there was an unexpected type of error.
     *
     * @param returnCode
     * @param sendHttpResp
     * @return true = unexpected error
     */
    public boolean isUnexpectedError(int returnCode, boolean sendHttpResp)
    {
        // If we are sending the http response, then throw an error only if
        // received a non-2xx response.
        if(sendHttpResp)
        {
            if(returnCode < HttpStatus.SC_OK || returnCode > HttpStatus.SC_MULTI_STATUS)
            {
                return true;
            }
        }

        // If we are not sending the http response, then throw an error only if
        // received a response other than 200, 401 or 500.
        else if(returnCode != HttpStatus.SC_OK &&
                    returnCode != HttpStatus.SC_UNAUTHORIZED &&
                    returnCode != HttpStatus.SC_INTERNAL_SERVER_ERROR)
        {
            return true;
        }

        return false;
    }

    /**
     * Must run before the state lookup, which is keyed by this ID. A missing or empty SessionID
     * header gets a new ID from the state manager, and that ID goes back to the client as
     * ResponseSessionID.
     */
    private void getSessionIDHeader() 
    {
        // pick up the session id sent in the request headers
        sessionID = processor.getRequestHeaders().get("SessionID");

        // create a session id if none was passed in
        if(sessionID == null || sessionID.equals(""))
        {
            TSPHttpStateManager stateManager = TSPHttpStateManager.getManager();
            sessionID = stateManager.createSessionID();
        }
   

    }

}
