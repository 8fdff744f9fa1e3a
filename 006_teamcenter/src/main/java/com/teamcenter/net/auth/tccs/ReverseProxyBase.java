package com.teamcenter.net.auth.tccs;

import com.teamcenter.net.commservice.KerberosConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpState;

/**
 * Base for reverse proxy form-challenge handling. Configuration, the enabled state, the reflected
 * SSO members and the shared cookie handler are static and are set once per class loader; only
 * httpState, cookieHandler and locale belong to an instance.
 */
public abstract class ReverseProxyBase
{  
	// Property name used to store allowUserInteraction.
	public static final String ALLOW_USER_INTERACTION_PROPERTY =
		"com.teamcenter.reverseproxy.allowUserInteraction";
		
	// Cached SSO login service URL.
	private static String defaultSSOLoginURL = null;

	protected static final String SERVER_HEADER_NAME = "server";
	protected final static String CONTENT_TYPE_HEADER          = "Content-Type";
	protected final static String TEXT_HTML                    = "text/html";

	// Property name for reverse proxy server header pattern that we look for
	// in the HTTP response headers.
	protected static final String REVERSE_PROXY_HEADER_PATTERN_PROPERTY =
		"com.teamcenter.reverseproxy.ProxyServerHeaderPattern";
    
	// Default reverse proxy server header pattern that we look for in the HTTP 
    // response headers.  If the ProxyServerHeaderPattern property is specified,
    // this default value will be ignored.
	protected static final String DEFAULT_REVERSE_PROXY_HEADER_PATTERN =
		"WebSEAL".toLowerCase( Locale.getDefault() );
	
	// Reverse proxy configuration XML file name
	protected static final String REVERSE_PROXY_CONFIG_FILE_NAME =
		"reverseproxy_config.xml";
	
	// For internationalization of messages.
	protected static final String REVERSE_PROXY_KERBEROS_ERROR =
		"reverse_proxy_kerberos_error";
		
	private static final String REVERSE_PROXY_AUTH_ERROR =
		"reverse_proxy_auth_error";

	// Property name used to store pattern used to detect Forms authentication.
	protected static final String FORM_AUTHENTICATION_PATTERN_PROPERTY =
		"com.teamcenter.reverseproxy.FormAuthDetectionPattern";
	
	// Pattern that is expected in the form posted during Forms authentication.
	private static final String DEFAULT_FORM_AUTHENTICATION_PATTERN = 
		"<FORM METHOD=POST ACTION=\"/pkmslogin.form\">";

	// Pattern that indicates that this is a reverse proxy response
	private static String strServerHeaderPattern=null;

	// Pattern that indicates that Forms authentication is required
	private static String strFormAuthenticationPattern = null;

	// Shared cookie handler, used when no HttpState was supplied.
	private static TCCSCookieHandler defaultCookieHandler = null;

	// Cookie handler bound to this instance's HttpState.  It is only used
	// if httpState is non-null.
	private TCCSCookieHandler cookieHandler = null;

	// This controls running in both enabled and disabled states
	private static final int REVERSE_PROXY_NOT_INITIALIZED = -1;
	private static final int REVERSE_PROXY_DISABLED        =  0;
	private static final int REVERSE_PROXY_ENABLED         =  1;
	/**
	 * Tri-state: NOT_INITIALIZED is read only on the first call to isReverseProxyEnabled, which
	 * then fixes the value to ENABLED or DISABLED for the life of the class.
	 */
	private static        int intReverseProxyEnabled       = REVERSE_PROXY_NOT_INITIALIZED;

	// Property name used to store SSO loginServiceURL.
	public static final String TCSSO_LOGIN_SERVICE_URL_PROPERTY =
		"com.teamcenter.sso.loginServiceURL";

	private static        Class  classTcSSOCookieManagerFactory;
	private static        Method methodGetTcSSOCookieManager;
    private static        Class  classTcSSOCookieManager;
    private static        Object objTcSSOCookieManager;
    private static        Method methodProcessFormChallenge;
    private static        Class  classHttpCookieToken;
    private static        Method methodHttpCookieTokenGetName;
    private static        Method methodHttpCookieTokenGetValue;
    private static        Method methodHttpCookieTokenGetPath;
    /**
     * True only when every class lookup, method lookup and the manager factory call in
     * loadTcSSOClasses succeeded; every reflective call below checks this flag first.
     */
    private static        boolean ssoClassesLoaded = false;
    protected abstract boolean processFormChallenge()
		throws ReverseProxyException;
    
