/*
 * Connects java.net cookie handling to an Apache HttpClient cookie store. put and storeCookies
 * parse Set-Cookie and Set-Cookie2 response headers with a shared DefaultCookieSpec, copy each
 * validated cookie into a BasicClientCookie and add it to the context's store. get and
 * retrieveCookies match stored, unexpired cookies against an origin built from a URI and turn them
 * into a Cookie header value. The store comes from the HttpClientContext, taken from
 * HttpStateInstance.getState() or passed in. Additions and store reads lock on the handler, and
 * each lookup purges expired cookies as a side effect.
 */
package com.teamcenter.fms.util.userauthentication;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.DefaultCookieSpec;
import org.apache.http.message.BasicHeader;

public class UserAuthCookieHandler extends CookieHandler
{
    public static final String COOKIE_HEADER_NAME = "Cookie";
    private HttpClientContext httpClientContext ;
    /**
     * One spec is shared by all instances. The second constructor argument asks formatCookies for
     * one combined header, and getCookieHeaderValue relies on that because it reads only the first
     * header.
     */
    private static  CookieSpec cookieSpec = new DefaultCookieSpec(null, true);
    /**
     * Returned for null input, so put always receives a non-null array.
     */
    private static final Cookie[] EMPTY_COOKIE_ARRAY = new Cookie[0];
	
	public UserAuthCookieHandler()
	{
		super();
		// Instances made with this constructor use the context returned by
		// HttpStateInstance.getState().
		httpClientContext = HttpStateInstance.getState();
	}
	public UserAuthCookieHandler(HttpClientContext httpClientContext)
	{
		super();
		this.httpClientContext = httpClientContext;
	}
	
	/**
	 * Empty or unparsable responses produce an empty array, so the synchronized store call is
	 * skipped.
	 */
	@Override
	public void put(URI uri, Map<String,List<String>> responseHeaders) 
	{
		Cookie[] cookies = cookieMap2Array(responseHeaders,uri);
		
		if(cookies != null && cookies.length > 0)
		{
			addCookies(cookies);
		}	
	}

