/*
 * Client-side REST stub for the structure search operations, with one method per operation and
 * interface version. Each method runs the same sequence. It pushes a request id, marks a monitor
 * start and packs its arguments into an Object array. It then calls invoke3 with a
 * version-specific port name, the operation name and the matching dated interface class, rethrows
 * a returned ServiceException where the method declares one, and casts the result. Finally it may
 * clear the client data model, marks the monitor end and pops the request id in a finally block.
 * The sender and connection captured by the constructor are shared by every call.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Concrete class that StructureSearchService.getService returns for a REST binding; through its
 * abstract parent it implements all five dated StructureSearch interfaces, so one instance serves
 * every version below.
 */
public class StructureSearchRestBindingStub  extends StructureSearchService {
	
    /**
     * Taken from the connection at construction; every operation pushes and pops a request id on
     * it and sends its invoke3 call through it.
     */
    private com.teamcenter.soa.internal.client.Sender restSender;
    /**
     * Kept only to read the OPT_CACHE_MODEL_OBJECTS option and to reach the client data model
     * after each call.
     */
    private com.teamcenter.soa.client.Connection localConnection;	

	/**
	 * Each method passes the port name that matches the dated interface class it also hands to
	 * invoke3, for example STRUCTURESEARCH_201705_PORT_NAME with _2017_05.StructureSearch.class
	 * for the 2017-05 operations.
	 */
	static final String STRUCTURESEARCH_200805_PORT_NAME = "StructureManagement-2008-05-StructureSearch";
	static final String STRUCTURESEARCH_201004_PORT_NAME = "StructureManagement-2010-04-StructureSearch";
	static final String STRUCTURESEARCH_201009_PORT_NAME = "StructureManagement-2010-09-StructureSearch";
	static final String STRUCTURESEARCH_201412_PORT_NAME = "StructureManagement-2014-12-StructureSearch";
	static final String STRUCTURESEARCH_201705_PORT_NAME = "StructureManagement-2017-05-StructureSearch";

    /**
     * Captures the connection and its sender once, so every later call reuses the same sender
     * instance.
     */
    public StructureSearchRestBindingStub(Connection connection)
    {
    	localConnection = connection;
    	restSender = connection.getSender();
        // Runs during construction, so it has been invoked before any operation on this stub is
        // called.
        com.teamcenter.soa.client.model.StrongObjectFactory.init();
    }

    /**
     * 2008-05 search start: scope and searchInput go to the startSearch operation on the 2008-05
     * port, checked against _2008_05.StructureSearch.class.
     */
    @Override
    @Deprecated
    public StructureSearch.StructureSearchResultResponse startSearch(StructureSearch.SearchScope scope, StructureSearch.SearchExpressionSet searchInput) throws ServiceException {
    	try{
    		// Pushed before any other work and popped in the finally block, so each push is
    		// matched by a pop even when invoke3, the cast or the rethrow throws.
    		restSender.pushRequestId();

    		// Paired with the markEnd just before the return; when an exception leaves the try
    		// block, only this start mark is recorded.
    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");
            
            // Arguments are passed positionally, in the order the method declares them: scope,
            // then searchInput.
            Object[] jaxWsParams = { scope, searchInput };
            
            // The result comes back as a plain Object because it can be either the response or a
            // ServiceException value, and it is inspected below before being cast.
            Object object = restSender.invoke3(STRUCTURESEARCH_200805_PORT_NAME, "startSearch", jaxWsParams, StructureSearch.class);
            
            // A server fault arrives as a returned value and is rethrown here, before the cast, so
            // the caller gets the declared ServiceException rather than a ClassCastException.
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            StructureSearch.StructureSearchResultResponse returnValue = (StructureSearch.StructureSearchResultResponse) object;	
            
            // The equals test is case-sensitive, so an option of "TRUE" or "yes" still empties the
            // whole client data model after the call. This step runs after the response has been
            // cast and before it is returned, and every method below repeats it.
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}
    }
   
