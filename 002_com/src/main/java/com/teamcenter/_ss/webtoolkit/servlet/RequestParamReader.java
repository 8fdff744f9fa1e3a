package com.teamcenter._ss.webtoolkit.servlet;

import java.util.Enumeration;

/**
 * Provides methods for reading request parameters.
 */
public interface RequestParamReader 
{
	//
	// Content type constants.
	//
	public static final String URLENCODED_FORM_TYPE = 
		"application/x-www-form-urlencoded";
	/**
	 * Compared by prefix in RequestParamExtractor because the multipart header carries a boundary
	 * parameter.
	 */
	public static final String MULTIPART_FORM_TYPE = "multipart/form-data";
	
	/**
	 * Get the parameter values for a given name.
	 */
	public String [] getParameterValues(String name);
	
	/**
	 * Get the parameter for a given name.
	 */
	public String getParameter(String name);
	
	/**
	 * Get the parameter names.
	 */	
	public Enumeration<String> getParameterNames();
			
	/**
	 * Get the content type.
	 */
	public String getContentType();
}
