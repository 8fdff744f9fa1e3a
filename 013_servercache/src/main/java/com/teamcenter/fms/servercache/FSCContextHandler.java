/*
 * For each incoming request, attaches a request context, counts the caller's User-Agent in the
 * server's shared state, stamps the response with the configuration MD5 header, logs the request
 * at debug level and records an audit entry. It writes no response body itself.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.io.IOException;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.handler.AbstractHttpHandler;

final public class FSCContextHandler extends AbstractHttpHandler {

    private static final Log LOGGER = Log4JHelper.getLogger(FSCContextHandler.class);

    /* (non-Javadoc)
     * @see org.mortbay.http.handler.AbstractHttpHandler#handle(java.lang.String, java.lang.String, org.mortbay.http.HttpRequest, org.mortbay.http.HttpResponse)
     */
    @Override
    public void handle(String pathInContext, String pathParams, final HttpRequest request, final HttpResponse response) throws HttpException, IOException {
        // The context is obtained first because the server context, shared state and configuration
        // used below are all reached through it.
        final FSCRequestContext frc = ConfigurationHelper.putFSCRequestContext(request);
        final FSCServerContext srv = frc.getFscServerContext();
        final String clientAgent = request.getField("User-Agent");
        srv.state.tallyUserAgents(clientAgent);
        response.setField("X-FMS-Master-Hash", srv.fSCConfig.getConfigMD5());
        if (LOGGER.isDebug())
            LOGGER.debug("Request from " + request.getRemoteAddr() + ", user-agent: '" + clientAgent + "'" + ", '" + request.getRequestLine() + "'");
        frc.auditRequestEntry();
    }

}