    /**
     * Sends only the caller's searchCriteria object to the 2008-05 nextSearch operation, with the
     * same request-id, fault and cache handling as startSearch.
     */
    @Override
    public StructureSearch.StructureSearchResultResponse nextSearch(ModelObject searchCriteria) throws ServiceException {
    	
    	try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.nextSearch");
            
            Object[] jaxWsParams = { searchCriteria };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_200805_PORT_NAME, "nextSearch", jaxWsParams, StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            StructureSearch.StructureSearchResultResponse returnValue = (StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.nextSearch");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}
    }
    
	/**
	 * Sends the searchInfo object to the 2008-05 stopSearch operation; a returned ServiceException
	 * is rethrown exactly as in the start and next calls.
	 */
	@Override
	public StructureSearch.StructureSearchResultResponse stopSearch(ModelObject searchInfo) throws ServiceException {
		
    	try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.stopSearch");
            
            Object[] jaxWsParams = { searchInfo };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_200805_PORT_NAME, "stopSearch", jaxWsParams, StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            StructureSearch.StructureSearchResultResponse returnValue = (StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.stopSearch");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}
}

    /**
     * Java picks this overload by the compile-time type of searchInput. A 2010-04
     * SearchExpressionSet is sent to the 2010-04 port with the 2010-04 interface class, yet the
     * result is still cast to the 2008-05 StructureSearchResultResponse type.
     */
    @Override
    @Deprecated
    public StructureSearch.StructureSearchResultResponse startSearch(StructureSearch.SearchScope scope, com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.SearchExpressionSet searchInput) throws ServiceException {
        
    	try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");
            
            Object[] jaxWsParams = { scope, searchInput };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201004_PORT_NAME, "startSearch", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            StructureSearch.StructureSearchResultResponse returnValue = (StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * Same flow as the 2010-04 overload, but a 2010-09 SearchExpressionSet selects the 2010-09
     * port and interface class; the result is again cast to the 2008-05 response type.
     */
    @Override
    public StructureSearch.StructureSearchResultResponse startSearch(StructureSearch.SearchScope scope, com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.SearchExpressionSet searchInput) throws ServiceException {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");
            
            Object[] jaxWsParams = { scope, searchInput };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201009_PORT_NAME, "startSearch", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            StructureSearch.StructureSearchResultResponse returnValue = (StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * Sends the whole selectedItems array as one element of the argument array to the 2010-09
     * port.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.BoundingBoxInfoResponse getAssemblyBoundingBox(Item[] selectedItems) {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.getAssemblyBoundingBox");
            
            Object[] jaxWsParams = { selectedItems };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201009_PORT_NAME, "getAssemblyBoundingBox", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.class);
            
            // This method declares no ServiceException, so the returned object goes straight to
            // the cast with no instanceof check.
            com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.BoundingBoxInfoResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.BoundingBoxInfoResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.getAssemblyBoundingBox");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * Takes a single Item and sends it to the 2010-09 isSpatialDataAvailable operation.
     */
    @Override
    public boolean isSpatialDataAvailable(Item selectedItems) {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.isSpatialDataAvailable");
            
            Object[] jaxWsParams = { selectedItems };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201009_PORT_NAME, "isSpatialDataAvailable", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2010_09.StructureSearch.class);
            
            // The Object result is cast to Boolean and auto-unboxed into the primitive boolean
            // that is returned.
            boolean returnValue = (Boolean) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.isSpatialDataAvailable");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * Uses the 2014-12 port and interface class; the changeTrackerInput array travels as one
     * argument.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch.StructureChangesResponse getStructureChanges(com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch.ChangeTrackerInput[] changeTrackerInput) {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.getStructureChanges");
            
            Object[] jaxWsParams = { changeTrackerInput };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201412_PORT_NAME, "getStructureChanges", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch.class);
            
            // There is no fault check before this cast, matching the absence of a throws clause on
            // this method.
            com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch.StructureChangesResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2014_12.StructureSearch.StructureChangesResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.getStructureChanges");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * 2017-05 continuation of a search; it returns the 2017-05 StructureSearchResultResponse type
     * rather than the 2008-05 one used by nextSearch.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse nextSearch2(ModelObject searchCriteria) throws ServiceException {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.nextSearch2");
            
            Object[] jaxWsParams = { searchCriteria };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201705_PORT_NAME, "nextSearch2", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.nextSearch2");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * 2017-05 search start with an extra isMultiLevelCall flag, sent to the startSearch2
     * operation.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse startSearch2(com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.SearchScope scope, com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.SearchExpressionSet searchInput, boolean isMultiLevelCall) throws ServiceException {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch2");
            
            // isMultiLevelCall is autoboxed to Boolean here, because the argument array holds only
            // objects.
            Object[] jaxWsParams = { scope, searchInput, isMultiLevelCall };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201705_PORT_NAME, "startSearch2", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.class);
            
            if (object instanceof ServiceException) {
            	throw (ServiceException) object;
            }
            com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.startSearch2");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

    /**
     * 2017-05 stop; unlike stopSearch, it declares no ServiceException.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse stopSearch2(ModelObject searchInfo) {
        
        try{
    		restSender.pushRequestId();

    		Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.stopSearch2");
            
            Object[] jaxWsParams = { searchInfo };
            
            Object object = restSender.invoke3(STRUCTURESEARCH_201705_PORT_NAME, "stopSearch2", jaxWsParams, com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.class);
            
            // The cast is applied directly, with no instanceof ServiceException check before it.
            com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2017_05.StructureSearch.StructureSearchResultResponse) object;	
            
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureSearchRestBindingStub.stopSearch2");

            return returnValue;
        } 
    	finally
    	{
    		restSender.popRequestId();
    	}

    }

}
