/*
 * Answers a netprobe admin request. NetProbeUtil parses the PUT body into request data, then
 * builds a response entity from that data. The entity is streamed back with status 200 and its own
 * length and content type. If reading the body fails, an error response is sent and the error info
 * is returned. If writing fails, only a warning is logged and the same error info is returned,
 * since part of the response may already have gone out. A null return means success, and both
 * self-request entry points throw.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

public class NetprobeInternalCommand extends AdminCommandBase {

    private static final Log LOGGER = getLogger();
    /**
     * Command string passed to the base constructor, which registers this command with no
     * arguments.
     */
    public static final String CMD_NAME = "internalnetbrobe";

    public NetprobeInternalCommand() {
        // Zero minimum and maximum arguments: every input comes from the request body, not from
        // path tokens.
        super(CMD_NAME, 0, 0);
    }

    @Override
    public List<String> getSupportedMethods() {
        return AdminCommandBase.ONLY_PUT_METHOD;
    }

    @Override
    public FSCErrorInfo handleCmd(List<String> args, HttpRequest req, HttpResponse resp, FSCRequestContext fscReq) {
        OutputStream out = null;
        NetProbeUtil.NetProbeRequestData requestdata = null;
        // Read the supplied data from the request
        try {
            // Parsing runs before any status or header is set, so a bad or truncated body can
            // still be answered with a normal error response.
            requestdata = NetProbeUtil.handleNetProbeRequest(req.getInputStream());
        } catch (IOException e) {
            // Send an error response and log the error
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, 0,
                    specificErrorInfo.getLocalizableMsg("netprobe", e.getMessage()), null);
            String logmsg = "I/O Exception during netprobe processing: " + e.getMessage();
            if (LOGGER.isError()) {
                LOGGER.error(logmsg);
            }
            return specificErrorInfo;
        }
        try {
            //Generate the response
            NetProbeUtil.NetProbeResponseEntity netprobeentity = NetProbeUtil.generateNetProbeResponse(requestdata);
            // Set the Status line and headers
            resp.setStatus(200);
            // Both headers come from the entity and are set before the output stream is written,
            // because headers go out ahead of the body.
            resp.setField("Content-Length", String.valueOf(netprobeentity.getContentLength()));
            resp.setField("Content-Type", netprobeentity.getContentType().getValue());
            out = resp.getOutputStream();
            netprobeentity.writeTo(out);
            return null;
        } catch (IOException doh) {
            // If this happens, it is usually because the client closed the
            // connection early
            // Nothing much can be done at this point other than log it
            String logmsg = "Unexpected error during netprobe response processing, the client probably closed the connection. " + doh.getMessage();
            if (LOGGER.isWarn()) {
                LOGGER.warn(logmsg);
            }
            // No error response is sent on this path; only the error info is handed back to the
            // caller.
            return FSCConstants.ERROR_IO_ERROR_2;
        } finally {
            // out is still null when the failure came before getOutputStream, so there is nothing
            // to flush.
            if (out != null) {
                try {
                    out.flush();
                } catch (IOException e) {
                    if (LOGGER.isWarn()) {
                        LOGGER.warn("Error flushing response OutputStream: " + e.toString());
                    }
                }
            }
        }
    }

    @Override
    public void handleSelfRequestCmd(List<String> cmds, OutputStream os, FSCRequestContext fscReq) throws GeneralRequestException {
        // Requests arriving through the self-request path are rejected for this command.
        throw new UnsupportedOperationException();
    }

    @Override
    public void handleSelfRequestCmd(List<String> cmds, String[] datas, OutputStream os, FSCRequestContext fscReq) throws GeneralRequestException {
        throw new UnsupportedOperationException();
    }
}
