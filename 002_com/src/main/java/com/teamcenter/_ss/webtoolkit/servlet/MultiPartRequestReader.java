package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Reader for multipart requests. It gives only the parameter names; the values and the parameter
 * store are always empty.
 */
public class MultiPartRequestReader implements RequestReader
{
	// Private member variables.
	private HttpServletRequest mRequest = null;
	
	public MultiPartRequestReader (HttpServletRequest request)
	{
		// Fails fast, unlike DummyRequestReader, so getContentType and getParameterNames never see
		// a null request.
		if (request == null)
		{
			throw new IllegalArgumentException
				("null is disallowed for the constructor");
		}
		mRequest = request;
		StringStore cache = null;
	}
	
	/**
	 * Return a StringStore containing all of the parameters.
	 */
	public StringStore getParameters()
	{
		return new BasicStringStore();
	}

	/**
	 * Get the request.
	 */
	public HttpServletRequest getRequest()
	{
		return mRequest;
	}

	/**
	 * Get the parameter names.
	 */
	public Enumeration<String> getParameterNames()
	{
		return mRequest.getParameterNames();
	}

	/**
	 * Get the parameter values for a given name.
	 */
	public String[] getParameterValues(String name)
	{
		// A non-null empty array, so ExecutionContextFactory stores an empty String[] under each
		// parameter name.
		String [] empty = {};
		return empty;
	}

	/**
	 * Get the parameter for a given name.
	 */
	public String getParameter(String name)
	{
		return null;
	}
	
	/**
	 * Get the content type.
	 */
	public String getContentType()
	{
		return mRequest.getContentType();
	}
}