    private static boolean receivedSharedCookies = false;

	private HttpState httpState = null;

	private Locale locale = Locale.US;
    
	// Message logger
	private final static TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(ReverseProxyBase.class);

	private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy.i18n.TextBundle");

	static
	{
		receivedSharedCookies = false;
	}

	/**
	 * Constructor
	 */
	protected ReverseProxyBase()
	{
	}

	/**
	 * Constructor
	 *
	 * @param state HttpState
	 * @param loc locale used for exception messages
	 *
	 * @see org.apache.commons.httpclient.HttpState#HttpState
	 */
	protected ReverseProxyBase( HttpState state, Locale loc )
	{
		httpState = state;
		locale = loc;
	}

/**
 * Resolves the SSO classes by name, so there is no compile-time dependency on them. Any failure,
 * including a missing class or an exception from the factory, leaves ssoClassesLoaded false and
 * disables the reverse proxy path rather than propagating.
 */
public static void loadTcSSOClasses()
{
	try
	{		
		classTcSSOCookieManagerFactory = 
			Class.forName("com.teamcenter.ss.client.cookie.TcSSOCookieManagerFactory");

	    classTcSSOCookieManager = 
	    	Class.forName("com.teamcenter.ss.client.cookie.TcSSOCookieManager");
	    
	    classHttpCookieToken = 
	    	Class.forName("com.teamcenter.ss.HttpCookieToken");

	    Class[] params1 = new Class[] {};
	    methodGetTcSSOCookieManager = 
	    	classTcSSOCookieManagerFactory.getMethod( "getTcSSOCookieManager", params1 );

	    Object[] args = new Object[]{};
	    // Static call, so the receiver is null; a single manager instance is obtained here and
	    // reused for every form challenge.
	    objTcSSOCookieManager = methodGetTcSSOCookieManager.invoke(null,args);
	    
	    Class[] params2   = new Class[] { String.class, String.class, Map.class, Map.class };
	    methodProcessFormChallenge =
	    	classTcSSOCookieManager.getMethod( "processFormChallenge", params2 );
	    
	    Class[] params3   = {};
	    methodHttpCookieTokenGetName =
	    	classHttpCookieToken.getMethod("getName", params3);
	    
	    Class[] params4   = {};
	    methodHttpCookieTokenGetValue =
	    	classHttpCookieToken.getMethod("getValue", params4);
	    
	    Class[] params5   = {};
	    methodHttpCookieTokenGetPath =
	    	classHttpCookieToken.getMethod("getPath", params5);
	    
		ssoClassesLoaded = true;
	}
	catch ( Throwable t )
	{
		ssoClassesLoaded = false;
	}
}

/**
 * Invokes the SSO version of processFormChallenge
 * 
 * @param destURL
 * @param loginURL
 * @param requestHeaders
 * @param responseHeaders
 * @return cookies
 */
private static List ssoProcessFormChallenge(
    String destURL, 
    String loginURL, 
    Map requestHeaders, 
    Map responseHeaders)
{
	// On any reflection failure or when the classes are not loaded, an empty list is returned,
	// never null, so callers can call size() directly.
	List cookies = new ArrayList();
	if ( ssoClassesLoaded )
	{
    	try
    	{
        	Object[] args = new Object[]{ destURL, loginURL, requestHeaders, responseHeaders };
			cookies = (List) methodProcessFormChallenge.invoke(objTcSSOCookieManager, args );
    	}
    	catch (IllegalArgumentException e)
    	{
			e.printStackTrace();
    	}
    	catch (IllegalAccessException e)
    	{
			e.printStackTrace();
    	}
    	catch (InvocationTargetException e)
    	{
			e.printStackTrace();
    	}
	}
	return cookies;
}
    
    /**
     * Get the URL of the SSO Login Service.  By default, use the system
     * property.  If you want to override this, override this method.
     * 
     * @return The SSO Login Service URL.
     */
    protected String getSSOLoginURL()
    {
    	return getDefaultSSOLoginURL();	
    }

