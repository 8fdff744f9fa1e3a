/*
 * Runs the access-date-and-size stat command on a remote server and appends the stat text it
 * returns to the caller's reply. The arguments are parsed into a name-value map and checked first.
 * A handler made in the constructor then builds a ticket, sendAdminTicket writes the remote answer
 * into an in-memory buffer, and the same handler parses that buffer back into name-value pairs.
 * Checked failures reach the caller as a GeneralRequestException, and the reply is written only on
 * success.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.admincommands.CoordinatorCommon;
import com.teamcenter.fms.servercache.admincommands.GeneralRequestException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class CoordinatorStatAccessDateAndSize extends CoordinatorCommon
{

    private CoordinatedStatAccessDateAndSize accessdateStatHandler;

	public CoordinatorStatAccessDateAndSize()
	{
		super("stat/accessdatesize/nvargs", 2, 5);
        this.accessdateStatHandler = new CoordinatedStatAccessDateAndSize();

	}

	@Override
	public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		performStatAccessDateSize(args, sb, fscReq);
	}


    private void performStatAccessDateSize(List<String> args, StringBuilder reply, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);

        // This command passes true here, while the directory, file and volume stat commands pass
        // false. A failed check stops the request before any ticket is built.
        if((StatCommon.checkForRequiredArgs(params, true) == false))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();

        try
        {
            // The ticket is built from the raw argument list, not the parsed map. sendAdminTicket
            // must finish filling baos before the next line decodes it as UTF-8.
            FSCTicketCommon ticket = this.accessdateStatHandler.getResourceTicket(args, fscReq);
            sendAdminTicket(ticket, baos, fscReq);
            Map<String, String> reply_args = this.accessdateStatHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply_args.get("status");
            String filestats = null;

            // Putting the literal first copes with a missing status. Any status other than ok
            // leaves filestats null, so a refused request ends in the does-not-exist branch below.
            if("ok".equals(status))
            {
                filestats = reply_args.get("statreturn");
            }

	         // The text null counts as a missing value. Example: relativepath=docs/a.txt with
	         // status=ok but no statreturn throws File 'docs/a.txt' does not exist., and the reply
	         // map is passed along too. With no relativepath argument, the quoted name reads null.
	         if(filestats==null || "null".equals(filestats))
	         {
	                String pathName = params.get("relativepath");
	                throw generateErrorFromReply(reply_args, "File '" + pathName + "' does not exist. ", null );
	         }
	         reply.append(filestats);
        }
        catch(GeneralRequestException gre)
        {
            // Errors raised inside the try, such as the does-not-exist error above, pass through
            // unchanged instead of being wrapped again.
            throw gre;
        }
        catch(AllRoutesFailedException are)
        {
            throw generateError(are.getErrorInfo(), are.getMessage() + " during performStatAccessDateSize.", are);
        }
        catch(ClientStreamException cse)
        {
            // Each stream and request failure becomes the same general error, whose message holds
            // the command string and the parameter map. Only the log text, which starts with the
            // exception's class name, tells these cases apart, and no cause is attached.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "ClientStreamException: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }
        catch(RemoteRequestException rre)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteRequestException: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }
        catch(FSCRoutingException fre)
        {
            throw generateError(fre.getErrorInfo(), fre.getMessage() + " during performStatAccessDateSize.", fre);
        }
        catch(RemoteServerStreamException rse)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteServerStreamException: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }
        catch(UnsupportedEncodingException uee)
        {
            // baos.toString with a charset name declares this checked exception. Every Java
            // platform must support UTF-8, so this branch is there for the compiler.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "UnsupportedEncodingException: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }
    }
}
