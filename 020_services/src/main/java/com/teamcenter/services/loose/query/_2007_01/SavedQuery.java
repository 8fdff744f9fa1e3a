package com.teamcenter.services.loose.query._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Same simple interface name as the other dated SavedQuery interfaces. Only the package and this
 * namespace tell them apart.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2007-01/SavedQuery")
public interface SavedQuery
{

    /**
     * Response of retrieveQueryCriterias. Its entries reuse SaveQueryCriteriaInfo, the same type
     * that saveQueryCriterias takes as input.
     */
    public static class RetrieveQueryCriteriaResponse
    {
        // the saved query criteria
        public SaveQueryCriteriaInfo[] output = new SaveQueryCriteriaInfo[0];

        // Standard Teamcenter Service information.
        public ServiceData  serviceData;
    }

    /**
     * keys and values are parallel arrays: values[i] is the value of keys[i], so both must have
     * the same length. For example, two keys need exactly two values.
     */
    public static class SaveQueryCriteriaInfo
    {
        // the search name
        public String   searchName = "";

        // the query name
        public String   queryName = "";

        // the keys
        public String[] keys = new String[0];

        // the values of the keys
        public String[] values = new String[0];
    }

    /**
     * Deletes saved query criterias identified by their names.
     * @param searchNames
     *          the names of the saved queries
     * @return a ServiceData
     */
    @Deprecated
    @InputParam(names =
    { "queryCriteriaNames" })
    public ServiceData deleteQueryCriterias( final String[] searchNames )
                                           throws ServiceException;

    /**
     * Reorders saved query criterias.
     * @param searchNames
     *          the names of the saved queries, in that specific order
     * @return a ServiceData
     */
    @Deprecated
    @InputParam(names =
    { "queryCriteriaNames" })
    public ServiceData reorderSavedQueryCriterias( final String[] searchNames )
                                                  throws ServiceException;

    /**
     * Retrieves saved query criterias.
     * @param searchNames
     *          the names of the reference queries
     * @return a RetrieveQueryCriteriaResponse
     */
    @Deprecated
    @InputParam(names =
    { "queryCriteriaNames" })
    public RetrieveQueryCriteriaResponse retrieveQueryCriterias( final String[] searchNames )
                                                               throws ServiceException;

    /**
     * Saves query criterias.
     * @param queryCriterias
     *          the query criterias to be saved
     * @return a ServiceData
     */
    @Deprecated
    @InputParam(names =
    { "queryCriterias" })
    public ServiceData saveQueryCriterias( final SaveQueryCriteriaInfo[] queryCriterias )
                                          throws ServiceException;
}
