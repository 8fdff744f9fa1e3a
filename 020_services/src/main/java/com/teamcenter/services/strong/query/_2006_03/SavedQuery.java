package com.teamcenter.services.strong.query._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanQuery;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Saved query operations of the 2006-03 release: listing and describing queries.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2006-03/SavedQuery")
public interface SavedQuery
{
    /**
     * Lists the saved queries.
     */
    @InputParam(names={})
    public GetSavedQueriesResponse getSavedQueries() throws ServiceException;

    /**
     * Describes the fields of the queries.
     */
    @InputParam(names={"queries"})
    public DescribeSavedQueriesResponse describeSavedQueries(ImanQuery[] queries);

    /**
     * Reply of getSavedQueries.
     */
    public static class GetSavedQueriesResponse
    {
        /**
         * queries starts empty, while serviceData stays null until the reply sets it.
         */
        public SavedQueryObject[] queries = new SavedQueryObject[0];
        public ServiceData serviceData;
    }

    /**
     * One saved query.
     */
    public static class SavedQueryObject
    {
        public ImanQuery query = null;
        public String name = "";
        /**
         * name and description default to empty strings, and query defaults to null.
         */
        public String description = "";
    }

    /**
     * Reply of describeSavedQueries.
     */
    public static class DescribeSavedQueriesResponse
    {
        /**
         * Each entry holds the fields of one described query. The array starts empty.
         */
        public SavedQueryFieldListObject[] fieldLists = new SavedQueryFieldListObject[0];
        public ServiceData serviceData;
    }

    /**
     * The fields of one query.
     */
    public static class SavedQueryFieldListObject
    {
        /**
         * fields starts empty, so a query with no fields can be iterated without a check.
         */
        public SavedQueryFieldObject[] fields = new SavedQueryFieldObject[0];
    }

    /**
     * One field of a query: the entry name shown and the attribute it searches.
     */
    public static class SavedQueryFieldObject
    {
        public String entryName = "";
        public String attributeName = "";
        /**
         * All three fields default to empty strings.
         */
        public String value = "";
    }
}
