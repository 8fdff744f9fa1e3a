/*
 * Client-side stub that sends property descriptor requests through the connection's Sender to one
 * of three versioned endpoints. Each method pushes a request id and pops it in a finally block,
 * marks a monitor start and end, and empties the client data model when the caching option is not
 * exactly "true". Unlike the project security stub, it first holds invoke3's result as Object: a
 * ServiceException that comes back as a value is rethrown to the caller, and only other results
 * are cast to the response type.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2007_06.PropDescriptor;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Implements the 2007-06, 2008-06 and 2011-06 PropDescriptor interfaces through its abstract
 * parent.
 */
public class PropDescriptorRestBindingStub extends PropDescriptorService
{
    private Sender restSender;
    private Connection localConnection;

    //Service endpoint names
    static final String PROPDESCRIPTOR_200706_PORT_NAME = "Core-2007-06-PropDescriptor";
    static final String PROPDESCRIPTOR_200806_PORT_NAME = "Core-2008-06-PropDescriptor";
    static final String PROPDESCRIPTOR_201106_PORT_NAME = "Core-2011-06-PropDescriptor";
 
    /**
     * Constructor
     * @param connection
     */
    public PropDescriptorRestBindingStub(Connection connection)
    {
        localConnection = connection;
        // Read once at construction and reused by all three operations.
        restSender = connection.getSender();
    }

    /**
     * Interface Methods
     */

    // com.teamcenter.services.loose.core._2007_06.PropDescriptor interface methods
    /**
     * Note: this operation is deprecated and has been replaced with the
     * getAttachedPropDescs2 operation.
     */
     @SuppressWarnings("deprecation")
	@Override
	 @Deprecated 
    public  PropDescriptor.AttachedPropDescsResponse getAttachedPropDescs( final PropDescInfo[] eleArray) throws ServiceException
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getAttachedPropDescs");
			Object [] parms = {  eleArray  };			
			// The result is kept as Object so an error reply can be told apart from a normal
			// response before any cast.
			Object retObj = restSender.invoke3(PROPDESCRIPTOR_200706_PORT_NAME, "getAttachedPropDescs", parms, PropDescriptor.class);	
			if ( retObj instanceof ServiceException )
            {
		     	// Thrown inside try, so finally still pops the request id, but markEnd is skipped
		     	// and the client data model is left as it is.
		     	throw (ServiceException)retObj;
		    }
			PropDescriptor.AttachedPropDescsResponse retObj_casted = (PropDescriptor.AttachedPropDescsResponse)retObj;
			
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getAttachedPropDescs");
			
			return retObj_casted;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2008_06.PropDescriptor interface methods
     @Override
    public  com.teamcenter.services.loose.core._2008_06.PropDescriptor.CreateDescResponse getCreateDesc( final String[] businessObjectNames) throws ServiceException
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getCreateDesc");
			// The business object names go as one positional argument, with no check for a null or
			// empty array.
			Object [] parms = {  businessObjectNames  };			
			Object retObj = restSender.invoke3(PROPDESCRIPTOR_200806_PORT_NAME, "getCreateDesc", parms, com.teamcenter.services.loose.core._2008_06.PropDescriptor.class);	
			if ( retObj instanceof ServiceException )
            {
		     	throw (ServiceException)retObj;
		    }
			com.teamcenter.services.loose.core._2008_06.PropDescriptor.CreateDescResponse retObj_casted = (com.teamcenter.services.loose.core._2008_06.PropDescriptor.CreateDescResponse)retObj;
			
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getCreateDesc");
			
			return retObj_casted;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2011_06.PropDescriptor interface methods
     @Override
    public  com.teamcenter.services.loose.core._2011_06.PropDescriptor.AttachedPropDescsResponse getAttachedPropDescs2( final PropDescriptor.PropDescInfo[] eleArray) throws ServiceException
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getAttachedPropDescs2");
			Object [] parms = {  eleArray  };			
			// Takes the same PropDescInfo type as the 2007-06 operation but calls the 2011-06 port
			// and expects that generation's AttachedPropDescsResponse.
			Object retObj = restSender.invoke3(PROPDESCRIPTOR_201106_PORT_NAME, "getAttachedPropDescs2", parms, com.teamcenter.services.loose.core._2011_06.PropDescriptor.class);	
			if ( retObj instanceof ServiceException )
            {
		     	throw (ServiceException)retObj;
		    }
			// A reply that is neither a ServiceException nor this response type fails here with a
			// ClassCastException, which skips markEnd and the cache clear.
			com.teamcenter.services.loose.core._2011_06.PropDescriptor.AttachedPropDescsResponse retObj_casted = (com.teamcenter.services.loose.core._2011_06.PropDescriptor.AttachedPropDescsResponse)retObj;
			
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.PropDescriptorRestBindingStub.getAttachedPropDescs2");
			
			return retObj_casted;
		}
		finally
		{
			// Reached on every path, including the rethrown ServiceException, so each push is
			// matched by one pop.
			restSender.popRequestId();
		}
     }

}
