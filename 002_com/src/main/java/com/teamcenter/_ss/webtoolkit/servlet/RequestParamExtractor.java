package com.teamcenter._ss.webtoolkit.servlet;

import javax.servlet.http.HttpServletRequest;

/**
* Factory for creating a <code>RequestParamReader</code> depending
* on the request type.
*/
public class RequestParamExtractor 
{
	/**
	 * Parses the request parameters from the current request.
	 */
	public static RequestParamReader extractRequestParameters(HttpServletRequest request)
	{
		RequestParamReader reqParamReader = null;
		String type = request.getContentType();
		// Missing or empty content types are treated as URL-encoded form data. The comparison is
		// a prefix match ignoring case, so "application/x-www-form-urlencoded; charset=UTF-8"
		// is accepted as URL-encoded form data.
		if (type == null || type.equals("") ||
			type.regionMatches(true, 0, RequestParamReader.URLENCODED_FORM_TYPE, 0,
				RequestParamReader.URLENCODED_FORM_TYPE.length()))
		{
			reqParamReader = new URLEncodedFormParamReader(request);
		}
		else if (type.startsWith(RequestParamReader.MULTIPART_FORM_TYPE))
		{
			// Multipart requests get the same reader type as URL-encoded ones.
			reqParamReader = new URLEncodedFormParamReader(request);
		}
		else
		{
			String msg = "Unsupported content type: " + type;
			// Unchecked, so callers in RequestUtils pass it on to their own callers.
			throw new RuntimeException(msg);
		}
				
		return reqParamReader;		
	}	
}
