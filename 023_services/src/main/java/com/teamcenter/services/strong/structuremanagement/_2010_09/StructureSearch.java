package com.teamcenter.services.strong.structuremanagement._2010_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The StructureSearch service allows searches to be performed within BOM product structures.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2010-09/StructureSearch")
public interface StructureSearch
{
    /**
     * Starts a structure search within the given scope using the given search expressions.
     *
     * @param scope
     *            Defines the scope of the structure search.
     *
     * @param searchExpression
     *            Defines search criteria for this level of the structure.
     * @see SearchExpressionSet
     *
     * @return
     *            The structure search results.
     *
     * @throws ServiceException
     */
    @InputParam(names = {"scope", "searchExpression"})
    public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.StructureSearchResultResponse
    startSearch(
            com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchScope scope,
            SearchExpressionSet searchExpression) throws ServiceException;


    /**
     * Returns at most one BoundingBoxInfo per Item, because the response map is keyed by Item. It
     * also returns ServiceData for partial errors.
     */
    @InputParam(names = "items")
    public BoundingBoxInfoResponse getAssemblyBoundingBox(Item[] items);


    /**
     * Returns a bare boolean with no ServiceData and declares no ServiceException, so there is no
     * per-item error detail through this call.
     */
    @InputParam(names = "topItem")
    public boolean isSpatialDataAvailable(Item topItem);


    // Extents of a bounding box.
    //
    public static class BoundingBoxInfo
    {
        // min x
        //
        public double xmin;

        // max x
        //
        public double xmax;

        // min y
        //
        public double ymin;

        // max y
        //
        public double ymax;

        // min z
        //
        public double zmin;

        // max z
        //
        public double zmax;


        /**
         * All six extents start at 0, a zero-size box at the origin. A box left at its defaults
         * therefore looks the same as a real zero-size box at the origin.
         */
        public BoundingBoxInfo()
        {
            xmin = 0;
            xmax = 0;
            ymin = 0;
            ymax = 0;
            zmin = 0;
            zmax = 0;
        }
    }


    /**
     * Response for getAssemblyBoundingBox.
     */
    public static class BoundingBoxInfoResponse
    {
        // Map containing Items as key and a BoundingBoxInfo structure as its value.
        //
        public Map<Item, BoundingBoxInfo> boundingBoxes;

        // Standard ServiceData.
        //
        public ServiceData serviceData;


        public BoundingBoxInfoResponse()
        {
            // Lookups in this HashMap go through Item's equals and hashCode. serviceData is not
            // set here and stays null until the response is filled in.
            boundingBoxes = new HashMap<Item, BoundingBoxInfo>();
        }
    }


    // Set of search expressions for a structure search.
    //
    public static class SearchExpressionSet
    {
        //  Item and ItemRevision attribute search expressions
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch
                .AttributeExpression[] itemAndRevisionAttributeExpressions;

        //  Occurrence note search expressions
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.OccurrenceNoteExpression[]
                occurrenceNoteExpressions;

        //  Form attribute expressions
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.FormAttributeExpression[]
                formAttributeExpressions;

        //  The proximity search expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.ProximityExpression[]
                proximitySearchExpressions;

        //  The Box Zone search expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.BoxZoneExpression[]
                boxZoneExpressions;

        //  The Plane Zone search expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.PlaneZoneExpression[]
                planeZoneExpressions;

        //  Saved query expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SavedQueryExpression[]
                savedQueryExpressions;

        //  Search in class expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.InClassExpression []
                inClassQueryExpressions;

        //  Search by size expression.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchBySizeExpression
                sizeSearchExpression;

        //  The flag for the trushape refinement.
        //
        public boolean doTrushapeRefinement;

        //  Should scoped subtrees hit be returned.
        //
        public boolean returnScopedSubTreesHit;

        //  Must the VOO filter be executed
        //
        public boolean executeVOOFilter;

        // Remote Search Enabled
        //
        public boolean executeRemoteSearch;

        // Caller is providing site id to search on.
        //
        public String remoteSiteID;


        /**
         * Every expression array starts empty and every flag false. A default set therefore
         * carries no criteria except whatever the default size expression holds.
         */
        public SearchExpressionSet()
        {
            itemAndRevisionAttributeExpressions = new
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.AttributeExpression[0];
            occurrenceNoteExpressions           = new
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch
                            .OccurrenceNoteExpression[0];
            formAttributeExpressions            = new
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch
                            .FormAttributeExpression[0];
            proximitySearchExpressions          = new com.teamcenter.services.strong.structuremanagement._2008_05
                    .StructureSearch.ProximityExpression[0];
            boxZoneExpressions                  = new
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.BoxZoneExpression[0];
            planeZoneExpressions                = new
                    com.teamcenter.services.strong.structuremanagement._2010_04.StructureSearch.PlaneZoneExpression[0];
            savedQueryExpressions               = new com.teamcenter.services.strong.structuremanagement._2008_05
                    .StructureSearch.SavedQueryExpression[0];
            inClassQueryExpressions             = new com.teamcenter.services.strong.structuremanagement._2008_05
                    .StructureSearch.InClassExpression[0];
            // A single object rather than an array. It is created here so that it is never null
            // after construction, just as the arrays above are empty rather than null.
            sizeSearchExpression                = new
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch
                            .SearchBySizeExpression();
            // Refinement and scoped subtree hits are both off unless the caller turns them on.
            doTrushapeRefinement                = false;
            returnScopedSubTreesHit             = false;

            // The VOO filter and remote search are both off by default.
            executeVOOFilter    = false;
            executeRemoteSearch = false;
            // Empty rather than null. It is paired with executeRemoteSearch, which starts false.
            remoteSiteID        = "";
        }
    }
}
