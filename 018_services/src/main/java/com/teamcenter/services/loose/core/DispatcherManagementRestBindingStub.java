/*
 * Forwards the 2008_06 createDispatcherRequest operation to the server over the connection's
 * sender. It wraps the call in a request-id push and pop and in Monitor start and end marks. The
 * result comes back as a plain Object that may be a ServiceException, and that exception is
 * rethrown to the caller.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2008_06.DispatcherManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class DispatcherManagementRestBindingStub extends DispatcherManagementService
{
	
	private Sender restSender;	
	private Connection localConnection;

  public DispatcherManagementRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  static final String DISPATCHERMANAGEMENT_200806_PORT_NAME = "Core-2008-06-DispatcherManagement";
    
  @Override
  public DispatcherManagement.CreateDispatcherRequestResponse createDispatcherRequest(
      DispatcherManagement.CreateDispatcherRequestArgs[] dispReqProps) throws ServiceException
  {
    
	DispatcherManagement.CreateDispatcherRequestResponse data = null;   
      
	Object retObj = null;
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.DispatcherManagementRestBindingStub.createDispatcherRequest");
                
        Object[] args = new Object[1];
        args[0] = dispReqProps;
        
        retObj = restSender.invoke3(DISPATCHERMANAGEMENT_200806_PORT_NAME,"createDispatcherRequest",args,com.teamcenter.services.loose.core._2008_06.DispatcherManagement.class);
        
        // Checked before the cast: a ServiceException result would otherwise fail the cast below
        // with ClassCastException instead of reaching the caller as the declared checked
        // exception.
        if(retObj instanceof ServiceException) throw (ServiceException) retObj;
        
        
        
        data = (DispatcherManagement.CreateDispatcherRequestResponse) retObj;
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.DispatcherManagementRestBindingStub.createDispatcherRequest");
        return data;
    }
    finally 
    {
    	// Pops the request id on every path, including the rethrown ServiceException.
    	restSender.popRequestId();
    }        
  }


}
