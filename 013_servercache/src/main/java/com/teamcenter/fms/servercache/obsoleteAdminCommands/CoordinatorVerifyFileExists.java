/*
 * Asks a remote server whether a file exists and appends the boolean answer it sends back to the
 * caller's reply. After the arguments pass VerifyFileExistsCommon's check, a ticket is built and
 * sent, and the name-value answer is parsed. A status other than ok becomes an error built from
 * the reply, and a final catch-all turns any other exception into a general error.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.admincommands.CoordinatorCommon;
import com.teamcenter.fms.servercache.admincommands.GeneralRequestException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

public class CoordinatorVerifyFileExists extends CoordinatorCommon 
{
	private CoordinatedVerifyFileExists verifyFileExistsHandler;
	public CoordinatorVerifyFileExists()
	{
		super("verifyFileExists/nvargs", 3, 4);
		this.verifyFileExistsHandler = new CoordinatedVerifyFileExists();
	}

	@Override
	public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) 
			throws GeneralRequestException 
	{
		performVerifyFileExistsOnRemoteFSC(args, sb, fscReq);
	}
	
	
	
    private void performVerifyFileExistsOnRemoteFSC(List<String> args, StringBuilder reply, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);

        // A failed check throws before any ticket is built or sent.
        if((VerifyFileExistsCommon.checkForRequiredArgs(params) == false))
        {
        	
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + this.getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(this.getCmdStr()+params)), logmsg, null);
        }

        // The ticket is built outside the try, so anything thrown here skips the handlers below
        // and reaches the caller as is.
        FSCTicketCommon ticket = this.verifyFileExistsHandler.getResourceTicket(args, fscReq);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        try
        {
            sendAdminTicket(ticket, baos, fscReq);
            Map<String, String> reply_args = this.verifyFileExistsHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply_args.get("status");
            
            // A missing status also fails this test, so only an explicit ok reaches the result.
            if(!"ok".equals(status))
            {
	            throw generateErrorFromReply(reply_args, "Verify File Exists Operation failed on remote FSC ", null );
            }
 
            // The booleanresult text is copied without checking it. If that key is absent,
            // StringBuilder appends the text null.
            String fileExists = reply_args.get("booleanresult");
            reply.append(fileExists);
            
        }  
        catch (AllRoutesFailedException are)
        {
            throw generateError(are.getErrorInfo(), are.getMessage() + " during performVerifyFileExists() ", are);
        }
		catch (FSCRoutingException fre)
		{
			throw generateError(fre.getErrorInfo(), fre.getMessage() + " during performVerifyFileExists()", fre);
		}
        catch (GeneralRequestException gre2)
        {
           // Keeps the error from the status check, and other GeneralRequestExceptions, from being
           // caught by the catch-all below.
           throw gre2;
        }
        catch (Exception e2)
        {
        	// Any other exception becomes a general error whose message is the exception's own
        	// message, with the exception kept as the cause.
        	FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e2.getMessage())); 
            throw generateError(errorinfo, e2.getMessage() + " during performVerifyFileExists()", e2);
        }
    }
	}
