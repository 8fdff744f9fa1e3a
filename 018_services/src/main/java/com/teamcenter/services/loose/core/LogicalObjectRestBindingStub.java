/*
 * Forwards logical object load requests to the server through the connection's sender. The
 * deprecated getLogicalObjects uses the 2017_11 port and getLogicalObjects2 uses the 2018_06 port.
 * Each call pushes a request id, marks its start and sends its input array as the only argument.
 * It then casts the result to the response type of its interface version, empties the client data
 * model unless OPT_CACHE_MODEL_OBJECTS is "true", and marks its end. The request id is popped in
 * finally.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2017_11.LogicalObject;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class LogicalObjectRestBindingStub extends LogicalObjectService
{
	
	private Sender restSender;	
	private Connection localConnection;

  public LogicalObjectRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  /**
   * Two port names, one per interface version; each method pairs its port with the interface class
   * of the same version in invoke3.
   */
  static final String LOGICALOBJECT_201711_PORT_NAME = "Core-2017-11-LogicalObject";
  static final String LOGICALOBJECT_201806_PORT_NAME = "Core-2018-06-LogicalObject";
  
  
  /**
   * Deprecated but still served, using the 2017_11 port, input and response types.
   */
  @Override
  @Deprecated 
  public LogicalObject.GetLogicalObjectResponse getLogicalObjects(LogicalObject.GetLogicalObjectInput[] loLoadInputs)
  {
    
	  LogicalObject.GetLogicalObjectResponse data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LogicalObjectRestBindingStub.getLogicalObjects");
                
        Object[] args = new Object[1];
        args[0] = loLoadInputs;
        
        data = (LogicalObject.GetLogicalObjectResponse) restSender.invoke3(LOGICALOBJECT_201711_PORT_NAME,"getLogicalObjects",args,com.teamcenter.services.loose.core._2017_11.LogicalObject.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LogicalObjectRestBindingStub.getLogicalObjects");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  /**
   * Same inputs-only shape as getLogicalObjects, but with the 2018_06 input and response types and
   * port.
   */
  @Override
  public com.teamcenter.services.loose.core._2018_06.LogicalObject.GetLogicalObjectResponse2 getLogicalObjects2(com.teamcenter.services.loose.core._2018_06.LogicalObject.GetLogicalObjectInput2[] loLoadInputs)
  {
    
	com.teamcenter.services.loose.core._2018_06.LogicalObject.GetLogicalObjectResponse2 data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LogicalObjectRestBindingStub.getLogicalObjects2");
                
        Object[] args = new Object[1];
        args[0] = loLoadInputs;
        
        data = (com.teamcenter.services.loose.core._2018_06.LogicalObject.GetLogicalObjectResponse2) restSender.invoke3(LOGICALOBJECT_201806_PORT_NAME,"getLogicalObjects2",args,com.teamcenter.services.loose.core._2018_06.LogicalObject.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LogicalObjectRestBindingStub.getLogicalObjects2");
        return data;
    }
    finally 
    {
    	// Runs whether invoke3 returns or throws, so every push above is matched by a pop.
    	restSender.popRequestId();
    }        
  }

}
