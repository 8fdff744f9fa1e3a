/*
 * Runs the servertime admin command through a coordinator. The parsed arguments are checked with
 * ServerTimeCommon. serverTimeHandler builds a resource ticket from the raw argument list, and
 * sendAdminTicket fills a byte buffer with the reply. That buffer is decoded as UTF-8 and parsed
 * by the same handler into a name/value map. The servertime value is appended to the caller's
 * StringBuilder only when status is exactly "ok"; the failures caught here become errors through
 * generateError or generateErrorFromReply.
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

public class CoordinatorServerTime extends CoordinatorConfigReloadCommon
{
    /**
     * One handler per command object, created with it and reused on every call; it both builds the
     * outgoing ticket and parses the reply text.
     */
    private CoordinatedServerTime serverTimeHandler = new CoordinatedServerTime();
    public CoordinatorServerTime()
    {
        // Unlike the stat commands, which extend CoordinatorCommon, this one passes 1 and 2 in the
        // positions they mark as minimum and maximum argument counts.
        super("servertime/nvargs", 1, 2);
    }

    @Override
    public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        performGetServerTime(args, sb, fscReq);
    }

    private void performGetServerTime(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map params = parseArgs(args);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The argument check sits inside the try, so a GeneralRequestException it raises reaches
        // the last catch clause and is rethrown unchanged.
        try {
            // check that the required args were supplied
            if (!ServerTimeCommon.checkForRequiredArgs(params)) {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;

                String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
                throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
            }


            // The ticket is built from the raw args list rather than from params, so the handler
            // reads the arguments on its own.
            FSCTicketCommon ticket = serverTimeHandler.getResourceTicket(args,fscReq);
            sendAdminTicket(ticket, baos, fscReq);

            // 1. Parse response
            Map reply = serverTimeHandler.parseNVResponse(baos.toString("UTF-8"));

            // 2. If "status" was OK, get the server time
            String status = (String) reply.get("status");
            String serverTime = null;
            // The comparison is exact and case-sensitive: a status of "OK" or a missing status
            // both take the error branch. For example, "busy" gives "Server time request returned
            // status 'busy'. ", passed with the reply to generateErrorFromReply.
            if ("ok".equals(status))
            {
                serverTime = (String)reply.get("servertime");
            }
            else
            {
                throw generateErrorFromReply(reply, "Server time request returned status '" + status + "'. ", null);
            }

            // A non-ok status is raised as an error above; a missing "servertime" entry still
            // makes StringBuilder.append(null) write the four characters "null" into the output.
            sb.append(serverTime);
        } catch (AllRoutesFailedException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);

        } catch (ClientStreamException e) {
            // Stream, request and encoding failures all map to ERROR_GENERAL_EXCEPTION_1 with the
            // command string and params. Only the exception's type name reaches the log text, and
            // null is passed where the routing handlers pass the caught exception.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "ClientStreamException: "+ getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        } catch (RemoteRequestException e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteRequestException: "+ getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        } catch (FSCRoutingException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performStatAccessDateSize.", e);

        } catch (RemoteServerStreamException e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteServerStreamException: "+ getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        } catch (UnsupportedEncodingException e) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "UnsupportedEncodingException: "+ getCmdStr() + params;
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, null);
        } catch (GeneralRequestException e) {
            throw e;
        }
    }

}
