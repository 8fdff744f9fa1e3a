/*
 * Client-side REST stub for the 2015-03 manufacturing attachment operations, built by
 * AttachmentsService.getService when the connection binding is REST. Each method wraps its array
 * argument in a one-element parameter array and sends it through the connection's Sender under the
 * port constant, with the 2015-03 Attachments interface class, then casts the reply to the
 * declared response type. Around the call it pushes a request id, popped in finally, and brackets
 * the work with Monitor marks keyed by the fully qualified method name. After a reply, the client
 * data model is emptied unless the OPT_CACHE_MODEL_OBJECTS option equals true.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class AttachmentsRestBindingStub extends AttachmentsService
{
	/**
	 * Taken from the connection once in the constructor and used by both operations for every
	 * request.
	 */
	private Sender restSender;
	private com.teamcenter.soa.client.Connection localConnection;
	
	static final String ATTACHMENTS_201503_PORT_NAME = "Internal-Manufacturing-2015-03-Attachments";
	
	public AttachmentsRestBindingStub(com.teamcenter.soa.client.Connection connection)
	{
		localConnection = connection;
		restSender = connection.getSender();
		StrongObjectFactory.init();
		
	}
	
	@Override
	public AttachmentResponse createAttachmentLines(CreateAttachmentsInput[] input)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.AttachmentsRestBindingStub.createAttachmentLines");
			Object[] params = new Object[1];
			params[0] = input;
			
			AttachmentResponse retObject = (AttachmentResponse) restSender.invoke3(ATTACHMENTS_201503_PORT_NAME, "createAttachmentLines", params, com.teamcenter.services.internal.strong.manufacturing._2015_03.Attachments.class);
			
			// The comparison is case-sensitive, so any value other than the exact string true,
			// such as TRUE, clears every object in the client data model after this call.
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.AttachmentsRestBindingStub.createAttachmentLines");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	@Override
	public AttachmentLines getAttachmentLines(AttachmentsInput[] input)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.AttachmentsRestBindingStub.getAttachmentLines");
			Object[] params = new Object[1];
			params[0] = input;
			
			AttachmentLines retObject = (AttachmentLines) restSender.invoke3(ATTACHMENTS_201503_PORT_NAME, "getAttachmentLines", params, com.teamcenter.services.internal.strong.manufacturing._2015_03.Attachments.class);
			
			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.AttachmentsRestBindingStub.getAttachmentLines");
			
			return retObject;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