    public static String getDefaultSSOLoginURL()
    {
    	// Cached on first use; a change to the system property after that is not seen. The
    	// empty-string default also stops it being read again on every call.
    	if ( defaultSSOLoginURL == null )
    		defaultSSOLoginURL =
    			System.getProperty( TCSSO_LOGIN_SERVICE_URL_PROPERTY, "" );
    	return defaultSSOLoginURL;
    }

    /**
	 * 
	 * Configuration
     * Get reverse proxy server header pattern that the user configured. If 
     * they didn't configure, get the default.
	 * 
	 * @return the server header pattern
	 */
    protected synchronized static String getServerHeaderPattern()
    {
		if ( strServerHeaderPattern == null )
		{
			strServerHeaderPattern = System.getProperty( 
				REVERSE_PROXY_HEADER_PATTERN_PROPERTY, 
				DEFAULT_REVERSE_PROXY_HEADER_PATTERN ).toLowerCase( Locale.getDefault() );
		}    	
		return strServerHeaderPattern;
    }
    
    /**
     * 
     * Configuration
     * Get form authentication pattern that the user configured. If they didn't
     * configure, get the default. 
     * 
     * @return the form authentication pattern
     */
    protected synchronized static String getFormAuthenticationPattern()
    {
		if ( strFormAuthenticationPattern == null )
		{
			strFormAuthenticationPattern = System.getProperty( 
				FORM_AUTHENTICATION_PATTERN_PROPERTY, 
				DEFAULT_FORM_AUTHENTICATION_PATTERN );
		}
		return strFormAuthenticationPattern;
    }
	
    /**
     * @return the cookie handler that stores the cookies received from the
     *         processing of form challenge 
     */
    protected TCCSCookieHandler getCookieHandler()
    {
		// A per-instance handler wraps the caller's HttpState so the cookies land in that state;
		// without a state, every instance shares one static handler.
		if ( httpState != null )
		{
			if ( cookieHandler == null )
				cookieHandler = new TCCSCookieHandler( httpState );
				
			return cookieHandler;
		}
		else
		{
			synchronized ( ReverseProxyBase.class )
			{
				if ( defaultCookieHandler == null )
				{
					defaultCookieHandler = new TCCSCookieHandler();
				}
				return defaultCookieHandler;
			}
		}
    }

	/**
	 * Get "true" if reverse proxy is enabled
	 * @return true if reverse proxy is enabled
	 */
	protected synchronized static boolean isReverseProxyEnabled()
	{
		// A false allowUserInteraction property disables the proxy path without loading the SSO
		// classes. Otherwise the classes must load for the proxy to count as enabled.
		if ( intReverseProxyEnabled == REVERSE_PROXY_NOT_INITIALIZED )
		{
        	String strAllowUserInteraction = "true";

			// System.getProperty can throw SecurityException under a security manager; the default
			// of "true" is kept in that case.
			try
			{
				strAllowUserInteraction = System.getProperty(
					ALLOW_USER_INTERACTION_PROPERTY, "true"); 
			}
            // Any exception falls back to the default
			catch (Exception e)
			{
				strAllowUserInteraction = "true";
			}
			
            if ( "true".equalsIgnoreCase( strAllowUserInteraction ) )
            {
            	intReverseProxyEnabled = REVERSE_PROXY_ENABLED;
    			if ( TCCS_LOGGER.isDebug() ) 
    				TCCS_LOGGER.debug("intReverseProxyEnabled="
    						+ "REVERSE_PROXY_ENABLED");
            }
            else
            {
            	intReverseProxyEnabled = REVERSE_PROXY_DISABLED;
    			if (TCCS_LOGGER.isDebug()) 
    				TCCS_LOGGER.debug("intReverseProxyEnabled="
    						+ "REVERSE_PROXY_DISABLED");
            }
            
            if ( intReverseProxyEnabled != REVERSE_PROXY_DISABLED )
            {
            	loadTcSSOClasses();
            	if ( ssoClassesLoaded == false )
            	{
            		intReverseProxyEnabled = REVERSE_PROXY_DISABLED;
            		return false;
            	}
				intReverseProxyEnabled = REVERSE_PROXY_ENABLED;
    			if (TCCS_LOGGER.isDebug()) 
    				TCCS_LOGGER.debug("ssoClassesLoaded=true");
            }
		}
				
		return (intReverseProxyEnabled == REVERSE_PROXY_ENABLED);
	}

