package com.teamcenter.net.auth.tccs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.cookie.CookieSpec;
import org.apache.commons.httpclient.cookie.CookieSpecBase;
import org.apache.commons.httpclient.cookie.MalformedCookieException;

/**
 * This class updates/sets the cookies in response to a URL request and retrieve the cookies from the same to send with the request.
 * 
 */
public class TCCSCookieHandler extends CookieHandler
{
    /**
     * Name of the request header that get and retrieveCookies fill in; cookieArray2Map uses it as
     * the only map key.
     */
    public static final String COOKIE_HEADER_NAME = "Cookie";
    /**
     * Shared zero-length result for put when headers or the URI are missing, so callers get an
     * empty array rather than null.
     */
    private static final Cookie[] EMPTY_COOKIE_ARRAY = new Cookie[0];
    
    /**
     * Store every get and put reads; the no-argument constructor shares the HttpStateInstance
     * state, the other constructor uses the caller's.
     */
    private HttpState httpState;
    
    /**
     * One static spec shared by all instances; parse and match on it use no per-handler state.
     */
    private static CookieSpec cookieSpec = new CookieSpecBase();
    /**
     * This constructor uses default static http state
     */
    public TCCSCookieHandler()
    {
        // Handlers built this way share one cookie store, so a cookie saved through one is seen by
        // the others.
        this.httpState = HttpStateInstance.getState();
    }

    /**
     * This constructor takes httpState.
     * 
     * @param state
     */
    public TCCSCookieHandler(HttpState state)
    {
        this.httpState = state;
    }

    /**
     * Adds cookies to httpState that are extracted from headers
     */
    @Override
    public void put(URI uri, Map<String, List<String>> headers)
    {
        // Parse errors are swallowed inside cookieMap2Array, so a bad Set-Cookie line is dropped
        // quietly instead of failing the response.
        Cookie[] cookies = cookieMap2Array(headers, uri);
        
        if ((cookies != null) && (cookies.length > 0))
        {
            addCookies(cookies);
        }
    }

    /**
     * Gets the cookies that are connected to the uri and returns the same in the headers
     */
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
    {
        if (uri == null)
        {
            // A null URI returns an empty header map rather than throwing, so the request goes out
            // without cookies.
            return Collections.emptyMap();
        }

        String host = uri.getHost();
        boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
        // Port is always passed as 0, so matching never depends on the port of the URI.
        int port = 0;
        String path = uri.getPath();
        if (path == null || path.length() == 0)
            path = "/";

        // getCookies takes the handler lock, but the match runs outside it on the returned array.
        Cookie[] matchCookies = cookieSpec.match(host, port, path, secure, getCookies());
        if ((matchCookies != null) && (matchCookies.length > 0))
        {
            return cookieArray2Map(matchCookies);
        }

        return Collections.emptyMap();

    }

    /**
     * Stores cookies in the httpState object
     * 
     * @param cookies
     */
    public void storeCookies(Cookie[] cookies)
    {
        if ((cookies != null) && (cookies.length > 0))
        {
            addCookies(cookies);
        }
    }

