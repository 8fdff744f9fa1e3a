/*
 * Runs the verifyFileExists admin command on a remote FSC and writes the answer into the caller's
 * output buffer. handleArgs parses the name-value arguments and rejects them if
 * VerifyFileExistsCommon reports missing or invalid ones. It then has the
 * CoordinatedVerifyFileExists helper build a resource ticket, sends that ticket with
 * sendAdminTicket, and parses the UTF-8 reply. Routing failures and any other exceptions are each
 * rewrapped into a GeneralRequestException through generateError.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Coordinates the verifyFileExists command on a remote FSC
  */
public class CoordinatorVerifyFileExists extends CoordinatorCommon
{
	/**
	 * helper class that is used in the main command
	 */
	private CoordinatedVerifyFileExists verifyFileExistsHandler;
	

	/**
	 * Constructor
	 */
	public CoordinatorVerifyFileExists()
	{
		super("verifyFileExists/nvargs", 3, 4);
		// One helper per command instance; it builds the outgoing ticket and parses the name-value
		// reply.
		this.verifyFileExistsHandler = new CoordinatedVerifyFileExists();
	}

	/**
	 * Handle the command given the parapmeters
	 */
	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		performVerifyFileExistsOnRemoteFSC(args, sb, fscReq);
	}

	/** 
     * Perform the Verify File Exists Command on the remote FSC
     * 
	 * @param args
	 * @param sb
	 * @param fscReq
	 */
	private void performVerifyFileExistsOnRemoteFSC(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		Map params = parseArgs(args);
		
		if(!VerifyFileExistsCommon.checkForRequiredArgs(params))
        {
        	FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
        	String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            // The localizable message carries the command string followed by the parsed parameter
            // map, so the user sees which arguments were received.
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
        }
		// Built only after validation passes, and from the raw args list rather than the parsed
		// map.
		FSCTicketCommon ticket = verifyFileExistsHandler.getResourceTicket(args,fscReq);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.reset();
		
		try
		{
			// call it on remote FSC
			sendAdminTicket(ticket,baos,fscReq);
			String result = baos.toString("UTF-8");
			Map reply = verifyFileExistsHandler.parseNVResponse(result);
			String status = (String)reply.get("status");
			// Any status other than "ok", including a missing status, is treated as failure.
			if("ok".equals(status))
			{
				String fileExists= (String)reply.get("booleanresult");
				// The value is copied verbatim; if the reply lacks booleanresult, StringBuilder
				// appends the text "null".
				sb.append(fileExists);
			} else
			{ 
				throw generateErrorFromReply(reply, "Verify File Exists Operation failed on remote FSC ", null);
			}
		} catch (AllRoutesFailedException e)
		{
			throw generateError(e.getErrorInfo(), e.getMessage() + " during " + "performVerifyFileExists() ", e);
		} catch (FSCRoutingException e)
		{
			throw generateError(e.getErrorInfo(), e.getMessage() + " during " + "performVerifyFileExists()", e);
		}
		catch(GeneralRequestException gre)
		{
			// Rethrows unchanged so the failure raised for a non-ok reply is not rewrapped by the
			// generic Exception handler below.
			throw gre;
		}
		catch (Exception e)
		{
			// Any other exception becomes a general error whose localizable message is that
			// exception's own message.
			FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(
				FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
			throw generateError(errorinfo, e.getMessage() + " during " + "performVerifyFileExists()", e);
		}
	}
	

}
