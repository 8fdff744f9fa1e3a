/*
 * Sends the 2011_06 sendAndDeleteEnvelopes operation to the server, with the given model objects
 * as its only argument, and returns the ServiceData it yields. The call is bracketed by a
 * request-id push and pop and by Monitor marks. Afterwards the client data model is emptied unless
 * OPT_CACHE_MODEL_OBJECTS is "true".
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2011_06.Envelope;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class EnvelopeRestBindingStub extends EnvelopeService
{
	
	private Sender restSender;	
	private Connection localConnection;

  public EnvelopeRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  static final String ENVELOPE_201106_PORT_NAME = "Core-2011-06-Envelope";
    
  @Override
  public ServiceData sendAndDeleteEnvelopes(ModelObject[] inputs) 
  {
    
	  ServiceData data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.EnvelopeRestBindingStub.sendAndDeleteEnvelopes");
                
        Object[] args = new Object[1];
        args[0] = inputs;
        
        data = (ServiceData) restSender.invoke3(ENVELOPE_201106_PORT_NAME,"sendAndDeleteEnvelopes",args,com.teamcenter.services.loose.core._2011_06.Envelope.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.EnvelopeRestBindingStub.sendAndDeleteEnvelopes");
        return data;
    }
    finally 
    {
    	// In finally, so the request id is popped even if invoke3 or the cache clearing throws.
    	restSender.popRequestId();
    }        
  }


}
