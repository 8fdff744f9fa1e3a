package com.teamcenter.net.auth.tccs;

import com.teamcenter.net.TcProxyClientInit;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.ReverseProxyConfig;
import com.teamcenter.net.proxy.ReverseProxyCriteria;
import com.teamcenter.net.proxy.http.ProxiedHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Utility methods to handle reverse proxy authentication for Javanet
 */
public final class JavaNetReverseProxy extends ReverseProxyBase {

    private HttpURLConnection httpConn;
    private Map                 requestHeaders;

    private static final TCCSMLDLog TCCS_LOGGER  = TCCSLogFactory.getLog(JavaNetReverseProxy.class);
    private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");

    /**
     * Private contructor to prevent instantiation
     */
    private JavaNetReverseProxy() {
        // Unreachable in normal use; the other constructor is the only one used, and only by the
        // static entry points.
        throw new UnsupportedOperationException();
    }

    private JavaNetReverseProxy(HttpURLConnection conn, Map headers) {
        this.httpConn = conn;
        this.requestHeaders = headers;
    }

    /**
     * Process http response from reverse proxy in case of form based authentication challenge and authenticate user.
     * It also handles content type for which reverse proxy may not return a 401 response.
     *
     * @param   httpConn    The url connection whose response has been received.
     * @param   requestHeaders  The request headers that resulted in this response
     * @return  true if the user was successfully authenticated else false
     * @throws ReverseProxyException    if reverse proxy configuration is invalid
     * @throws MalformedReverseProxyException if response from reverse proxy doesn't match expected reverse proxy response pattern
     * @throws HttpAuthenticationException if response code was 401
     *
     */
    public static boolean processReverseProxyFormResponse(HttpURLConnection httpConn, Map requestHeaders)
                      throws ReverseProxyException,
                             MalformedReverseProxyException,
                             HttpAuthenticationException
    {
        // Null connection or disabled reverse proxy means there is nothing to answer; not an
        // error.
        if (httpConn == null || ! isReverseProxyEnabled()) {
            return false;
        }

        if (! isRPFormResponse(httpConn)) {
            return false;
        }

        String ssoLoginURL = getDefaultSSOLoginURL();
        // Checked only after the response is confirmed as a form challenge, so ordinary responses
        // in applet-free mode pass untouched.
        if (ProxiedHttpClient.isAppletFreeMode(ssoLoginURL)) {
            throw new ReverseProxyException("Form based challenges not supported for applet free configuration. Please remove '/tccs' from the SSO Login URL.");
        }

        JavaNetReverseProxy proxy = new JavaNetReverseProxy(httpConn, requestHeaders);
        return proxy.processFormChallenge();
    }

    /**
     * Take appropriate action in case we receive 401 Unauthorized response code from reverse proxy. If Kerberos authentication is used
     * then yield appropriate reverse proxy exception. Otherwise the response is handled as a form based authentication challenge.
     *
     * @param   httpConn    The url connection whose response has been received.
     * @param   requestHeaders  The request headers that resulted in this response
     * @return  true if the user was successfully authenticated else false
     * @throws ReverseProxyException if Kerberos reverse proxy is enabled or SSO is not configured
     *
     */
    public static boolean processReverseProxy401response(HttpURLConnection httpConn, Map requestHeaders)
                      throws ReverseProxyException
    {
        if (httpConn == null || ! isReverseProxyEnabled()) {
            return false;
        }

        // Kerberos proxies cannot be answered with a form login, so a 401 there is always an
        // error.
        if (isKerberosReverseProxyEnabled()) {
            if (TCCS_LOGGER.isDebug()) {
                TCCS_LOGGER.debug(localizer.getMessage("reverse_proxy_kerberos_error", Locale.US));
            }
            // Logged in US English for diagnostics but thrown in the default locale for the user.
            throw new ReverseProxyException(localizer.getMessage("reverse_proxy_kerberos_error", Locale.getDefault()));
        }

        // A form challenge can only be answered when SSO is configured
        String ssoURL = getDefaultSSOLoginURL();
        if (ssoURL != null && ! ssoURL.equals("")) {
            JavaNetReverseProxy proxy = new JavaNetReverseProxy(httpConn, requestHeaders);
            return proxy.processFormChallenge();
        } else {
            String message = "SSO must be configured for responding to reverse proxy login challenges.";
            if (TCCS_LOGGER.isDebug()) {
                TCCS_LOGGER.debug(message);
            }
            throw new ReverseProxyException(message);
        }
    }


