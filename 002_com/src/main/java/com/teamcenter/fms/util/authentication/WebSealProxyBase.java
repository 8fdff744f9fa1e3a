package com.teamcenter.fms.util.authentication;

import com.teamcenter.fms.config.FMSEnvVarsManager;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Base class for WebSeal proxy transport. This class determines if WebSeal transport may be used and if the response
 * from a URL connection is a FORMS Login Challenge or not.
 * <P>
 * DESIGN NOTES:
 * <UL> 
 * 
 * <LI>ONE-TIME DETERMINATION IF WEBSEAL PROXY TRANSPORT MAY BE USED.
 * 
 *     If the Teamcenter SSO-related classes are available, and the
 *     com.teamcenter.sso.loginServiceURL and com.teamcenter.fms.allowUserInteraction
 *     System Properties are set appropriately, then the WebSeal proxy transport
 *     may be used.  The SSO classes are loaded by the loadTcSSOClasses method,
 *     which is called from the static initializer.
 *
 * <LI>DETERMINE IF AN HTTP RESPONSE IS A LOGIN FORMS CHALLENGE OR NOT.
 * 
 *     The isAWebSealResponse and isAFormChallenge methods are called to
 *     determine if a response is a LOGIN FORMS CHALLENGE or not.
 *     
 * </UL>
 */
public abstract class WebSealProxyBase
{
    /**
     * SSO Login URL
     */
    private static String ssoLoginURL = null;

    protected static final String SERVER_HEADER_NAME = "server";
    protected static final String CONTENT_TYPE_HEADER = "Content-Type";
    protected static final String TEXT_HTML = "text/html";

    /**
     * Cookie Handler for cookies deliverd as a WebSeal proxy
     */
    private static FMSCookieHandler cookieHandler = null;

    /**
     * Flag to determine whether or not the WebSEAL Proxy transport
     * is enabled and prepared to perform WebSEAL interactions.
     */
    private static final int WEBSEAL_PROXY_NOT_INITIALIZED = -1;
    private static final int WEBSEAL_PROXY_DISABLED = 0;
    private static final int WEBSEAL_PROXY_ENABLED = 1;
    private static int intWebSealProxyEnabled = WEBSEAL_PROXY_NOT_INITIALIZED;

    // Class references; Set if SSO access is enabled.
    private static Class<?> classTcSSOCookieManagerFactory;

    // Method references; Set if SSO access is enabled.
    private static Method methodGetTcSSOCookieManager;

    // SSO class and method references; Set if SSO access is enabled.
    private static Class<?> classTcSSOCookieManager;
    private static Object objTcSSOCookieManager;
    private static Method methodProcessFormChallenge;

    // SSO class and method references; Returned from 'ssoProcessFormChallenge'
    // if SSO access is enabled.  Used if enabled.
    private static Class<?> classHttpCookieToken;
    private static Method methodHttpCookieTokenGetName;
    private static Method methodHttpCookieTokenGetValue;
    private static Method methodHttpCookieTokenGetPath;
    
    /**
     * True if SSO Classes were loaded successfully.
     */
    private static boolean ssoClassesLoaded = false;    

    /**
     * Set to true after the last Rspons processed by processFormChallenge provided
     * valid cookies.
     */
    private static boolean receivedSharedCookies = false;
    
    /**
     * VERBOSE is set to true if special verbose messages are required.
     */
    private static final boolean VERBOSE = "true".equalsIgnoreCase(System.getProperty("com.teamcenter.fms.authentication.forms.verbose"));
    
    // Load the TC SSO Classes so that we can determine whether or not they are available.
    static
    { 
        // Load the SSO classes and store references in classes.
        loadTcSSOClasses();

        // Create the Cookie Manager.
        cookieHandler = new FMSCookieHandler();

        // No shared cookies yet received.
        receivedSharedCookies = false;

    }

