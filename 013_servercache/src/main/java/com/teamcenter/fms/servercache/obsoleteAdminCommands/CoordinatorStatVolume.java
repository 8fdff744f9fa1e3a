/*
 * Runs the volume stat command on a remote server and appends the returned stat text to the
 * caller's reply. The arguments are parsed and checked, and a ticket is built by the handler
 * created in the constructor. sendAdminTicket then writes the remote answer into a byte buffer,
 * which the handler reads back as name-value pairs. On success the statreturn value is the whole
 * output. Otherwise a GeneralRequestException is thrown and the reply is left untouched.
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

public class CoordinatorStatVolume extends CoordinatorCommon
{

    /**
     * Created once per command object. It is used both to build the outgoing ticket and to parse
     * the answer.
     */
    private CoordinatedStatVolume volumeStatHandler;
	public CoordinatorStatVolume()
	{
		super("stat/volume/nvargs", 2, 5);
        this.volumeStatHandler = new CoordinatedStatVolume();
	}

	@Override
	public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException 
	{
		// The result goes into sb by appending, so the caller sees nothing added if the request
		// fails.
		performStatVolume(args, sb, fscReq);
	}

	
    private void performStatVolume(List<String> args, StringBuilder reply, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);

        // Checked with false as the second argument, like the directory and file stat commands.
        if((StatCommon.checkForRequiredArgs(params, false) == false))
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();

    	try
        {
            FSCTicketCommon ticket = this.volumeStatHandler.getResourceTicket(args, fscReq);
            // sendAdminTicket fills baos completely before the answer is decoded. The ticket
            // itself is derived from the unparsed argument list.
            sendAdminTicket(ticket, baos, fscReq);
            Map<String, String> reply_args = this.volumeStatHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply_args.get("status");
            String filestats = null;
            

            // Comparing from the literal side handles a missing status. A non-ok status keeps
            // filestats null and so reaches the branch below.
            if("ok".equals(status))
            {
                filestats = reply_args.get("statreturn");
            }

 	         // The literal null is treated as no value. Example: relativepath=vol1 with status=ok
 	         // but statreturn=null throws Volume 'vol1' does not exist. The name comes from the
 	         // relativepath argument even for a volume.
 	         if(filestats==null || "null".equals(filestats))
	         {
	                String pathName = params.get("relativepath");
	                throw generateErrorFromReply(reply_args, "Volume '" + pathName + "' does not exist. ", null );
	         }
	         reply.append(filestats);
        }
        catch(GeneralRequestException gre)
        {
            // Errors produced inside the try pass straight through instead of being wrapped by the
            // handlers below.
            throw gre;
        }
        catch(AllRoutesFailedException are)
        {
            throw generateError(are.getErrorInfo(), are.getMessage() + " during performStatAccessDateSize.", are);
        }
        catch(ClientStreamException cse)
        {
            // The general error's message holds the command string and the parameter map. Its log
            // line begins with the exception class name, and no cause is attached.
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
            // Needed only because toString declares it; UTF-8 is present on every Java platform.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "UnsupportedEncodingException: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }


    }

}