    /**
     * Detect whether this response is from a form based authentication challenge by a reverse proxy.
     * At this point we check for the presence of particular HTTP header and expected HTML content in the response
     *
     * @param   httpConn    HTTP connection on which the response was received
     * @return  true if it is a form based authentication challenge else false
     * @throws ReverseProxyException if SSO is not configured
     * @throws MalformedReverseProxyException if response from reverse proxy doesn't match expected reverse proxy response pattern
     * @throws HttpAuthenticationException if response code was 401
     *
     */
    protected static boolean isRPFormResponse(HttpURLConnection httpConn)
                      throws ReverseProxyException,
                             MalformedReverseProxyException,
                             HttpAuthenticationException
    {
        // A failed read of the status yields 0, which is not 401 and is then judged by
        // isAFormChallengeResponseCode like any other code.
        int code = getResponseCode(httpConn);

        // A 401 is never treated as a form challenge here; callers are expected to route it to
        // processReverseProxy401response instead.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new HttpAuthenticationException();
        }

        // A Server header containing this id marks the origin server, so its HTML responses are
        // not mistaken for a proxy login page.
        String originServerID = "FMS-FSC";
        if (originServerID != null && ! originServerID.equals("")) {
            String serverHeaderValue = getHeaderValue(httpConn, "server");
            if (serverHeaderValue.indexOf(originServerID) != -1) {
                // This is a response from origin server - not a reverse proxy authentication challenge
                return false;
            }
        }

        String typeHeader = getHeaderValue(httpConn, "Content-Type");
        // Only the media type is compared; parameters such as "; charset=UTF-8" are ignored.
        int paramStart = typeHeader.indexOf(';');
        if (paramStart != -1) {
            typeHeader = typeHeader.substring(0, paramStart);
        }
        if (! typeHeader.trim().equalsIgnoreCase("text/html")) {
            return false;
        }

        // Check HTTP response code to determine if it indicates an authentication challenge
        if (! isAFormChallengeResponseCode(code)) {
            if (TCCS_LOGGER.isDebug()) {
                TCCS_LOGGER.debug("isRPResponse: Response code " + code + " indicates no reverse proxy form challenge.");
            }
            return false;
        }

        // Check if the response conforms to form based authentication challenge
        boolean isRPChallenge = matchRPCriteria(httpConn);
        if (!isRPChallenge) {
            String message = "Received an unexpected response with content type text/html."
                + " If this response is an authentication challenge from a reverse proxy"
                + " please ensure that the reverse proxy configuration file"
                + " reverseproxy_config.xml in TCCS contains valid criteria for the reverse proxy challenge detection.";

            if (TCCS_LOGGER.isError()) {
                TCCS_LOGGER.error(message);
            }
            return false;
        }

