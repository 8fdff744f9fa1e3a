/*
 * Forwards list-of-values operations from three dated interfaces: the 2007_06 and 2011_06
 * attachment queries, plus the 2013_05 calls for initial values, next values and validating
 * selections. Each method calls invoke3 on the port constant for its interface version. All share
 * one sequence: push a request id, mark the start, pack arguments in parameter order, invoke,
 * clear the client data model unless OPT_CACHE_MODEL_OBJECTS is "true", mark the end and return.
 * Only the two attachment queries check the result for a ServiceException.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2007_06.LOV;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class LOVRestBindingStub extends LOVService
{
	
	/**
	 * Taken from the connection in the constructor and shared by every method; the connection
	 * itself is kept for its options and client data model.
	 */
	private Sender restSender;	
	private Connection localConnection;

  public LOVRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  /**
   * One port name per interface version, and each method must pair it with the interface class of
   * that version. For example, getLOVAttachments pairs Core-2011-06-LOV with the _2011_06.LOV
   * class.
   */
  static final String LOV_200706_PORT_NAME = "Core-2007-06-LOV";
  static final String LOV_201106_PORT_NAME = "Core-2011-06-LOV";
  static final String LOV_201305_PORT_NAME = "Core-2013-05-LOV";
  
  
  
  /**
   * Deprecated but still forwarded, on the 2007_06 port; it throws ServiceException when the
   * server result is one.
   */
  @Override
  @Deprecated 
  public LOV.AttachedLOVsResponse getAttachedLOVs(LOV.LOVInfo[] lovAttachInfo)
    throws ServiceException
  {
    
	LOV.AttachedLOVsResponse data = null;   
      
	Object retObj = null;
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LOVRestBindingStub.getAttachedLOVs");
                
        Object[] args = new Object[1];
        args[0] = lovAttachInfo;
        
        retObj = restSender.invoke3(LOV_200706_PORT_NAME,"getAttachedLOVs",args,com.teamcenter.services.loose.core._2007_06.LOV.class);
        
        // Must come before the cast on the next line, which would otherwise raise
        // ClassCastException for an exception result.
        if(retObj instanceof ServiceException) throw (ServiceException) retObj;
        
        
        
        data = (LOV.AttachedLOVsResponse) retObj;
        
        // equals is case sensitive, so only the exact value "true" keeps cached objects; "TRUE"
        // empties the client data model after the call.
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LOVRestBindingStub.getAttachedLOVs");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  @Override
  public com.teamcenter.services.loose.core._2011_06.LOV.LOVAttachmentsResponse getLOVAttachments(com.teamcenter.services.loose.core._2011_06.LOV.LOVAttachmentsInput[] lovAttachInput)
    throws ServiceException
  {
    
	com.teamcenter.services.loose.core._2011_06.LOV.LOVAttachmentsResponse data = null;   
      
	Object retObj = null;
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LOVRestBindingStub.getLOVAttachments");
                
        Object[] args = new Object[1];
        args[0] = lovAttachInput;
        
        retObj = restSender.invoke3(LOV_201106_PORT_NAME,"getLOVAttachments",args,com.teamcenter.services.loose.core._2011_06.LOV.class);
        
        // As in getAttachedLOVs, an exception result is thrown before the cast and before the
        // clearing below. A failed call therefore leaves the cached objects in place.
        if(retObj instanceof ServiceException) throw (ServiceException) retObj;
        
        
        
        data = (com.teamcenter.services.loose.core._2011_06.LOV.LOVAttachmentsResponse) retObj;
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LOVRestBindingStub.getLOVAttachments");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  /**
   * Starts a 2013_05 values query; the result is cast directly, since this method declares no
   * ServiceException and does no exception check.
   */
  @Override
  public com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults getInitialLOVValues (com.teamcenter.services.loose.core._2013_05.LOV.InitialLovData initialData)
  {
    
	com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LOVRestBindingStub.getInitialLOVValues");
                
        Object[] args = new Object[1];
        args[0] = initialData;
        
        data = (com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults) restSender.invoke3(LOV_201305_PORT_NAME,"getInitialLOVValues",args,com.teamcenter.services.loose.core._2013_05.LOV.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LOVRestBindingStub.getInitialLOVValues");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  /**
   * Uses the same 2013_05 port and result type, LOVSearchResults, as getInitialLOVValues; only the
   * operation name and its LOV data argument differ.
   */
  @Override
  public com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults getNextLOVValues (com.teamcenter.services.loose.core._2013_05.LOV.LOVData lovData)
  {
    
	com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LOVRestBindingStub.getNextLOVValues");
                
        Object[] args = new Object[1];
        args[0] = lovData;
        
        data = (com.teamcenter.services.loose.core._2013_05.LOV.LOVSearchResults) restSender.invoke3(LOV_201305_PORT_NAME,"getNextLOVValues",args,com.teamcenter.services.loose.core._2013_05.LOV.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LOVRestBindingStub.getNextLOVValues");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  @Override
  public com.teamcenter.services.loose.core._2013_05.LOV.ValidateLOVValueSelectionsResponse validateLOVValueSelections (com.teamcenter.services.loose.core._2013_05.LOV.LOVInput	lovInput, String 	propertyName, String[] 	valueToSelect)
  {
    
	com.teamcenter.services.loose.core._2013_05.LOV.ValidateLOVValueSelectionsResponse data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LOVRestBindingStub.validateLOVValueSelections");
                
        // Three arguments in parameter order: the LOV input, the property name, then the array of
        // values to validate.
        Object[] args = new Object[3];
        args[0] = lovInput;
        args[1] = propertyName;
        args[2] = valueToSelect;
        
        data = (com.teamcenter.services.loose.core._2013_05.LOV.ValidateLOVValueSelectionsResponse) restSender.invoke3(LOV_201305_PORT_NAME,"validateLOVValueSelections",args,com.teamcenter.services.loose.core._2013_05.LOV.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LOVRestBindingStub.validateLOVValueSelections");
        return data;
    }
    finally 
    {
    	// Pops the request id on every exit, matching the push at the top of the try.
    	restSender.popRequestId();
    }        
  }

}