    /**
     * This class defines base methods to support proxy transport. If SSO
     * is not enabled, calls to these methods will have no affect and will return
     * default values to the caller.
     */
    protected WebSealProxyBase()
    {
        // Nothing more to do.
    }

    /**
     * Try to load TC SSO classes in case we want to try a WebSeal proxy transport.
     */
    public static void loadTcSSOClasses()
    {
        // Every SSO type and method is looked up reflectively, so this class loads and runs
        // without the SSO library on the classpath. Any failure, including a missing class, lands
        // in the catch below and leaves ssoClassesLoaded false.
        try
        {
            // Class references; Set if SSO access is enabled.
            classTcSSOCookieManagerFactory = 
                Class.forName("com.teamcenter.ss.client.cookie.TcSSOCookieManagerFactory");

            // Proxy class; Set if SSO access is enabled.
            classTcSSOCookieManager = 
                Class.forName("com.teamcenter.ss.client.cookie.TcSSOCookieManager");
            // Class references; Returned from 'ssoProcessFormChallenge' if SSO access is enabled.
            classHttpCookieToken = Class.forName("com.teamcenter.ss.HttpCookieToken");

            // Method references and arguments; Set if SSO access is enabled.
            Class<?>[] noParams = {};
            // The factory method is static, which is why it is invoked with a null target on the
            // next step.
            methodGetTcSSOCookieManager = 
                classTcSSOCookieManagerFactory.getMethod("getTcSSOCookieManager", noParams);
            
            // Create instance of proxy;  Set if SSO access is enabled.
            Object[] noArgs = {};
            // One cookie manager instance is created here and shared by every later
            // processFormChallenge call.
            objTcSSOCookieManager = methodGetTcSSOCookieManager.invoke(null, noArgs);

            // ProcessFormChallege method and arguments; Set if SSO access is enabled.
            Class<?>[] processParams = { String.class, 
            		                     String.class,
                                         Map.class,
                                         Map.class };
            // The signature must match exactly (String, String, Map, Map), otherwise getMethod
            // throws and SSO support stays off for the life of the class.
            methodProcessFormChallenge = classTcSSOCookieManager.getMethod("processFormChallenge", processParams);
            
            // ssoProcessFormChallenge method references and arguments; Set if SSO access is enabled.
            Class<?>[] getNameParams = { };
            // The three accessors are looked up only after every earlier lookup has succeeded, so
            // if ssoClassesLoaded is true, none of these references can be null.
            methodHttpCookieTokenGetName = classHttpCookieToken.getMethod("getName", getNameParams);
            Class<?>[] getValueParams = { };
            methodHttpCookieTokenGetValue = classHttpCookieToken.getMethod("getValue", getValueParams);
            Class<?>[] getPathParams = { };
            methodHttpCookieTokenGetPath = classHttpCookieToken.getMethod("getPath", getPathParams);
            
            // Set flag to indicate that classes were loaded.
            ssoClassesLoaded = true;
            // ssoClassesLoaded is set only after the last lookup succeeds, so a partial load never
            // counts as loaded.
            if ( VERBOSE )
            {
                System.out.println("loadTcSSOClasses: SSO Classes loaded.");
            }
        }
        catch ( Throwable t )
        {
            // Set flag to indicate that classes were not loaded.
            ssoClassesLoaded = false;
            // Throwable is caught, not just Exception, so that a linkage error from a missing or
            // mismatched SSO jar also falls back to the disabled state.
            if ( VERBOSE )
            {
                System.out.println("loadTcSSOClasses: SSO Classes did not load.\n" + 
                    ExceptionCauseFinder.getStackTraceAsString(t));
            }
        }
    }

