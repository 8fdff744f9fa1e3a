/*
 * Asks a remote server to roll back a file as a multipart POST carrying the encoded ticket and,
 * when given, a file store id. prepForPost adds the ticket, route and transaction id headers and
 * builds that body; each route attempt goes through processARouteNoReply, so the uploader is not
 * given the client response, and the reply is checked for one result name.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class MultiRoutePostRemoteRollbackHandler extends
MultiRoutePostHandler 
{
	/**
	 * May be null; then only the ticket part is sent.
	 */
	private final String fileStoreId;

	public MultiRoutePostRemoteRollbackHandler(String aFileStoreId)
	{
		fileStoreId = aFileStoreId;
	}


	@Override
	protected String getHandlerName() {
		return "MultiRoutePostRemoteRollbackHandler";
	}

	@Override
	public void prepForPost(List<String> aRoute) {
		
		EntityEnclosingMethod entity = getMethod();
		
		entity.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
		entity.addRequestHeader("X-Route", FSCCommonRouter.getHeaderString(aRoute));
		entity.addRequestHeader("X-TransactionID",
				getFscReq().getCurrentSubordinateAudit().getTID());
		
		List<org.apache.commons.httpclient.methods.multipart.Part> parts
			= new ArrayList<org.apache.commons.httpclient.methods.multipart.Part>();
		
		// Both branches send the ticket part; with an id the id part comes first, so the body
		// holds two parts instead of one.
		if (fileStoreId != null)
			{
			parts.add(new StringPart("FMS_FORMPART_ROLLBACK_FILESTOREID", fileStoreId));
			parts.add(new StringPart("FMS_FORMPART_ROLLBACK_TICKET", getTicket().getEncodedTicketStr()));
			}
		else
			parts.add(new StringPart("FMS_FORMPART_ROLLBACK_TICKET", getTicket().getEncodedTicketStr()));
		
		FMSMultipartRequestEntity mpre = new FMSMultipartRequestEntity(parts.toArray(
						new org.apache.commons.httpclient.methods.multipart.Part[parts.size()]),
						entity.getParams());
		
		entity.setRequestEntity(mpre);
	}

	/**
	 * The single result name the rollback reply must contain.
	 */
	private static final List<String> EXPECTED_RESULTS_REMOTE_ROLLBACK = new ArrayList<String>();    
    static
        {
		EXPECTED_RESULTS_REMOTE_ROLLBACK.add("RESULT_ROLLBACK_SUCCESS");
        }
	
	@Override
	protected List<String> setResultsParam() {
		return EXPECTED_RESULTS_REMOTE_ROLLBACK;
	}
	
    /**
     * Overrides the base so no client response reaches the uploader.
     */
    @Override
    public void processARoute(List<String> route, String currentDeadLinks)
    throws RemoteRequestException, RemoteServerFailException,
    RemoteServerStreamException, ClientStreamException {
    	processARouteNoReply(route, currentDeadLinks);
    }
	
}
