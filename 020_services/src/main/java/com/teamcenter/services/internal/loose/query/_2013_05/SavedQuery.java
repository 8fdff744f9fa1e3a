package com.teamcenter.services.internal.loose.query._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Services in this module support retrieving saved query definitions.
 */
@SuppressWarnings("nls")
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Query/2013-05/SavedQuery")
public interface SavedQuery
{
    /**
     * Returns the clauses and sort attributes of each requested saved query.
     *
     * @param requestedQueries
     *            is a list of queries and a flag to substitute keyword on value
     *
     * @return the definitions of the requested saved queries.
     */
    @InputParam(names = { "requestedQueries" })
    DescribeSavedQueryDefinitionsResponse2 describeSavedQueryDefinitions2( com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.DescribeSavedQueryDefinitionInput[] requestedQueries );

    /**
     * The version-2 response. Only definitions is initialized; serviceData stays null until it is
     * filled in.
     */
    class DescribeSavedQueryDefinitionsResponse2
    {
        public ServiceData serviceData;

        /** Contains the definitions of the saved queries requested in the definitions array. */
        public SavedQueryDefinition2[] definitions;

        /** Construct a response object. */
        public DescribeSavedQueryDefinitionsResponse2()
        {
            definitions = new SavedQueryDefinition2[0];
        }
    }

    /**
     * Differs from the 2012-02 clause: entryName becomes entryL10NKey, the operator fields are
     * renamed, and the single default is split into internal and display values.
     */
    class SavedQueryClause2
    {
        public String attributeName;
        public String entryL10NKey;
        public String entryNameDisplay;
        public String logicalOperator;
        public String mathOperator;
        public int attachedSpecifier;
        public int attributeType;
        public int[] dependentIndexes;

        /** Internal default value for this query clause. */
        public String defaultInternalValue;

        /** Display default value for this query clause. */
        public String defaultDisplayValue;

        /** This will hold the LOV object. */
        public ModelObject lov;

        /** Key LOV Id to which the current Quick query clause can be attached to. */
        public int keyLovId;

        /**
         * The int fields are left at 0; string and array fields start empty so that missing values
         * are never null.
         */
        public SavedQueryClause2()
        {
            attributeName = "";
            entryL10NKey = "";
            entryNameDisplay = "";
            logicalOperator = "";
            mathOperator = "";

            defaultInternalValue = "";

            defaultDisplayValue = "";
            lov = null;
            dependentIndexes = new int[0];
        }
    }

    /**
     * Reuses the 2012-02 sort attribute type, so the sort data shape is shared across both
     * versions.
     */
    class SavedQueryDefinition2
    {
        public ModelObject query;
        public SavedQueryClause2[] clauses;
        public com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.SavedQuerySortAttribute[] sortAttributes;

        /**
         * Empty constructor to initialize properties.
         */
        public SavedQueryDefinition2()
        {
            // sortAttributes starts empty. A definition with no sort order therefore still yields
            // an array that can be iterated.
            query = null;
            clauses = new SavedQueryClause2[0];
            sortAttributes = new com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.SavedQuerySortAttribute[0];
        }
    }
}