	/**
	 * Returns at most one entry, keyed "Cookie", whose value holds every matching cookie as
	 * name=value, for example "a=1; b=2".
	 */
	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) 
	{
		if(uri == null) 
		{
			return Collections.<String, java.util.List<String>>emptyMap();
		}
		
        String host = uri.getHost();
        boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
        // The port is always 0 here, while getCookieHeaderValue uses the URI's own port when it
        // has one.
        int port = 0;
        String path = uri.getPath();
        if(path == null || path.length() == 0)
        {
                        path = "/";
        }
        
		CookieOrigin origin = new CookieOrigin(host, port, path, secure);
		
		List<Cookie> matchCookies = match(origin);
        if(matchCookies.isEmpty()) 
        {
                        return Collections.<String, List<String>>emptyMap();
        }
        return cookieList2Map(matchCookies);
	
	}
	public void storeCookies(Cookie[] cookies)
	{
		if(cookies != null && cookies.length > 0)
		{
			addCookies(cookies);
		}	
	}
	/**
	 * Reads the response headers and the connection URL, then delegates to put. If the URL cannot
	 * be converted to a URI, the trace is printed and no cookies are stored.
	 */
	public void storeCookies(HttpURLConnection httpConn)
	{
		if(httpConn == null)
		{
			return;
		}
		Map<String,List<String>> responseHeaders = httpConn.getHeaderFields();
		if(responseHeaders != null && responseHeaders.isEmpty() == false)
		{
	        URL url;
	        try 
	        {
				url = httpConn.getURL();
						if(url == null) 
	                    {
	                            return;
	                    }
	                    URI uri = new URI(url.toString());
	        			put(uri,responseHeaders);
			} 
	        catch (URISyntaxException e) 
	        {
				e.printStackTrace();
			}
	      
		}
	}

	
	
	
	/**
	 * Returns null, never an empty string, when the URL is null, cannot be parsed, or matches no
	 * cookie.
	 */
	public String retrieveCookies(String destURL)
	{
		if(destURL == null)
		{
			return null;
		}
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
		String cookieValue = getCookieHeaderValue(uri);
		if(cookieValue != null && cookieValue.length() > 0)
		{
			return cookieValue;
		}
		return null;
	}
	
	
	
	/**
	 * Uses setRequestProperty, which HttpURLConnection accepts only before the connection is
	 * opened, so call this before connecting.
	 */
	public void retrieveCookies(String destURL, HttpURLConnection httpConn)
	{
		if(destURL == null || httpConn == null)
		{
			return;
		}
		
		
		String cookieValue = retrieveCookies(destURL);
		if(cookieValue != null)
		{
			httpConn.setRequestProperty(COOKIE_HEADER_NAME, cookieValue);
		}
	}
	
	 /**
	  * Builds every cookie from the origin of the response URI, so validation checks domain and
	  * path against the server that sent the header.
	  */
	 private Cookie[] cookieMap2Array(Map<String, List<String>> map,URI uri)
	 {
         if(map == null || map.keySet() == null || uri == null) 
	     {
                 return EMPTY_COOKIE_ARRAY;
	     }
	     
	      String host = uri.getHost();
          boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());
          int port = 0;
          String path = uri.getPath();
	      ArrayList<Cookie> list = new ArrayList<Cookie>();
	      
	      for (Map.Entry<String, List<String>> entry : map.entrySet()) 
	      {
	             // In HttpURLConnection header maps the status line has a null key.
	             // equalsIgnoreCase(null) is false, so that entry is skipped.
	             String key = entry.getKey();
	             // Header names are compared ignoring case, so a map keyed "set-cookie" yields
	             // its cookies too.
	             if(!"Set-Cookie".equalsIgnoreCase(key) && !"Set-Cookie2".equalsIgnoreCase(key)) 
	             {
	                     continue;
	             }
	             for(String value : entry.getValue () ) 
	             {
	                     if(value == null) continue;
	                     try
	                     {
		                     // The origin is rebuilt for each header value. If CookieOrigin or
		                     // parse throws IllegalArgumentException, only that value is dropped.
		                     CookieOrigin origin = new CookieOrigin(host, port, path, secure);
		                     List<Cookie> parsedCookies = cookieSpec.parse(new BasicHeader("Set-Cookie", value),
		                                     origin);
		                     
		                     if(parsedCookies == null) continue;
		                     for(int p = 0; p < parsedCookies.size(); p++)
		                     {
			                     // validate throws MalformedCookieException when a cookie does not
			                     // fit the origin, for example when its domain does not match.
			                     // Cookies earlier in the same value are already in the list, but
			                     // the rest of that value is lost.
			                     cookieSpec.validate(parsedCookies.get(p), origin);
			                     // Copies name, value, domain, domain attribute, secure, expiry and
			                     // path into a new BasicClientCookie; other attributes of the parsed
			                     // cookie are not carried over.
			                     BasicClientCookie cookie = new BasicClientCookie(
			                             parsedCookies.get(p).getName(), parsedCookies.get(p).getValue());
			                    	cookie.setDomain( parsedCookies.get(p).getDomain());
			                    	if(parsedCookies.get(p) instanceof ClientCookie
			                    			&& ((ClientCookie)parsedCookies.get(p)).containsAttribute(ClientCookie.DOMAIN_ATTR))
			                    	{
			                    		cookie.setAttribute(ClientCookie.DOMAIN_ATTR,
			                    				((ClientCookie)parsedCookies.get(p)).getAttribute(ClientCookie.DOMAIN_ATTR));
			                    	}
			                    	cookie.setSecure(parsedCookies.get(p).isSecure());
			                    	cookie.setExpiryDate(parsedCookies.get(p).getExpiryDate());
			                    	cookie.setPath(parsedCookies.get(p).getPath());  
			                     list.add(cookie);
		                     }
	                     }
	                     catch(MalformedCookieException  ex)
	                    {
	                    	 //cookies that cannot be parsed are skipped
	                    }
	                     catch(IllegalArgumentException ex)
	                     {
	                    	 //cookies that cannot be parsed are skipped
	                     }
	             }
	     }
	     // Contains only cookies that parsed and validated, and may be empty.
	     return list.toArray(new Cookie[list.size()]);
	 }
	
	 /**
	  * Builds the value by hand, not through the spec. For example, a=1 and a cookie b with a null
	  * value give "a=1; b=".
	  */
	 private Map<String, List<String>> cookieList2Map(List<Cookie> matchCookies) 
	 {
		StringBuilder cookies = new StringBuilder();
		Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();
    	 
	    for(Cookie item : matchCookies) 
	    {
	    	if(cookies.length() > 0) 
	    	{
                // Cookies are joined with "; " and each is rendered as name=value.
                cookies.append("; ");
	    	}
	    	cookies.append(item.getName()).append('=').append(item.getValue() != null ? item.getValue() : "");	
	    }
	    // The map holds a single entry with a one-element, unmodifiable list, as CookieHandler.get
	    // callers expect.
	    List<String> list = Collections.singletonList(cookies.toString());

	    cookieMap.put(COOKIE_HEADER_NAME, list);
	    
	 	return Collections.unmodifiableMap(cookieMap);
	}
	 
	/**
	 * Locks on this, like the read in match. The cast fails unless the context's store is a
	 * BasicCookieStore; there, a cookie with the same identity replaces the stored one.
	 */
	private synchronized void addCookies(Cookie[] cookies) 
	{
		BasicCookieStore cookieStore = (BasicCookieStore)httpClientContext.getCookieStore();
		cookieStore.addCookies(cookies);	
	}
	/**
	 * URI reports -1 when there is no port. Any negative port is therefore treated as 0, because
	 * CookieOrigin accepts only non-negative ports.
	 */
	List<Cookie> match(String host, int port, String path, boolean secure) 
	{
		CookieOrigin origin;
		if(port < 0) 
		{
			origin = new CookieOrigin(host, 0, path, secure);
		} 
		else
		{
			origin = new CookieOrigin(host, port, path, secure);
		}
	
	     return match(origin);
	}
	 /**
	  * Returns an empty string when the URI is null, nothing matches, or no header is produced;
	  * retrieveCookies turns that into null.
	  */
	 private String getCookieHeaderValue(URI uri)
	 {
		String strSuffix = "\r\n";  
		String strPrefix = "Cookie: ";
		
	   	 if(uri == null)
	   	 {
	   		 return "";
	   	 }
	   	 // URI reports -1 when no port is given; CookieOrigin rejects negative ports
	   	 int port = uri.getPort() < 0 ? 0 : uri.getPort();
	   	 CookieOrigin origin = new CookieOrigin(uri.getHost(), port, uri.getPath(), "HTTPS".equalsIgnoreCase(uri.getScheme()));

	   	 List<Cookie> matchCookies = match(origin);
	   	 if(matchCookies.isEmpty())
	   	 {
	   		return "";
	   	 }
	 
		// Only the first header is used, which works because the shared spec was built to produce
		// a single header.
		List<Header> headers = cookieSpec.formatCookies(matchCookies);
	   	 Header header = headers.get(0);
	   	 
	   	 if(header == null)
	   	 {
	   		 return "";
	   	 }
					
	   	// header.toString() yields "Cookie: " followed by the value. The prefix, and a trailing
	   	// CRLF if present, are stripped so that only the value is left.
	   	String strHeader = header.toString();
	   	
		if(strHeader.startsWith(strPrefix)) strHeader = strHeader.substring(strPrefix.length());  
		if(strHeader.endsWith(strSuffix)) strHeader = strHeader.substring(0,strHeader.length() - strSuffix.length());  
		
   	 return strHeader;
	 } 
	 

	    /**
	     * Installs this handler as the JVM-wide default and fetches the same URL twice, so the
	     * second request sends any cookies stored from the first. It then prints the second
	     * response body.
	     */
	    public static void main(String[] args) throws Exception 
	    {
	        String urlString ="http://www.google.com";
															  
	        CookieHandler.setDefault(new UserAuthCookieHandler());
	        URL url;
	        URLConnection conn;
	        
	        url = new URL(urlString);
	        conn = url.openConnection();
	        Object obj = conn.getContent();
	        	
	        url = new URL(urlString);
	        conn = url.openConnection();
	        obj = conn.getContent();
	        
	         if(obj == null) 
	         {
	         	System.out.println("Object is null!");
	         } 
	         else 
	         {
	          	 BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));  
	         	
	          	 StringBuilder sb = new StringBuilder();  
	    		 String line = null;    	          		
	    	
	    		while ((line = rd.readLine()) != null) {sb.append(line + '\n');}  
	    	
	    		System.out.println(sb.toString());
	     		 		
	         }
	    }
		// returns the unexpired stored cookies matching the origin and purges expired ones
		private  List<Cookie> match(CookieOrigin origin)
		{
			
			// The store is read under the same lock that addCookies uses, but matching below runs
			// without holding it.
			List<Cookie> cookiesList = null;
			synchronized(this)
			{
				cookiesList = httpClientContext.getCookieStore().getCookies();
			}
			List<Cookie> matchedCookies=new ArrayList<Cookie>();
			Date now = new Date();
			
			boolean expired=false;
			
			for (Cookie cookie:cookiesList) 
			{
				if(!cookie.isExpired(now))
				{
					if (cookieSpec.match(cookie,origin))
					{
						matchedCookies.add(cookie);
					}
				}
				
				else
				{
					expired=true;
				}
			} 
			// Expired cookies are removed only when a lookup meets one, so the store is purged
			// lazily during reads. clearExpired uses the same instant as the checks above.
			if(expired)
			{
				httpClientContext.getCookieStore().clearExpired(now);
			}
			return matchedCookies;
		}
}