	/**
	 * Get reverse proxy server name from the response headers
	 * 
	 * @param headers
	 * @return the value of the "server" header, or null if absent
	 */
	public static String getProxyServerName( Map headers )
	{
		if ( headers == null )
			return null;

		// Obtain the server name.  This may be a reverse proxy server name
		Object objServerName = headers.get(SERVER_HEADER_NAME);
		if ( objServerName == null )
			return null;
		else
			return objServerName.toString();
	}

	/************************************************************************
	 * Is this a reverse proxy event?  Check if the configured server header
	 * pattern is found in the server name.
	 * 
	 * Configuration
	 * =============
	 * The header pattern may be set with the system property:
	 *    
	 *       java -Dcom.teamcenter.reverseproxy.ProxyServerHeaderPattern=WebSEAL ...
	 *
	 *    If it is not set, "webseal" is used.
	 *    
	 *    Reference
	 *    =========
	 *    "Server" HTTP Response header that indicates that the reverse
	 *    proxy authorization server is "WebSEAL"
	 *    
	 *            HTTP Response: 
	 *            ============== 
	 *            ...
	 *            HTTP/1.1 200 OK
	 *            Server: WebSEAL
	 *            ...
	 * 
	 * @param proxyServerName If null or empty this method returns false.
	 * 
	 * @return true if the lowercased server name contains the server header
	 *         pattern
	 ************************************************************************/
	protected static boolean isAReverseProxyResponse( String proxyServerName )
	{
		// Both null and empty names return false, so the substring test below never runs on an
		// empty string.
		if ( proxyServerName == null || proxyServerName.length() == 0 )
		{
			if ( TCCS_LOGGER.isDebug() )
				TCCS_LOGGER.debug("isAReverseProxyResponse: "
					+ "Absence of server name indicates response is not a "
					+ "reverse proxy response.");
			return false;
		}

		String strLowercase = proxyServerName.toLowerCase(Locale.getDefault());
		
		boolean isTrue = ( strLowercase.indexOf( getServerHeaderPattern() ) != -1 );
		if ( TCCS_LOGGER.isDebug() )
		{
			if ( isTrue )
				TCCS_LOGGER.debug(
					"isAReverseProxyResponse: "
					+ "Server header pattern "
					+ "'" + getServerHeaderPattern() 
					+ "'"
					+ " in server name "
					+ "'" + proxyServerName + "'"
					+ " indicates response is a reverse proxy response.");
			else
				TCCS_LOGGER.debug(
					"isAReverseProxyResponse: "
					+ "Absence of server header pattern "
					+ "'" + getServerHeaderPattern() 
					+ "'"
					+ " in server name "
					+ "'" + proxyServerName + "'"
					+ " indicates response is not a reverse proxy response.");
				

		}
		return isTrue;
	}

	protected static boolean isAFormChallengeResponseCode ( int iResponseCode )
	{
	    // The 2xx and 3xx codes are treated as possible form challenges, since the login form
	    // comes back as a normal page or a redirect. For example, 302 gives true and 401 gives
	    // false.
	    return ( ( iResponseCode >= 200 ) && ( iResponseCode <  400 ) ); 
	}

	/**
	 * Look for a form whose ACTION is the given login URL in the response
	 * body to determine if this is a form challenge.
	 *    
 	 * @param strResponseBody
 	 * @param pkmslogin_url the form action to look for
	 * @return true if the response body contains ACTION="pkmslogin_url".
 	 */
	protected static boolean isAFormChallenge(String strResponseBody, String pkmslogin_url)  
	{
		if ( strResponseBody == null )
		{
			if ( TCCS_LOGGER.isDebug() ) 
				TCCS_LOGGER.debug("isAFormChallenge: Null response body indicates no form challenge.");
			return false;
		}

		// The search is case-sensitive and requires exactly ACTION="url"; a form written in
		// lowercase or with single quotes will not be detected.
		String formAuthenticationPattern = "ACTION=\"" + pkmslogin_url + "\"";
		
		boolean isTrue =
			(strResponseBody.indexOf( formAuthenticationPattern ) !=-1 );
		// The debug message shows the configured pattern, although the match above uses only
		// pkmslogin_url.
		if ( TCCS_LOGGER.isDebug() && isTrue)
		{
			TCCS_LOGGER.debug(
				"isAFormChallenge: Authentication pattern "
				+ "'" + getFormAuthenticationPattern() 
				+ "'"
				+ " in message body indicates response is a form challenge.");
		}
				
		return isTrue;
	}
	

