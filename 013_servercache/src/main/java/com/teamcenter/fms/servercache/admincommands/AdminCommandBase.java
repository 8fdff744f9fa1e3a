package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.servercache.handlers.MultiRoutePutRemoteAdminHandler;
import com.teamcenter.fms.servercache.handlers.MultiRouteRemoteReadHandler;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

public abstract class AdminCommandBase
{
	
	private static final Log LOGGER = Log4JHelper.getLogger(AdminCommandBase.class);
	private final String shortname;
	private static final FMSLogger FMS_LOG_WRAPPER = new LogWrapper(LOGGER);
	
	public final static String DEFAULT_CONTENT_TYPE = "text/html; charset=utf-8";

	private final String[] cmdArray;
 	private final String cmdStr;
 	private final int minArgs;
 	private final int maxArgs;
 	private final String toString;
 	private static final Log ADMIN_LOGGER = Log4JHelper.getAdminLogger();
 	private static final FMSLogger ADMIN_LOG_WRAPPER = Log4JHelper.getAdminLogWrapper();

	public AdminCommandBase()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * The command string should include the full set of "root" command arguments.  The root component
	 * of a command string is the component that is used during initial command selection.  If there are
	 * multiple components in the string, they are all matched to the corresponding incoming command elements.
	 * 
	 * For instance "/fsc/stats/createcache" has a "cmdRoot" value of "fsc/stats" for this class.  Incoming
	 * commands "/fsc/stats/createcache", "/fsc/stats" and even "/fsc/stats/cachestatus" would all match this
	 * command but the first two items ("/fsc/stats") would have to be handled manually during command handling.
	 * <br><br>
	 * Derived classes should also provide <code>public static final String</code> command and parameter strings
	 * to make them available for incoming command handling and formatting outgoing requests for them.
	 * @param cmdString
	 * @param minargs
	 * @param maxargs
	 */
	public AdminCommandBase(String cmdString, int minargs, int maxargs)
	{
		cmdStr  = cmdString;
		// Splitting on "/" keeps a leading empty element when cmdString starts with '/', and that
		// element must then match the incoming command too.
		cmdArray = cmdString.split("/");
		minArgs = minargs;
		maxArgs = maxargs;
 		
		String classname = getClass().getName();
		toString = "Command: " + cmdStr + ", args min/max: " + minArgs + '/' + maxArgs + ", Class: " + classname;
		// Taking the text after the last '.' also works for a class with no package, since
		// lastIndexOf returns -1 and the substring starts at 0.
		shortname = classname.substring(classname.lastIndexOf('.')+1);
	}

	/**
	 * Return a short version of the fully qualified Command Class, without any package information.
	 * The classname is cached whenever a new Command instance is constructed.
	 * @return short Classname of the command, without any package information.
	 */
	public String getShortClassName(){
		return shortname;
	}
	
