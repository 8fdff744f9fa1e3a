/*
 * Sends each SOA call as an HTTP POST through a pooled Apache HttpClient and hands back the reply
 * body as a ServiceResponseStream, or turns the outcome into a typed exception. executeRequest
 * builds the URL from the connection's host path, the service type, the service and the operation.
 * It wraps the request in a SoaPostMethod that carries the timeouts, proxy, UTF-8 body and
 * headers, calls the modifyPost hook, and sends through executeMethod, which retries on I/O
 * errors. It then checks the status and content type. The authentication handler can force a
 * RetryRequestException, and an SSO login-form challenge makes updateWebSealCookies refresh the
 * cookies before the request is resent. All clients share one connection pool and one
 * HttpClientContext whose cookie store persists across calls and survives serialization, and
 * lastCookies remembers the previous SSO cookie set so the same set is not applied twice.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter._ss.client.cookie.BasicTcSSOCookieManager;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.AuthenticationHandler2;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.SsoCredentials;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.ss.HttpCookieToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.log4j.Logger;

/**
 * This is the SOA implementation of <code>Transport</code> using the HTTP protocol.  A client will not interact with this class directly.  It can be overridden if necessary.
 **/
public class HttpTransport implements Transport, Serializable
{
    /**
     * The values after this give the request and response header names and values used by
     * executeRequest and SoaPostMethod.
     */
    private static final long serialVersionUID = 1L;
    protected static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    protected static final String HEADER_CONTENT_TYPE = "Content-Type";
    // http header
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    /**
     * executeRequest picks the JSON content type only when serviceType is exactly
     * "JsonRestServices" and the XML type for every other service type.
     */
    private static final String HEADER_CONTENT_TYPE_XML = "application/xml";
    private static final String HEADER_CONTENT_TYPE_JSON = "application/json";
    /**
     * Used as the starting value when a response has no Content-Encoding header; only whether the
     * final value contains "gzip" affects decoding.
     */
    private static final String HEADER_ENCODING_NONE = "none";
    protected static final String HEADER_ENCODING_GZIP = "gzip";
    /**
     * The correlation header is set on every request from LogCorrelation.getId(), and the
     * journaling header is set to "active" only while Monitor is enabled.
     */
    protected static final String HEADER_LOG_CORRELATION = "Log-Correlation-ID";
    protected static final String HEADER_PERFORMANCE_JOURNALING = "Performance-Journaling";
    /**
     * executeRequest reads only the first Error-Type header, and only for 502 responses, to build
     * its connection error message.
     */
    private static final String ERR_ORIGINATOR_HEADER = "Error-Originator";
    private static final String ERR_TYPE_HEADER = "Error-Type";
    // WebSEAL cookies from the last update, compared against before applying new ones
    private HashMap<String, Cookie> lastCookies = new HashMap<String, Cookie>();
    /**
     * Static, so the nested SoaPostMethod class logs through the same logger as the outer class.
     */
    private static Logger logger = null;
    static
    {
        logger = Logger.getLogger(HttpTransport.class.getName());
    }

    /**
     * Pairs one HttpPost with the response it produced. executeMethod stores the response with
     * setResponse, and every response accessor below goes through getResponse, so they may only be
     * called after a send has succeeded.
     */
    static class SoaPostMethod
    {
        /**
         * Package-visible because executeMethod hands this request object directly to
         * HttpClient.execute.
         */
        HttpPost mPostMethod = null;
        private CloseableHttpResponse response;

        /**
         * Private, so only HttpTransport creates these, one per executeRequest call.
         */
        private SoaPostMethod(final String url)
        {
            this.mPostMethod = new HttpPost(url);
        }

        private void setRequestBody(final HttpEntity entity)
        {
            this.mPostMethod.setEntity(entity);
        }

        /**
         * setHeader replaces an existing header of the same name, so a later call, including one
         * from a modifyPost override, wins over an earlier one.
         */
        void setRequestHeader(final Header header)
        {
            this.mPostMethod.setHeader(header);
        }

