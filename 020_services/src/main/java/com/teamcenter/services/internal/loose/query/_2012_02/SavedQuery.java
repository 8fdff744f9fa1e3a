package com.teamcenter.services.internal.loose.query._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Services in this module support retrieving saved query definitions.
 */
@SuppressWarnings("nls")
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Query/2012-02/SavedQuery")
public interface SavedQuery
{
    /**
     * Returns the clauses and sort attributes of each requested saved query.
     *
     * @param requestedQueries
     *            is a list of queries and a flag to substitute keyword on value
     *
     * @return the definitions of the requested saved queries.
     * @deprecated The clients should use describeSavedQueryDefinitions2.
     */
    @Deprecated
    @InputParam(names = { "requestedQueries" })
    DescribeSavedQueryDefinitionsResponse describeSavedQueryDefinitions( DescribeSavedQueryDefinitionInput[] requestedQueries );

    /**
     * requestedQueries [] represents a list of saved queries for which the client wants descriptions. Using this
     * structure the client can decide if it needs substitution for the ENTRY names or not.
     */
    class DescribeSavedQueryDefinitionInput
    {
        /**
         * Input for the query definition, query object can be null.
         */
        public ModelObject query;

        /**
         * This flag decides whether or not to substitute the keywords with their real values.
         */
        public boolean substituteKeyword;

        /** Default constructor to initialize properties. */
        public DescribeSavedQueryDefinitionInput()
        {
            // query may stay null, as the field comment allows. substituteKeyword defaults to
            // false, so keywords are left unsubstituted unless the caller sets it.
            query = null;
        }
    }

    /**
     * The response of describeSavedQueryDefinitions. serviceData is left null by the constructor,
     * and definitions starts empty.
     */
    class DescribeSavedQueryDefinitionsResponse
    {
        public ServiceData serviceData;

        /** Contains the definitions of the saved queries requested in the definitions array. */
        public SavedQueryDefinition[] definitions;

        /** Construct a response object. */
        public DescribeSavedQueryDefinitionsResponse()
        {
            definitions = new SavedQueryDefinition[0];
        }
    }

    /**
     * One clause of a saved query definition. The int fields default to 0, and lov stays null when
     * the clause has no LOV.
     */
    class SavedQueryClause
    {
        public String attributeName;
        public String entryName;
        public String entryNameDisplay;
        public String logicalOperation;
        public String mathOperation;
        public int attachedSpecifier;
        public int attributeType;
        public int[] dependentIndexes;
        /**
         * Default value for this query clause.
         */
        public String defaultValue;

        /**
         * This will hold the LOV object of the query clause.
         */
        public ModelObject lov;
        /**
         * Key LOV Id to which the current Quick query clause has to be attached to.
         */
        public int keyLovId;

        /**
         * String fields default to "" and dependentIndexes to an empty array, so absent values
         * arrive empty instead of null.
         */
        public SavedQueryClause()
        {
            attributeName = "";
            entryName = "";
            entryNameDisplay = "";
            logicalOperation = "";
            mathOperation = "";
            lov = null;
            defaultValue = "";
            dependentIndexes = new int[0];
        }
    }

    /**
     * The definitions array of the response carries one of these for each requested saved query.
     */
    class SavedQueryDefinition
    {
        /**
         * query is the Query object for which the query definition is returned.
         */
        public ModelObject query;

        /** clauses is an array of SavedQueryClause that the passed query requires */
        public SavedQueryClause[] clauses;

        /** sortAttributes is an array of sort attribute objects wrapping a sort field name and the sort order. */
        public SavedQuerySortAttribute[] sortAttributes;

        /**
         * Empty constructor to initialize properties.
         */
        public SavedQueryDefinition()
        {
            query = null;
            clauses = new SavedQueryClause[0];
            sortAttributes = new SavedQuerySortAttribute[0];
        }
    }

    class SavedQuerySortAttribute
    {
        public String attributeName;
        public String entryName;
        public String entryNameDisplay;
        public String orderBy;

        /**
         * Every field starts as "", so an unsorted attribute carries an empty orderBy rather than
         * null.
         */
        public SavedQuerySortAttribute()
        {
            orderBy = "";
            attributeName = "";
            entryName = "";
            entryNameDisplay = "";
        }
    }

}