	/**
	 * Registration order decides matching: findCmdHandler returns the first entry whose root and
	 * argument count fit. A shorter or more general root placed earlier will hide a more specific
	 * command that comes after it.
	 */
	private static List<AdminCommandBase> registeredCommands = new ArrayList<AdminCommandBase>();
	static
	{
		registeredCommands.add(new NetprobeInternalCommand ());

	    registeredCommands.add(new CoordinatedReviewVolumeContents());
		registeredCommands.add(new CoordinatedAddVolume          ());
		registeredCommands.add(new CoordinatedPreAddVolume       ());
		registeredCommands.add(new CoordinatedNewAddVolumeConfig ());
		registeredCommands.add(new CoordinatedNewAddVolumeDir    ());
		registeredCommands.add(new CoordinatedConfigInfo         ());
		registeredCommands.add(new CoordinatedConfigReload       ());
		registeredCommands.add(new CoordinatedConfigRollback     ());
		registeredCommands.add(new CoordinatedVolumeState        ());
		registeredCommands.add(new CoordinatedOpenFileCount      ());
		registeredCommands.add(new CoordinatedRemoveVolumeConfig ());
		registeredCommands.add(new CoordinatedRemoveVolumeDir    ());
		registeredCommands.add(new CoordinatedLoadExitCaches     ());
        registeredCommands.add(new CoordinatedVerifyFileExists	 ());
        registeredCommands.add(new CoordinatedGetFscInfo	 ());
	    registeredCommands.add(new CoordinatedStatFile());
	    registeredCommands.add(new CoordinatedStatVolume());
	    registeredCommands.add(new CoordinatedStatDirSize());
	    registeredCommands.add(new CoordinatedStatAccessDateAndSize());
        registeredCommands.add(new CoordinatedServerTime());
        registeredCommands.add(new CoordinatedReencodeFilenames ());
        registeredCommands.add(new CoordinatedModifyEnterprise());
        
		registeredCommands.add(new CoordinatorReviewVolumeContents());
		registeredCommands.add(new CoordinatorFileStoreInfo());
		registeredCommands.add(new CoordinatorAddVolume          ());
		registeredCommands.add(new CoordinatorPreAddVolume       ());
		registeredCommands.add(new CoordinatorNewAddVolume       ());
		registeredCommands.add(new CoordinatorConfigReloadAll    ());
		registeredCommands.add(new CoordinatorConfigReloadSlaves ());
		registeredCommands.add(new CoordinatorConfigRollback     ());
		registeredCommands.add(new CoordinatorConfigReport       ());
		registeredCommands.add(new CoordinatorVolumeState        ());
		registeredCommands.add(new CoordinatorOpenFileCount      ());
		registeredCommands.add(new CoordinatorRemoveVolume       ());
		registeredCommands.add(new CoordinatorLoadExitCaches     ());
        registeredCommands.add(new CoordinatorVerifyFileExists	 ());
		registeredCommands.add(new CoordinatorGetFscInfo		 ());
		
		registeredCommands.add(new CoordinatorStatFile());
		registeredCommands.add(new CoordinatorStatVolume());
		registeredCommands.add(new CoordinatorStatDirSize());
		registeredCommands.add(new CoordinatorStatAccessDateAndSize());
        registeredCommands.add(new CoordinatorServerTime        ());
        registeredCommands.add(new CoordinatorReencodeFilenames ());
        registeredCommands.add(new CoordinatorModifyEnterprise ());
		
		registeredCommands.add(new MigrateCacheCommand()); 
        registeredCommands.add(new StatusCommand             ());
		registeredCommands.add(new VersionCommand());
		registeredCommands.add(new TestAdminCmdTimeOut());
		registeredCommands.add(new UserAgentsCommand());
		registeredCommands.add(new RouteInfoCommand());
		registeredCommands.add(new ShowCommandsCommand());
		registeredCommands.add(new FilestoreCheckCommand());
        registeredCommands.add(new FilestoreStatusCommand());
        registeredCommands.add(new ThreadDumpCommand());
        registeredCommands.add(new KeystoreInfoCommand());
        // These helpers add their own commands to the same list, after every entry above, so they
        // only match when nothing earlier does.
        LoadFSCCacheCommands.registerCommands(registeredCommands);
        PerformanceCountersCommands.registerCommands(registeredCommands);
        CacheCommands.registerCommands(registeredCommands);
	}

