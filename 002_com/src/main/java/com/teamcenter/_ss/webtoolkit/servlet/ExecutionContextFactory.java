package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.ContextFactory;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;
import com.teamcenter.ss.webtoolkit.service.ServiceBroker;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a Factory class for generating ExecutionContext objects.
 * This simply adds to the base implemetation by adding a a top level
 * entry of "link" which is the URI extension for the request.
 */
public class ExecutionContextFactory
{
    /**
     * Creates an ExecutionContext for the HTTP request and response. The top
	 * level link is contained at the key "link" of the execution context.
     */
     public static ExecutionContext createExecutionContext
		(ApplicationContext module, UserContext context,
		 RequestReader request)
    {
        ExecutionContext xc = null;

		// Get the ContextFactory service from the service broker.
		ServiceBroker sb = module.getServiceBroker();
		ContextFactory factory = (ContextFactory)sb.getService
			(ContextFactory.class);

		// Create the ExecutionContext object.
		if (factory == null)
		{
			String msg = "Error: Could not get ContextFactory service.";
			OsUtil.error(msg);
			return null;
		}

        // The factory receives no parent context here; the request's parameters are added below
        // instead.
        xc = factory.createExecutionContext(null, context);

        // Add the top level link.
		xc.setAttrValue("link", getLink(module, request.getRequest()));

		String key = null;
		String [] values = null;

		// A null enumeration, as DummyRequestReader returns, means no parameters are copied.
		Enumeration<String> e = request.getParameterNames();
		if (e != null)
		{
			while (e.hasMoreElements())
			{
				key = e.nextElement();
				values = request.getParameterValues(key);
				if (values != null)
				{
					// A single value is stored as a String and several as a String[], so readers
					// of these keys must handle both types. An empty array is stored as an array.
					if (values.length == 1)
						xc.setAttrValue(key, values[0]);
					else
						xc.setAttrValue(key, values);
				}
			}
		}

        return xc;
    }

    /**
     * Get the URI from the request.
     */
    public static String getLink(ApplicationContext module,
		HttpServletRequest request)
    {
        // getPathInfo may be null; that null becomes the "link" value. Example: "/home/page"
        // becomes "home/page".
        String pathInfo = request.getPathInfo();

        // If the pathInfo has a slash at the beginning, remove it.
        if ((pathInfo != null) && (!pathInfo.equals("")) &&
            (pathInfo.startsWith("/")))
        {
            return pathInfo.substring(1);
        }
        else
        {
            return pathInfo;
        }
    }
}
