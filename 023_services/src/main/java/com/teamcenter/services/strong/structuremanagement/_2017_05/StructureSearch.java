package com.teamcenter.services.strong.structuremanagement._2017_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The StructureSearch service provides operations for searching in a product structure.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2017-05/StructureSearch")
public interface StructureSearch {
    /**
     * Retrieves the next page of search results for a search started with startSearch2.
     *
     * @return StructureSearchResultResponse
     * @exception ServiceException
     */
    @InputParam(names = { "searchCursor" })
    public StructureSearch.StructureSearchResultResponse nextSearch2(ModelObject input) throws ServiceException;

    /**
     * Begins a new search with the provided scope and criteria and returns the first page of results. Further pages
     * are obtained with nextSearch2 using the returned search cursor.
     *
     * @return StructureSearchResultResponse
     * @exception ServiceException
     */
    @InputParam(names = { "scope", "searchExpression", "returnLiteLines" })
    public StructureSearch.StructureSearchResultResponse startSearch2(StructureSearch.SearchScope searchScope, StructureSearch.SearchExpressionSet searchExpressions, boolean returnLiteLines) throws ServiceException;

    /**
     * Terminates a search and frees the resources associated with it.
     *
     * @param searchCursor
     *            The search cursor returned by the search operations.
     *
     * @return StructureSearchResultResponse
     */
    @InputParam(names = { "searchCursor" })
    public StructureSearch.StructureSearchResultResponse stopSearch2(ModelObject searchCursor);

    /**
     * Specifies the distance information for proximity search.
     */
    public static class ProximityExpression {
        /**
         * The BOMLines that are used as reference for proximity search.
         */
        public RuntimeBusinessObject[] srcLines;
        /**
         * The distance range on proximity search.
         */
        public double distance;
        /**
         * Flag for including the child lines of reference line in the distance check.
         */
        public boolean includeChildLines;

        /**
         * The reference lines start as an empty array. distance defaults to 0.0 and
         * includeChildLines to false, so both should be set explicitly when a proximity search is
         * intended.
         */
        public ProximityExpression() {
            srcLines = new RuntimeBusinessObject[0];
        }
    }


    /**
     * Specifies multiple search types which can be used in combination.
     */
    public static class SearchExpressionSet {
        /**
         * List of item and revision attribute expressions.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.AttributeExpression[] itemAndRevisionAttributeExpressions;
        /**
         * List of occurrence note expressions.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.OccurrenceNoteExpression[] occurrenceNoteExpressions;
        /**
         * List of form attribute expressions.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.FormAttributeExpression[] formAttributeExpressions;
        /**
         * List of Proximity expressions for proximity search.
         */
        public ProximityExpression[] proximitySearchExpressions;
        /**
         * List of reference boxes for box zone search.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.BoxZoneExpression[] boxZoneExpressions;
        /**
         * List of reference planes for plane zone search.
         */
        public com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.PlaneZoneExpression[] planeZoneExpressions;
        /**
         * List of expressions for executing saved queries.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SavedQueryExpression[] savedQueryExpressions;
        /**
         * List of expressions for classification query.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.InClassExpression[] inClassQueryExpressions;
        /**
         * Expression for size search.
         */
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchBySizeExpression sizeSearchExpression;
        /**
         * Flag to indicate whether a refinement should be done against the trushape or not.
         */
        public boolean doTrushapeRefinement;
        /**
         * TRUE to get sub trees hit.
         */
        public boolean returnScopedSubTreesHit;
        /**
         * Flag for VOO filtering.
         */
        public boolean executeVOOFilter;
        /**
         * Flag to execute the search on a remote site.
         */
        public boolean executeRemoteSearch;
        /**
         * Identifier of the remote site.
         */
        public String remoteSiteID;

        /**
         * Every expression list starts as an empty array, so only the kinds a caller fills in are
         * sent with content. The size expression is always allocated rather than left null. All
         * boolean flags default to false, so remote search, VOO filtering, trushape refinement and
         * sub-tree hits stay off unless set. The remote site identifier starts as an empty string,
         * not null.
         */
        public SearchExpressionSet() {
            itemAndRevisionAttributeExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.AttributeExpression[0];
            occurrenceNoteExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.OccurrenceNoteExpression[0];
            formAttributeExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.FormAttributeExpression[0];
            proximitySearchExpressions = new ProximityExpression[0];
            boxZoneExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.BoxZoneExpression[0];
            planeZoneExpressions = new com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.PlaneZoneExpression[0];
            savedQueryExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SavedQueryExpression[0];
            inClassQueryExpressions = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.InClassExpression[0];
            sizeSearchExpression = new com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchBySizeExpression();
            remoteSiteID = "";
        }
    }


    /**
     * The scope of a search: a window, the root lines to search under and occurrence types to ignore.
     */
    public static class SearchScope {
        /**
         * A BOM Window object.
         */
        public BOMWindow window;
        /**
         * A list of BOM Line objects which are limits for search scope.
         */
        public RuntimeBusinessObject[] scopeLines;
        /**
         * A list of occurrence types that must be ignored in traversal.
         */
        public String[] ignoreOccurrenceTypes;

        /**
         * The window starts as null and must be assigned. The scope lines and ignored occurrence
         * types start as empty arrays, so an unfilled scope sends no limiting lines and ignores no
         * occurrence types.
         */
        public SearchScope() {
            window = null;
            scopeLines = new RuntimeBusinessObject[0];
            ignoreOccurrenceTypes = new String[0];
        }
    }


    /**
     * This structure defines the response for search operations within the StructureSearch service.
     */
    public static class StructureSearchResultResponse {
        /**
         * Errors and returned objects of the operation.
         */
        public ServiceData serviceData;
        /**
         * The lines found by the search.
         */
        public RuntimeBusinessObject[] outLines;
        /**
         * Reports the progress of the search.
         */
        public int linesDone;
        /**
         * A cursor referencing data stored in the server, passed to the next call of nextSearch2 or to stopSearch2.
         */
        public ModelObject searchCursor;
        /**
         * Indicates if it is no longer valid to call nextSearch2 with the current search cursor.
         */
        public boolean finished;

        /**
         * The found lines start as an empty array. finished defaults to false and linesDone to 0,
         * so a default instance does not look finished. The cursor starts as null; the cursor from
         * a response is the value to pass to nextSearch2 or stopSearch2.
         */
        public StructureSearchResultResponse() {
            outLines = new RuntimeBusinessObject[0];
            searchCursor = null;
        }
    }


}