	/**
	 * Search for a command that matches the start of the input command.
	 * 
	 * Uses the command <code>cmdRoot</code> values to match the beginning of
	 * incoming command arguments.
	 * @param cmds The parsed array of command arguments.
	 * @return The registered command that matches or null if none.
	 */
	public static AdminCommandBase findCmdHandler(List<String> cmds)
	{
		// A null or empty command list is handled the same way and matches nothing.
		final int numcmds = (cmds == null) ? 0 : cmds.size();
		if (numcmds == 0)
		{
			return null;
		}
		
		for (AdminCommandBase targetCmd : registeredCommands)
		{
			String[] targetCmdRoot  = targetCmd.getCmdRoot();
			// An entry is skipped unless the incoming element count is between root length plus
			// min args and root length plus max args. For example, a 2-element root with 1 to 3
			// args accepts 3 to 5 elements.
			if ((numcmds < targetCmdRoot.length + targetCmd.getMinNumArgs()) || (numcmds > targetCmdRoot.length + targetCmd.getMaxNumArgs()))
			{
				continue;
			}
			
			boolean isMatch = true;
			for (int i = 0; i < targetCmdRoot.length; ++i)
			{
				// Only the root prefix is compared. The elements after it are arguments and are
				// not checked here.
				if (!targetCmdRoot[i].equals(cmds.get(i)))
				{
					isMatch = false;
					break;
				}
			}
			if (isMatch)
			{
				return targetCmd;
			}
		}
		
		return null;
	}
	
	public static void showRegisteredCommands(StringBuilder sb)
	{
		for (AdminCommandBase targetCmd : registeredCommands)
		{
			sb.append(targetCmd.toString()).append("\n");
		}
	}
	/**
	 * Return the array of string elements in the command name for this class.  Only the first N elements
	 * of incoming command strings actually match this value.
	 * @return
	 */
	protected final String[] getCmdRoot()
	{
		return cmdArray;
	}
	
	/**
	 * Returns the full command name for this command.  This value is used with commands that are
	 * generated as part of other requests.
	 * @return
	 */
	protected final String getCmdStr()
	{
		return cmdStr;
	}
	
    /**
     * Returns the maximum number of arguments accepted by this SubCmd.  This value
     * is used by the matching logic to detect incoming commands.
     * @return
     */
	protected final int getMaxNumArgs()
	{
		return maxArgs;
	}

	/**
	 * @return the minimum number of arguments accepted by this SubCmd.  This value
	 * is used by the matching logic to detect incoming commands.
	 */
	protected final int getMinNumArgs()
	{
		return minArgs;
	}
	
	/**
	 * Executes a command described in <code>cmds</code>.  Output status/status info
	 * is provided through the provided HTTP parmeters.
	 * @param cmds Parsed and validated command arguments
	 * @param req The incoming, top-level HTTP request.
	 * @param resp The outgoing, top-level HTTP response.  All output should be sent
	 * through this.
	 * @return a non-null error result to indicate success, otherwise information describing
	 * any failure that occurs.
	 */
	public abstract FSCErrorInfo handleCmd(List<String> cmds, HttpRequest req, HttpResponse resp, FSCRequestContext fscReq);
	

	/**
	 * Executes a KI command described in <code>cmds</code>.
	 * @param cmds Parsed and validated command arguments
	 * @param os OutputStream Where any response is to be written.  No further HTTP handling
	 * or formatting is performed, so any writing should be done exactly how it should be sent.
	 * @throws GeneralRequestException 
	 */
	public abstract void handleSelfRequestCmd(List<String> cmds, OutputStream os, FSCRequestContext fscReq) throws GeneralRequestException;

