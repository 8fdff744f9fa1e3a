package com.teamcenter.net.auth.tccs;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.cookie.CookieSpecBase;
import org.apache.commons.httpclient.cookie.MalformedCookieException;

/**
 * Cookie spec that follows each parsed cookie carrying a Domain attribute with an already expired
 * copy bound to the origin host.
 */
public class  TCCookieSpec extends CookieSpecBase
{	
    public final static String BROWSER_COMPATIBILITY_REMOVE_DOMAINLESS = "compatibility_domainless";

    /**
     * Parse header <tt>set-cookie</tt> header
     *
     * @param host the host from which the <tt>Set-Cookie</tt> value was 
     * received
     * @param port the port from which the <tt>Set-Cookie</tt> value was 
     * received
     * @param path the path from which the <tt>Set-Cookie</tt> value was 
     * received
     * @param secure <tt>true</tt> when the <tt>Set-Cookie</tt> value was 
     * received over secure conenction
     * @param header <tt>set-cookie</tt> header
     *
     * @return an array of <tt>Cookie</tt>s parsed from the header; for every
     * cookie with a domain attribute an already expired copy bound to the
     * origin host is added as well
     *
     * @throws MalformedCookieException if an exception occurs during parsing
     * @throws IllegalArgumentException if an input parameter is illegal
     */
    @Override
	public Cookie[] parse(
            final String host, 
            int port, 
            final String path, 
            boolean secure,
            final String header)
        throws MalformedCookieException {
        // The result of super.parse is used without a null check.
        final Cookie[] cookies = super.parse(host, port, path, secure, header);

        ArrayList<Cookie> newAndExpiredCookies = new ArrayList<Cookie> (cookies.length);
        
        for (final Cookie cookie : cookies)
        {
            newAndExpiredCookies.add (cookie);
            // Only cookies with an explicit Domain attribute get a copy; host-only cookies pass
            // through unchanged.
            if (cookie != null && cookie.isDomainAttributeSpecified ())
			{
                // replace the value with REPLACEVALUE
                // set expiry date to 10 seconds before current time
    			Cookie expiredCookie = new Cookie (host, cookie.getName (), "REPLACEVALUE", cookie.getPath (), new Date (System.currentTimeMillis () - 10000), cookie.getSecure ());
    			newAndExpiredCookies.add (expiredCookie);
    		}
        }
        
        Cookie [] returnCookies = new Cookie [newAndExpiredCookies.size ()];
        returnCookies = newAndExpiredCookies.toArray (returnCookies);
        return returnCookies;
    }
    /**
     * Parse header <tt>set-cookie</tt> header
     *
     * @param host the host from which the <tt>Set-Cookie</tt> header was 
     * received
     * @param port the port from which the <tt>Set-Cookie</tt> header was 
     * received
     * @param path the path from which the <tt>Set-Cookie</tt> header was 
     * received
     * @param secure <tt>true</tt> when the <tt>Set-Cookie</tt> header was 
     * received over secure connection
     * @param header <tt>set-cookie</tt> header
     *
     * @return an array of <tt>Cookie</tt>s parsed from the <tt>set-cookie</tt>
     * header
     *
     * @throws MalformedCookieException if an exception occurs during parsing
     * @throws IllegalArgumentException if an input parameter is illegal
     */
    public Cookie[] parse(
            final String host, 
            int port,
            final String path,            
            boolean secure, 
    		final Header header)
        throws MalformedCookieException {
        // This trace text names the String overload although it runs in the Header overload.
        LOG.trace("enter CookieSpecBase.parse(String, port, path, boolean, String)");
        if (header == null) {
            throw new IllegalArgumentException("Header may not be null.");
        }
        
        // Goes on to the String overload, so header values also get the expired host copies.
        return parse(host, port, path, secure, header.getValue());    
    }

}
