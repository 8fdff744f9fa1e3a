/*
 * Declares a startSearch that takes this package's SearchExpressionSet but reuses the scope,
 * response and most expression types from the 2008_05 StructureSearch. Only PlaneZoneExpression is
 * declared here, so planeZoneExpressions holds this record while every other array holds the
 * imported records. The returned response is the same type whose searchCursor the 2008_05
 * nextSearch and stopSearch accept.
 */
package com.teamcenter.services.strong.structuremanagement._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.AttributeExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.BoxZoneExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.FormAttributeExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.InClassExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.OccurrenceNoteExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.PlaneZone;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.ProximityExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SavedQueryExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchBySizeExpression;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.SearchScope;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureSearch.StructureSearchResultResponse;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2010-04/StructureSearch")
public interface StructureSearch {
    /**
     * Deprecated, so callers compile with a warning; it throws the same ServiceException type as
     * the imported declarations.
     */
    @Deprecated
    @InputParam(names={"scope", "searchExpression"})
    public StructureSearchResultResponse startSearch(SearchScope scope, SearchExpressionSet searchExpression) throws ServiceException;

    /**
     * Field names and defaults match the imported set; each criterion array starts empty, and
     * sizeSearchExpression starts as a new instance with largerThan false and diagonalLength 0.0.
     */
    public static class SearchExpressionSet {
        public AttributeExpression[] itemAndRevisionAttributeExpressions = new AttributeExpression[0];
        public OccurrenceNoteExpression[] occurrenceNoteExpressions = new OccurrenceNoteExpression[0];
        public FormAttributeExpression[] formAttributeExpressions = new FormAttributeExpression[0];
        public ProximityExpression[] proximitySearchExpressions = new ProximityExpression[0];
        public BoxZoneExpression[] boxZoneExpressions = new BoxZoneExpression[0];
        public PlaneZoneExpression[] planeZoneExpressions = new PlaneZoneExpression[0];
        public SavedQueryExpression[] savedQueryExpressions = new SavedQueryExpression[0];
        public InClassExpression[] inClassQueryExpressions = new InClassExpression[0];
        public SearchBySizeExpression sizeSearchExpression = new SearchBySizeExpression();
        public boolean doTrushapeRefinement;
        public boolean returnScopedSubTreesHit;
    }

    public static class PlaneZoneExpression {
        /**
         * Starts as a new imported PlaneZone whose coordinates and displacement are 0.0, and
         * planeZoneOperator starts empty.
         */
        public PlaneZone planeZone = new PlaneZone();
        public String planeZoneOperator = "";
    }
}