        // Handle cases where reverse proxy & user are configured properly
        String ssoURL = getDefaultSSOLoginURL();
        if (ssoURL != null && ! ssoURL.equals("")) {
            return true;
        } else {
            // Handle cases where reverse proxy & user are configured improperly
            String message = "SSO must be configured for responding to reverse proxy login challenges.";
            if (TCCS_LOGGER.isDebug()) {
                TCCS_LOGGER.debug(message);
            }
            throw new ReverseProxyException(message);
        }
    }

    /**
     * Detects whether Response is of expected form by checking the response data with various
     * criteria loaded from reverse proxy configuration file.
     *
     * @param   httpConn    The HTTP connection on which the response was received.
     * @return  true if response matched specified reverse proxy criteria
     * @throws MalformedReverseProxyException if response from reverse proxy doesn't match expected reverse proxy response pattern
     *
     */
    private static boolean matchRPCriteria(HttpURLConnection httpConn) throws MalformedReverseProxyException {
        // With the check skipped, any text/html response with a challenge status counts as a proxy
        // form.
        if (ReverseProxyConfig.isSkipRPCriteriaCheck()) {
            return true;
        }
        ReverseProxyConfig rpConfig = TcProxyClientInit.getRPProxyConfigInstance();
        Vector<ReverseProxyCriteria> rpCriteria = rpConfig.getRpCriteriaList();
        Iterator criteriaItr = rpCriteria.iterator();

        String responseBody = null;
        while (criteriaItr.hasNext()) {
            ReverseProxyCriteria criteria = (ReverseProxyCriteria)criteriaItr.next();

            // Now check for HTTP headers
            HashMap<String, String> headers = criteria.getRpHeaders();
            boolean isMatchFailed = false;
            // Check whether the response contains all the required headers
            Iterator headerItr = headers.entrySet().iterator();
            // Every configured header of one criteria entry must match; the first miss moves on to
            // the next entry.
            while (headerItr.hasNext() && ! isMatchFailed) {
                Map.Entry<String, String> property  = (Map.Entry<String, String>)headerItr.next();
                String name = property.getKey();
                String value = property.getValue();
                String httpHeaderVal = getHeaderValue(httpConn, name);
                // Only the received value is lower-cased, so configured values must be written in
                // lower case to match.
                httpHeaderVal = httpHeaderVal.toLowerCase(Locale.getDefault());
                isMatchFailed = (httpHeaderVal.indexOf(value) == -1);
            }

            if (isMatchFailed) {
                continue;
            }

            // For 'HEAD' method, we have done enough checking just by model criteria i.e. check headers
            if (isAHeadRequest(httpConn)) {
                return true;
            }

            // Read response body once and reuse it for the remaining criteria
            if (responseBody == null) {
                InputStream stream = null;
                try {
                    stream = getInputStream(httpConn);
                } catch (IOException e) {
                    // reset stream
                    stream = null;
                }
                responseBody = readResponseBody(stream);
            }

            String formAction = criteria.getFormAction();
            if (formAction == null) {
                // form name is not mentioned in config file - we got all the headers matching
                return true;
            }
            // Check if the response conforms to form based authentication challenge
            if (isAFormChallenge(responseBody, formAction)) {
                return true;
            }

        }

        // Handle cases where reverse proxy & user are configured properly but
        // the HTTP response contains unexpected headers & content
        if (responseBody != null) {
            String message = "isRPResponse: Not a forms authentication challenge.";
            if (TCCS_LOGGER.isDebug()) {
                TCCS_LOGGER.debug(message);
            }
            throw new MalformedReverseProxyException(message);
        }

        // Also reached with an empty criteria list.
        return false;
    }

    /**
     * Never returns null: an absent header yields "", so callers can call indexOf or equals
     * directly.
     */
    protected static String getHeaderValue(HttpURLConnection httpConn, String headerName) {
        String result = null;

        result = httpConn.getHeaderField(headerName);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Returns 0 when the status cannot be read, instead of propagating the IOException.
     */
    protected static int getResponseCode(HttpURLConnection httpConn) {
        int responseCode = 0;

        try {
            responseCode = httpConn.getResponseCode();
        } catch (IOException e) {
            // Assign response code 0
            responseCode = 0;
        }

        return responseCode;
    }

    @Override
    protected boolean processFormChallenge() throws ReverseProxyException {
        if (httpConn == null) {
            return false;
        }

        URL destURL = httpConn.getURL();
        if (destURL == null) {
            return false;
        }

        Map responseHeaders;
        try {
            responseHeaders = httpConn.getHeaderFields();
        } catch (Exception e) {
            // Header retrieval failure still lets the challenge be answered with an empty header
            // map.
            responseHeaders = Collections.EMPTY_MAP;
        }

        // Returns true once the challenge has been handed on; the result does not reflect whether
        // login succeeded.
        processFormChallenge(destURL, this.requestHeaders, responseHeaders);
        return true;
    }

    protected static InputStream getInputStream(HttpURLConnection httpConn) throws IOException {
        return httpConn.getInputStream();
    }

    protected static boolean isAHeadRequest(HttpURLConnection httpConn) {
        // Inspects the method of the request that produced this response.
        return ("HEAD".equals(httpConn.getRequestMethod())) ? true: false;
    }
}
