/*
 * Sends file data to a remote server for appending, or for replacing the file when the flag is
 * set, as a multipart POST. prepForPost adds the ticket, route and transaction id headers, turns
 * off HTTP retries, and builds the body from an optional replace flag, the encoded ticket and the
 * form data's content stream, read through the tee when one is given. Every route attempt is sent
 * with processARouteBlocking and the reply is checked for one result name.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.TeeInputStream;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.FMSStreamPart;
import com.teamcenter.fms.servercache.proxy.NoRetryHandler;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class MultiRoutePostRemoteAppendHandler extends
MultiRoutePostHandler 
{
	/**
	 * Optional; when null the content stream is posted directly.
	 */
	private final TeeInputStream tee;
	private final FormDataInputStreamInterface fd;
	private final boolean replaceFile;

	public MultiRoutePostRemoteAppendHandler(FormDataInputStreamInterface afd,
			TeeInputStream aTee, boolean repFile)
	{
		tee = aTee;
		fd = afd;
		replaceFile = repFile;
	}


	@Override
	protected String getHandlerName() {
		return "MultiRoutePostRemoteAppendHandler";
	}

	@Override
	public void prepForPost(List<String> aRoute) {
		
		EntityEnclosingMethod entity = getMethod();
		
		//turn off retries
	    entity.getParams().setParameter(
	            "http.method.retry-handler", NoRetryHandler.INSTANCE);
		
		// The same encoded ticket goes both in the X-Ticket header and in the append ticket form
		// part.
		entity.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
		entity.addRequestHeader("X-Route", FSCCommonRouter.getHeaderString(aRoute));
		entity.addRequestHeader("X-TransactionID",
				getFscReq().getCurrentSubordinateAudit().getTID());
		
		
		// The stream posted is either fd's content stream or the one the tee returns after being
		// given it; each route attempt calls getContentStream again.
		InputStream contentStream;
		//when a tee is given, the file data is read through it
		if (tee != null)
			contentStream = tee.setInputStream(fd.getContentStream());
		else
			contentStream = fd.getContentStream();
		
		List<org.apache.commons.httpclient.methods.multipart.Part> parts
			= new ArrayList<org.apache.commons.httpclient.methods.multipart.Part>();
		
		// Parts keep this order: the optional replace flag, then the ticket, then the file data.
		if (replaceFile)
			parts.add(new StringPart("FMS_FORMPART_REPLACE_FILE", "TRUE"));
		
		parts.add(new StringPart("FMS_FORMPART_APPEND_TICKET", getTicket().getEncodedTicketStr()));
		
		parts.add(new FMSStreamPart("FMS_FORMPART_APPEND_FILEDATA", 
				fd.getContentFileName(),
				contentStream, fd.getContentType(),
				fd.getCharset()));
		
		FMSMultipartRequestEntity mpre = new FMSMultipartRequestEntity(parts.toArray(
						new org.apache.commons.httpclient.methods.multipart.Part[parts.size()]),
						entity.getParams());
		
		entity.setRequestEntity(mpre);
	}

	private static final List<String> EXPECTED_RESULTS_REMOTE_APPEND = new ArrayList<String>();    
    static
        {
		EXPECTED_RESULTS_REMOTE_APPEND.add("RESULT_APPEND_SUCCESS_DEST");
        }
	
	@Override
	protected List<String> setResultsParam() {
		return EXPECTED_RESULTS_REMOTE_APPEND;
	}
	
    /**
     * Overrides the base to send through processARouteBlocking.
     */
    @Override
    public void processARoute(List<String> route, String currentDeadLinks)
    throws RemoteRequestException, RemoteServerFailException,
    RemoteServerStreamException, ClientStreamException {
    	processARouteBlocking(route, currentDeadLinks);
    }
	
}
