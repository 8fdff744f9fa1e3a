package com.teamcenter.services.strong.query._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanQuery;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Saved query operations of the 2007-06 release: running queries.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2007-06/SavedQuery")
public interface SavedQuery
{
    /**
     * Runs the queries with the given entry values.
     */
    @InputParam(names={"input"})
    public ExecuteSavedQueriesResponse executeSavedQueries(SavedQueryInput[] input);

    /**
     * One query to run.
     */
    public static class SavedQueryInput
    {
        /**
         * query starts null and each array starts empty, not null; the four int fields stay zero
         * unless the caller sets them.
         */
        public ImanQuery query = null;
        public String[] entries = new String[0];
        public String[] values = new String[0];
        public ModelObject[] limitList = new ModelObject[0];
        public int limitListCount;
        public int maxNumToReturn;
        public int resultsType;
        public int maxNumToInflate;
    }

    /**
     * Reply of executeSavedQueries.
     */
    public static class ExecuteSavedQueriesResponse
    {
        /**
         * Starts as an empty array rather than null.
         */
        public SavedQueryResults[] arrayOfResults = new SavedQueryResults[0];
        public ServiceData serviceData;
    }

    /**
     * The objects found by one query.
     */
    public static class SavedQueryResults
    {
        /**
         * Nothing here keeps numOfObjects equal to objects.length; the two are set separately.
         */
        public int numOfObjects;
        public ModelObject[] objects = new ModelObject[0];
    }
}
