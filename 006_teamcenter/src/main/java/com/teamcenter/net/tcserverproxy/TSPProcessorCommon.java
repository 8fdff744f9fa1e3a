/*
 * Holds the header state of one proxied request: request headers parsed from "name=value" lines, a
 * locale taken from them, and response headers written back as "name=value" lines. Callers parse
 * headers first and then call processLocale, so that validateRequest can localize its error.
 * Response headers must be set before they are formatted.
 */
package com.teamcenter.net.tcserverproxy;

import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.net.tcserverproxy.http.TSPRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class TSPProcessorCommon 
{
	private static final String HEADER_LOCALE = "Locale";
	private static final String HEADER_USECALLBACK = "Use-Callback";
	private HashMap<String,String> requestHeaders = new HashMap<String, String>();
	private Locale requestLocale = Locale.getDefault();
	private HashMap<String, String> responseHeaders = new HashMap<String, String>();	
	
	private static final String HEADER_ENVIRONMENTNAME = "Env-Name";
	final static String HEADER_SERVER_URL = "Server-Url";
	final static String HEADER_BASE_SERVER_URL = "Base-Server-Url";
	final static String HEADER_FULL_SERVER_URL = "Base-Full-Url";	

    static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPProcessorCommon.class);

	public Locale getLocale()
	{
		return requestLocale;
	}
	
	public void processLocale() 
	{
		// The whole header value becomes the Locale language argument, e.g. "de" gives German; a
		// missing or empty header keeps the JVM default.
		String localestring = requestHeaders.get(HEADER_LOCALE);
		if( localestring != null && localestring.length() > 0 )
			requestLocale = new Locale( localestring );
	}
	
	public HashMap<String,String> getRequestHeaders() {
		return requestHeaders;
	}
	
	public void setResponseHeader( String name, String value )	
	{
		responseHeaders.put( name, value );
	}
	
	protected void parseHeader( String headerString ) 
	{
		// Splits only at the first '=', so "Server-Url=a=b" stores the value "a=b". A line with no
		// '=' is stored with an empty value, and a repeated name overwrites the earlier one.
		String [] header = headerString.split( "=" , 2);
		String headerName = header[0] != null ? header[0].trim() : "";
		String headervalue =  "";
		if( header.length > 1 && header[1] != null )
			headervalue = header[1].trim();
		requestHeaders.put( headerName, headervalue);	
	}

	public String formatResponseHeaders() 
	{
		StringBuffer headers = new StringBuffer ( "" );
		
		Iterator<Map.Entry<String, String>> headerIterator = responseHeaders.entrySet().iterator();
		while ( headerIterator.hasNext() )
		{
			Map.Entry<String, String> headerEntry = headerIterator.next();
			String headerValue = "";
			// A null value, or the literal string "null", is written as an empty value.
			if( headerEntry.getValue() != null && !headerEntry.getValue().equals("null") )
				headerValue = headerEntry.getValue();
			headers.append(headerEntry.getKey()+"="+headerValue);
			headers.append('\n');
		}
		// A blank line ends the block, so one header SessionID=abc formats as "SessionID=abc\n\n"
		// and no headers give "\n"; entries follow HashMap order.
		headers.append( '\n' );
		
		return headers.toString();
	}
	
	public void validateRequest() throws TSPRuntimeException 
	{
		String envName = requestHeaders.get( HEADER_ENVIRONMENTNAME );
		String useCallBack = requestHeaders.get( HEADER_USECALLBACK );
		String serverURL  = requestHeaders.get( HEADER_SERVER_URL );
		String baseServerURL  = requestHeaders.get( HEADER_BASE_SERVER_URL );
		String fullServerURL = requestHeaders.get( HEADER_FULL_SERVER_URL );		
		
		String errmsg = "";
		boolean bValid = true;
		
		// Exactly one of Env-Name or the URL headers must be set: both set and neither set fail,
		// and these two tests can never both fire.
		if( (notEmpty( envName)  && (notEmpty( serverURL ) || notEmpty( baseServerURL ) || notEmpty( fullServerURL ))) ) 
		{
			bValid = false;
			errmsg += "Both the environment and arbitrary URLs are specified.";
		}
		if( (!notEmpty( envName) && (!notEmpty( serverURL ) && !notEmpty( baseServerURL ) && !notEmpty( fullServerURL ))) ) 
		{
			bValid = false;
			errmsg += "Both the environment and arbitrary URLs are empty.";
		}
		// Use-Callback, if present, must be TRUE or FALSE in any letter case; its message goes on
		// a new line after an earlier error.
		if( (notEmpty(useCallBack) && (!useCallBack.equalsIgnoreCase("TRUE") && !useCallBack.equalsIgnoreCase("FALSE")) ) ) 
		{
			if( !bValid ) errmsg += '\n';
			bValid = false;
			errmsg += "Use-Callback in the request header is incorrect.";
		}
		if( !bValid ) 
		{
			// Every failure is logged in detail but thrown with the single code 705 and a message
			// localized with the request locale.
			if (TCCS_LOGGER.isError()) TCCS_LOGGER.error( errmsg );
			String localmsg = TcServerProxyApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(705), null, requestLocale );
			throw new TSPRuntimeException (705, localmsg );
		}
	}
	
	public static boolean notEmpty( String value ) 
	{
		// Whitespace-only strings count as not empty.
		if (value == null || value.isEmpty() ) 
		{
			return false;
		}
		return true;
	}

	public static boolean isWhitespace(final CharSequence cs) 
	{
	     // A null sequence is not whitespace, while an empty one is, since the loop then finds no
	     // non-whitespace character.
	     if (cs == null) 
	     {
	         return false;
	     }
	     final int sz = cs.length();
	     for (int i = 0; i < sz; i++) 
	     {
	         if (Character.isWhitespace(cs.charAt(i)) == false) 
	         {
	             return false;
	         }
	     }
	     return true;
	}
}
