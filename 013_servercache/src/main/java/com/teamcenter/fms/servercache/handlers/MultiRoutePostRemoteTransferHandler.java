/*
 * Asks a remote server to copy data from read tickets to write tickets in one multipart POST. The
 * constructor's flag sets the base class continueOnError, which both adds a continue-on-error form
 * part here and stops processRoutes from sending a routing failure to the client and rethrowing
 * it. Each transfer object adds a read and a write ticket part, every attempt is sent with
 * processARouteBlocking, and two result names are expected.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.util.TransferObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class MultiRoutePostRemoteTransferHandler extends
MultiRoutePostHandler 
{
	@Override
	protected String getHandlerName() {
		return "MultiRoutePostRemoteTransferHandler";
	}

    //the ctor sets the continue on error flag
    public MultiRoutePostRemoteTransferHandler(boolean continueOnErr)
        {
        //from base class
        setContinueOnError(continueOnErr);
        }
	
	@Override
	public void prepForPost(List<String> aRoute) {
		
		EntityEnclosingMethod entity = getMethod();
		
		entity.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
		entity.addRequestHeader("X-Route", FSCCommonRouter.getHeaderString(aRoute));
		entity.addRequestHeader("X-TransactionID",
				getFscReq().getCurrentSubordinateAudit().getTID());
		
		
        // The list is the one given to init; its order sets the order of the ticket pairs.
        List<TransferObject> destObjs = getTransferObjects();

        // Capacity is two parts per object plus one for the optional flag; three objects give 7.
        List<org.apache.commons.httpclient.methods.multipart.Part> parts
            = new ArrayList<org.apache.commons.httpclient.methods.multipart.Part>
            (destObjs.size() * 2 + 1);

        if (continueOnError())
            parts.add(new StringPart("FMS_FORMPART_CONTINUE_ON_ERROR", "true"));
                        
        // Every object must have both a read and a write ticket, as both are dereferenced.
        for(TransferObject to : destObjs)
            {
            parts.add(new StringPart("FMS_FORMPART_TRANSFER_READ_TICKET",
                    to.getReadTicket().getEncodedTicketStr()));
            parts.add(new StringPart("FMS_FORMPART_TRANSFER_WRITE_TICKET",
                    to.getWriteTicket().getEncodedTicketStr()));
            }

        FMSMultipartRequestEntity mpre = new FMSMultipartRequestEntity(parts.toArray(
                        new org.apache.commons.httpclient.methods.multipart.Part[parts.size()]),
                        entity.getParams());

        entity.setRequestEntity(mpre);
	}
	
	/**
	 * The expected count stays the base default, one per transfer object.
	 */
	private static final List<String> EXPECTED_RESULTS_REMOTE_TRANSFER = new ArrayList<String>();    
    static
        {
        EXPECTED_RESULTS_REMOTE_TRANSFER.add("RESULT_UPLOAD_SUCCESS_DEST");
        EXPECTED_RESULTS_REMOTE_TRANSFER.add("RESULT_ERROR_CODE");
        }
    
	@Override
	protected List<String> setResultsParam() {
		return EXPECTED_RESULTS_REMOTE_TRANSFER;
	}
	
    /**
     * Sends every attempt with a blocking request.
     */
    @Override
    public void processARoute(List<String> route, String currentDeadLinks)
    throws RemoteRequestException, RemoteServerFailException,
    RemoteServerStreamException, ClientStreamException {
    	processARouteBlocking(route, currentDeadLinks);
    }
	
}
