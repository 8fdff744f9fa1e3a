/*
 * Forwards the internal ReviewVolumeContents command from the coordinator to one remote FSC. The
 * arguments are parsed into name/value pairs and checked by ReviewVolumeContentsCommon. The
 * CoordinatedReviewVolumeContents handler then builds a resource ticket from the raw arguments,
 * sendAdminTicket delivers it, and the UTF-8 reply is parsed. An "ok" status is copied to the
 * output, and anything else becomes an error built from the reply.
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

/**
 * Coordinates ReviewVolumeContents request.
 */
public class CoordinatorReviewVolumeContents extends CoordinatorCommon {

    /**
     * Builds the resource ticket and parses the reply.
     */
    private CoordinatedReviewVolumeContents ReviewVolumeContentsHandler = new CoordinatedReviewVolumeContents();

    public CoordinatorReviewVolumeContents(){
        // Command path under "internal", with 3 and 4 given to the base class in the minimum and
        // maximum argument slots.
        super("internal/__ReviewVolumeContents__/nvargs", 3, 4);
    }

    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {
        performReviewVolumeContentsOnRemoteFSC(args, sb, fscReq);
    }

    private void performReviewVolumeContentsOnRemoteFSC(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {

        Map<String, String> params = parseArgs(args); // parameters are of the form "paramname=paramval"

        if (!ReviewVolumeContentsCommon.checkForRequiredArgs(params)) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        }

        // The ticket is built before the try, so anything getResourceTicket throws bypasses the
        // conversions below.
        FSCTicketCommon ticket = ReviewVolumeContentsHandler.getResourceTicket(args, fscReq);
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.reset();

        try{
            sendAdminTicket(ticket, baos, fscReq);

            Map<String, String> reply = ReviewVolumeContentsHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply.get("status");
            if ("ok".equals(status)) {
                // Only reached when status is "ok", so the output is always exactly "ok".
                sb.append(status);
            } else {
                // The log message does not name the remote FSC.
                throw generateErrorFromReply(reply, "Review Volume Contents Operation failed on remote FSC ", null);
            }
        } catch(AllRoutesFailedException e){
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performReviewVolumeContents() ", e);
        } catch (FSCRoutingException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performReviewVolumeContents()", e);
        } catch (GeneralRequestException e) {
            // We just threw the GeneralRequestException from the reply above, so rethrow it.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as an encoding error, becomes ERROR_GENERAL_EXCEPTION_1 with
            // the exception's own message as the localizable text.
            FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
            throw generateError(errorinfo, e.getMessage() + " during performReviewVolumeContents()", e);
        }
    }
}
