/*
 * Decides whether a commons-httpclient response is a reverse proxy's HTML login-form challenge
 * and, if so, passes the request URL and headers to the form processing inherited from
 * ReverseProxyBase. processReverseProxyFormResponse first runs the checks in isRPFormResponse:
 * exclusion id, content type, status code, configured header and form criteria, and SSO URL. It
 * then refuses applet-free configurations. processReverseProxy401Response skips that detection,
 * fails when Kerberos is enabled, and requires an SSO login URL. Instances are created only inside
 * these two entry points, each wrapping one HttpMethod, the HttpState and the SSO login URL
 * resolved at construction.
 */
package com.teamcenter.net.auth.tccs;

import com.teamcenter.net.TcProxyClientInit;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.ReverseProxyConfig;
import com.teamcenter.net.proxy.ReverseProxyCriteria;
import com.teamcenter.net.proxy.http.AbstractCredentialsProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.auth.CredentialsProvider;

/**
 *  Proprietary SSO reverse Proxy
 */
public final class CommonsHttpClientReverseProxy extends ReverseProxyBase {
	/**
	 * The request whose response headers and URI are handed to the form processing.
	 */
	private HttpMethod httpMethod;

	/**
	 * Method parameter that supplies the SSO login URL; findSSOLoginURL falls back to
	 * getDefaultSSOLoginURL() only when it is absent.
	 */
	private static final String PARM_SSOLOGIN_URL = "ssourl";

	private String ssoLoginUrl = "";

	private static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(CommonsHttpClientReverseProxy.class);

	private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");

	/**
	 * Message keys in the text bundle; each error is logged with the US locale and thrown with the
	 * caller's locale.
	 */
	private static final String REVERSE_PROXY_CONTENT_TYPE_ERROR = "reverse_proxy_content_type_error";
	

	private static final String REVERSE_PROXY_SSO_URL_ERROR = "reverse_proxy_sso_url_error";

	private static final String REVERSE_PROXY_FORMS_AUTH_ERROR = "reverse_proxy_forms_auth_error";
	
	private static final String REVERSE_PROXY_INVALID_HTML_ERROR = "reverse_proxy_invalid_html";

	/**
	 * Hidden constructor
	 * @throws UnsupportedOperationException
	 *             always
	 */
	private CommonsHttpClientReverseProxy() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Constructor
	 * @param method (HttpMethod) : HttpMethod object
	 * @param httpState (HttpState): HttpState object
	 * @param loc (Locale): locale for messages
	 */
	private CommonsHttpClientReverseProxy(HttpMethod method, HttpState httpState, Locale loc) {
		super(httpState, loc);
		this.httpMethod = method;

		// Resolved once here so that getSSOLoginURL() returns it without reading the method
		// parameters again.
		ssoLoginUrl = findSSOLoginURL(method);
	}

    /**
     * A method to handle form based reverse proxy response.
     * It handles the RP challenge, and if necessary,
     * gets the credentials from user and resets the HttpState
     * accordingly.
     *
     * @param httpMethod
     * @param httpState
     * @param locale
     * @return true if the form challenge was processed
     * @throws ReverseProxyException
     * @throws MalformedReverseProxyException
     */
	public static boolean processReverseProxyFormResponse(HttpMethod httpMethod, 
            HttpState httpState, Locale locale) throws ReverseProxyException,
            MalformedReverseProxyException 
    {
    	//Checking Reverse Proxy properties
    	if ((httpMethod == null) || (!isReverseProxyEnabled())){
    		// A null method or a disabled reverse proxy means "not handled": the method returns
    		// false without an exception.
    		return false;
    	}

		if(isRPFormResponse(httpMethod, locale)) {
			// A provider that is missing or is not an AbstractCredentialsProvider counts as not
			// applet-free.
			CredentialsProvider provider = (CredentialsProvider)httpMethod.getParams().getParameter(
					"http.authentication.credential-provider");
			boolean isAppletFree = false;
			if(provider instanceof AbstractCredentialsProvider) {
				isAppletFree = ((AbstractCredentialsProvider)provider).isAppletFree();
			}
			if(isAppletFree) {
		    	throw new ReverseProxyException(
		    			"Form based challenges not supported for applet free configuration. "
		    			+ "Please remove '/tccs' from the SSO Login URL.");
			}
			CommonsHttpClientReverseProxy proxy =
				new CommonsHttpClientReverseProxy(httpMethod, httpState, locale);
			return proxy.processFormChallenge();
		}
		return false;
    }

    
    /**
     * Handles 401 responses without running the isRPFormResponse detection. An enabled Kerberos
     * reverse proxy, or an SSO URL that is null or empty, ends in a ReverseProxyException instead
     * of returning false.
     */
    public static boolean processReverseProxy401Response(HttpMethod httpMethod, 
            HttpState httpState, Locale locale) throws ReverseProxyException,
            MalformedReverseProxyException 
    {
    	//Checking RP specific properties
    	if ((httpMethod == null) || (!isReverseProxyEnabled())){
    		return false;
    	}
    	if (isKerberosReverseProxyEnabled()) {
    		if  (TCCS_LOGGER.isDebug()) {
    			TCCS_LOGGER.debug(localizer.getMessage(
				"reverse_proxy_kerberos_error", Locale.US));
    		}
		    throw new ReverseProxyException(
				localizer.getMessage(
					"reverse_proxy_kerberos_error", locale));    		
    	}
    	
    	String ssoURL = findSSOLoginURL(httpMethod);
		// An empty SSO URL is treated the same as a missing one.
		if (ssoURL != null && !ssoURL.equals("")){
			CommonsHttpClientReverseProxy proxy = new CommonsHttpClientReverseProxy(httpMethod, httpState, locale);
			return proxy.processFormChallenge();
		} else {
			if (TCCS_LOGGER.isDebug()){
				TCCS_LOGGER.debug(localizer.getMessage(REVERSE_PROXY_SSO_URL_ERROR, Locale.US));
			}
			throw new ReverseProxyException(localizer.getMessage(REVERSE_PROXY_SSO_URL_ERROR, locale));
		}
    }

