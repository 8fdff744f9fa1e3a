package com.teamcenter.services.loose.query;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.query._2006_03.SavedQuery;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 *  This service provides the operations to retrieve, execute
 *  saved queries, and to create reorder and delete query
 *  criteria.  
 */
public class SavedQueryRestBindingStub extends SavedQueryService
{
	/**
	 * Sender obtained from the connection at construction; every operation pushes a request id on
	 * it before invoking and pops it in a finally block, so the id stack stays balanced even when
	 * invoke3 or a cast throws.
	 */
	private Sender restSender;
	/**
	 * Kept to read the OPT_CACHE_MODEL_OBJECTS option and reach the client data model after each
	 * call.
	 */
	private Connection localConnection;

	// Order of port names: 
	// 2006/03, 2007/01, 2007/06, 2007/09, 2008/06, 2010/04, 2010/09, 2013/05
	static final String SAVEDQUERY_200603_PORT_NAME = "Query-2006-03-SavedQuery";
	/**
	 * Each port name pairs with the versioned SavedQuery class passed to invoke3; changing one
	 * without the other sends the request to a different port than the one its parameter types
	 * belong to.
	 */
	static final String SAVEDQUERY_200701_PORT_NAME = "Query-2007-01-SavedQuery";
	static final String SAVEDQUERY_200706_PORT_NAME = "Query-2007-06-SavedQuery";
	static final String SAVEDQUERY_200709_PORT_NAME = "Query-2007-09-SavedQuery";
	static final String SAVEDQUERY_200806_PORT_NAME = "Query-2008-06-SavedQuery";
	static final String SAVEDQUERY_201004_PORT_NAME = "Query-2010-04-SavedQuery";
	static final String SAVEDQUERY_201009_PORT_NAME = "Query-2010-09-SavedQuery";
	static final String SAVEDQUERY_201305_PORT_NAME = "Query-2013-05-SavedQuery";

	/**
	* Construction requires a connection
	*/
	public SavedQueryRestBindingStub(Connection conn)
	{
		// No null check: a null connection fails here with NullPointerException on the next line.
		localConnection = conn;
		// The sender is read once, so a sender replaced on the connection later is not seen by
		// this stub.
		restSender = conn.getSender();
	}