    /**
     * Extracts the cookies from the response headers of the given HttpURLConnection and stores them in the httpState.
     * 
     * @param httpConn
     */
    public void storeCookies(HttpURLConnection httpConn)
    {
        if (httpConn == null)
            return;

        Map<String, List<String>> headers = httpConn.getHeaderFields();
        if (headers == null || headers.isEmpty())
            return;

        try
        {
            URL url = httpConn.getURL();
            if (url == null)
                return;

            URI uri;
            // Rebuilding the URI from the URL text can fail on characters a URL allows and a URI
            // does not; the error is printed and no cookies are stored.
            uri = new URI(url.toString());
            put(uri, headers);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This function is used to retrieve cookies from existing httStae. This is particularly useful on the client side. This can have performance related issues if the caller is going a blocking call on the
     * client. Note on the client cookie store is only on the client and not accessed from server.
     * 
     * @param destURL
     * @return the cookie header value, or null if there is none
     */
    public String retrieveCookies(String destURL)
    {
        if (destURL == null)
            return null;

        URI uri;
        try
        {
            uri = new URI(destURL);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
            return null;
        }

        // Returns null for both a bad URI and no matching cookies, so callers cannot tell the two
        // apart.
        String cookieValue = getCookieHeaderValue(uri);
        if((cookieValue != null) && (cookieValue.length() > 0))
        {
            return cookieValue;
        }
        
        return null;
    }
    
    /**
     * This function is used to retrieve cookies from existing httStae and set them as the Cookie request property of the given connection.
     * 
     * @param destURL
     * @param httpConn
     */
    public void retrieveCookies(String destURL,HttpURLConnection httpConn)
    {
        if ((destURL == null) || (httpConn == null))
            return;

        String cookieValue=retrieveCookies(destURL);
        // A null value leaves any Cookie property already set on the connection unchanged.
        if(cookieValue != null)         
        {
            httpConn.setRequestProperty(COOKIE_HEADER_NAME, cookieValue);
        }
        return;
    }

    /**
     * Convert Map<String, List<String>> to array of Cookie[]
     * @param headers
     * @param uri
     * @return
     */
    private Cookie[] cookieMap2Array(Map<String, List<String>> headers, URI uri)
    {
        // Returns an empty array, never null, so put can skip storing.
        if ((headers == null)
                || (headers.keySet() == null)
                || (uri == null))
        {
            return EMPTY_COOKIE_ARRAY;
        }

        String host = uri.getHost();
        boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
        // Port is fixed at 0 as in get, so the spec parses without port checks.
        int port = 0;
        // The path is passed unchanged here, unlike get, which turns an empty path into "/".
        String path = uri.getPath();

        ArrayList<Cookie> cookieArrayList = new ArrayList<Cookie>();
        for (Map.Entry<String, List<String>> entr : headers.entrySet())
        {
            String key = entr.getKey();
            // The key match ignores case, so headers such as "set-cookie" are also read.
            if (!("Set-Cookie".equalsIgnoreCase(key) || "Set-Cookie2".equalsIgnoreCase(key)))
                continue;

            for (String cookieHeader : entr.getValue())
            {
                if (cookieHeader == null)
                    continue;
                try
                {
                    Cookie[] cookiesInHeader = cookieSpec.parse(host, port, path, secure, cookieHeader);
                    if (cookiesInHeader == null)
                        continue;

                    for (int i=0;i< cookiesInHeader.length;i++)
                    {
                        // Each parsed cookie is copied field by field; attributes outside these
                        // six, such as version or comment, are lost.
                        Cookie cookie = new Cookie(cookiesInHeader[i].getDomain(),
                                cookiesInHeader[i].getName(),
                                cookiesInHeader[i].getValue(),
                                cookiesInHeader[i].getPath(),
                                cookiesInHeader[i].getExpiryDate(),
                                cookiesInHeader[i].getSecure());                        
                        cookieArrayList.add(cookie);
                    }
                }
                catch (MalformedCookieException mce)
                {

                }
                catch (IllegalArgumentException iae)
                {

                }
            }
        }
        return cookieArrayList.toArray(new Cookie[cookieArrayList.size()]);
    }

    private Map<String, List<String>> cookieArray2Map(final Cookie[] matchCookies)
    {
        // All matching cookies are joined with "; " into one header value, e.g. "a=1; b=2".
        StringBuilder cookies = new StringBuilder();
        Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();
        if ((matchCookies != null) && (matchCookies.length > 0))
        {
            for (Cookie item : matchCookies)
            {
                if (cookies.length() > 0)
                {
                    cookies.append("; ");
                }
                cookies.append(item.toString());
            }

            List<String> list = Collections.singletonList(cookies.toString());
            cookieMap.put(COOKIE_HEADER_NAME, list);
        }

        // The result is read-only; callers must copy it before changing it.
        return Collections.unmodifiableMap(cookieMap);
    }

    /**
     * Writes lock the handler, not the shared HttpState, so handlers sharing one state do not
     * block each other.
     */
    private synchronized void addCookies(Cookie[] cookies)
    {
        this.httpState.addCookies(cookies);
    }

    private synchronized Cookie[] getCookies()
    {
        return this.httpState.getCookies();
    }

    /**
     * Package-private; reads the state without the handler lock, unlike get.
     */
    Cookie[] match(final String host, int port, final String path, final boolean secure)
    {

        // Port is clamped to 0 when negative, which is the value URI.getPort gives when no port is
        // set.
        if (port < 0)
        {
            // need to provide default port if we cannot extract from the URI
            return cookieSpec.match(host, 0, path, secure, this.httpState.getCookies());
        }
        return cookieSpec.match(host, port, path, secure, this.httpState.getCookies());
    }

    /**
     * Retrieves the cookie header value to send with httpclient request
     * 
     * @param uri
     * @return
     */
    private String getCookieHeaderValue(URI uri)
    {
        // These strings are stripped from the formatted header so only the value is left, e.g.
        // "Cookie: a=1\r\n" becomes "a=1".
        String strSuffix = "\r\n";
        String strPrefix = COOKIE_HEADER_NAME + ": ";
        if (uri == null)
            return "";

        // The path is not defaulted to "/" here, unlike get, so an empty path goes straight to
        // match.
        Cookie[] cookies = cookieSpec.match(uri.getHost(), 0, uri.getPath(), "HTTPS".equalsIgnoreCase(uri.getScheme()),
                getCookies());

        if (cookies == null || cookies.length == 0)
            return "";

        Header cookieHeader = cookieSpec.formatCookieHeader(cookies);
        if (cookieHeader == null)
            return "";

        // Strip headerprefix and headersuffix from cookieheader.
        String strHeader = cookieHeader.toString();
        if (strHeader.startsWith(strPrefix))
            strHeader = strHeader.substring(strPrefix.length());

        if (strHeader.endsWith(strSuffix))
            strHeader = strHeader.substring(0, strHeader.length() - strSuffix.length());

        return strHeader;
    }

    /**
     * Exercise the cookie handler by fetching the Google home page twice and printing the response.
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        String urlString = "http://www.google.com";

        // Installs this handler for the whole JVM, so the second request sends cookies the first
        // response set.
        CookieHandler.setDefault(new TCCSCookieHandler());
        URL url = new URL(urlString);
        URLConnection connection = url.openConnection();
        Object obj = connection.getContent();

        url = new URL(urlString);
        connection = url.openConnection();
        obj = connection.getContent();

        if (obj == null)
        {
            System.out.println("Object is null!");
        }
        else
        {
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = rd.readLine()) != null)
            {
                sb.append(line + '\n');
            }

            System.out.println(sb.toString());
        }
    }
}