	/**
	 * Checks run in order, and the first one that fails returns false. The exceptions are
	 * matchRPCriteria, which may throw, and a missing SSO URL after the criteria match, which
	 * throws rather than returning false.
	 */
	protected static boolean isRPFormResponse(HttpMethod httpMethod, Locale locale)
			throws ReverseProxyException, MalformedReverseProxyException {
	    // Check origin server exclusion id and return false if there is a match.
	    String originServerID = (String) httpMethod.getParams().getParameter("rp_exclusion_id");
	    if (originServerID != null && !originServerID.equals("")) {
	        String serverHeaderValue = getHeaderValue(httpMethod, "server");
            // getHeaderValue returns "" for a missing Server header, and "" contains no non-empty
            // id, so a missing header never excludes a response. For example, an id "abc" with a
            // Server value "abc-2" excludes it.
            if (serverHeaderValue.indexOf(originServerID) != -1) {
                return false;
            }
	    }
		String typeHeader = getHeaderValue(httpMethod, "Content-Type");
		//Check the Content-type text/html.
		if (!typeHeader.startsWith("text/html")) {
			return false;
		}
		int code = httpMethod.getStatusCode();
		if(!isAFormChallengeResponseCode(code)) {
			if(TCCS_LOGGER.isDebug()) {
				String dbgMsg = "isRPResponse: Response code " + code 
						+ " indicates no reverse proxy form challenge.";
				TCCS_LOGGER.debug(dbgMsg);
			}
			return false;
		}
		// Match server-specific RP criteria
		boolean isRPChallenge = matchRPCriteria(httpMethod, locale);
		if(!isRPChallenge) {
			if (TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error(localizer.getMessage(REVERSE_PROXY_INVALID_HTML_ERROR, Locale.US));
			}
			return false;
		}
		String ssoURL = findSSOLoginURL(httpMethod);
		if (ssoURL != null && !ssoURL.equals("")){
			return true;
		} else {
			if (TCCS_LOGGER.isError()) {
			    TCCS_LOGGER.error(
				localizer.getMessage(
					REVERSE_PROXY_SSO_URL_ERROR, Locale.US));
			}
			throw new ReverseProxyException(
			localizer.getMessage(
				REVERSE_PROXY_SSO_URL_ERROR, locale));
		}
	}
	