	// getSavedQueries
	/**
	* This operation retrieves the list of query objects that the login
	* user can access.
	* @return savedQueries   List of saved queries.
	* @throws ServiceException Cannot get the List of Saved Queries.
	*/
	public SavedQuery.GetSavedQueriesResponse getSavedQueries()
	throws ServiceException
	{
		final String OPERATION_NAME = "getSavedQueries";

		try
		{
			// Pushed before Monitor.markStart so the timing mark and the remote call run under
			// this request's id.
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			// This operation takes no arguments, so an empty array is sent rather than null.
			Object param[] = new Object[0];
			// invoke3 can return a ServiceException instead of throwing it; the result must be
			// checked before the cast below or a ClassCastException would hide the service error.
			Object res = restSender.invoke3( SAVEDQUERY_200603_PORT_NAME, OPERATION_NAME, param, SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			SavedQuery.GetSavedQueriesResponse retObj = (SavedQuery.GetSavedQueriesResponse) res;

			// getOption is dereferenced without a null check, so the option must be set on the
			// connection or this line throws NullPointerException after the call has already
			// succeeded.
			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			// Any value other than exactly "true" (including "TRUE") clears the whole client data
			// model after every call, leaving only the objects referenced by the returned
			// response.
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			// markEnd is reached only on success; when an exception is thrown the start mark is
			// left without an end mark, while the request id is still popped.
			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			// Always runs, so the request id pushed above is removed on success, on a returned
			// ServiceException and on a failed cast alike.
			restSender.popRequestId();
		}
	}

	// describeSavedQueries
	/**
	* This operation retrieves the search criteria used in the given
	* query objects.
	*
	* @param savedQueries   List of saved queries
	* @return savedQueryDescription   List of Saved Query Description
	*/
	public SavedQuery.DescribeSavedQueriesResponse describeSavedQueries(com.teamcenter.soa.client.model.ModelObject[] savedQueries )
	{
		final String OPERATION_NAME = "describeSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			// Parameter order must match the operation's signature on the port, since values are
			// passed by position, not by name.
			Object param[] = new Object[1];
			param[0] = savedQueries;
			Object res = restSender.invoke3( SAVEDQUERY_200603_PORT_NAME, OPERATION_NAME, param, SavedQuery.class);
			// Unlike getSavedQueries, there is no ServiceException check here; a ServiceException
			// returned by invoke3 would fail this cast with ClassCastException.
			SavedQuery.DescribeSavedQueriesResponse retObj = (SavedQuery.DescribeSavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* executeSavedQuery
	* 
	* This operation retrieves the objects that match the query criteria
	* specified.
	*
	* @param savedQuery   Query object.
	* @param entries   Contains the attribute names used in the
	*            query object.
	* @param values   Contains the values for the query 
	*            attributes.
	* @param maxNumToReturn   Specifies max number of objects returned.
	* 
	* @throws ServiceException If not able to execute given saved query
	* 
	* @return objectsFound   Found objects.
	*/
	@Deprecated
	public SavedQuery.ExecuteSavedQueryResponse executeSavedQuery(com.teamcenter.soa.client.model.ModelObject savedQuery, java.lang.String[] entries, java.lang.String[] values, int maxNumToReturn)
	throws ServiceException
	{
		final String OPERATION_NAME = "executeSavedQuery";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[4];
			param[0] = savedQuery;
			param[1] = entries;
			param[2] = values;
			// The int is autoboxed to Integer because the parameter array holds objects.
			param[3] = maxNumToReturn;
			Object res = restSender.invoke3( SAVEDQUERY_200603_PORT_NAME, OPERATION_NAME, param, SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			SavedQuery.ExecuteSavedQueryResponse retObj = (SavedQuery.ExecuteSavedQueryResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* This operation deletes the given query criteria.
	*
	* @param savedQueryCriteria   Query criteria.
	* @return ServiceData   Contains any error strings thrown during
	*            the operation
	*/
	@Deprecated
	public ServiceData deleteQueryCriterias(java.lang.String[] savedQueryCriteria)
	throws ServiceException
	{
		final String OPERATION_NAME = "deleteQueryCriterias";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueryCriteria;
			// The 2007-01 operations use the 2007-01 port and SavedQuery class; the 2006-03 class
			// would not describe these parameters.
			Object res = restSender.invoke3( SAVEDQUERY_200701_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_01.SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			ServiceData retObj = (ServiceData) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Reorders the given saved query criteria.
	*
	* @param savedQueries   List of saved queries
	* 
	* @throws ServiceException Cannot not able reorder the Saved Queries.
	* 
	* @return result   Contains any error strings thrown during
	*            the operation.
	*/
	@Deprecated
	public ServiceData reorderSavedQueryCriterias(java.lang.String[] savedQueries)
	throws ServiceException
	{
		final String OPERATION_NAME = "reorderSavedQueryCriterias";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueries;
			Object res = restSender.invoke3( SAVEDQUERY_200701_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_01.SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			ServiceData retObj = (ServiceData) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Retrieves the query criteria of the given saved queries.
	*
	* @param savedQueries   List of saved queries
	* @return List of Saved Query Criteria.
	*/
	@Deprecated
	public com.teamcenter.services.loose.query._2007_01.SavedQuery.RetrieveQueryCriteriaResponse retrieveQueryCriterias(java.lang.String[] savedQueries)
	throws ServiceException
	{
		final String OPERATION_NAME = "retrieveQueryCriterias";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueries;
			Object res = restSender.invoke3( SAVEDQUERY_200701_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_01.SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			com.teamcenter.services.loose.query._2007_01.SavedQuery.RetrieveQueryCriteriaResponse retObj = (com.teamcenter.services.loose.query._2007_01.SavedQuery.RetrieveQueryCriteriaResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Saves the given query criteria.
	*
	* @param data   Saved Query Info
	* @return ServiceData    Contains any error strings thrown during
	*            the operation.
	*/
	@Deprecated
	public ServiceData saveQueryCriterias(com.teamcenter.services.loose.query._2007_01.SavedQuery.SaveQueryCriteriaInfo[] data)
	throws ServiceException
	{
		final String OPERATION_NAME = "saveQueryCriterias";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = data;
			Object res = restSender.invoke3( SAVEDQUERY_200701_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_01.SavedQuery.class);
			if(res instanceof ServiceException ) throw (ServiceException) res;

			ServiceData retObj = (ServiceData) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	// executeSavedQueries
	/**
	* Queries for objects that match the query criteria specified.
	*
	* @param savedQueryObjects   List of individual SavedQueryInput objects.
	* @return QueryResults    Contains the list of queries specified
	*            in the input parameter to this service, and it's
	*            corresponding retrieved objects and any error messages
	*            when the search was performed.
	*/
	public com.teamcenter.services.loose.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse executeSavedQueries(com.teamcenter.services.loose.query._2007_06.SavedQuery.SavedQueryInput[] savedQueryObjects)
	{
		final String OPERATION_NAME = "executeSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueryObjects;
			// This overload takes 2007-06 SavedQueryInput; the other executeSavedQueries overloads
			// go to the 2007-09 and 2008-06 ports with their own input types.
			Object res = restSender.invoke3( SAVEDQUERY_200706_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_06.SavedQuery.class);
			com.teamcenter.services.loose.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse retObj = (com.teamcenter.services.loose.query._2007_06.SavedQuery.ExecuteSavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Retrieves the search criteria of the given saved queries.
	*
	* @param savedQueries   List of saved queries
	* @return SavedSearchCriteriaData   List of Saved Search Criteria.
	*/
	@Deprecated
	public com.teamcenter.services.loose.query._2007_06.SavedQuery.RetrieveSearchCriteriaResponse retrieveSearchCriteria(java.lang.String[] savedQueries)
	{
		final String OPERATION_NAME = "retrieveSearchCriteria";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueries;
			Object res = restSender.invoke3( SAVEDQUERY_200706_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_06.SavedQuery.class);
			com.teamcenter.services.loose.query._2007_06.SavedQuery.RetrieveSearchCriteriaResponse retObj = (com.teamcenter.services.loose.query._2007_06.SavedQuery.RetrieveSearchCriteriaResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Saves the given search criteria.
	*
	* @param data   Saved Search Info
	* @return result    Contains any error strings thrown during
	*            the operation.
	*/
	@Deprecated
	public ServiceData saveSearchCriteria(com.teamcenter.services.loose.query._2007_06.SavedQuery.SaveSearchCriteriaInfo[] data)
	{
		final String OPERATION_NAME = "saveSearchCriteria";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = data;
			Object res = restSender.invoke3( SAVEDQUERY_200706_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_06.SavedQuery.class);
			ServiceData retObj = (ServiceData) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/** 
	* Queries for objects that match the query criteria specified.
	*
	* @param queryObjects   Query objects.
	* @return queryResults   Contains the list of queries specified
	*            in the input parameter to this service, and it's
	*            corresponding retrieved objects and any error messages
	*            when the search was performed.
	*/
	@Deprecated
	public com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse executeSavedQueries(com.teamcenter.services.loose.query._2007_09.SavedQuery.QueryInput[] queryObjects)
	{
		final String OPERATION_NAME = "executeSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = queryObjects;
			Object res = restSender.invoke3( SAVEDQUERY_200709_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2007_09.SavedQuery.class);
			com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse retObj = (com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	// executeSavedQueries
	/**
	* Queries for objects that match the query criteria specified.
	*
	* @param queryObjects   Query inputs.
	* @return SavedQueriesResponse Contains the list of queries specified
	*            in the input parameter to this service, and it's
	*            corresponding retrieved objects and any error messages
	*            when the search was performed.
	*/
	public com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse executeSavedQueries(com.teamcenter.services.loose.query._2008_06.SavedQuery.QueryInput[] queryObjects)
	{
		final String OPERATION_NAME = "executeSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = queryObjects;
			Object res = restSender.invoke3( SAVEDQUERY_200806_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2008_06.SavedQuery.class);
			// The 2008-06 overload sends to the 2008-06 port but casts to the 2007-09
			// SavedQueriesResponse, so both overloads share one response type.
			com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse retObj = (com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	// findSavedQueries
	/**
	* Finds the saved queries that match the given criteria.
	*
	* @param savedQueryNames   Criteria for the saved queries to find.
	* @throws ServiceException Error while retrieving the search definition(s)
	* 
	* @return FindSavedQueriesResponse   The saved queries found.
	*/
	public com.teamcenter.services.loose.query._2010_04.SavedQuery.FindSavedQueriesResponse findSavedQueries(com.teamcenter.services.loose.query._2010_04.SavedQuery.FindSavedQueriesCriteriaInput[] savedQueryNames)
	throws ServiceException
	{
		final String OPERATION_NAME = "findSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = savedQueryNames;
			Object res = restSender.invoke3( SAVEDQUERY_201004_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2010_04.SavedQuery.class);
			// A returned ServiceException is rethrown here, matching the throws clause of
			// findSavedQueries.
			if(res instanceof ServiceException ) throw (ServiceException) res;

			com.teamcenter.services.loose.query._2010_04.SavedQuery.FindSavedQueriesResponse retObj = (com.teamcenter.services.loose.query._2010_04.SavedQuery.FindSavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	// executeBusinessObjectQueries
	/**
	* This operation executes Business Object Queries.
	*
	* @param bizObjQueryInputs   Business Object Queries.
	* @return SavedQueriesResponse    List of Saved Queries.
	*/
	public com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse executeBusinessObjectQueries(com.teamcenter.services.loose.query._2010_09.SavedQuery.BusinessObjectQueryInput[] bizObjQueryInputs)
	{
		final String OPERATION_NAME = "executeBusinessObjectQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = bizObjQueryInputs;
			Object res = restSender.invoke3( SAVEDQUERY_201009_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2010_09.SavedQuery.class);
			// The business object query returns the 2007-09 SavedQueriesResponse type, the same as
			// executeSavedQueries.
			com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse retObj = (com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	// createSavedQueries
	/**
	* This operation creates Saved Queries.
	*
	* @param requestInput   Saved Queries.
	* @return ServiceData    The ServiceData object contains the map
	*            of ids that are the client ids and the newly created
	*            objects.
	*/
	public ServiceData createSavedQueries(com.teamcenter.services.loose.query._2013_05.SavedQuery.SavedQueryProperties[] requestInput)
	{
		final String OPERATION_NAME = "createSavedQueries";

		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);

			Object param[] = new Object[1];
			param[0] = requestInput;
			// Created objects come back in the ServiceData; when caching is off, the clear below
			// runs after the response is cast, so the returned ServiceData is kept while the
			// client data model is emptied.
			Object res = restSender.invoke3( SAVEDQUERY_201305_PORT_NAME, OPERATION_NAME, param, com.teamcenter.services.loose.query._2013_05.SavedQuery.class);
			ServiceData retObj = (ServiceData) res;

			String cacheOn = localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" );
			if( !cacheOn.equals( "true" ) ) 
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd("com.teamcenter.services.loose.query.SavedQueryRestBindingStub." + OPERATION_NAME);
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

}
