package com.teamcenter.fms.servercache;

import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.mld.jmx.TransactionTag;

import java.util.List;

import org.eclipse.jetty.server.Response;

/**
 * Encapsulates all data required to process an upload request. The purpose of
 * this class is to reduce the amount of parameters required to be passed between
 * methods.<br>
 */
public final class UploadRequestInfo {
	/**
	 * Mutable holder passed between upload steps. The fields are written and read directly, with
	 * no copying or checks; uploaded and processingPart change as the upload progresses.
	 */
	public FormDataInputStreamInterface fd;
	public List<String> requestedRoute;
	public FSCTicketCommon nestedTicket;
	public int processingPart;
	public List<FormResult> results;
	public long uploaded;
	public TransactionTag myTransaction;
	public Response resp;
	public FSCRequestContext fscReq; 
}
