package com.teamcenter._ss.webtoolkit.servlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
* Utility methods for request processing
*/
public class RequestUtils 
{
	/**
	 * Get a named parameter from the request.
	 */
	public static String getParameter(HttpServletRequest request,
		String key, String defaultVal) 
	{
		// A new reader per call; an unsupported content type throws a RuntimeException instead of
		// returning the default.
		String val = RequestParamExtractor.extractRequestParameters(request).getParameter(key);
		// An empty value counts as absent. Example: "?k=" with default "x" returns "x".
		if ((val == null) || (val.length() == 0)) {
			val = defaultVal;
		}
		return val;
	}
	
	/**
	 * Get a named parameter from the request.
	 */
	public static String getParameter(HttpServletRequest request, String key)
	{
		return getParameter(request, key, null);		
	}
		
	/**
	 * Returns all the values associated with a named parameter
	 * of the current request.
	 */
	public static String [] getParameterValues(HttpServletRequest request, 
		String key)
	{
		return RequestParamExtractor.extractRequestParameters(request).getParameterValues(key);
	}
	
	/**
	 * Returns an enumeration of parameter names from the current request.
	 *
	 */
	public static Enumeration<String> getParameterNames(HttpServletRequest request)
	{
		return RequestParamExtractor.extractRequestParameters(request).getParameterNames();
	}
}