	/**
	 * Read the contents of the input stream into a String buffer and return
	 * that buffer.  This function will close the reader, which has a handle
	 * to the input stream.
	 *   
	 * @param istream Input stream that contains the response body
	 * 
	 * @return Response body as a string, or null if istream is null.
	 */
	protected static String readResponseBody(InputStream istream)
	{
		final int bufsize = 10 * 1000;
		StringBuilder sbuf = new StringBuilder();
		
		if ( istream == null )
			return null;

		// Decodes with the platform default charset. The reader owns the stream and closes it in
		// the finally block below.
		Reader rdr = new InputStreamReader(new BufferedInputStream(istream));
		int numBytesRead = 0;			
		length:
		{
			char[] cbuf = new char[ bufsize ];

			try
			{	
				while ( ( numBytesRead = rdr.read( cbuf ) ) != -1 )
				{
				    // append what we've read (at most "bufsize" in length) to
				    // the string buffer
				    sbuf.append(cbuf, 0, numBytesRead);
				}
			}
			catch ( Exception e )
			{
				// On a read error the text gathered so far is returned rather than null, so a
				// partial body can still be searched for the form.
				break length;
			}
			finally
			{
				try
				{
					rdr.close();
				}
				catch ( IOException ioe )
				{
				}
			}
		}
		return sbuf.toString();
	}

	
	/**
	 * Ask SSO to answer the form challenge and store the cookies it returns
	 * in the cookie handler.
	 *    
	 * @throws ReverseProxyException if SSO provided no cookies
	 */
	protected synchronized void processFormChallenge(
		URL destURL, Map requestHeaders, Map responseHeaders)
		throws ReverseProxyException
	{
		if ( TCCS_LOGGER.isDebug() ) 
		{
			TCCS_LOGGER.debug("processFormChallenge: "
				+ "FMS provided " + requestHeaders.size() + " request headers.");
			TCCS_LOGGER.debug("processFormChallenge: "
				+ "FMS provided " + responseHeaders.size() + " response headers.");
		}
		// destURL, requestHeaders and responseHeaders must be non-null; the debug logging and
		// toString dereference them.
		List sharedCookies = ssoProcessFormChallenge(destURL.toString(),getSSOLoginURL(),requestHeaders,responseHeaders);
		if ( TCCS_LOGGER.isDebug() ) 
			TCCS_LOGGER.debug("processFormChallenge: "
				+ "SSO provided " + sharedCookies.size() + " cookies for URL " 
				+ "'" + destURL.toString() + "'" + ".");
        if(sharedCookies.size() > 0)
        {
            TCCSCookieHandler cookieHandler = getCookieHandler();
            Cookie [] cookies = cookieList2Array( sharedCookies, destURL, cookieHandler );
            cookieHandler.storeCookies(cookies);
            // Static, so it records the outcome of the most recent challenge from any instance.
            receivedSharedCookies = true;
        }
        else
        {
            receivedSharedCookies = false;
    		String strErrorMessage[] = {destURL.toString()};
    		// The log message uses the English locale; the exception uses
    		// this instance's locale.
    		if ( TCCS_LOGGER.isError() ) 
    			TCCS_LOGGER.error(
    				localizer.getMessage(REVERSE_PROXY_AUTH_ERROR, strErrorMessage, 
    						Locale.US));

    		throw new ReverseProxyException(
    			localizer.getMessage(REVERSE_PROXY_AUTH_ERROR, strErrorMessage, locale));
	   }
	}

	/**
	 * @param ssoCookies
	 * @param url
	 * @param tccsCookieHandler
	 * @return the converted cookies, empty if any argument is missing or the
	 *         SSO classes are not loaded
	 */
	private static Cookie[] cookieList2Array(
		List ssoCookies, URL url, TCCSCookieHandler tccsCookieHandler)
	{
		Cookie[] httpclientCookies = new Cookie[0] ;
		if ( ssoCookies == null || url == null || ssoClassesLoaded == false)
		{
			return httpclientCookies;
		}
		// convert cookies to httpclient version
		List httpCookies = ssoCookies2httpclientCookies(ssoCookies, url, tccsCookieHandler);
		httpclientCookies = new Cookie[httpCookies.size()];
		// Copy the list to an array
		Iterator iter2 = httpCookies.iterator();
		// The bound on c guards the copy if the list were to change size while it is copied.
		for ( int c = 0; iter2.hasNext() && c < httpclientCookies.length; c++ )
		{
			httpclientCookies[c] = (Cookie) iter2.next();
		}
		return httpclientCookies;
	}

