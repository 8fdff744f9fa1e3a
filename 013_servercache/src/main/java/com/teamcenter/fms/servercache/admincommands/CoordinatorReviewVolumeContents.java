/*
 * Sends an internal review-volume-contents request as one resource ticket and appends the remote
 * status to `sb`. That status can only be `ok` at the point it is appended. The args are checked
 * by `ReviewVolumeContentsCommon` before the ticket is built, and failures are turned into
 * `GeneralRequestException`.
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

public class CoordinatorReviewVolumeContents extends CoordinatorCommon {
	private CoordinatedReviewVolumeContents ReviewVolumeContentsHandler;

	public CoordinatorReviewVolumeContents() {	
		// The internal command accepts between 3 and 4 arguments.
		super("internal/__ReviewVolumeContents__/nvargs", 3, 4);
		ReviewVolumeContentsHandler = new CoordinatedReviewVolumeContents();
	}

	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException	{
		
		performReviewVolumeContentsOnRemoteFSC(args, sb, fscReq);
	}
	
	private void performReviewVolumeContentsOnRemoteFSC(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
		
		Map params = parseArgs(args);
		
		if (!ReviewVolumeContentsCommon.checkForRequiredArgs(params)) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		
		// The ticket is built from the full argument list; the handler chooses where it is routed.
		FSCTicketCommon ticket = ReviewVolumeContentsHandler.getResourceTicket(args, fscReq);
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.reset();
		
		try {
			sendAdminTicket(ticket, baos, fscReq);
			
			String result = baos.toString("UTF-8");
			Map reply = ReviewVolumeContentsHandler.parseNVResponse(result);
			String status = (String)reply.get("status");
			
			if( !"ok".equals(status) ) {
				// A missing or non-ok status becomes an error built from the reply's own error
				// fields.
				throw generateErrorFromReply(reply, "Review Volume Contents Operation failed on remote FSC ", null);
			}
			
			// The status text is always `ok` here, because any other value threw above.
			sb.append(status);	
		}
		catch(AllRoutesFailedException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during performReviewVolumeContents() ", e);
        }
        catch(FSCRoutingException e){
        	throw generateError(e.getErrorInfo(), e.getMessage()+" during performReviewVolumeContents()", e);
        } catch(GeneralRequestException e){
        	// This rethrow keeps the reply-based error from being rewrapped by the generic catch
        	// that follows.
        	throw e;
        }
        catch(Exception e){
        	// Other exceptions use their own message in both the localizable text and the log
        	// text, with the cause attached.
        	FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
            throw generateError( errorinfo, e.getMessage()+" during performReviewVolumeContents()", e);
        }
	}

}
