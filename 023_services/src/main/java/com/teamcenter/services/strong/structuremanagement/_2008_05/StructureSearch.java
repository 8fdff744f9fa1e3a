/*
 * Declares a paged structure search that callers step through with a cursor. startSearch takes a
 * SearchScope and a SearchExpressionSet, and all three methods return a
 * StructureSearchResultResponse. That response's searchCursor has the ModelObject type that
 * nextSearch and stopSearch take, and each of the three methods declares ServiceException. The
 * expression set groups arrays of attribute, note, form, proximity, zone, saved-query and class
 * criteria with one size criterion and two flags. Nested records start their arrays at length zero
 * and their strings empty, so an unset criterion list is empty rather than null.
 */
package com.teamcenter.services.strong.structuremanagement._2008_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2008-05/StructureSearch")
public interface StructureSearch {
    /**
     * Deprecated, so calls compile with a warning; the InputParam names list the two parameters in
     * declaration order.
     */
    @Deprecated
    @InputParam(names={"scope", "searchExpression"})
    public StructureSearchResultResponse startSearch(SearchScope scope, SearchExpressionSet searchExpression) throws ServiceException;

    @InputParam(names={"searchCursor"})
    public StructureSearchResultResponse nextSearch(ModelObject searchCursor) throws ServiceException;

    @InputParam(names={"searchCursor"})
    public StructureSearchResultResponse stopSearch(ModelObject searchCursor) throws ServiceException;

    /**
     * All three methods return this type; searchCursor is null and finished is false until set,
     * and the progress numbers read as zero on a freshly built instance.
     */
    public static class StructureSearchResultResponse {
        public ServiceData serviceData;
        public BOMLine[] bomLines = new BOMLine[0];
        public int linesDone;
        public int estimatedLinesLeft;
        public double percentComplete;
        public ModelObject searchCursor = null;
        public boolean finished;
    }

    public static class SearchExpressionSet {
        public AttributeExpression[] itemAndRevisionAttributeExpressions = new AttributeExpression[0];
        public OccurrenceNoteExpression[] occurrenceNoteExpressions = new OccurrenceNoteExpression[0];
        public FormAttributeExpression[] formAttributeExpressions = new FormAttributeExpression[0];
        public ProximityExpression[] proximitySearchExpressions = new ProximityExpression[0];
        public BoxZoneExpression[] boxZoneExpressions = new BoxZoneExpression[0];
        public PlaneZoneExpression[] planeZoneExpressions = new PlaneZoneExpression[0];
        public SavedQueryExpression[] savedQueryExpressions = new SavedQueryExpression[0];
        public InClassExpression[] inClassQueryExpressions = new InClassExpression[0];
        /**
         * Unlike the array criteria, the size criterion is always present as an object; on a new
         * instance largerThan is false and diagonalLength is 0.0.
         */
        public SearchBySizeExpression sizeSearchExpression = new SearchBySizeExpression();
        public boolean doTrushapeRefinement;
        public boolean returnScopedSubTreesHit;
    }

    public static class SearchBySizeExpression {
        public boolean largerThan;
        public double diagonalLength;
    }

    /**
     * Class names, attribute IDs and attribute values are three separate arrays, and each starts
     * empty.
     */
    public static class InClassExpression {
        public String[] inClassClassNames = new String[0];
        public int[] inClassAttributeIDs = new int[0];
        public String[] inClassAttributeValues = new String[0];
    }

    public static class SavedQueryExpression {
        public ModelObject savedQuery = null;
        public String[] entries = new String[0];
        public String[] values = new String[0];
    }

    public static class PlaneZoneExpression {
        /**
         * Starts as a new PlaneZone whose four doubles are 0.0.
         */
        public PlaneZone planzeZone = new PlaneZone();
        public String planeZoneOperator = "";
    }

    public static class BoxZoneExpression {
        public SearchBox[] searchBoxes = new SearchBox[0];
        public String boxOperator = "";
    }

    public static class ProximityExpression {
        public BOMLine[] bomLines = new BOMLine[0];
        public double distance;
        public boolean includeChildBomLines;
    }

    public static class FormAttributeExpression {
        public boolean isItemForm;
        public ModelObject relationType = null;
        public ModelObject formType = null;
        public String attributeName = "";
        public String attributeType = "";
        public String queryOperator = "";
        public AttributeValues values = new AttributeValues();
    }

    public static class OccurrenceNoteExpression {
        public String noteType = "";
        public String queryOperator = "";
        public String[] values = new String[0];
    }

    public static class AttributeExpression {
        public String className = "";
        public String attributeName = "";
        public String attributeType = "";
        public String queryOperator = "";
        public AttributeValues values = new AttributeValues();
    }

    /**
     * Holds one array per value kind plus a single Calendar; on a new instance every array has
     * length zero while dateValues is null.
     */
    public static class AttributeValues {
        public boolean[] boolValues = new boolean[0];
        public int[] intValues = new int[0];
        public double[] doubleValues = new double[0];
        public String[] stringValues = new String[0];
        public Calendar dateValues;
        public ModelObject[] tagValues = new ModelObject[0];
    }

    /**
     * window starts null and both arrays start empty.
     */
    public static class SearchScope {
        public BOMWindow window = null;
        public BOMLine[] scopeBomLines = new BOMLine[0];
        public String[] ignoreOccurrenceTypes = new String[0];
    }

    public static class PlaneZone {
        public double xValue;
        public double yValue;
        public double zValue;
        public double displacement;
    }

    /**
     * The six bounds are plain doubles that start at 0.0, and transform starts as an empty array.
     */
    public static class SearchBox {
        public double xmin;
        public double ymin;
        public double zmin;
        public double xmax;
        public double ymax;
        public double zmax;
        public double[] transform = new double[0];
    }
}