	/**
	 * Convert cookies of class com.teamcenter.ss.HttpCookieToken to cookies 
	 * of org.apache.commons.httpclient.Cookie
	 * 
	 * @param ssoCookies
	 * @return the converted cookies
	 */
	private static List ssoCookies2httpclientCookies(
		List ssoCookies, URL url, TCCSCookieHandler tccsCookieHandler)
	{
		List httpclientCookies = new ArrayList();
		String name;
		String value;
		String path;
		Iterator iter = ssoCookies.iterator();
		while ( iter.hasNext() )
		{
			Object ssoCookie = iter.next();
			if ( ssoCookie == null )
				continue;
			// Entries that are null or not of the token class are skipped silently, so the result
			// may hold fewer cookies than the input list.
			if ( !classHttpCookieToken.isInstance(ssoCookie) )
				continue;

			// Reset on each pass so a failed reflective call cannot carry over values from the
			// previous cookie; that entry is skipped.
			name = "";
			value = "";
			path = "";
			try
			{
				name = (String)methodHttpCookieTokenGetName.invoke(ssoCookie, (Object[])null);
				value = (String)methodHttpCookieTokenGetValue.invoke(ssoCookie, (Object[])null);
				path = (String)methodHttpCookieTokenGetPath.invoke(ssoCookie, (Object[])null);
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
				continue;
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
				continue;
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
				continue;
			}

			String domain = url.getHost();
			// An empty or null path becomes "/", the whole host.
			if (path == null || path.length() == 0)
				path = "/";
			// A null expiry makes this a session cookie.
			Date expires = null;
			boolean secure = "HTTPS".equalsIgnoreCase(url.getProtocol());
            
            // Prime the cookie handler with an already expired placeholder
            // cookie of the same name and path.
            tccsCookieHandler.storeCookies( new Cookie[] { new Cookie( domain,  name,  "REPLACEVALUE", path,  
                    new Date(System.currentTimeMillis() - 10000), secure ) } );
            // If a matching cookie with an explicit domain attribute is known,
            // reuse its domain for the new cookie.
            boolean isDomainAttributeSpecified = false;
            Cookie [] cookies = tccsCookieHandler.match( url.getHost(), url.getPort(), path, secure ); 
            if(cookies != null && cookies.length > 0)
            {
                for(Cookie cookie : cookies)
                {
                    // The name is compared ignoring case; the first match with an explicit domain
                    // attribute wins, so the cookie keeps a parent domain instead of being bound
                    // to the bare host.
                    if(cookie != null && name.equalsIgnoreCase(cookie.getName()) && cookie.isDomainAttributeSpecified() ) 
                    {
                            domain = cookie.getDomain();
                            isDomainAttributeSpecified = true;
                            break;                            
                    }
                } 
            }
           
            if(TCCS_LOGGER.isDebug())
            {
                TCCS_LOGGER.debug("Creating new cookie with following values... Name: " + name + " Domain:" + domain 
                        + " Path:" + path);
            }
			Cookie httpclientCookie = new Cookie(domain,  name,  value, path,  expires, secure); 
			
			if(isDomainAttributeSpecified)
			    httpclientCookie.setDomainAttributeSpecified(true);
			httpclientCookies.add(httpclientCookie);
		}
		
		return httpclientCookies;
	}
	
	public static boolean isReceivedSharedCookies()
	{
	    return receivedSharedCookies;
	}
	
	/**
	 * Determine if Kerberos is enabled in the TCCS configuration.
	 * 
	 * @return true if Kerberos is enabled
	 */
	public static boolean isKerberosReverseProxyEnabled()
	{
	    KerberosConfig krbConfig =   TCCSConfiguration.getInstance().getKerberosConfig();
	    // Throws NullPointerException if the configuration has no Kerberos section.
	    return krbConfig.getIsEnabled();
	}
}
