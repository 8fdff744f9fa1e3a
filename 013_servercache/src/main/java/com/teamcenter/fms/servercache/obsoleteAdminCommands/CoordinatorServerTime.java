/*
 * Handles the servertime admin command on the coordinator by asking the FSC chosen by the resource
 * ticket for its time and appending the answer. The arguments are parsed into name/value pairs,
 * checked by ServerTimeCommon, and turned into a ticket by the CoordinatedServerTime handler.
 * sendAdminTicket sends the ticket, and the UTF-8 reply is parsed into name/value pairs. Only the
 * bare servertime value is written to the output, with no name prefix. Routing failures keep their
 * own error info, while stream, remote-request and encoding failures become
 * ERROR_GENERAL_EXCEPTION_1 naming the command and params.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.admincommands.CoordinatorConfigReloadCommon;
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

/**
 * Coordinates servertime request.
 */
public class CoordinatorServerTime extends CoordinatorConfigReloadCommon {

    /**
     * Builds the resource ticket and parses the name/value reply.
     */
    private CoordinatedServerTime serverTimeHandler = new CoordinatedServerTime();

    /**
     * Command path "servertime/nvargs", with 1 and 2 given to the base class in the minimum and
     * maximum argument slots.
     */
    public CoordinatorServerTime() { super("servertime/nvargs", 1, 2); }

    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {
        performGetServerTime(args, sb, fscReq);
    }

    /**
     * This function will run the servertime on the fsc specified in ticket.
     * @param args Command arguments.
     * @param sb Output buffer.
     * @param fscReq Context for the request.
     * @throws GeneralRequestException
     */
    private void performGetServerTime(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {

        Map<String, String> params = parseArgs(args); // parameters are of the form "paramname=paramval"

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // The check sits inside the try; the error it throws falls through to the final
            // GeneralRequestException catch and is rethrown unchanged. Java forbids catching a
            // subclass after its superclass, so no earlier catch here can take it.
            if (!ServerTimeCommon.checkForRequiredArgs(params)) {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                throw generateError(
                        specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                        logmsg, null
                );
            }

            // Let the handler forward the request to the intended FSC.
            FSCTicketCommon ticket = serverTimeHandler.getResourceTicket(args, fscReq);

            // The stream is new, so it holds only this reply.
            sendAdminTicket(ticket, baos, fscReq);

            Map<String,String> reply = serverTimeHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply.get("status");
            String serverTime = null;
            // A non-"ok" status is raised as the error from the reply.
            if("ok".equals(status)) {
                // A missing servertime key leaves the value null even on an "ok" status.
                serverTime = reply.get("servertime");
            } else {
                throw generateErrorFromReply(reply, "Server time request returned status '" + status + "'. ", null);
            }


            // Appends the value as sent; a null value is appended as "null".
            sb.append(serverTime);

        } catch (AllRoutesFailedException e) {
            // Routing failures pass on the exception's own error info, with e as the cause.
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);
        } catch (ClientStreamException e) {
            // Passes null as the cause, so only the exception type, command string and params
            // reach the log.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "ClientStreamException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (RemoteRequestException e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteRequestException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (FSCRoutingException e) {
            // Same handling as the all-routes case.
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);
        } catch (RemoteServerStreamException e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteServerStreamException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (UnsupportedEncodingException e) {
            // Thrown by baos.toString if UTF-8 is not available; mapped like the stream failures.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "UnsupportedEncodingException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (GeneralRequestException e) {
            // Already a GeneralRequestException, so rethrow it.
            throw e;
        }
    }
}
