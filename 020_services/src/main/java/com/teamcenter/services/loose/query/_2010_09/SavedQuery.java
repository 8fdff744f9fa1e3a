package com.teamcenter.services.loose.query._2010_09;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The results come back as UIDs in the 2007-09 SavedQueriesResponse, not as ModelObjects.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2010-09/SavedQuery")
public interface SavedQuery
{
    /**
     * Executes queries against business objects, returning the objects found by the query criteria.
     * 
     * @param inputs
     *          The array of query objects, each query having the criteria and metadata defining the search.
     * @return a SavedQueriesResponse
     */
    @InputParam(names =
    { "inputs" })
    public com.teamcenter.services.loose.query._2007_09.SavedQuery.SavedQueriesResponse executeBusinessObjectQueries( final BusinessObjectQueryInput[] inputs );

    /**
     * Operators are free strings, such as "LT" or "AND", with no enum to check them.
     */
    public static class BusinessObjectQueryClause
    {
        // Use: The attribute name on the object type to which the search will be applied.
        public String propName     = "";

        // Use: The value used to search for matches on the given attribute
        public String propValue    = "";

        // Use: Clause operator e.g. LT
        public String mathOperator = "";

        // Use: Logical operator e.g. AND
        public String logicOperator = "";
    }

    /**
     * Each clause names an attribute of typeName. An unset maxNumToReturn is sent as 0.
     */
    public static class BusinessObjectQueryInput
    {
        // Use: The object type on which the query is to be executed.
        public String                        typeName       = "";

        // Use: The query clauses, each with search criteria on a single attribute, the value to match and operators.
        public BusinessObjectQueryClause[]   clauses        = new BusinessObjectQueryClause[0];

        // Use: The maximum number of rows the query is allowed to return.
        public int                           maxNumToReturn;

        // Request id the client can attach to associate a particular response with.
        public String requestId = "";

        // String identifying the client.
        public String clientId = "";
    }

}