	/**
	 * Tries the configured criteria in order; the first whose headers all match and whose form
	 * action is null or found in the body makes the response a challenge. A HEAD request matches
	 * on headers alone. If some criterion's headers matched but no form did, the response is
	 * treated as malformed and an exception is thrown; if none matched, the result is false.
	 */
	private static boolean matchRPCriteria(HttpMethod httpMethod, Locale locale)
		throws MalformedReverseProxyException
	{
		if(ReverseProxyConfig.isSkipRPCriteriaCheck()) {
			return true;
		}
		ReverseProxyConfig rpConfig = 
			TcProxyClientInit.getRPProxyConfigInstance();
		
		Vector<ReverseProxyCriteria> rpCriteria =
			rpConfig.getRpCriteriaList();
		if(rpCriteria == null || rpCriteria.size() == 0) {
			return false;
		}
		Iterator criteriaIterator = rpCriteria.iterator();
		// Cache the response content.
		String responseBody = null;
		while(criteriaIterator.hasNext()) {
			ReverseProxyCriteria criteria =
				(ReverseProxyCriteria)criteriaIterator.next();
			
			HashMap<String, String> headers = 
				criteria.getRpHeaders();
			// A criterion with no headers never sets this flag, so it passes the header stage for
			// any response.
			boolean isMatchFailed = false;
			Iterator headerItr = headers.entrySet().iterator();
			while (headerItr.hasNext() && !isMatchFailed) {
				Map.Entry<String, String> property =
					(Map.Entry<String, String>) headerItr.next();
				String name = property.getKey();
				// Compares substrings with both sides lowercased; for example, a configured value
				// "SSO" matches the header value "my-sso-gate".
				String value = property.getValue().toLowerCase(Locale.getDefault());
				//Get the criteria from the response header
				String httpHeaderVal =
					getHeaderValue(httpMethod, name);
				String lowercase = httpHeaderVal
						.toLowerCase(Locale.getDefault());
				isMatchFailed = (lowercase.indexOf(value) == -1);
			} // while header iterator
			if(isMatchFailed) {
				// If there is a header mismatch, no need to analyze html form content.
				continue;
			}
			if(isAHeadRequest(httpMethod)) {
				return true;
			}
			// The body is read at most once and reused for every later criterion. An IOException
			// hands a null stream to readResponseBody.
			if(responseBody == null) {
				InputStream stream = null;
				try {
					stream = getInputStream(httpMethod);
				} catch(IOException e) {
					stream = null;
				}
				responseBody = readResponseBody(stream);
			}
			String formAction = criteria.getFormAction();
			if(formAction == null 
					|| isAFormChallenge(responseBody, formAction)) {
				return true;
			}
		} // while criteria iterator.
		// A non-null body means at least one criterion's headers matched on a non-HEAD request but
		// none of their forms did.
		if(responseBody != null) {
			if(TCCS_LOGGER.isDebug()) {
				// The headers of interest matched, but the
				// form page processing has failed.
				String exMsg = localizer.getMessage(REVERSE_PROXY_FORMS_AUTH_ERROR, Locale.US);
				TCCS_LOGGER.debug(exMsg);
			}
			String exMsg = localizer.getMessage(REVERSE_PROXY_FORMS_AUTH_ERROR, locale);
			throw new MalformedReverseProxyException(exMsg);
		}
		return false;
	}

	/**
	 *
	 *  Collects the request URL and the request and response headers and
	 *  hands them to the form challenge processing.
	 *
	 *
	 *  @return   boolean -- true if the form challenge was processed, false if the request data was unavailable.
	 */
	protected boolean processFormChallenge()
	throws ReverseProxyException {

		// Returns false when the URI is null or cannot become a URL, or when either header array
		// is null; otherwise it returns true once the inherited overload returns.
		URL destURL;
		try {
			URI destURI = httpMethod.getURI();
			if(destURI == null)return false;
			destURL = new URL(destURI.toString());
		} catch(Exception e) {
			return false;
		}
		Header [] requestHeadersArray = httpMethod.getRequestHeaders();
		if(requestHeadersArray == null) {
			return false;
		}
		Header [] responseHeadersArray = httpMethod.getResponseHeaders();
		if(responseHeadersArray == null) {
			return false;
		}
		Map<String, String> requestHeaders = new HashMap<String, String>();
		Map<String, String> responseHeaders = new HashMap<String, String>();
		// Headers go into HashMaps, so when a name repeats, the later header's value replaces the
		// earlier one.
		for(int h=0; h<requestHeadersArray.length; h++) {
			requestHeaders.put(
					requestHeadersArray[h].getName(),
					requestHeadersArray[h].getValue());
		}
		for(int h=0; h<responseHeadersArray.length; h++) {
			responseHeaders.put(
					responseHeadersArray[h].getName(),
					responseHeadersArray[h].getValue());
		}
		processFormChallenge(destURL,  requestHeaders, responseHeaders);
		return true;
	} //End of processFormChallenge

	//Extracts Header value
	protected static String getHeaderValue(HttpMethod httpMethod, String headerName) {
		String result = null;
		Header header = httpMethod.getResponseHeader(headerName);
		if (header != null){
			result = header.getValue();
		}
		if (result == null){
			result = "";
		}
		return result;
	}

	protected String getSSOLoginURL(){
		return ssoLoginUrl;
	}

	/**
	 * A parameter value of "" is returned as is and does not fall back to the default; callers
	 * then treat it as missing.
	 */
	private static String findSSOLoginURL(HttpMethod httpMethod){
		String url = null;
		url = (String)httpMethod.getParams().getParameter(PARM_SSOLOGIN_URL);
		if (url != null){
			return url;
		}
		return getDefaultSSOLoginURL();
	}
	
	protected static InputStream getInputStream(HttpMethod httpMethod) throws IOException{
		return httpMethod.getResponseBodyAsStream();
	}

	protected static boolean isAHeadRequest(HttpMethod httpMethod) {
		// The name must equal "HEAD" exactly, including case.
		return "HEAD".equals(httpMethod.getName());
	}
}
//End of CommonsHttpClientReverseProxy