	/**
	 * See the comment for the AdminCommandBase.handleSelfRequestCmd(java.util.List<java.lang.String>, java.io.OutputStream) method
	 * This includes data from the incoming HTTP request in the command processing
	 * @throws GeneralRequestException 
	 */
	public abstract void handleSelfRequestCmd(List<String> parsedArgs, String[] data, OutputStream os, FSCRequestContext fscReq) throws GeneralRequestException;

	
	/**
	 * Each element is split on '='. Elements with no '=' or an empty value are dropped, and any
	 * text after a second '=' is lost ("a=b=c" yields a -> b). If a key repeats, the last value
	 * wins.
	 */
	protected static Map<String, String> parseArgs(List<String> args)
	{
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < args.size(); ++i)
		{
			String[] nvpairs = args.get(i).split("=");
			if (nvpairs.length >= 2)
			{
				result.put(nvpairs[0], nvpairs[1]);
			}
		}
		return result;
	}

	/**
	 * Opens the response's OutputStream and performs the necessary HTTP response header updates required for a text/html response.
	 * The data is sent in the specified format before the response is flushed.
	 * @param resultStr HTML Body data to return.
	 * @param resp active HTTP response
	 * @throws IllegalStateException
	 */
	public static void sendResponseBody(String resultStr, HttpResponse resp) throws IllegalStateException
	{
		try {
			// The content length comes from the UTF-8 byte count, not from the string length, so
			// multibyte text is measured correctly.
			sendResponseBody(resultStr.getBytes("UTF-8"), AdminCommandBase.DEFAULT_CONTENT_TYPE, resp);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the response's OutputStream and performs the necessary HTTP response header updates.
	 * The data is sent in the specified format before the response is flushed.
	 * @param data The data to send back as a response body
	 * @param contentType The mime type string for Content-Type header.
	 * @param resp active HTTP response
	 * @throws IllegalStateException
	 */
	public static void sendResponseBody(byte[] data, String contentType, HttpResponse resp) throws IllegalStateException
	{
		// The stream is taken before the headers are set. A write failure is only logged, and the
		// caller is not told about it.
		OutputStream out = resp.getOutputStream();
		try
		{
			resp.setStatus(200);
			resp.setField("Content-Length", String.valueOf(data.length));
			resp.setField("Content-Type", contentType);
			out.write(data);
		}
		catch (IOException doh)
		{
			final String logmsg = "Unexpected error during admin command processing, the client probably closed the connection. " + doh.getMessage();
			if (LOGGER.isWarn()) {LOGGER.warn(logmsg);}
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.flush();
				}
				catch (IOException e)
				{
					if (LOGGER.isWarn())
					{
						LOGGER.warn("Error flushing response OutputStream: " + e.toString());
					}
				}
			}
		}
	}

	protected static Log getAdminLogger()
	{
		return ADMIN_LOGGER;
	}
	
	protected static FMSLogger getAdminLogWrapper()
	{
		return ADMIN_LOG_WRAPPER;
	}

	protected static FMSLogger getLogWrapper()
	{
		return FMS_LOG_WRAPPER;
	}


	protected static Log getLogger()
	{
		return LOGGER;
	}

	public static final String STATUS_KEY = "status";
	public static final String STATUS_OK_VALUE = "ok";
	public static final String STATUS_FAIL_VALUE = "fail";
	
	/**
	 * Arrays.asList gives a fixed-size list, so callers cannot add or remove methods. Overriding
	 * commands should return their own list.
	 */
	public static final List<String> ONLY_GET_METHOD = Arrays.asList("GET");
	public static final List<String>  ONLY_PUT_METHOD = Arrays.asList("PUT");

	/**
	 * The HTTP Methods accepted by a given command.  This can be overridden to
	 * provide additional/different methods for a given command. By default,
	 * returns a list containing "GET".
	 */
	public List<String> getSupportedMethods()
	{
		return ONLY_GET_METHOD;
    }

	/**
	 * Return a short description of the command as "Command: cmd, args min/max: min/max, Class: classname".
	 */
	@Override
	public String toString()
	{
		return toString;
	}
		   
	/////////////////////////////////////////////////////////////////////
	//
	//
    //                 Command Sending Routines
	//
	//
	/////////////////////////////////////////////////////////////////////
	
	/**
	 * Sends an HTTP request for a command represented by <code>ticket</code>.
	 * @param ticket Contains all of the information, as fields, that should be used during the server lookup and request processing.
	 * @param os The OutputStream used to return the results of the remote request to the client.
	 */
	public static void sendAdminTicket(FSCTicketCommon ticket, OutputStream os, FSCRequestContext fscReq)
		throws  RemoteRequestException, AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, GeneralRequestException
	{
	    sendAdminTicket(null, ticket, os, fscReq);
	}

    /**
     * Sends an HTTP request for a command represented by <code>ticket</code>, or handles it locally
     * when the ticket targets this server.
     * @param requestedRoute Previously calculated remote route information(null is normal).
     * @param ticket Contains all of the information, as fields, that should be used during the server lookup and request processing.
     * @param os The OutputStream used to return the results of the remote request to the client.
     * @throws GeneralRequestException 
     */
	public static void sendAdminTicket(List<String> requestedRoute, FSCTicketCommon ticket, OutputStream os, FSCRequestContext fscReq)
	    throws  RemoteRequestException, AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, GeneralRequestException
	{
	    final Log logger = AdminCommandBase.getLogger();
		// The ticket arguments are copied because the first element is removed next. That element
		// is the target node, and the rest form the command handed to findCmdHandler.
		List<String> cmds = new ArrayList<String>(ticket.getSimpleAdminArguments());

		String ticketNode = cmds.remove(0);
		String requestNode = fscReq.localFSCID;

		// The command runs locally when the node is this FSC's id, is ".", is its load balancer
		// id, or when the router finds local filestore info for the ticket. The router lookup is
		// evaluated only when the earlier tests fail.
		if (ticketNode.equals(requestNode) || ticketNode.equals(".") || 
		   (ticketNode.equals(fscReq.localFSC.getLoadBalancerID()) || 
		   fscReq.getRouterManager().getRouterForTicket(ticket).getLocalFileStoreInfo(ticket) != null))
		{
			AdminCommandBase handler = findCmdHandler(cmds);
			// A null result from findCmdHandler is not checked here. An unregistered command would
			// fail at this point instead of being routed elsewhere.
			handler.handleSelfRequestCmd(cmds, os, fscReq);
		}
		else
		{
	        try
	        {
	            // Otherwise the request is sent to a remote server and the response is streamed
	            // into os. Every failure is logged and then rethrown unchanged.
	            MultiRouteRemoteReadHandler rr = new MultiRouteRemoteReadHandler();
	            rr.init(requestedRoute, ticket, null, os, fscReq);
	            rr.processRoutes();
	            
	        }
	        catch (ClientStreamException e)
	        {
	            if (logger.isError()) logger.error("ClientStreamException", e);
	            throw e;
	        }
	        catch(AllRoutesFailedException e)
	        {
	            if (logger.isError()) logger.error("AllRoutesFailedException: " + e.getDeadLinks(), e);
	            throw e;
	        }
	        catch(FSCRoutingException e)
	        {
	            if (logger.isError()) logger.error(e.getLogMsg());
	            throw e;
	        }
	        catch(RemoteServerStreamException e)
	        {
	            if (logger.isError()) logger.error("RemoteServerStreamException", e);
	            throw e;
	        }
	        catch(RemoteRequestException e)
	        {
	            if (logger.isError()) logger.error("RemoteRequestException " + e.getConnection().getStatusMsg(), e);
	            throw e;
	        }
		}

	}

    /**
     * Sends an HTTP request for a command represented by <code>ticket</code>.
     * @param ticket Contains all of the information, as fields, that should be used during the server lookup and request processing.
     * @param datas String[] of data to send as an entity in the PUT
     * @param os The OutputStream used to return the results of the remote request to the client.
     * @throws GeneralRequestException 
     */
    public static void sendAdminTicketWithDatas(FSCTicketCommon ticket, String[] datas, OutputStream os, FSCRequestContext fscReq)
        throws RemoteRequestException, AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, GeneralRequestException
    {
        sendAdminTicketWithDatas(null, ticket, datas, os, null, fscReq);
    }
    
    /**
     * Sends an HTTP request for a command represented by <code>ticket</code>, or handles it locally
     * when the ticket targets this server.
     * @param requestedRoute Previously calculated remote route information(null is normal).
     * @param ticket Contains all of the information, as fields, that should be used during the server lookup and request processing.
     * @param datas String[] of data to send as an entity in the PUT
     * @param os The OutputStream used to return the results of the remote request to the client.
     * @throws GeneralRequestException 
     * @throws RemoteRequestException 
     */
    public static void sendAdminTicketWithDatas(List<String> requestedRoute, FSCTicketCommon ticket, String[] datas, OutputStream os, HttpResponse resp, FSCRequestContext fscReq)
        throws RemoteRequestException, AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, GeneralRequestException
    {
        final Log logger = AdminCommandBase.getLogger();
        List<String> cmds = new ArrayList<String>(ticket.getSimpleAdminArguments());
        String ticketNode = cmds.remove(0);
        String requestNode = fscReq.localFSCID;
        // Only an exact match on this FSC's id counts as local here. ".", the load balancer id and
        // local filestores all go remote, unlike sendAdminTicket.
        if (ticketNode.equals(requestNode))
        {
            AdminCommandBase handler = findCmdHandler(cmds);
            handler.handleSelfRequestCmd(cmds, datas, os, fscReq);
        }
        else
        {
            try
            {
                MultiRoutePutRemoteAdminHandler reqHandler = new MultiRoutePutRemoteAdminHandler();
                // resp may be null, and the single-ticket overload always passes null.
                reqHandler.init(requestedRoute, ticket, datas, os, resp, fscReq);
                reqHandler.processRoutes();
            }
            catch (ClientStreamException e)
            {
                if (logger.isError()) logger.error("ClientStreamException", e);
                throw e;
            }
            catch(AllRoutesFailedException e)
            {
                if (logger.isError()) logger.error("AllRoutesFailedException: " + e.getDeadLinks(), e);
                throw e;
            }
            catch(FSCRoutingException e)
            {
                if (logger.isError()) logger.error(e.getLogMsg());
                throw e;
            }
            catch(RemoteServerStreamException e)
            {
                if (logger.isError()) logger.error("RemoteServerStreamException", e);
                throw e;
            }
            catch(RemoteRequestException e)
            {
                if (logger.isError()) logger.error("RemoteRequestException " + e.getConnection().getStatusMsg(), e);
                throw e;
            }
        }
    }

    /**
     * Sends an HTTP request directly to a URL for a command represented by <code>ticket</code>.
     * @param url The URL to send the request to
     * @param ticket Contains all of the information, as fields, that should be used during the server lookup and request processing.
     * @param datas String[] of data to send as an entity in the PUT
     * @param os The OutputStream used to return the results of the remote request to the client.
     * @throws GeneralRequestException 
     * @throws RemoteServerFailException 
     * @throws RemoteRequestException 
     */

    public static void sendAdminTicketDirectWithDatas(String url, FSCTicketCommon ticket, String[] datas, OutputStream os, FSCRequestContext fscReq) throws RemoteRequestException, ClientStreamException, RemoteServerStreamException, GeneralRequestException, RemoteServerFailException
    {
        final Log logger = AdminCommandBase.getLogger();
        
        try
        {
            final MultiRoutePutRemoteAdminHandler reqHandler = new MultiRoutePutRemoteAdminHandler();
            reqHandler.init(null, ticket, datas, os, null, fscReq);
            // Uses the given URL directly instead of computing routes, which is why no routing or
            // all-routes exceptions are handled here.
            reqHandler.processDirectURL(url);
        }
        catch (ClientStreamException e)
        {
            if (logger.isError()) logger.error("ClientStreamException", e);
            throw e;
        }
        catch(RemoteServerStreamException e)
        {
            if (logger.isError()) logger.error("RemoteServerStreamException", e);
            throw e;
        }
        catch(RemoteRequestException e)
        {
            if (logger.isError()) logger.error("RemoteRequestException " + e.getConnection().getStatusMsg(), e);
            throw e;
        }
        catch (RemoteServerFailException e)
        {
            if (logger.isError()) logger.error("RemoteServerFailException", e);
            throw e;
        }
    }
    
}