    /**
     * Passes the request and response headers of a Forms challenge to the SSO
     * cookie manager and returns the shared cookies (SSO cookie tokens) it
     * provides.
     * <P>
     * If SSO classes are not loaded/available then, return a list containing
     * no elements.
     * 
     * @return List of SSO cookie tokens received for a LOGIN FORMS CHALLENGE.
     */
    private static List<?> ssoProcessFormChallenge( String destURL ,
                                                    String loginURL ,
                                                    Map<?, ?> requestHeaders ,
                                                    Map<?, ?> responseHeaders )
    {
        // Initialize an empty list.
        List<?> cookies = new ArrayList<Object>();
        
        // If SSO is enabled:
        if ( ssoClassesLoaded )
        {
            // A failed invoke is printed and then ignored, and the empty list created above is
            // returned. The caller therefore treats the failure as "no shared cookies".
            try
            {
                // Create the arguments.
                Object[] args = { destURL, loginURL, requestHeaders, responseHeaders };
            
                // Invoke the SSO ProcessFormChallenge method.
                cookies = (List<?>) methodProcessFormChallenge.invoke(objTcSSOCookieManager, args);
            }
            catch (IllegalArgumentException e)
            {
                // No cookies are returned here; the caller sees an empty list.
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
        
        // Return a list of cookies based on SSO access or lack of access.
        return cookies;
    }

    /**
     * Return the SSO Login URL to be used for obtaining the MS Cookie in an enterprise SSO
     * environment.
     * 
     * @return SSO Login URL to be used for obtaining the MS Cookie.
     */
    protected static String getSSOLoginURL()
    {
        // The property is read once and cached for later calls. A missing property becomes ""
        // rather than null, so a missing URL is cached too.
        if ( ssoLoginURL == null )
        {
            ssoLoginURL = System.getProperty("com.teamcenter.sso.loginServiceURL", "");
        }
        return ssoLoginURL;
    }

    /**
     * Return the Cookie Handler to be used for Forms Proxy cookies.
     * 
     * @return The Cookie Handler to be used for Forms Proxy cookies.
     */
    protected static FMSCookieHandler getCookieHandler()
    {
        return cookieHandler;
    }
    
    /**
     * Returns true if a WebSeal challenge may be responded to by performing a WebSeal transport.
     * A WebSeal transport will be performed if enterprise SSO is enabled on the client server, and if
     * the System Property "com.teamcenter.fms.allowUserInteraction" is set to "true".
     * 
     * @return true If a WebSeal proxy transport may be used, and false otherwise.
     */
    protected synchronized static boolean isWebSealProxyEnabled()
    {
        // If we have not yet determined if Forms access is enabled:
        if ( intWebSealProxyEnabled == WEBSEAL_PROXY_NOT_INITIALIZED )
        {
            // Make sure environment variables are set by using the FMSEnvVarsManager class.
            FMSEnvVarsManager.init();

            // If SSO Classes could not be loaded, then Forms proxy access is not allowed.
            if ( !ssoClassesLoaded )
            {
                // The disabled result is cached, so isWebSealProxyEnabled never checks again for
                // the rest of the class's life.
                intWebSealProxyEnabled = WEBSEAL_PROXY_DISABLED;
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: SSO Classes not loaded (DISABLED).");
                }
                return false;
            }
            else
            {
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: SSO Classes loaded...");
                }
            }
            
            // If no SSO URL is available, then Forms proxy access is not allowed.
            String ssoURL = getSSOLoginURL();
            // An empty string means the loginServiceURL property was not set, because
            // getSSOLoginURL substitutes "" for a missing value.
            if ( ssoURL == null || ssoURL.length() == 0 )
            {
                intWebSealProxyEnabled = WEBSEAL_PROXY_DISABLED;
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: No SSO Login URL (DISABLED).");
                }
                return false;
            }
            else
            {
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: ssoURL=" + ssoURL);
                }
            }
            
            // By default, the allowUserInteraction flag is true so that a LOGIN UI may be displayed
            // if the client is not already logged in, and login credentials are required.
            String strAllowUserInteraction = "true";
            // If reading the property throws (for example a SecurityException), the code falls
            // back to the default "true" instead of disabling the proxy.
            try
            {
                strAllowUserInteraction = System.getProperty("com.teamcenter.fms.allowUserInteraction", "true");
            }
            catch (Exception e)
            {
                strAllowUserInteraction = "true";
            }

