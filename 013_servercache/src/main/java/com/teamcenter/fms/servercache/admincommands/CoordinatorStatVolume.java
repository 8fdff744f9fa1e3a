/*
 * Runs the stat/volume admin command through a coordinator. Parsed arguments are validated with
 * StatCommon, volumeStatHandler builds a ticket from the raw argument list, and sendAdminTicket
 * writes the reply into a byte buffer. The handler parses the buffer's UTF-8 text into a
 * name/value map. The statreturn value is appended to the caller's StringBuilder only for status
 * "ok" and a result other than the text "null"; any other outcome ends in a
 * GeneralRequestException.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class CoordinatorStatVolume extends CoordinatorCommon
{
	/**
	 * A single handler made with the command object; it builds every ticket this command sends and
	 * parses each reply.
	 */
	private CoordinatedStatVolume volumeStatHandler = new CoordinatedStatVolume();
	
	public CoordinatorStatVolume() 
	{
		//minargs = 2
		//maxargs = 5
		super("stat/volume/nvargs", 2, 5);
	}
	
	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq)  throws GeneralRequestException 
	{
		performStatVolume(args, sb, fscReq);	
	}
	
	private void performStatVolume(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException 
	{		

		Map params = parseArgs(args);

		// check that the required args are present and valid
		if (!StatCommon.checkForRequiredArgs(params, false)) 
		{
			// This check passes false, as the dir size and file commands do; bad or missing
			// arguments stop here, before baos is created.
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);

		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		baos.reset();

		try 
		{
			FSCTicketCommon ticket = volumeStatHandler.getResourceTicket(args,fscReq);
			// The reply is complete in baos when sendAdminTicket returns, and only then is it
			// decoded and parsed.
			sendAdminTicket(ticket, baos, fscReq);
			
			// 1. Parse response
			Map reply = volumeStatHandler.parseNVResponse(baos.toString("UTF-8"));

			// 2. If "status" was OK, get the volume stats 
			String status = (String) reply.get("status");
			String filestats = null;
			// Any status other than exactly "ok" is an error; for example, "down" gives "Volume
			// stat request returned status 'down'. ".
			if ("ok".equals(status)) 
			{
				filestats = (String)reply.get("statreturn");
			}
			else
			{
				throw generateErrorFromReply(reply, "Volume stat request returned status '" + status + "'. ", null);
			}

			// The message uses relativepath, the same parameter key the file and directory
			// commands use; for example, "vol1" gives "Volume 'vol1' does not exist. ". A Java
			// null statreturn does not match here and is appended as "null".
			if("null".equals(filestats))
			{
				String pathName = (String) params.get("relativepath");				
				throw generateErrorFromReply(reply, "Volume '"  + pathName + "' does not exist. ", null);
			}
			
			// Only reached when status is "ok".
			sb.append(filestats);

		} 
		catch (GeneralRequestException e) 
		{
			// Errors raised by the reply checks inside the try are rethrown unchanged.
			throw e;
		} catch (AllRoutesFailedException e) 
		{
			// Routing failures keep their own error info and pass the caught exception along. The
			// stream, request and encoding failures below use ERROR_GENERAL_EXCEPTION_1 with a
			// null cause.
			throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);

		} catch (ClientStreamException e) 
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "ClientStreamException: "+ getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
		} catch (RemoteRequestException e) 
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "RemoteRequestException: "+ getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
		} catch (FSCRoutingException e) 
		{
			throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);

		} catch (RemoteServerStreamException e) 
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "RemoteServerStreamException: "+ getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
		} catch (UnsupportedEncodingException e) 
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "UnsupportedEncodingException: "+ getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
		}
	}
}
