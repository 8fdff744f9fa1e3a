package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter.ss.webtoolkit.command.Command;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;

/**
 *  Sets the "uri" of the execution context to the value of the
 *  "jsp" attribute of the command with which this command was
 *  configured.
 */
public class JspCommand extends AbstractInitializable implements Command 
{
	//
	// String constants.
	//
	public static final String JSP = "jsp";

    /**
     * Process the request by storing the configured JSP as the "uri".
     */
    public void execute (ExecutionContext xc)
    {
		// A missing "jsp" attribute stores null as "uri".
		String uri = getConfiguration().getAttrValue(JSP);
		xc.setAttrValue("uri", uri);
    }
}