        private void setRequestConfig(Connection connection)
        {
            // The two timeout options are parsed as integer milliseconds. A missing or non-numeric
            // value throws NumberFormatException, which no catch in executeRequest maps to a
            // protocol error.
            RequestConfig.Builder requestConfig = RequestConfig.custom();
            
            requestConfig.setSocketTimeout(Integer.parseInt(connection.getOption("OPT_SERVER_TIMEOUT")));
            requestConfig.setConnectTimeout(Integer.parseInt(connection.getOption("OPT_CONNECTION_TIMEOUT")));
            // With Expect: 100-continue turned off, the body is sent at once instead of waiting
            // for an interim server reply.
            requestConfig.setExpectContinueEnabled(false);
        	// NTLM is offered before Basic, both for the target server and for the forward proxy.
        	requestConfig.setTargetPreferredAuthSchemes(Arrays.asList(AuthSchemes.NTLM, AuthSchemes.BASIC));
        	requestConfig.setProxyPreferredAuthSchemes(Arrays.asList(AuthSchemes.NTLM, AuthSchemes.BASIC));
        	// When the proxy port option is not a number, the error is logged and no proxy is set
        	// on the config; when host or port is absent, getFwdProxy returns null, which likewise
        	// sets none.
        	try {
				requestConfig.setProxy(getFwdProxy(connection));
			} catch (ProtocolException e) {
				logger.error(e.getClass().getName(), e);
			}
        							
            mPostMethod.setConfig(requestConfig.build());
        }

        public void setResponse(CloseableHttpResponse response)
        {
            this.response = response;
        }

        public CloseableHttpResponse getResponse()
        {
            return response;
        }
        /**
         * Returns every header with this name, or an empty array if there is none, so callers can
         * loop over it without a null check.
         */
        private Header[] getResponseHeader(String name)
        {
            return getResponse().getHeaders(name);
        }

        private Header[] getResponseHeaders()
        {
            return getResponse().getAllHeaders();
        }

        private ServiceResponseStream getResponseBodyStream() throws InternalServerException
        {
            // The stream returned here owns the HTTP response, and closing it closes the response
            // and frees the underlying connection, so the caller must close it.
            final CloseableHttpResponse response = getResponse();

            // If several Content-Encoding headers are present, the loop keeps the last value.
            // Example: "gzip" leads to decompression, and a missing header keeps "none", so the
            // body is passed through raw.
            String encoding = HEADER_ENCODING_NONE;
            Header[] headers = response.getHeaders(HEADER_CONTENT_ENCODING);
            for (Header header: headers)
            {
                encoding = header.getValue();
            }

            try
            {
                final InputStream bodyStream = response.getEntity().getContent();
                // A substring test, so any encoding value containing "gzip" is decompressed.
                if (encoding.indexOf(HEADER_ENCODING_GZIP) != -1)
                {
                    return new ServiceResponseStream(new GZIPInputStream(bodyStream))
                    {
                        @Override
                        public void close() throws IOException
                        {
                            // The decoded stream is closed first and then the response, so the
                            // connection is released only after the reader is done.
                            super.close();
                            response.close();
                        }
                    };
                }
                else
                {
                    return new ServiceResponseStream(bodyStream)
                    {
                        @Override
                        public void close() throws IOException
                        {
                            super.close();
                            response.close();
                        }
                    };
                }
            }
            catch (IOException e)
            {
                // Releases the leased connection before throwing, because no stream exists that
                // could close the response later. The GZIPInputStream constructor reads the gzip
                // header, so a corrupt header also ends up here.
                mPostMethod.releaseConnection();
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.httpIOReceiveError, new String[] { e.getMessage() });
                throw new ConnectionException(msg, ErrorCodes.httpIOReceiveError.getCode(), ErrorCodes.httpIOReceiveError.getSeverity().ordinal());
            }
        }

