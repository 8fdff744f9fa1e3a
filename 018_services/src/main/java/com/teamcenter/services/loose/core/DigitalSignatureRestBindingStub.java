/*
 * Sends the three 2014_06 digital signature operations to the server through the connection's
 * sender, all on one port name. Each method runs the same steps in order: push a request id, mark
 * the start in Monitor, pack its parameters into an Object array in declared order, call invoke3,
 * clear the client data model unless model-object caching is "true", mark the end, and return the
 * cast result. The request id is popped in a finally block.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2014_06.DigitalSignature;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class DigitalSignatureRestBindingStub extends DigitalSignatureService
{
	
	/**
	 * Both fields are set once in the constructor; the sender comes from the same connection whose
	 * options and client data model are read after each call.
	 */
	private Sender restSender;	
	private Connection localConnection;

  public DigitalSignatureRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  static final String DIGITALSIGNATURE_201406_PORT_NAME = "Core-2014-06-DigitalSignature";
    
  @Override
  public ServiceData applySignatures(DigitalSignature.ApplySignaturesInputData[] inputs) 
   {
    
    ServiceData data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.applySignatures");
                
        Object[] args = new Object[1];
        args[0] = inputs;
        
        // invoke3 takes the port, the operation name, the argument array and the interface class;
        // its Object result is cast to ServiceData.
        data = (ServiceData) restSender.invoke3(DIGITALSIGNATURE_201406_PORT_NAME,"applySignatures",args,com.teamcenter.services.loose.core._2014_06.DigitalSignature.class);
        
        // The comparison uses equals, so only the exact lowercase "true" keeps cached objects;
        // "TRUE", "false" or any other value empties the client data model after this call.
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.applySignatures");
        return data;
    }
    finally 
    {
    	// Runs on success and on exception alike, so each push is matched by one pop;
    	// Monitor.markEnd above is only reached when the call returns normally.
    	restSender.popRequestId();
    }       
  }

  @Override
  public DigitalSignature.GetSignatureMessagesResponse getSignatureMessages(ModelObject[] inputs) 
   {
    
	  DigitalSignature.GetSignatureMessagesResponse data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.getSignatureMessages");
                
        Object[] args = new Object[1];
        args[0] = inputs;
        
        data = (com.teamcenter.services.loose.core._2014_06.DigitalSignature.GetSignatureMessagesResponse) restSender.invoke3(DIGITALSIGNATURE_201406_PORT_NAME,"getSignatureMessages",args,
                                          com.teamcenter.services.loose.core._2014_06.DigitalSignature.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.getSignatureMessages");
        
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  @Override
  public ServiceData voidSignatures(DigitalSignature.VoidSignaturesInputData[] inputs, String comment) 
  {
    
      ServiceData data = null;   
	
      try
      {
    	  restSender.pushRequestId();
          Monitor.markStart("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.voidSignatures");
                
          // Arguments follow the parameter order: the inputs array first, then the comment string.
          Object[] args = new Object[2];
          args[0] = inputs;
          args[1] = comment;        
          
          data = (ServiceData) restSender.invoke3(DIGITALSIGNATURE_201406_PORT_NAME,"voidSignatures",args,com.teamcenter.services.loose.core._2014_06.DigitalSignature.class);
        
          if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
        
          Monitor.markEnd("com.teamcenter.services.loose.core.DigitalSignatureRestBindingStub.voidSignatures");
          return data;
      }
      finally 
      {
      	restSender.popRequestId();
      }        
  }


}
