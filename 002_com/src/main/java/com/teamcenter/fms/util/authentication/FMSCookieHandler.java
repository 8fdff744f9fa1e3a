package com.teamcenter.fms.util.authentication;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.cookie.DefaultCookieSpec;
import org.apache.http.message.BasicHeader;

/**
 * Class that supplies the logic to handle Cookies for the FMS Client
 * Library.
 */
public class FMSCookieHandler {

    /**
     * The header name of the cookie header.
     */
    public static final String COOKIE_HEADER_NAME = "Cookie";
	
	/**
	 * This is the point where the retrieval of the current FMS Cookie Store should
	 * be made
	 */
	private FMSHttpState httpState = FMSHttpState.getInstance();
	
	/**
	 * 
	 * This instantiates the cookie specification
	 */
	private CookieSpec cookieSpec = new DefaultCookieSpec(); 
	
	/**
	 * adds the "Set-Cookie" header values of the provided cookie map to the current cookie store.
	 * 
	 * @param uri The URI from which the cookies where returned.
	 * 
	 * @param responseHeaders A Map containing the response headers of an HTTP response. This map can be
	 * directly taken from HttpURLConnection#getHeaderFields()
	 * 
	 */
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        final List<Cookie> cookies = cookieMap2Array(responseHeaders, uri);
        // put only reaches the store when at least one Set-Cookie or Set-Cookie2 value parsed.
        if (cookies != null && !cookies.isEmpty())
            addCookies(cookies);
	}

    /**
     * returns the cookie headers of the cookie store, that belongs to the provided URI
     * of the request
     * 
     * @param uri the URI of the request
     * @param requestHeaders a map of request headers. 
     */
    public Map<String, List<Header>> get(URI uri, Map<String, List<Header>> requestHeaders){
        if(uri == null){
            return Collections.emptyMap();
        }
        final String host = uri.getHost();
        // Only an https scheme marks the origin secure, so cookies flagged secure are matched only
        // for https URIs.
        final boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
        int port = 0;
        String path = uri.getPath();
        if (path == null || path.length() == 0) {
            path = "/";
        }

        //handle Cookies
        final CookieOrigin co = new CookieOrigin(host, 0/*port*/, path, secure);
        final List<Cookie> matchCookies = new java.util.ArrayList<Cookie>();
        // The store is shared through the FMSHttpState singleton, so cookies set by one handler
        // are visible to every handler.
        List<Cookie> cookies = getCookies();
        for(int i=0; i < cookies.size(); i++){
            if(cookieSpec.match(cookies.get(i), co)){
                matchCookies.add(cookies.get(i));
            }
        }
        if(!matchCookies.isEmpty()){
            return cookieArray2Map(matchCookies);
        }else{
            return Collections.emptyMap();
        }
    }
    
    /**
     * Adds the cookies to the store
     * 
     * @param cookies A list of cookies to the store.
     */
    public void storeCookies(final List<Cookie> cookies) {
        if(cookies != null && !cookies.isEmpty()){
            addCookies(cookies);
        }
    }
    
	 /**
     * Stores any cookies returned in the response of the connection.
     *
     * @param httpConn The connection object from which Set-Cookie headers
     * are extracted
     */
    public void storeCookies(final HttpURLConnection httpConn) {
        if (httpConn == null) {
            return;
        }
        // HttpURLConnection lists the status line under a null key; cookieMap2Array skips it
        // because only the Set-Cookie names match.
        final Map<String, List<String>> responseHeaders = httpConn.getHeaderFields();
        if (responseHeaders != null && !responseHeaders.isEmpty()) {
            URL url; 
            try {
            	url = httpConn.getURL();
                if (url == null) {
                    return;
                }
                // The cookies are scoped to the connection's final URL, which can differ from the
                // request URL after a redirect.
                URI uri = new URI(url.toString());
                put(uri, responseHeaders);
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            }
            
        } else {
        	return;
        }

    }
    
    /**
     * Get the cookie header value stored for the given url.
     *
     * @param destURL The destination URL for which the cookies are
     * looked up
     * @return the cookie header value, or null if there is none
     */
    public String retrieveCookies(String destURL) {
        if (destURL == null) {
            return null;
        }
        URI uri;
		try {
			uri = new URI(destURL);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		}
        String cookieValue = getCookieHeaderValue(uri);

        // An empty header value is returned as null, so callers test only for null.
        if (cookieValue != null && cookieValue.length() > 0) {
            return cookieValue;
        } else {
            return null;
        }
    }
    
    /**
     * Get cookies and add to the http connection for the given url.
     *
     * @param destURL The destination URL to which cookies will be
     * added.
     * @param httpConn The connection object to which the cookies
     * need to be added.
     */
    public void retrieveCookies(String destURL, HttpURLConnection httpConn) {
        if (destURL == null || httpConn == null) {
            return;
        }
        String cookieValue = retrieveCookies(destURL);
        if (cookieValue != null) {
            httpConn.setRequestProperty(COOKIE_HEADER_NAME, cookieValue);
        }
    }
	
	private static final List<Cookie> EMPTY_COOKIE_ARRAY = new ArrayList<Cookie>();
	private List<Cookie> cookieMap2Array(final Map<String, List<String>> map, URI uri){
        // A null map or uri gives the shared empty list; callers must not add to it.
        if(map == null || map.keySet() == null || uri == null){
            return EMPTY_COOKIE_ARRAY;
        }
        final String host = uri.getHost();
        final boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
        int port = 0;
        String path = uri.getPath();
        
        List<Cookie> list = new ArrayList<Cookie>();
        
        for(Map.Entry<String, List<String>> entry : map.entrySet()){
            String key = entry.getKey();
            // The header names are compared ignoring case, so "set-cookie" in another case counts.
            if(!"Set-Cookie".equalsIgnoreCase(key) && !"Set-Cookie2".equalsIgnoreCase(key)){
                continue;
            }
            Object obj = entry.getValue();
            if(obj == null){
                continue;
            }
            List<Object> values = null;
            // The map is declared as holding lists, but a bare String value is also accepted and
            // wrapped into a single-element list.
            if("java.lang.String".equals(obj.getClass().getName())){
                values = new ArrayList<Object>();
                values.add(0, (String)obj);
            }else if(obj instanceof List){
                values = (List<Object>)obj;
            }
            for(Iterator<Object> iter2 = values.iterator(); iter2.hasNext();){
                String value = (String)iter2.next();
                if(value == null){
                    continue;
                }
                try{
                	// The origin uses the request path; a cookie with no Path attribute gets its
                	// default path from it.
                	CookieOrigin co = new CookieOrigin(host, 0/*port*/, path, secure);
                    final Header header = new BasicHeader(key, value);
                    final List<Cookie> parsed = cookieSpec.parse( header, co);
                    if(parsed != null){
                        list.addAll(parsed);
                    }
                }catch (MalformedCookieException mce) {
                    continue;
                }catch (IllegalArgumentException iae) {
                    continue;
                }
            }
        }
        return list;
    }
	
	 private Map<String, List<Header>> cookieArray2Map(final List<Cookie> cookies){
	        if (cookies == null || cookies.isEmpty()) {
	            return Collections.emptyMap();
	        }
	        Map<String, List<Header>> map = new HashMap<String, List<Header>>();
	        map.put(COOKIE_HEADER_NAME, cookieSpec.formatCookies(cookies));
	        return map;
	    }
	
	/**
	 * This lock is per handler, not per store, so two handlers can still add to the shared store
	 * at the same time.
	 */
	private synchronized void addCookies(List<Cookie> cookies){
        CookieStore cs = httpState.getCookieStore();
        for(int i=0; i<cookies.size(); i++){
            cs.addCookie(cookies.get(i));
        }
    }
	
	private synchronized List<Cookie> getCookies(){
        return httpState.getCookieStore().getCookies();
    }
	
	 /**
     * Takes a URI an returns the cookie header value
     *
     * @param uri The URI you want the cookie header value for
     * @return a string containing the header value - e.g. Cookie=value;...
     */
    private String getCookieHeaderValue(URI uri) {
        // The formatted header may render as "Cookie: ...\r\n"; the prefix and suffix are stripped
        // so only the value is left.
        final String strSuffix = "\r\n";
        final String strPrefix = COOKIE_HEADER_NAME + ": ";
        if(uri == null){
            return "";
        }

        //handle Cookies
        String path = uri.getPath();
        if (path == null || path.length() == 0) {
            path = "/";
        }
        final CookieOrigin co = new CookieOrigin(uri.getHost(), 0/*port*/, path,
            "HTTPS".equalsIgnoreCase(uri.getScheme()));
        final List<Cookie> matchCookies = new java.util.ArrayList<Cookie>();
        List<Cookie> cookies = getCookies();
        for(int i=0; i < cookies.size(); i++){
            if(cookieSpec.match(cookies.get(i), co)){
                matchCookies.add(cookies.get(i));
            }
        }
        if(matchCookies != null && !matchCookies.isEmpty()){
            final List<Header> headerlist = cookieSpec.formatCookies(matchCookies);
            if(headerlist.isEmpty()){
                return "";
            }

            // Only the first formatted header is used; any further headers from formatCookies are
            // dropped.
            String strHeader = headerlist.get(0).toString();
            if(strHeader.startsWith(strPrefix)){
                strHeader = strHeader.substring(strPrefix.length());
            }
            if(strHeader.endsWith(strSuffix)){
                strHeader = strHeader.substring(0, strHeader.length() - strSuffix.length());
            }
            return strHeader;
        }else{
            return "";
        }
    }
}