        /**
         * Check if WebSeal SSO is used and if it needs to be initialized. If
         * isWebSealChallange returns true the request needs to be resent.
         * @throws InternalServerException
         */
        protected boolean isWebSealChallange(final Connection connection, final String responseBody) throws InternalServerException
        {
            // A missing Content-Type header, or one with no value, counts as plain "text", which
            // makes the method return false at the end.
            String contentType = "text";
            Header contentTypeHeader = getResponse().getFirstHeader(HEADER_CONTENT_TYPE);
            if (contentTypeHeader == null)
            {
                // ContentType header is not found in the response header.
                contentType = "text";
            }
            else
            {
                final String ct = contentTypeHeader.getValue();
                if (ct == null)
                    contentType = "text";
                else
                    contentType = ct;
            }
            // The login-form marker comes from the WEBSEAL_FORM_URL option, and the built-in POST
            // form tag is used when the option is null or empty. It is matched as an exact,
            // case-sensitive substring of the body.
            String formUrl = connection.getOption("WEBSEAL_FORM_URL");
            if (formUrl == null || formUrl.equals(""))
                formUrl = "<FORM METHOD=POST ACTION=\"/pkmslogin.form\">";
            if (logger.isDebugEnabled())
                logger.debug("formURL: " + formUrl);

            // The check uses contains, so "text/html; charset=UTF-8" also qualifies. Inside this
            // branch the method either returns true or throws, and it never returns false.
            if (contentType.contains("text/html"))
            {
                final Header serverHeader = getResponse().getFirstHeader(HTTP.SERVER_HEADER);
                if (serverHeader == null)
                {
                    // Server header is not found in the response header
                    if (logger.isDebugEnabled())
                        logger.debug("Server header is not found in the response header.");
                    String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealUnexpectedResponse);
                    // Each protocol error in this method appends the whole response body to the
                    // localized message.
                    throw new ProtocolException(msg + responseBody, ErrorCodes.websealUnexpectedResponse.getCode(),
                            ErrorCodes.websealUnexpectedResponse.getSeverity().ordinal());
                }

                String serverValue = serverHeader.getValue();
                // The Server value must begin with this prefix, and the match is case-sensitive; a
                // null value takes the error branch below.
                if (serverValue != null && serverValue.startsWith("WebSEAL"))
                {
                    // Example: an HTML page whose body contains the default form tag returns true,
                    // and executeRequest then refreshes the SSO cookies and resends the request.
                    boolean validWebSealResponse = (responseBody.indexOf(formUrl) != -1);
                    if (validWebSealResponse)
                    {
                        return true;
                    }
                    else
                    {
                        String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealNoPostActionResponse);
                        throw new ProtocolException(msg + responseBody, ErrorCodes.websealNoPostActionResponse.getCode(),
                                ErrorCodes.websealNoPostActionResponse.getSeverity().ordinal());
                    }
                }
                else
                {
                    // The server header does not start with WebSEAL.
                    if (logger.isDebugEnabled())
                        logger.debug("Server header does not starts with WebSEAL: " + serverValue);
                    String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealNoWebsealHeaderResponse);
                    throw new ProtocolException(msg + responseBody, ErrorCodes.websealNoWebsealHeaderResponse.getCode(),
                            ErrorCodes.websealNoWebsealHeaderResponse.getSeverity().ordinal());
                }
            }
            // Not in text/html content type. The response is not a WebSEAL
            // Challenge.
            if (logger.isDebugEnabled())
                logger.debug("ContentType not text/html, not a WebSeal Challenge");
            return false;
        }
    }

    /**
     * Transient, so after deserialization it is null until setAuthenticationHandler is called
     * again, and executeRequest then skips the cookie-update step.
     */
    protected transient AuthenticationHandler2 authHandler = null;
    /**
     * A single pool serves every client that createHttpClient builds. It is transient and is
     * rebuilt by readResolve.
     */
    private transient PoolingHttpClientConnectionManager connectionManager;
	/**
	 * The context passed to every execute call; it carries the cookie store and, when a proxy is
	 * configured, the proxy credentials.
	 */
	protected transient HttpClientContext httpState = null;
    /**
     * Not transient, so it is the only piece of HTTP state kept across serialization, and
     * readResolve attaches it to the new context.
     */
    private CookieStore cookieStore = null;
    protected Connection connection;
    /**
     * The upper bound on the retry counter in executeMethod. It is fixed in the constructor and
     * kept through serialization.
     */
    private int maxRetryForHTTPRecoverableError;

    public HttpTransport(Connection connection)
    {
        this.connection = connection;
        // The cookie store has to be attached to the context before any request runs, because
        // createHttpClient and executeMethod both read it from httpState.
        httpState = new HttpClientContext();
        cookieStore = new BasicCookieStore();
		httpState.setCookieStore(cookieStore);

		connectionManager =
			    new PoolingHttpClientConnectionManager();
		// A negative value turns off the pool's stale-connection check before a connection is
		// leased again.
		connectionManager.setValidateAfterInactivity(-1);
		// The retry limit is set equal to the pool's per-route connection default. With the
		// library default of 2, a failing send is tried up to three times.
		this.maxRetryForHTTPRecoverableError = connectionManager.getDefaultMaxPerRoute();
		
		HttpHost fwdPrxyHost = null;
		try {
			fwdPrxyHost = getFwdProxy(connection);
		} catch (ProtocolException e) {
			logger.error(e.getClass().getName(), e);
		}

		// Proxy credentials are registered only when both the host and port options are set and
		// the port parses as a number; otherwise the context has no credentials provider.
		if(fwdPrxyHost!=null)
    	{
			String fwdPrxyUName = connection.getOption("HTTP_PROXY_USERID");
			String fwdPrxyPwd   = connection.getOption("HTTP_PROXY_PASSWD");
			String fwdPrxyRealm = connection.getOption("HTTP_PROXY_REALM");
			UsernamePasswordCredentials fwdPrxyCreds = new UsernamePasswordCredentials(fwdPrxyUName, fwdPrxyPwd);
			// The credentials apply only to the proxy host and port, and to the given realm when
			// one is set. The user and password options are passed through even when null.
			AuthScope fwdPrxyAuthScope = new AuthScope(fwdPrxyHost.getHostName(),
							fwdPrxyHost.getPort(), fwdPrxyRealm);
			CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
			credentialsProvider.setCredentials(fwdPrxyAuthScope,fwdPrxyCreds);
			httpState.setCredentialsProvider(credentialsProvider);
    	}
    	
        // Untrusted certificates are not supported; the option has no effect.
		String option1 = connection.getOption("OPT_ALLOW_UNTRUSTED_CERTIFICATES");
		if (option1 != null && option1.equalsIgnoreCase("true"))
		{
			return;
		}
    }

    /**
     * Sets the handler that is given a chance to update the session cookies after each response.
     * 
     * @param authHandler The Authentication Handler.
     */
    public void setAuthenticationHandler(final AuthenticationHandler2 authHandler)
    {
        // Passing null turns off the updateSessionCookies step in executeRequest.
        this.authHandler = authHandler;
    }

    /**
     * An extension point that runs after every standard header has been set and just before the
     * send, so an override can add or replace headers. The default does nothing.
     */
    protected void modifyPost(final SoaPostMethod post, final String serviceName, final String operation)
    {
    }

    /**
     * Sends one SOA request and returns the response body.
     */
    @SuppressWarnings("resource")
	@Override
    public ServiceResponseStream executeRequest(String service, String operation, String body, String serviceType) throws InternalServerException,
            RetryRequestException
    {
        ServiceResponseStream responseBodyStream = null;
        String desc = "";
        try
        {
            // Each markStart in this method is paired with a markEnd, and the outer one ends in
            // the finally block, so it is recorded even when an exception is thrown.
            Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.executeRequest");

            // Build URL from connection and service names
            desc = connection.getHostPath();
            desc = desc.endsWith("/") ? desc : desc + "/";
            desc += serviceType + "/" + service + "/" + operation;
            // A bad URL throws MalformedURLException, which the outer catch maps to urlMalformat
            // using the text built so far.
            URL url = new URL(desc);

            SoaPostMethod post = new SoaPostMethod(url.toString());
            // Applies the timeouts, authentication scheme order and proxy to this request before
            // the body and headers are set.
            post.setRequestConfig(connection);

            // Encode the UTF16 body as UTF8 and get a byte[] output stream
            ByteArrayEntity byteArrayEntity = null;
            Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.utf8Encode");
            // The body is sent as UTF-8 bytes. A ByteArrayEntity can be sent repeatedly, which
            // lets executeMethod resend the same post on retry.
            byteArrayEntity = new ByteArrayEntity(body.getBytes("UTF-8"));
            post.setRequestBody(byteArrayEntity);
            Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.utf8Encode");

            // Check for compression
            if (connection.getOption("OPT_USE_COMPRESSION").equalsIgnoreCase("true"))
            {
                // This only asks the server for gzip; whether a reply is decompressed depends on
                // its Content-Encoding header. The OPT_USE_COMPRESSION option must be non-null,
                // because equalsIgnoreCase is called on it directly.
                post.setRequestHeader(new BasicHeader(HEADER_ACCEPT_ENCODING, HEADER_ENCODING_GZIP));
            }
            
            // Setup content type
            if (serviceType.equals("JsonRestServices"))
            {
                // The content type follows the service type, for example JSON for
                // "JsonRestServices".
                post.setRequestHeader(new BasicHeader(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_JSON));
            }
            else
            {
                post.setRequestHeader(new BasicHeader(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_XML));                
            }

            // Add the Log Correlation ID field to every message
            post.setRequestHeader(new BasicHeader(HEADER_LOG_CORRELATION, LogCorrelation.getId()));

            // Journaling
            if (Monitor.isEnabled())
                post.setRequestHeader(new BasicHeader(HEADER_PERFORMANCE_JOURNALING, "active"));

            // Execute request
            modifyPost(post, service, operation);

            // This starting value is used only if executeMethod throws, and every catch below
            // throws in that case.
            int status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            try
            {
            	// A new client is built for every call over the shared pool and cookie store, so
            	// cookies and open connections carry over. It is not closed, because closing a
            	// client built this way would also shut down the shared pool.
            	CloseableHttpClient httpClient = createHttpClient(url);
                Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.serverProcessing");
                // The retry counter starts at 0, and the exceptions below arrive only after every
                // retry has failed.
                status = executeMethod(httpClient, post, 0);
                Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.serverProcessing");
            }
            // Handle exceptions
            catch (final ClientProtocolException e)
            {
                // ClientProtocolException, UnknownHostException and ConnectException are all
                // IOExceptions, so they must be caught before the general IOException catch to get
                // their own error codes.
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.httpRecoverableError, new String[] { e.getMessage() });
                throw new ConnectionException(msg, ErrorCodes.httpRecoverableError.getCode(), ErrorCodes.httpRecoverableError.getSeverity().ordinal());
            }
            catch (final UnknownHostException e)
            {
                final String[] params = { connection.getHostPath(), url.getHost() };
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.unknownHost, params);
                throw new ConnectionException(msg, ErrorCodes.unknownHost.getCode(), ErrorCodes.unknownHost.getSeverity().ordinal());
            }
            catch (final ConnectException e)
            {
                // Port 80 is shown whenever the URL has no explicit port, whatever its scheme is.
                String port = "80";
                if (url.getPort() != -1)
                    port = Integer.toString(url.getPort());

                final String[] params = { connection.getHostPath(), url.getHost(), port };
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.connectionRefused, params);
                throw new ConnectionException(msg, ErrorCodes.connectionRefused.getCode(), ErrorCodes.connectionRefused.getSeverity().ordinal());
            }
            catch (final IOException e)
            {
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.httpIOSendError, new String[] { e.getMessage() });
                throw new ConnectionException(msg, ErrorCodes.httpIOSendError.getCode(), ErrorCodes.httpIOSendError.getSeverity().ordinal());
            }
            catch (final RuntimeException re)
            {
                re.printStackTrace();
                System.out.println("Error while writting http response body");
                throw re;
            }

            // Decode the response
            String contentType = "text";
            // If several Content-Type headers are present, the last one wins, and "text" is used
            // when there is none.
            Header[] contentTypeHeaders = post.getResponseHeader(HEADER_CONTENT_TYPE);
            for (Header contentTypeHeader: contentTypeHeaders)
            {
                contentType = contentTypeHeader.getValue();
            }

            // The body can be read only once, so it stays null until a branch needs it, and each
            // later branch reads it only if it is still null. A body that was read is wrapped
            // again as a stream at the end.
            String responseBody = null;

            // Give the Authentication Handler an opportunity to update session cookies
            if (authHandler != null)
            {
                if (responseBody == null)
                {
                    // When a handler is set, the whole body is read even on success, so the
                    // handler can inspect it.
                    responseBodyStream = post.getResponseBodyStream();
                    responseBody = responseBodyStream.readToEnd();
                }

                Header[] headers = post.getResponseHeaders();

                // The cookies are copied into a Vector that the handler may change. When it
                // returns true, every cookie in the Vector is written back to the store, which
                // replaces cookies with the same name, domain and path, and the caller is told to
                // resend.
                List<?> cookies = httpState.getCookieStore().getCookies();
                Vector<Cookie> cookiesVec = new Vector<Cookie>();
                for (int i = 0; i < cookies.size(); ++i)
                {
                    cookiesVec.add((Cookie) cookies.get(i));
                }
                if (authHandler.updateSessionCookies(status, headers, responseBody, cookiesVec))
                {
                    //add updated cookies to cookieManager
                    for (int i = 0; i < cookiesVec.size(); ++i)
                    {
                        httpState.getCookieStore().addCookie(cookiesVec.get(i));
                    }
                    throw new RetryRequestException();
                }
            }

            // An HTML reply with any status other than 200 ends here, before the 502 check. For
            // example, a 404 or 502 error page becomes an unexpectedResponse error with code "404"
            // or "502".
            if (contentType.contains("text/html")
                    && (status != HttpURLConnection.HTTP_OK))
            {
                if (responseBody == null)
                {
                    responseBodyStream = post.getResponseBodyStream();
                    responseBody = responseBodyStream.readToEnd();
                }

                final String codes = Integer.toString(status);
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.unexpectedResponse, new String[] { codes });
                // Log the error
                logger.error(msg);
                logger.error(responseBody);
                throw new ProtocolException(msg, ErrorCodes.unexpectedResponse.getCode(), ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }

            // Error in an intermediary part of the SOA path
            // Log the problem and throw an exception
            if (status == HttpURLConnection.HTTP_BAD_GATEWAY)
            {
                // Figure out what went wrong on the other side of the SOA path
                post.getResponseHeader(ERR_ORIGINATOR_HEADER);
                // Only the first Error-Type header is used, and an empty string is used when it is
                // missing.
                Header[] errTypeHeaders = post.getResponseHeader(ERR_TYPE_HEADER);
                String errType = errTypeHeaders.length > 0 ? errTypeHeaders[0].getValue() : "";
                
                String msg = "Failed to connect to the TcServer  (" + errType + ").";

                // Drain the response body
                responseBodyStream = post.getResponseBodyStream();
                // The body is drained before the connection error is thrown, so the response is
                // read to its end.
                responseBodyStream.readToEnd();

                throw new ConnectionException(msg, ErrorCodes.httpIOSendError.getCode(), ErrorCodes.httpIOSendError.getSeverity().ordinal());
            }

            // Test for known errors
            if ((status != HttpURLConnection.HTTP_OK) && (status != HttpURLConnection.HTTP_UNAUTHORIZED)
                    && (status != HttpURLConnection.HTTP_INTERNAL_ERROR))
            {
                // Only 200, 401 and 500 are let through and returned as the response body for the
                // caller to parse. For example, a 403 reply with an XML body is logged and becomes
                // unexpectedResponse.
                if (responseBody == null)
                {
                    responseBodyStream = post.getResponseBodyStream();
                    responseBody = responseBodyStream.readToEnd();
                }

                final String codes = Integer.toString(status);
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.unexpectedResponse, new String[] { codes });
                // Log the error
                logger.error(msg);
                logger.error(responseBody);
                throw new ProtocolException(msg, ErrorCodes.unexpectedResponse.getCode(), ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }

            // Only an HTML reply with status 200 gets here, and it is checked for the SSO
            // login-form challenge.
            if (contentType.contains("text/html") && (status == HttpURLConnection.HTTP_OK))
            {
                if (responseBody == null)
                {
                    responseBodyStream = post.getResponseBodyStream();
                    responseBody = responseBodyStream.readToEnd();
                }

                // isWebSealChallange throws for an HTML page that is not the challenge, so no HTML
                // 200 reply is returned to the caller as data.
                if (post.isWebSealChallange(connection, responseBody))
                {
                    // Credential type 1 is SSO
                    if (connection.getCredentialManager().getCredentialType() == 1)
                    {
                        // Update WebSEAL SSO token
                        updateWebSealCookies();
                        // The resend is recursive and has no counter. It stops when
                        // updateWebSealCookies throws because the proxy returned the same cookies
                        // as the round before.
                        return executeRequest(service, operation, body, serviceType);
                    }
                    else
                    {
                        String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealSsoNotConfigured);
                        throw new InternalServerException(msg, ErrorCodes.websealSsoNotConfigured.getCode(), ErrorCodes.websealSsoNotConfigured.getSeverity().ordinal());
                    }
                }
            }
            // A body that was never read is returned as the live stream, which the caller must
            // close. A body already read into a string is encoded again as UTF-8 bytes.
            if (responseBody == null)
            {
                responseBodyStream = post.getResponseBodyStream();
                return responseBodyStream;
            }
            else
            {
                responseBodyStream = new ServiceResponseStream(new ByteArrayInputStream(responseBody.getBytes("UTF-8")));
                return responseBodyStream;
            }
        }
        // Handle malformed exceptions
        catch (final MalformedURLException e)
        {
            // desc holds the URL text built so far, which may be only the host path if building
            // stopped early.
            final String msg = LocaleMessageHandler.getMessage(ErrorCodes.urlMalformat, new String[] { desc, e.getMessage() });
            throw new ProtocolException(msg, ErrorCodes.urlMalformat.getCode(), ErrorCodes.urlMalformat.getSeverity().ordinal());
        }
        catch (final UnsupportedEncodingException e)
        {
            final String msg = LocaleMessageHandler.getMessage(ErrorCodes.unsupportedEncoding, new String[] { "UTF-8" });
            logger.error("Failed to encode the HTTP request. " + e.getMessage());
            throw new ProtocolException(msg, ErrorCodes.unsupportedEncoding.getCode(), ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        finally
        {
            // Runs on every exit, including the recursive resend and a thrown
            // RetryRequestException.
            Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.executeRequest");
        }
    }

    /**
     * Final, so every client uses the shared pool and cookie store. useSystemProperties also
     * applies the JVM's standard networking properties, such as proxy and SSL settings.
     */
    final protected CloseableHttpClient createHttpClient(URL url) {
    	CloseableHttpClient httpClient = HttpClients.custom()
								                    .setConnectionManager(connectionManager)
								                    .setDefaultCookieStore(httpState.getCookieStore())
								                    .useSystemProperties()
								                    .build();

		return httpClient;
	}

    /**
     * Executes the specified method, retrying on I/O errors.
     * @param httpClient
     * @param post - The request to execute.
     * @param cnt - a counter which tracks the number of attempts made.
     * @return the status code
     * @throws IOException - If a network exception occurs and no retries are left
     */
    protected int executeMethod(CloseableHttpClient httpClient, SoaPostMethod post, int cnt)
    		throws IOException {
        // This value is returned only if neither this attempt nor a retry produced a status, and
        // in that case the IOException has already been thrown.
        int status = HttpStatus.SC_INTERNAL_SERVER_ERROR;
        CloseableHttpResponse response = null;
        try {
			// The shared context is passed on every attempt, so cookies set by earlier replies go
			// with each retry.
			response = httpClient.execute(post.mPostMethod, httpState);
			status = response.getStatusLine().getStatusCode();
			post.setResponse(response);
		} catch (IOException e) {
			// Only IOExceptions are retried, and any HTTP status, including 5xx, is returned as
			// is. With a limit of 2, attempts run with counts 0, 1 and 2, and the third failure is
			// rethrown.
			if(cnt<maxRetryForHTTPRecoverableError) {
				cnt++;
				status = executeMethod(httpClient, post, cnt);
			} else {
				throw e;
			}
		}
        
        return status;
    }

    /**
     * Updates the current SOA session with new WebSEAL Cookie(s).
     * @throws InternalServerException .
     */
    @SuppressWarnings("unchecked")
    public void updateWebSealCookies() throws InternalServerException
    {
        try
        {
            // The credential manager must be an SsoCredentials, or the cast throws
            // ClassCastException; executeRequest calls this method only when the credential type
            // is 1.
            final String ssoUri = ((SsoCredentials) connection.getCredentialManager()).getSSOUrl();
            final URL hostUrl = new URL(connection.getHostPath());

            BasicTcSSOCookieManager ctm = new BasicTcSSOCookieManager();
            // The returned tokens are the cookies that are applied below.
            List<HttpCookieToken> tokens = ctm.processFormChallenge(null, ssoUri, null, null);
            HashMap<String, Cookie> newCookies = new HashMap<String, Cookie>();

            // set cookies
            HashMap<String, Cookie> existingCookies = new HashMap<String, Cookie>();
            for (HttpCookieToken ct : tokens)
            {
                // A token with no path is scoped to the root path "/".
                String path = ct.getPath() == null ? "/" : ct.getPath();
                BasicClientCookie cookie = new BasicClientCookie(ct.getName(), ct.getValue());
                cookie.setPath(path);
                // Every cookie is non-secure, has no expiry and is tied to the connection's host,
                // so the store sends it on later requests to that host.
                cookie.setSecure(false);
                cookie.setDomain(hostUrl.getHost());
                cookie.setExpiryDate(null);
                // The map is keyed by name, so when two tokens share a name, the later one
                // replaces the earlier.
                newCookies.put(cookie.getName(), cookie);
            }

            // An empty token list throws websealCookieNotFound, and the store is left unchanged.
            if (newCookies.size() == 0)
            {
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealCookieNotFound);
                throw new InternalServerException(msg, ErrorCodes.websealCookieNotFound.getCode(), ErrorCodes.websealCookieNotFound.getSeverity().ordinal());
            }

            // A snapshot of the current store keyed by name; when stored cookies share a name
            // across domains or paths, the last one listed wins.
            List<?> cookies = httpState.getCookieStore().getCookies();
            for (int i = 0; i < cookies.size(); ++i)
            {
                Cookie cookie = (Cookie) cookies.get(i);
                existingCookies.put(cookie.getName(), cookie);
            }

            // The first check compares against the previous round, not the store. If every new
            // name appeared last time with the same value, websealNoNewCookies is thrown and
            // lastCookies stays as it was. On the first call lastCookies is empty, so this check
            // always passes.
            if (!hasNewCookies(newCookies, lastCookies))
            {
                String oldCk = CookiesToString(existingCookies);
                String currCk = CookiesToString(newCookies);      
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.websealNoNewCookies, new String[] { oldCk, currCk });
                throw new InternalServerException(msg, ErrorCodes.websealNoNewCookies.getCode(), ErrorCodes.websealNoNewCookies.getSeverity().ordinal());
            }
            else
            {
                // lastCookies is replaced before the store comparison, so even if that comparison
                // throws, the next call is checked against this set.
                lastCookies = newCookies;
            }

            // Throws when the store already holds every new cookie with the same value. Cookies
            // that are only in the store do not count.
            if (!hasNewCookies(newCookies, existingCookies))
            {
                String oldCk = CookiesToString(existingCookies);
                String currCk = CookiesToString(newCookies);
                final String msg = LocaleMessageHandler.getMessage(ErrorCodes.webSealDuplicateCookies, new String[] { oldCk, currCk });
                throw new InternalServerException(msg, ErrorCodes.webSealDuplicateCookies.getCode(), ErrorCodes.webSealDuplicateCookies.getSeverity().ordinal());
            }  
            // Each new cookie is added to the store, replacing any stored cookie with the same
            // name, domain and path.
            Iterator<?> iterator = newCookies.entrySet().iterator();
            while (iterator.hasNext()) 
            {
                @SuppressWarnings("rawtypes")
            	Map.Entry pairs = (Map.Entry)iterator.next();
                httpState.getCookieStore().addCookie((Cookie) pairs.getValue());
            }
        }
        // Handle malformed exceptions
        catch (final MalformedURLException e)
        {
            // Host path is not a valid URL; cookies are left unchanged
        }
    }

    /**
     * Returns true as soon as a new cookie's name is missing from the other map or its value
     * differs, and an empty newCookies returns false. Example: {A:1,B:2} against {A:1} is true
     * because B is missing, while {A:1} against {A:1,B:2} is false.
     */
    private boolean hasNewCookies(HashMap<String, Cookie> newCookies, HashMap<String, Cookie> existingCookies)
    {
        Iterator<?> iterator = newCookies.entrySet().iterator();
        while (iterator.hasNext()) 
        {
        	@SuppressWarnings({ "unchecked", "rawtypes" }) 
            Map.Entry pair = (Map.Entry)iterator.next();
            if(!existingCookies.containsKey(pair.getKey())) 
            {
            	return true;
            }
            Cookie cookie = existingCookies.get(pair.getKey());
            if(!((Cookie)pair.getValue()).getValue().equals(cookie.getValue())) 
            {
            	return true;
            }       
        }
        return false;
    }

    /**
     * Writes one "name: value" line per cookie in HashMap iteration order, and returns an empty
     * string for an empty map. The result is used only as a parameter in the error messages above.
     */
    private String CookiesToString(HashMap<String, Cookie> ck) 
    {
        String str = "";
        StringBuilder strBuilder = new StringBuilder(str);
        @SuppressWarnings("rawtypes")
        Iterator iterator = ck.entrySet().iterator();
        while (iterator.hasNext()) 
        {
        	@SuppressWarnings("rawtypes")
            Map.Entry pair = (Map.Entry)iterator.next();
            Cookie c = (Cookie)pair.getValue();
            String val = c.getValue();
            strBuilder.append((String)pair.getKey()).append(": ").append(val).append("\n");
        }
        return strBuilder.toString();
    }
    /**
     * Called by Java serialization after an object is read. It rebuilds the transient pool and
     * context and attaches the cookie store that was kept. Unlike the constructor, it sets no
     * proxy credentials and leaves the stale-check setting at the pool default.
     */
    @SuppressWarnings({ "static-method" })
	private Object readResolve()
    {
        connectionManager = new PoolingHttpClientConnectionManager();
        httpState = new HttpClientContext();
        httpState.setCookieStore(cookieStore);
        return this;
    }
    
    /**
     * Returns null unless both the HTTP_PROXY_HOST and HTTP_PROXY_PORT options are non-empty.
     * Example: host "proxy" with port "3128" gives an http HttpHost for proxy:3128.
     */
    private static HttpHost getFwdProxy(Connection connection) throws ProtocolException
    {
    	String host = connection.getOption("HTTP_PROXY_HOST");
    	String port = connection.getOption("HTTP_PROXY_PORT");
    	int portNo = 0;
    	HttpHost httpHost = null;
    	
    	if((host!=null && host.length()>0) && (port !=null && port.length()>0))
    	{
    		try
        	{
        		// A non-numeric port prints the stack trace and throws ProtocolException with the
        		// parse message, which both callers log and then continue without a proxy.
        		portNo = Integer.parseInt(port);
        	}
        	catch (NumberFormatException e)
        	{
        		e.printStackTrace();
        		throw new ProtocolException(e.getMessage());
        	}
        	httpHost = new HttpHost(host, portNo);
    	}

    	return httpHost;
    }
    
    /**
     * Returns cookie manager used by the transport layer
     * @return httpCookieManager
     */
    public HttpClientContext getCookieManager() {
    	// Returns the live context rather than a copy, so cookies added through it are sent with
    	// later requests.
    	return httpState;
    }
}
