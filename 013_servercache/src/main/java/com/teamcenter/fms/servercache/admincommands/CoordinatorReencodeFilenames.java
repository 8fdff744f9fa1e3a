/*
 * Sends a filename re-encode request as one resource ticket and writes `reencodereturn=<value>` to
 * the reply. The args are checked by `ReencodeFilenamesCommon` before anything is sent. The
 * handler's `getResourceTicket` builds the ticket from the full argument list, so this class picks
 * no FSC itself. Each caught exception is turned into a `GeneralRequestException`.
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

public class CoordinatorReencodeFilenames extends CoordinatorCommon
{
    private CoordinatedReencodeFilenames reencodeFilenamesHandler;
    
    public CoordinatorReencodeFilenames()
    {
		// This is the default command name, and it accepts between 4 and 6 arguments.
		super("reencode/nvargs", 4, 6);
		reencodeFilenamesHandler = new CoordinatedReencodeFilenames();
    }

    // This constructor takes a CmdStr param to allow a derived class to use the base handler class under a different name.
    public CoordinatorReencodeFilenames(String cmdStr, int minargs, int maxargs)
    {
		// This constructor uses the same handler; only the command name and argument bounds given
		// to the base class change.
		super(cmdStr, minargs, maxargs);
		reencodeFilenamesHandler = new CoordinatedReencodeFilenames();
    }

    public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        performReencodeFilenames(args, sb, fscReq);
    }

    private void performReencodeFilenames(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map params = parseArgs(args);

        if(!ReencodeFilenamesCommon.checkForRequiredArgs(params))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();

        try
        {
            // The ticket is built inside the try from the original argument list.
            FSCTicketCommon ticket = reencodeFilenamesHandler.getResourceTicket(args, fscReq);
            sendAdminTicket(ticket, baos, fscReq);
            Map reply = reencodeFilenamesHandler.parseNVResponse(baos.toString("UTF-8"));
 
            String status = (String)reply.get("status");
            String reencodeReturn = null;
            
            // The return value is taken only when the status is "ok". Any other status raises an error.
            if ("ok".equals(status))
            {
                // This value is read only on an `ok` status; the other branch throws, so a non-ok
                // reply never reaches the append below.
                reencodeReturn = (String)reply.get("reencodereturn"); // should never be null for complete success
            }
            else
            {
                throw generateErrorFromReply(reply, "Reencode request returned status '"+status+"'. ", null);
            }

            // We would expect this check never to find "null" as a valid string here, but just in case.
            if ("null".equals(reencodeReturn)) reencodeReturn = null;

            // If the key is missing or holds the text `null`, string concatenation writes
            // `reencodereturn=null`.
            sb.append("reencodereturn=" + reencodeReturn);
        }
        catch(GeneralRequestException e){
            // This sits first so that the reply-based error thrown above passes through unchanged.
            throw e;
        }
        catch(AllRoutesFailedException e){
        	// Routing failures keep their own error info and attach the cause.
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during performReencodeFilenames.", e);
        }
        catch(ClientStreamException e){
            // Stream, request and encoding failures all map to the general error with the command
            // string and parsed params. No cause is attached.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "ClientStreamException: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }
        catch(RemoteRequestException e){
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteRequestException: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }
        catch(FSCRoutingException e){
            throw generateError(e.getErrorInfo(), e.getMessage()+" during performReencodeFilenames.", e);
        }
        catch(RemoteServerStreamException e){
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteServerStreamException: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }
        catch(UnsupportedEncodingException e){
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "UnsupportedEncodingException: "+getCmdStr()+params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        }
    }
}
