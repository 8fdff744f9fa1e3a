package com.teamcenter.services.loose.query._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * findSavedQueries returns query objects only. Running them goes through executeSavedQueries.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2010-04/SavedQuery")
public interface SavedQuery
{
    /**
     * Finds saved query objects which match the specified search criteria.
     * 
     * @param inputCriteria
     *          the search criteria
     * @return a FindSavedQueriesResponse
     */
    @InputParam(names =
    { "inputCriteria" })
    public FindSavedQueriesResponse findSavedQueries( FindSavedQueriesCriteriaInput[] inputCriteria )
            throws ServiceException;

    /**
     * queryNames and queryDescs are independent arrays. An unset queryType is sent as 0.
     */
    public static class FindSavedQueriesCriteriaInput
    {
        // Names of the saved queries to find.
        public String[] queryNames = new String[0];

        // Descriptions of the saved queries to find.
        public String[] queryDescs = new String[0];

        // Type of saved queries to search.
        public int queryType;
    }

    /**
     * savedQueries is never null by default but may be empty.
     */
    public static class FindSavedQueriesResponse
    {
        // A list of saved query objects found by the operation.
        public ModelObject[] savedQueries = new ModelObject[0];

        // Standard Teamcenter Service information.
        public ServiceData   serviceData;
    }
}
