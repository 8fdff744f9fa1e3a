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

/**
 * Bridges java.net cookie handling to the Apache HttpClient cookie store held in an
 * HttpClientContext, so URL connections and HttpClient share one set of cookies.
 */
public class UserAuthCookieHandler extends CookieHandler
{
	public static final String COOKIE_HEADER_NAME = "Cookie";
	private static final Cookie[] EMPTY_COOKIE_ARRAY = new Cookie[0];
	private HttpClientContext httpClientContext;
	/**
	 * Shared by all instances; the null argument means no public suffix matcher is applied and
	 * true enables the one-header cookie formatting mode.
	 */
	private static CookieSpec cookieSpec = new DefaultCookieSpec(null, true);

	/**
	 * Constructs an instance of <code>UserAuthCookieHandler</code>
	 */
	public UserAuthCookieHandler()
	{
		// Uses the context returned by HttpStateInstance.getState(), so instances built this way
		// share that context's cookie store.
		this.httpClientContext = HttpStateInstance.getState();
	}

	/**
	 * Constructs an instance of <code>UserAuthCookieHandler</code>
	 * 
	 * @param httpClientContext
	 */
	public UserAuthCookieHandler(HttpClientContext httpClientContext)
	{
		this.httpClientContext = httpClientContext;
	}

	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders)
	{
		// Only Set-Cookie and Set-Cookie2 headers are parsed; malformed cookies are dropped
		// silently.
		Cookie[] cookies = cookieMap2Array(responseHeaders, uri);
		if (cookies != null && cookies.length > 0)
		{
			addCookies(cookies);
		}
	}

	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
	{
		if (uri == null)
		{
			return Collections.emptyMap();
		}
		String host = uri.getHost();
		boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());

		// Port 0 makes the match ignore the request port, since the URI's own port is not
		// consulted here.
		int port = 0;

		String path = uri.getPath();
		// CookieOrigin needs a non-empty path; an empty path becomes the root so root-scoped
		// cookies still match.
		if (path == null || path.length() == 0)
		{
			path = "/"; //$NON-NLS-1$
		}

		CookieOrigin origin = new CookieOrigin(host, port, path, secure);
		List<Cookie> matchCookies = match(origin);

		if (matchCookies.isEmpty())
		{
			return Collections.emptyMap();
		}
		// Returns a single Cookie header whose value joins every matched cookie.
		return cookieList2Map(matchCookies);
	}

	/**
	 * This method allows the host program to store cookies that were retrieved from an authentication session performed earlier by the user.
	 * 
	 * @param cookies
	 *            cookies [] - pre-populated cookie array.
	 *
	 * @see Cookie
	 */
	public void storeCookies(Cookie[] cookies)
	{
		// Null or empty input is a no-op so the store is never touched.
		if (cookies == null || cookies.length <= 0)
		{
			return;
		}

		addCookies(cookies);
	}

	/**
	 * Provides a convenience method to store the cookies directly from HTTP response headers. This method is useful if HttpURLConnection was
	 * used for authentication.
	 * 
	 * @param httpConn
	 *            http URL connection
	 * 
	 * @see HttpURLConnection
	 */
	public void storeCookies(HttpURLConnection httpConn)
	{
		if (httpConn == null)
		{
			return;
		}

		Map<String, List<String>> responseHeaders = httpConn.getHeaderFields();
		if (responseHeaders == null || responseHeaders.isEmpty())
		{
			return;
		}

		try
		{
			URL url = httpConn.getURL();
			if (url == null)
			{
				return;
			}

			// The URL is re-parsed as a URI; a URL with characters a URI rejects logs a stack
			// trace and stores nothing.
			URI uri = new URI(url.toString());
			put(uri, responseHeaders);
		}
		catch (URISyntaxException urise)
		{
			urise.printStackTrace();
		}
	}

	/**
	 * Called by the program requesting HTTP GET/POST as an HTTP request header.
	 * 
	 * @param destinationURL
	 * @return temporary credentials
	 * 
	 * @see URL#URL(String)
	 */
	public String retrieveCookies(String destinationURL)
	{
		if (destinationURL == null)
		{
			return null;
		}

		URI uri;
		try
		{
			uri = new URI(destinationURL);
		}
		catch (URISyntaxException urise)
		{
			urise.printStackTrace();
			return null;
		}

		String cookieValue = getCookieHeaderValue(uri);
		// An empty header value is reported as null so callers test a single case.
		if (cookieValue != null && cookieValue.length() > 0)
		{
			return cookieValue;
		}
		return null;

	}

	/**
	 * Provides a convenience method to set the stored cookies that match the destination URL as the Cookie request header of the
	 * HttpURLConnection.
	 * 
	 * @param destinationURL
	 *            the destination URL the user intends to open a connection to
	 * @param httpConn
	 *            http URL connection
	 * 
	 * @see HttpURLConnection
	 */
	public void retrieveCookies(String destinationURL, HttpURLConnection httpConn)
	{
		if (destinationURL == null || httpConn == null)
		{
			return;
		}

		String cookieValue = retrieveCookies(destinationURL);
		// Leaves any existing Cookie request property in place when nothing matches.
		if (cookieValue != null)
		{
			httpConn.setRequestProperty(COOKIE_HEADER_NAME, cookieValue);
		}
	}

	/**
	 * Helper method which parses the Set-Cookie response headers into cookies.
	 * 
	 * @param map
	 * @param uri
	 * @return Cookie[]
	 */
	private Cookie[] cookieMap2Array(Map<String, List<String>> map, URI uri)
	{
		// Any null input yields the shared empty array instead of null.
		if (map == null || map.keySet() == null || uri == null)
		{
			return EMPTY_COOKIE_ARRAY;
		}

		String host = uri.getHost();
		boolean secure = "HTTPS".equalsIgnoreCase(uri.getScheme());

		int port = 0;

		String path = uri.getPath();

		List<Cookie> list = new ArrayList<Cookie>();
		for (Map.Entry<String, List<String>> entry : map.entrySet())
		{
			String key = entry.getKey();
			// skip entries that are not cookie headers
			if (!("Set-Cookie".equalsIgnoreCase(key) || "Set-Cookie2".equalsIgnoreCase(key)))
			{ //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}

			List<String> cookieHeaderList = entry.getValue();
			for (String cookieHeader : cookieHeaderList)
			{
				if (cookieHeader == null)
				{
					continue;
				}

				try
				{
					// Port 0 mirrors the lookup side in get, so cookies are not tied to the
					// response port.
					CookieOrigin origin = new CookieOrigin(host, 0, path, secure);

					// Set-Cookie2 values are parsed as plain Set-Cookie headers.
					List<Cookie> cookies = cookieSpec.parse(new BasicHeader("Set-Cookie", cookieHeader), origin); //$NON-NLS-1$
					if (cookies == null)
					{
						continue;
					}
					for (int i = 0; i < cookies.size(); i++)
					{
						cookieSpec.validate(cookies.get(i), origin);
						// clone the cookie, keeping only its domain attribute
						BasicClientCookie mCookie = new BasicClientCookie(cookies.get(i).getName(), cookies.get(i).getValue());
						mCookie.setDomain(cookies.get(i).getDomain());
						if (cookies.get(i) instanceof ClientCookie && ((ClientCookie) cookies.get(i)).containsAttribute(ClientCookie.DOMAIN_ATTR))
						{
							mCookie.setAttribute(ClientCookie.DOMAIN_ATTR, ((ClientCookie) cookies.get(i)).getAttribute(ClientCookie.DOMAIN_ATTR));
						}
						mCookie.setSecure(cookies.get(i).isSecure());
						mCookie.setExpiryDate(cookies.get(i).getExpiryDate());
						mCookie.setPath(cookies.get(i).getPath());
						list.add(mCookie);
					}
				}
				catch (MalformedCookieException e)
				{
					/* ignorable */
				}
				catch (IllegalArgumentException e)
				{
					/* ignorable */
				}
			}
		}
		return list.toArray(new Cookie[list.size()]);
	}

	/**
	 * Helper method to convert cookieList to a structure that is used by <code>CookieHandler</code>.
	 * 
	 * @param cookieList
	 * 
	 * @return cookies
	 */
	private Map<String, List<String>> cookieList2Map(List<Cookie> cookieList)
	{
		StringBuilder cookies = new StringBuilder();
		Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();

		for (Cookie item : cookieList)
		{
			// Cookies are separated by a semicolon and a space, e.g. two cookies give "a=1; b=2"
			// built from each cookie's name and value.
			if (cookies.length() > 0)
			{
				cookies.append("; "); //$NON-NLS-1$
			}
			cookies.append(item.getName()).append('=').append(item.getValue());
		}

		List<String> temp = Collections.singletonList(cookies.toString());
		cookieMap.put(COOKIE_HEADER_NAME, temp);
		return Collections.unmodifiableMap(cookieMap);
	}

	/**
	 * Add cookies. This method is synchronized.
	 * 
	 * @param cookies
	 * 
	 */
	private synchronized void addCookies(Cookie[] cookies)
	{
		// The cast requires the context's store to be a BasicCookieStore; any other store type
		// throws ClassCastException.
		BasicCookieStore cookieStore = (BasicCookieStore) httpClientContext.getCookieStore();
		cookieStore.addCookies(cookies);
	}

	/**
	 * Returns all cookies (as List&lt;Cookie&gt;) that match the host, port, path and security flag. A negative port is treated as 0.
	 * <p>
	 * 
	 * @param host
	 *            - host.
	 * @param port
	 *            - port.
	 * @param path
	 *            - path.
	 * @param isSecure
	 *            - true if it is secure, false otherwise.
	 * @return All the matched cookies (java.util.List&lt;org.apache.http.cookie.Cookie&gt;). If no cookies are matched, a zero-length
	 *         List&lt;Cookie&gt; is returned.
	 * 
	 * @see CookieHandler#put(URI, Map)
	 */
	List<Cookie> match(String host, int port, String path, boolean isSecure)
	{
		CookieOrigin origin;
		// A negative port, such as the -1 a URI reports without an explicit port, becomes 0
		// because CookieOrigin rejects negative ports.
		if (port < 0)
		{
			origin = new CookieOrigin(host, 0, path, isSecure);
		}
		else
		{
			origin = new CookieOrigin(host, port, path, isSecure);
		}

		return match(origin);
	}

	private String getCookieHeaderValue(URI uri)
	{
		// formatCookies yields a full header line; the name prefix and trailing line break are
		// stripped so only the value is returned.
		String strSuffix = "\r\n"; //$NON-NLS-1$
		String strPrefix = "Cookie: "; //$NON-NLS-1$
		if (uri == null)
		{
			return ""; //$NON-NLS-1$
		}
		// a URI without an explicit port reports -1, which CookieOrigin rejects
		int port = uri.getPort() < 0 ? 0 : uri.getPort();
		CookieOrigin origin = new CookieOrigin(uri.getHost(), port, uri.getPath(), "HTTPS".equalsIgnoreCase(uri.getScheme())); //$NON-NLS-1$
		List<Cookie> matchCookies = match(origin);

		if (matchCookies.isEmpty())
		{
			return ""; //$NON-NLS-1$
		}

		List<Header> result = cookieSpec.formatCookies(matchCookies);
		// Only the first formatted header is used, which holds every cookie since the spec formats
		// them into one header.
		Header header = result.get(0);
		if (header == null)
		{
			return ""; //$NON-NLS-1$
		}

		String strHeader = header.toString();
		if (strHeader.startsWith(strPrefix))
		{
			strHeader = strHeader.substring(strPrefix.length());
		}
		if (strHeader.endsWith(strSuffix))
		{
			strHeader = strHeader.substring(0, strHeader.length() - strSuffix.length());
		}
		return strHeader;
	}

	/**
	 * Opens the same URL twice so the second request carries cookies stored from the first through
	 * the default handler.
	 */
	public static void main(String[] args) throws Exception
	{
		String urlString = "http://www.google.com"; //$NON-NLS-1$

		CookieHandler.setDefault(new UserAuthCookieHandler());

		URL url = new URL(urlString);

		URLConnection uc = url.openConnection();

		Object obj = uc.getContent();
		url = new URL(urlString);
		uc = url.openConnection();
		obj = uc.getContent();
		if (obj == null)
		{
			System.out.println("Object is null!"); //$NON-NLS-1$
		}
		else
		{
			BufferedReader rd = new BufferedReader(new InputStreamReader(uc.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = rd.readLine()) != null)
			{
				sb.append(line + '\n');
			}
			System.out.println(sb.toString());
		}
	}

	/**
	 * Returns all cookies (as List<Cookie>) whose flavors are matched by the <code>origin</code>. Expired cookies are cleared from the store.
	 * <p>
	 * 
	 * @param origin
	 *            cookie origin.
	 * @return All the matched cookies (java.util.List<org.apache.http.cookie.Cookie>). If no cookies are matched, a zero-length
	 *         List<Cookie> is returned.
	 * 
	 * @see CookieHandler#put(URI, Map)
	 */
	private List<Cookie> match(CookieOrigin origin)
	{
		List<Cookie> cookiesList = null;
		synchronized (this)
		{
			// Only the snapshot is taken under the lock; matching and expiry checks run outside
			// it.
			cookiesList = this.httpClientContext.getCookieStore().getCookies();
		}

		List<Cookie> matchedCookies = new ArrayList<Cookie>();
		Date currentDate = new Date();

		boolean expired = false;
		for (Cookie cookie : cookiesList)
		{
			// expired cookies are cleared below
			if (cookie.isExpired(currentDate))
			{
				expired = true;
			}
			else
			{
				// skip cookie that is not matched
				if (cookieSpec.match(cookie, origin))
				{
					matchedCookies.add(cookie);
				}
			}
		}

		if (expired)
		{
			// Expiry is purged with the same timestamp used for the test, so a cookie skipped here
			// is the one removed.
			this.httpClientContext.getCookieStore().clearExpired(currentDate);
		}
		return matchedCookies;
	}
}
