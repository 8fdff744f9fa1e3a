/*
 * Client-side REST binding for the Finder query operations. Each method packs its input into a
 * one-element argument array, sends it through the connection's sender under a versioned port name
 * and operation name, casts the returned object to that operation's response type and returns it.
 * Every call pushes a request id before sending and pops it in a finally block, so the pop still
 * runs when invoke3 or the cast throws. Monitor start and end marks bracket the call. After a
 * successful call the connection's client data model is emptied unless the OPT_CACHE_MODEL_OBJECTS
 * option reads "true".
 */
package com.teamcenter.services.loose.query;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.query._2007_06.Finder;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class FinderRestBindingStub extends FinderService
{
    /**
     * Taken once from the connection in the constructor and shared by every operation, so each
     * request-id push and pop happens on this same sender.
     */
    private Sender restSender; 
    private Connection localConnection;
    
    // Port Names 
    static final String FINDER_200706_PORT_NAME = "Query-2007-06-Finder"; 
    /**
     * The 2012-10 port serves only the deprecated performSearch overload.
     */
    static final String FINDER_201210_PORT_NAME = "Query-2012-10-Finder"; 
    /**
     * The 2014-11 port serves both groupObjectsByProperties and the newer performSearch overload.
     */
    static final String FINDER_201411_PORT_NAME = "Query-2014-11-Finder"; 
    
    public FinderRestBindingStub(Connection connection)
    {
        localConnection = connection;
    	restSender = connection.getSender();
    }

    @Override
	public Finder.FindWorkspaceObjectsResponse findWorkspaceObjects(Finder.WSOFindSet[] searchCriteria) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    { 
	    try
	    {
	    	// The matching pop sits in the finally block, which keeps pushes and pops paired per
	    	// call.
	    	restSender.pushRequestId();
    	    Monitor.markStart("com.teamcenter.services.loose.query.FinderRestBindingStub.findWorkspaceObjects");
    	    Object[] args = {searchCriteria};
       	    // The operation name passed here is the same on every port, so the port string is what
       	    // selects the versioned service.
       	    Object obj = restSender.invoke3( FINDER_200706_PORT_NAME, "findWorkspaceObjects", args, com.teamcenter.services.loose.query._2007_06.Finder.class );
            // This operation declares ServiceException, so an exception object handed back by
            // invoke3 is rethrown here as the checked exception instead of reaching the cast
            // below.
            if ( obj instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException )
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)obj;
           	com.teamcenter.services.loose.query._2007_06.Finder.FindWorkspaceObjectsResponse retVal = ( com.teamcenter.services.loose.query._2007_06.Finder.FindWorkspaceObjectsResponse)obj;
        	// The comparison is exact and case-sensitive. With the option at "true" the returned
        	// objects stay in the client data model; any other value clears the whole model after
        	// each call.
        	if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
        		localConnection.getClientDataModel().removeAllObjects();
    	    // On a normal return the end mark follows the cache handling. An exception skips it,
    	    // and only the finally block still runs.
    	    Monitor.markEnd("com.teamcenter.services.loose.query.FinderRestBindingStub.findWorkspaceObjects");        
    	    return retVal;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    } 
    }

	 /** 
     * @deprecated 
     * This operation performs searches with the passed search criteria.
     */
   
    @Override
    @Deprecated
	public com.teamcenter.services.loose.query._2012_10.Finder.SearchResponse performSearch(com.teamcenter.services.loose.query._2012_10.Finder.SearchInput searchInput)
    { 
	    try
	    {
	    	restSender.pushRequestId();
    	    Monitor.markStart("com.teamcenter.services.loose.query.FinderRestBindingStub.performSearch");
    	    Object[] args = {searchInput};
       	    // The call goes to the 2012-10 port, and the result is cast straight to
       	    // SearchResponse.
       	    com.teamcenter.services.loose.query._2012_10.Finder.SearchResponse retVal = ( com.teamcenter.services.loose.query._2012_10.Finder.SearchResponse)restSender.invoke3( FINDER_201210_PORT_NAME, "performSearch", args, com.teamcenter.services.loose.query._2012_10.Finder.class );
        	if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
        		localConnection.getClientDataModel().removeAllObjects();
    	    Monitor.markEnd("com.teamcenter.services.loose.query.FinderRestBindingStub.performSearch");        
    	    return retVal;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    } 
    }

    @Override
	public com.teamcenter.services.loose.query._2014_11.Finder.ObjectsGroupedByPropertyResponse groupObjectsByProperties(com.teamcenter.services.loose.query._2014_11.Finder.ObjectPropertyGroupInput[] groupCriteria)
    { 
	    try
	    {
	    	restSender.pushRequestId();
    	    Monitor.markStart("com.teamcenter.services.loose.query.FinderRestBindingStub.groupObjectsByProperties");
    	    Object[] args = {groupCriteria};
       	    com.teamcenter.services.loose.query._2014_11.Finder.ObjectsGroupedByPropertyResponse retVal = ( com.teamcenter.services.loose.query._2014_11.Finder.ObjectsGroupedByPropertyResponse)restSender.invoke3( FINDER_201411_PORT_NAME, "groupObjectsByProperties", args, com.teamcenter.services.loose.query._2014_11.Finder.class );
        	if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
        		localConnection.getClientDataModel().removeAllObjects();
    	    Monitor.markEnd("com.teamcenter.services.loose.query.FinderRestBindingStub.groupObjectsByProperties");        
    	    return retVal;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    } 
    }

    @Override
	public com.teamcenter.services.loose.query._2014_11.Finder.SearchResponse2 performSearch(com.teamcenter.services.loose.query._2014_11.Finder.SearchInput2 searchInput)
    { 
	    try
	    {
	    	restSender.pushRequestId();
    	    // This monitor label is the same one the deprecated overload uses, so marks from both
    	    // overloads share one key.
    	    Monitor.markStart("com.teamcenter.services.loose.query.FinderRestBindingStub.performSearch");
    	    Object[] args = {searchInput};
       	    // Same operation name as the deprecated overload; the 2014-11 port routes it to the
       	    // SearchInput2 version.
       	    com.teamcenter.services.loose.query._2014_11.Finder.SearchResponse2 retVal = ( com.teamcenter.services.loose.query._2014_11.Finder.SearchResponse2)restSender.invoke3( FINDER_201411_PORT_NAME, "performSearch", args, com.teamcenter.services.loose.query._2014_11.Finder.class );
        	if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
        		localConnection.getClientDataModel().removeAllObjects();
    	    Monitor.markEnd("com.teamcenter.services.loose.query.FinderRestBindingStub.performSearch");        
    	    return retVal;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    } 
    }
}