            // Only if user interaction is allowed, will we enable Forms proxy access.
            if ( "true".equalsIgnoreCase(strAllowUserInteraction))
            {
                // This outcome is also cached. The property is read only on the first call, so
                // changing it later has no effect.
                intWebSealProxyEnabled = WEBSEAL_PROXY_ENABLED;
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: User interaction allowed (ENABLED).");
                }
            }
            else
            {
                intWebSealProxyEnabled = WEBSEAL_PROXY_DISABLED;
                if ( VERBOSE )
                {
                    System.out.println("isFormsProxyEnabled: User interaction not allowed (DISABLED).");
                }
            }
            
        }
        
        // Return true only if a WebSeal proxy transport may be performed.
        return intWebSealProxyEnabled == WEBSEAL_PROXY_ENABLED;
    }


    /**
     * 
     * Returns true if this class determines that an HTTP response is potentially a
     * FSC Response.
     * <P>
     * Examine the FMS SERVER HEADER to see if it contains 'FMS-FSC', ignoring case.
     * If it does, then it is a FSC Response.
     * 
     * @param serverName Server header value received from FMS server.
     * 
     * @return True if response appears to be a FSC Response and false otherwise.
     */
    protected static boolean isAnFSCResponse(String serverName)
    {
        // Define the value we are looking for.
        String pattern = "FMS-FSC".toLowerCase();
        
        // If we are missing a server name:
        if (serverName == null || serverName.length() == 0)
        {
            if ( VERBOSE )
            {
                System.out.println("isAnFSCResponse: No server header (false).");
            }            
            return false;
        }

        // Look for the pattern anywhere in the server header, ignoring case.
        String lowercase = serverName.toLowerCase();
        // A plain substring test. For example, "Apache FMS-FSC/1.0" and "fms-fsc" both match,
        // because both sides are lowercased first.
        boolean found = lowercase.contains(pattern); 
        
        // Return the result of the search
        if ( VERBOSE )
        {
            System.out.println("isAnFSCResponse: Server= \"" + serverName + "\" (" + found + ").");
        }
        return found;
    }

    /**
     * Returns true if this method determines that an HTTP response is a WebSeal Response.
     * <P>
     * The HTTP response must have a content type header which begins with 'text/html',
     * and there must not be a "server" header at all, or the "server" header must
     * not contain 'FMS-FSC'.
     * @param serverName Server header value from FMS server.
     * @param contentType Content type header value from FMS server.
     * 
     * @return True if response appears to be a WebSeal Response and false otherwise.
     */
    protected static boolean isAWebSealResponse(String serverName, String contentType)
    {
        // If the response has no content type:
        if (contentType == null || contentType.length() == 0)
        {
            if ( VERBOSE )
            {
                System.out.println("isAFormsResponse: No Content Type header (false).");
            }            
            return false;
        }
        // If the response is not an HTML response:
        else if (!contentType.startsWith(TEXT_HTML))
        {
            if ( VERBOSE )
            {
                System.out.println("isAFormsResponse: Content Type=\"" + contentType + "\", not \"" + TEXT_HTML + "\" (false).");
            }            
            return false;
        }
        // We have detected an HTML response:
        else
        {
            if ( VERBOSE )
            {
                System.out.println("isAFormsResponse: Content Type=\"" + contentType + "\"...");
            }
        }
        
        // An HTML response that is not from an FSC is treated as a WebSeal response.
        boolean isFormsResponse = !isAnFSCResponse(serverName);
        
        // Return the result:
        if ( VERBOSE )
        {
            System.out.println("isAFormsResponse: (" + isFormsResponse + ").");
        }
        return isFormsResponse;
    }
    
    /**
     * Return a boolean value indicating whether the HTTP response code meets
     * all of the potential criteria to be a LOGIN FORMS CHALLENGE.  The HTTP
     * response code must be in the 2xx or 3xx range.
     *
     * @param code HTTP response code.
     * @return A boolean True if the response code meets the criteria, and False otherwise.
     */
    protected static boolean isAFormChallengeResponseCode(int code)
    {   
        // See if the status code begins with '2' or '3'.
        boolean isRightHttpStatus = (200 <= code && code < 400); 
        if ( VERBOSE )
        {
            System.out.println("isAFormChallengeResponseCode: HTTP response code=" + 
                               code + " (" + isRightHttpStatus + ").");
        }            
        return isRightHttpStatus;
    }

    /**
     * Return a boolean value indicating whether or not an HTTP response is a
     * LOGIN FORMS CHALLENGE.  Only the HTTP response code is checked.
     *
     * @param responseCode HTTP response code.
     * @return True if an HTTP Response indicates a LOGIN FORMS CHALLENGE and false otherwise.
     */
    protected static boolean isAFormChallenge(int responseCode)
    {
        boolean isFormsChallenge = isAFormChallengeResponseCode(responseCode);
        if ( VERBOSE )
        {
            System.out.println("isAFormChallenge: (" + isFormsChallenge + ")");
        }            
        return isFormsChallenge;
    }

    /**
     * Process the HTTP response headers after an HTTP request
     * receives a response from WebSEAL and it determines that the message
     * is a LOGIN FORMS CHALLENGE.  Provide the headers to the SSO client API
     * and store the shared cookies it returns.
     *
     * @param destURL Destination URL for this request.
     * @param requestHeaders Request headers mapped by string header key.
     * @param responseHeaders Response headers mapped by string header key.
     */
     protected synchronized static void processFormChallenge(URL destURL, Map<?, ?> requestHeaders,
                                        Map<?, ?> responseHeaders )
    {
    	// Returned cookies are in SSO's cookie type - Store them for later use.
        List<?> sharedCookies =  ssoProcessFormChallenge(destURL.toString(), getSSOLoginURL(), 
                                                         requestHeaders, responseHeaders );
        // Only a non-empty result replaces the stored state. The flag drops back to false on an
        // empty result, but cookies stored earlier stay in the handler.
        if (sharedCookies.size() > 0)
        {
            if ( VERBOSE )
            {
                System.out.println("processFormChallenge: Received shared cookies...");
            }            
            List<Cookie> cookies = cookieList2Array(sharedCookies, destURL );
            if ( VERBOSE )
            {
                for ( Cookie cookie : cookies )
                {
                    System.out.println(" Cookie: " + cookie.getName() );
                }
                System.out.println("processFormChallenge: End of cookie list.");
            }            
            getCookieHandler().storeCookies(cookies);
            receivedSharedCookies = true;
        }
        else
        {
            if ( VERBOSE )
            {
                System.out.println("processFormChallenge: No shared cookies received.");
            }            
            receivedSharedCookies = false;
        }
    }
    
    /**
     * This method converts the SSO Token Cookies that come from the SSO API to a format
     * that the standard httpclient can deal with.
     *
     * @param ssoCookies List of received SSO Token Cookies.
     * @param url The URL the cookies were received for.
     * 
     * @return Dynamically obtained SSO cookies converted to httpclient cookies.
     */
    private static List<Cookie> cookieList2Array(List<?> ssoCookies,  
                                                 URL url )
    {
        // If no cookies are to be processed, return an empty list and not null.
        List<Cookie> httpclientCookies = new ArrayList<Cookie>();
        
        // If there are cookies, and SSO is enabled, get cookies from SSO.
        if (ssoCookies != null && url != null && ssoClassesLoaded )
        {
            // Convert SSO cookies to httpclient cookies.
            List<?> httpCookies = ssoCookies2httpclientCookies(ssoCookies, url );
            // The empty list created above is replaced, so callers always get a non-null list
            // whether or not conversion runs.
            httpclientCookies = new ArrayList<Cookie>();
            // Add httpclient cookies to the return list.
            Iterator<?> iterator = httpCookies.iterator();
            while (iterator.hasNext())
            {
                // Get the next cookie in the httpclient format.
                Cookie cookie = (Cookie)iterator.next();
                // Add the httpclient cookie to the return list.
                httpclientCookies.add(cookie);
            }
        }
        
        // Return the cookie list.
        return httpclientCookies;
    }

    /**
     * This method converts the SSO Token Cookies that come from the SSO API to a format
     * that the standard httpclient can deal with.
     *
     * @param ssoCookies List of received SSO Token Cookies.
     * @param url The URL the cookies were received for.
     * 
     * @return Dynamically obtained SSO cookies converted to httpclient Cookies.
     */
    private static List<?> ssoCookies2httpclientCookies( List<?> ssoCookies, URL url )
    {

        // Create an list to hold all of the httpclient cookies.
        List<Cookie> httpclientCookies = new ArrayList<Cookie>();

        // Convert each SSO cookie token into an httpclient cookie.
        Iterator<?> iter = ssoCookies.iterator();
        while ( iter.hasNext() )
        {
            // Get the next SSO Cookie.
            Object ssoCookie = iter.next();
            
            // If this is not a cookie, then do not try to model it as a cookie.
            if ( ssoCookie != null && classHttpCookieToken.isInstance(ssoCookie))
            {
                // Define variables to hold the typical pieces of an HTTP Cookie.
                String name = "";
                String value = "";
                String path = "";

                // Get the pieces needed to create an httpclient cookie from the
                // associated SSO Cookie.
                try 
                {
                    // A null target array is accepted for these no-argument getters. A failure on
                    // any one of them skips only the current token.
                    name = (String)methodHttpCookieTokenGetName.invoke(ssoCookie, (Object[])null );
                    value = (String)methodHttpCookieTokenGetValue.invoke(ssoCookie, (Object[])null );
                    path = (String)methodHttpCookieTokenGetPath.invoke(ssoCookie, (Object[])null );
                } 
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();

                    // Skip this cookie.
                    continue;
                } 
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();

                    // Skip this cookie.
                    continue;
                } 
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();

                    // Skip this cookie.
                    continue;
                }

                // Set the cookie "defaults"...
                
                // Use the domain from the URL by default.
                String domain = url.getHost();
                
                // If the path is not set, then set it to the default.
                if ( path == null || path.length() == 0 )
                {
                    // An empty or missing path defaults to "/", which makes the cookie apply to
                    // the whole host.
                    path = "/";
                }

                // No expiration date; the cookie is a session cookie.
                Date expires = null;

                // Cookies received over HTTPS are marked secure.
                boolean secure = "HTTPS".equalsIgnoreCase ( url.getProtocol() );

                // Create the cookie (note that this is the httClient cookie format).
                // Name, value and path come from the associated SSO cookie; the
                // domain comes from the URL.
                BasicClientCookie httpclientCookie = new BasicClientCookie( name, value );
                httpclientCookie.setDomain(domain);
                httpclientCookie.setPath(path);
                httpclientCookie.setSecure(secure);
                httpclientCookie.setExpiryDate(expires);

                // Add the cookie to the list.
                httpclientCookies.add(httpclientCookie);
            }
        }

        // All cookies are now stored as HTTPClient Cookies.
        return httpclientCookies;
    }

    /**
     * Returns true if the FMS Transport received shared cookies after processing a
     * FORMS response and false if it did not.
     * @return true if transport received shared cookies.
     */
    public static boolean isReceivedSharedCookies()
    {
        // Reads a static field without synchronization, so it may not see a value just written by
        // processFormChallenge on another thread.
        return receivedSharedCookies;
    }
}
