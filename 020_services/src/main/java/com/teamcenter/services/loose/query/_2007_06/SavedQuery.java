package com.teamcenter.services.loose.query._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This file's executeSavedQueries, saveSearchCriteria and retrieveSearchCriteria declare no
 * checked exception, unlike the 2006-03 and 2007-01 operations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2007-06/SavedQuery")
public interface SavedQuery
{

	// ExecuteSavedQueries
	// Execute the given saved queries.

	public static class ExecuteSavedQueriesResponse
	{
		// Results for each saved query in the input.
		public SavedQueryResults[] arrayOfResults = new SavedQueryResults[0];

		// Standard Teamcenter Service information.
		public ServiceData serviceData;
	}

	// Saved Query Results
	public static class SavedQueryResults
	{
		// Number of objects found
		public int numOfObjects;

		// For each input entity, the row index in the result list that
		// this entity corresponds with.
		public int[] objectsRelMap = new int[0];

		// Objects found
		public ModelObject[] objects = new ModelObject[0];
	}

	/**
	 * entries and values must be kept parallel: values[i] goes with entries[i]. limitListCount is
	 * a separate field from limitList, so keep it equal to limitList.length; three limit objects
	 * mean a count of 3. Unset int fields are sent as 0.
	 */
	public static class SavedQueryInput
	{
		// Object of a definition of a query to execute.
		public ModelObject query = null;

		// List of attribute names that may be search criteria for a query.
		// This list will parallel the list of attribute values.
		public String[] entries = new String[0];

		// List of values for a search.
		public String[] values = new String[0];

		// For each entry in input (query), the list of additional objects.
		public ModelObject[] limitList = new ModelObject[0];

		// Number of objects in limitList.
		public int limitListCount;

		// Maximum number of objects to return.
		public int maxNumToReturn;

		/**
		 * resultsType is an int code here, while SaveSearchCriteriaInfo holds resultsType as a
		 * String.
		 */
		public int resultsType;

		/**
		 * Maximum number of objects that should be inflated by the service.
		 */
		public int maxNumToInflate;
	}

	/**
	 * Takes an array, and the response comments ask for one SavedQueryResults per input element.
	 */
	@InputParam(names =
	{ "input" })
	public ExecuteSavedQueriesResponse executeSavedQueries( final SavedQueryInput[] input );

	/**
	 * keys and values are parallel arrays of equal length. retrieveSearchCriteria returns this
	 * same type, so a field added here changes both directions.
	 */
	public static class SaveSearchCriteriaInfo
	{
		// Use: The name of the search.
		public String	searchName				= "";

		// Use: The name of the query to execute.
		public String	queryName				= "";

		// Use: The names of the fields.
		public String[]	keys					= new String[0];

		// Use: The values of the fields, parallel to the keys.
		public String[]	values					= new String[0];

		// Use: Type of object returned from a query.
		public String	resultsType				= "";

		// Use: Folder where the search should be saved.
		public String	virtualFolderPath		= "";
	}

	/**
	 * Deprecated. The wire name is "searchCriteria", singular, although the argument is an array.
	 */
	@Deprecated
	@InputParam(names =
	{ "searchCriteria" })
	public ServiceData saveSearchCriteria( final SaveSearchCriteriaInfo[] searchCriteria );


    /**
     * output reuses SaveSearchCriteriaInfo, the input type of saveSearchCriteria.
     */
    public static class RetrieveSearchCriteriaResponse
    {
		// Definition (i.e. search information) for each search.
		public SaveSearchCriteriaInfo[]	output					= new SaveSearchCriteriaInfo[0];

		// Standard Teamcenter Service information.
		public ServiceData					serviceData;
    }

	@Deprecated
	@InputParam(names =
	{ "searchNames" })
	public RetrieveSearchCriteriaResponse retrieveSearchCriteria( final String[] searchNames );
}
