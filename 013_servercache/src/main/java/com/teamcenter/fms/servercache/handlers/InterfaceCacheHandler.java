package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;

import java.io.OutputStream;
import java.util.List;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * A handler serves file guids either straight to an HTTP response or into a caller's output stream
 * for a batch request; init must come before processRequest.
 */
public interface InterfaceCacheHandler 
{
    /**
     * Init this Cache handler for a single GET method request.
     * 
     * @param requestedRoute
     *            the requested route.
     * @param fmsTicket
     *            the decoded FMSTicket
     */
    public FSCErrorInfo init(List<String> requestedRoute, FSCTicketCommon fmsTicket, String clientEncoding, 
            String clientLineTerm, HttpRequest request, HttpResponse response);

    /**
     * Init this Cache handler for a batch processor request
     * 
     * @param requestedRoute
     *            the requested route.
     * @param fmsTicket
     *            the decoded FMSTicket
     * @param outputStream the outputStream to write to
     */
    public void init(List<String> requestedRoute, FSCTicketCommon fmsTicket, SimpleRange range, OutputStream outputStream);

    /**
     * Runs the request set up by init; returns error details or throws when routing or streaming
     * fails.
     */
    public FSCErrorInfo processRequest() throws AllRoutesFailedException, 
        FSCRoutingException, ClientStreamException, RemoteServerStreamException, 
        RemoteRequestException;

}
