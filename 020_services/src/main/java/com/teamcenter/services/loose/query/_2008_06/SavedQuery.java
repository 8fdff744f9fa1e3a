package com.teamcenter.services.loose.query._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * executeSavedQueries here keeps the operation name of the deprecated 2007-09 version and returns
 * that version's response type.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2008-06/SavedQuery")
public interface SavedQuery
{
    /**
     * A standalone copy of the 2007-09 QueryInput plus requestId and clientId. It does not extend
     * that class, so changes there are not picked up here.
     */
    public static class QueryInput
    {
            // Use:The query to use for finding data.
            public ModelObject query = null;

            // Use:The names of the fields.
            public String[] entries = new String[0];

            // Use:The values of the fields, parallel to the entries.
            public String[] values = new String[0];

            // Use:Objects limiting the search.
            public ModelObject[] limitList = new ModelObject[0];

            // Maximum number of results to return.
            public int maxNumToReturn;

            // Type of results to return.
            public int resultsType;

            // Request id the client can attach to associate a particular response with.
            public String requestId = "";

            // String identifying the client.
            public String clientId = "";
    }

    /**
     * Executes the given saved queries.
     * 
     * @param input
     *          QueryInput
     * @return
     *          a SavedQueriesResponse
     */
    @InputParam(names =
    { "input" })
    public com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse executeSavedQueries( final QueryInput[] input );
}
