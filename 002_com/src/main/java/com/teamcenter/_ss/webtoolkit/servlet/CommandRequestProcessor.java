/*
 * Runs a request as a named Command and then shows a page. doProcessRequest reads the context
 * attribute "link", creates that command through the ObjectManager service and executes it. It
 * then returns the context attribute "uri" as the target, or the error page if no command was
 * made. displayPage first runs the optional page-handler command named in the init properties,
 * then passes the target to the inherited displayPage. Both use getCommand, which makes a new
 * instance per call and logs a warning rather than failing when none is available.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.command.Command;
import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.ObjectManager;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandRequestProcessor
    extends AbstractRequestProcessor
{
    /**
     * The property naming the page handler command,
     *  executed before each page is displayed.
     */
    public static final String PAGE_HANDLER = "page-handler";
    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";
    private static final String ERROR_FINDING_COMMAND = "ERROR_FINDING_COMMAND";
    private static final String ERROR_CREATING_COMMAND = "ERROR_CREATING_COMMAND";
    //
    private String mPageHandler = null;
    private Logger log = null;
    
    public CommandRequestProcessor()
    {
        super();
        log = LogManager.getLogger();
        log.traceEntry();
    }

    public void init(ApplicationContext context, StringStore properties)
    {
        mPageHandler = properties.getAttrValue(PAGE_HANDLER);
        super.init(context, properties);
    }

    protected String doProcessRequest(
        ExecutionContext context,
        RequestReader request,
        HttpServletResponse response
    )
      throws ServletException, IOException
    {
        // Fallback target, kept only when no command could be created for the link.
        String target = "/sso/webtoolkit/errorpage.jsp";
        String link = (String) context.getAttrValue("link");

        log.debug("doProcessRequest(" + link + ")");
        Command command = getCommand( context, link );
        if( command != null )
        {
            // Failures come back as ServletException; on success the value under "uri" replaces
            // the error page even if it is null.
            executeCommand( context, command );
            // get target from context
            target = (String) context.getAttrValue("uri");
        }
        else
        {
            // This message uses the system locale with the link as argument, while getCommand's
            // own warning uses the request locale.
            String msg = ResourceLookup.getText( getApplicationContext(), BUNDLE,
              getApplicationContext().getSystemLocale(), ERROR_FINDING_COMMAND, link );
            log.warn(msg);
        }
        return target;
    }

    protected void displayPage(
        ExecutionContext context,
        String target,
        RequestReader request,
        HttpServletResponse response
    )
      throws ServletException, IOException
    {
        Command command = null;

        log.debug("displayPage(" + target + ")");
        // Runs outside executeCommand, so exceptions from the page handler are not wrapped in
        // ServletException; if none is found, only a warning is logged and the page is still
        // shown.
        command = getCommand( context, mPageHandler );
        if( command != null )
        {
          log.debug("displayPage executing page handler Command");
          command.execute(context);
        }
        log.debug("displayPage transfering to URI");
        super.displayPage(context, target, request, response);
    }

    protected Command getCommand( ExecutionContext context, String name )
    {
        // Looked up on every call; if the service is absent or returns no instance, control falls
        // through to the warning below.
        ObjectManager om = (ObjectManager)
          getService(ObjectManager.class);
        Command result = null;

        if (om != null)
        {
            // The new instance is cast to Command, so an object of another type raises
            // ClassCastException here.
            result = (Command)om.getNewInstance(name);
            if (result != null)
              return result;
        }
        String msg = ResourceLookup.getText(getApplicationContext(), BUNDLE,
          context.getLocale(), ERROR_CREATING_COMMAND);
        log.warn(msg);
        return null;
    }

    protected void executeCommand(ExecutionContext context, Command command)
      throws ServletException
    {
        try
        {
            log.debug("doProcessRequest, executing Command.execute()");
            command.execute(context);
        }
        catch (Throwable t)
        {
            // Any Throwable, Errors included, is wrapped, so callers see only ServletException.
            throw new ServletException(t);
        }
    }

}
