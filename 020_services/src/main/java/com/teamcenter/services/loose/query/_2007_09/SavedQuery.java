package com.teamcenter.services.loose.query._2007_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * SavedQueriesResponse declared here is also the return type of the 2008-06 and 2010-09
 * operations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2007-09/SavedQuery")
public interface SavedQuery
{
    /**
     * Results carry UID strings rather than ModelObjects and have no count field;
     * objectUIDS.length is the count.
     */
    public static class QueryResults
    {
        // For each input entity, the row index in the result list that this entity corresponds with.
        public int[] objectsRelMap = new int[0];

        // UIDs of the objects found
        public String[] objectUIDS  = new String[0];
    }

    /**
     * Unlike the 2007-06 SavedQueryInput, there is no limitListCount, so the length of limitList
     * is the only count.
     */
    public static class QueryInput
    {
        // Use: The query to use for finding data.
        public ModelObject query          = null;

        // Use: The names of the fields.
        public String[]    entries           = new String[0];

        // Use: The values of the fields, parallel to the entries.
        public String[]    values            = new String[0];

        // Use: Objects limiting the search.
        public ModelObject[] limitList         = new ModelObject[0];

        // Maximum number of results to return.
        public int maxNumToReturn;

        // Type of results to return.
        public int resultsType;
    }

    /**
     * Shared by executeSavedQueries in 2008-06 and executeBusinessObjectQueries in 2010-09.
     * Changing a field here changes their responses too.
     */
    public static class SavedQueriesResponse
    {
        // Results for each query
        public QueryResults[] arrayOfResults = new QueryResults[0];

        // Standard Teamcenter Service information.
        public ServiceData    serviceData;
    }

    /**
     * Executes the given saved queries.
     * 
     * @param input
     *          QueryInput
     * @return
     *          a SavedQueriesResponse
     */
    @Deprecated
    @InputParam(names =
    { "input" })
    public SavedQueriesResponse executeSavedQueries( final QueryInput[] input );
}
