/*
 * Handles the coordinator side of the reencode admin command by forwarding it to one FSC and
 * reporting that FSC's answer. The arguments are parsed into name/value pairs and checked by
 * ReencodeFilenamesCommon before anything is sent. The CoordinatedReencodeFilenames handler builds
 * a resource ticket from the raw arguments, sendAdminTicket delivers it, and the UTF-8 reply is
 * parsed into name/value pairs. On an "ok" status the output gets "reencodereturn=" followed by
 * the returned value. Routing failures keep their own error info, while stream, remote-request and
 * encoding failures become ERROR_GENERAL_EXCEPTION_1 with the command string and params as the
 * message.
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

public class CoordinatorReencodeFilenames extends CoordinatorCommon {

    /**
     * Builds the resource ticket and parses the name/value reply.
     */
    private CoordinatedReencodeFilenames reencodeFilenamesHandler = new CoordinatedReencodeFilenames();

    /**
     * Default command path "reencode/nvargs", with 4 and 6 as the minimum and maximum argument
     * counts passed to the base class.
     */
    public CoordinatorReencodeFilenames() {
        super("reencode/nvargs", 4, 6);
    }

    /**
     * Use this constructor only when a cmdStr other than the default one is needed.
     * The more common usage is to call the no-argument constructor, which uses the default cmdStr.
     */
    public CoordinatorReencodeFilenames(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    @Override
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {
        performReencodeFilenames(args, sb, fscReq);
    }

    /**
     * This function will run the reencode command on the FSC named by the resource ticket
     * and append the result to sb.
     */
    private void performReencodeFilenames(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
    throws GeneralRequestException {

        Map<String, String> params = parseArgs(args); // parameters are of the form "paramname=paramval"

        // The check runs before any ticket is built, so bad arguments never cause a remote call.
        if (!ReencodeFilenamesCommon.checkForRequiredArgs(params)) {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
            String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.reset();

        try {
            // The ticket is built inside the try, so exceptions from getResourceTicket reach the
            // same catch blocks as those from sending.
            FSCTicketCommon ticket = reencodeFilenamesHandler.getResourceTicket(args, fscReq);

            sendAdminTicket(ticket, baos, fscReq);

            Map<String,String> reply = reencodeFilenamesHandler.parseNVResponse(baos.toString("UTF-8"));
            String status = reply.get("status");
            String reencodeReturn = null;
            // A non-"ok" status is raised as the error from the reply.
            if("ok".equals(status)) {
                // A missing reencodereturn key leaves the value null.
                reencodeReturn = reply.get("reencodereturn");
            } else {
                // The status itself is included in the log message, so a missing key shows as
                // 'null'.
                throw generateErrorFromReply(reply, "Reencode request returned status '" + status + "'. ", null);
            }

            // a literal "null" reply is treated as no value
            if("null".equals(reencodeReturn))
                reencodeReturn = null;
            // String concatenation prints a null value as "null", so a missing key and a literal
            // "null" reply both produce "reencodereturn=null".
            sb.append("reencodereturn=" + reencodeReturn);
        } catch (GeneralRequestException e) {
            // Already a GeneralRequestException, so rethrow it.
            throw e;
        } catch (AllRoutesFailedException e) {
            // Routing failures pass on the error info carried by the exception itself, with e as
            // the cause.
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performReencodeFilenames.", e);
        } catch (ClientStreamException e) {
            // Passes null as the cause, so the log keeps only the exception type, command string
            // and params.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "ClientStreamException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (RemoteRequestException e) {
            // Same mapping as the client stream case, only the log prefix differs.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "RemoteRequestException: " + getCmdStr() + params;
            throw generateError(
                    specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)),
                    logmsg, null
            );
        } catch (FSCRoutingException e) {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during performReencodeFilenames.", e);
        } catch (RemoteServerStreamException e) {
            // Same mapping again, for failures reported by the remote server stream.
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
        }
    }
}
