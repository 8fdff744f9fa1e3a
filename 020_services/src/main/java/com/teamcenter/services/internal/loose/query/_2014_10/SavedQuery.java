package com.teamcenter.services.internal.loose.query._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This interface provides an operation to retrieve saved query definitions.
 */
@XMLNamespace( "http://teamcenter.com/Schemas/Internal/Query/2014-10/SavedQuery" )
public interface SavedQuery
{
    /**
     * This operation returns a list of composite structures containing
     * SavedQuery definitions for the requested queries. Each definition
     * consists of the Query object, its search clauses and its sort
     * attributes. Any errors that occur during input processing are returned
     * in the 'ServiceData' return object.
     * 
     * @param query
     *            List of persistent queries
     * @return The composite structure containing the persistent queries
     *         composite structures
     */
    @InputParam( names =
    { "requestedQueries" } )
    public DescribeSavedQueryDefnResponse3 describeSavedQueryDefinitions3(
            com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.DescribeSavedQueryDefinitionInput[] query );

    /**
     * This composite structure contains list of Query Definitions and the
     * ServiceData.
     */
    public static class DescribeSavedQueryDefnResponse3
    {
        /**
         * List of Saved Query definitions for each persistent query object.
         */
        public SavedQueryDefinition3[] definitions;
        /**
         * ServiceData holds the partial errors, if any
         */
        public ServiceData serviceData;

        /**
         * Starts with an empty array rather than null, so a response with no definitions can be
         * iterated without a null check.
         */
        public DescribeSavedQueryDefnResponse3()
        {
            definitions = new SavedQueryDefinition3[0];
        }
    }

    /**
     * The local structure that contains the saved query definition including
     * the query object, the corresponding query clauses and sort attributes.
     */
    public static class SavedQueryDefinition3
    {
        /**
         * The Persistent query.
         */
        public ModelObject query;
        /**
         * An array of combination of the name, operators and value for a query
         * clause.
         */
        public SavedQueryClause3[] clauses;
        /**
         * Sort attribute for a persistent query object for a particular user.
         */
        public com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.SavedQuerySortAttribute[] sortAttributes;

        /**
         * The query stays null until it is filled in. Clauses and sort attributes start as empty
         * arrays, never null.
         */
        public SavedQueryDefinition3()
        {
            query = null;
            clauses = new SavedQueryClause3[0];
            sortAttributes = new com.teamcenter.services.internal.loose.query._2012_02.SavedQuery.SavedQuerySortAttribute[0];
        }
    }

    /**
     * One search clause of a saved query definition: the attribute, its operators, its default
     * value and its LOV details.
     */
    public static class SavedQueryClause3
    {
        /**
         * The internal search criteria key like, "owning_user", "revision_id".
         */
        public String attributeName;
        /**
         * Unique key for each search entry.
         */
        public String entryL10NKey;
        /**
         * The string name displayed for each search entry.
         */
        public String entryNameDisplay;
        /**
         * OR, AND, NOT etc.
         */
        public String logicalOperator;
        /**
         * "=", "&" etc. For ex. in query "Item Id Equals 123456", "Equals" is a
         * mathOperator.
         */
        public String mathOperator;
        /**
         * Value entered on the UI.
         */
        public String defaultInternalValue;
        /**
         * Display value entered on the UI.
         */
        public String defaultDisplayValue;
        /**
         * Indicates if attribute uses LOV or not.
         */
        public boolean hasLOV;
        /**
         * LOV ID for the LOV associated with the attribute.
         */
        public int keyLovId;
        /**
         * Attribute type.
         */
        public int attributeType;

        /**
         * Every string field starts as "" rather than null. hasLOV, keyLovId and attributeType
         * keep the Java defaults of false, 0 and 0.
         */
        public SavedQueryClause3()
        {
            attributeName = "";
            entryL10NKey = "";
            entryNameDisplay = "";
            logicalOperator = "";
            mathOperator = "";
            defaultInternalValue = "";
            defaultDisplayValue = "";
        }
    }
}
