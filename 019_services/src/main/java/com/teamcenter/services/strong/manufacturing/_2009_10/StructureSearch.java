package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * This interface class provides two main services to user application. First module is responsible for
 * searching structure related data from TCRT database. Data could be searched from Item/ItemRevision,
 * Refined Search and Ad-hoc search criterias. &lt;BR&gt; &lt;BR&gt; Teamcenter allows spatial assimilation of
 * manufacturing data therefore user can pin the data on the product. Pin data on the specific geometry
 * represents something where the technological attribute will be applied (i.e.: screw, paint along assembled
 * spot-welded metal parts) Another module is responsible for representing results of the search with
 * reference to toplines to the context and manufacturing process.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/StructureSearch")
public interface StructureSearch
{


    /**
     * This operation starts a structure search for the context and search expression
     * 
     * @param scope Scope of structure search type. List context shall be selectable; contexts or BomLine/BOMViewRevision shall
     * be supported as per scope.
     * 
     * @param searchExpression The search expressiom to be used. The seach expression will have disjoint item and revision search
     * expressions.
     * 
     * @param mfgSearchCriteria Additional conditions to the search. Included in the criteria are relations of the searched objects to list
     * of root objects.
     * 
     * @return StructureSearchResultResponse ServiceData serviceData :Indicates the success or else of the particular user request. The objects returned
     * by services are a result of search
     */
    @InputParam(names={"scope", "searchExpression", "mfgSearchCriteria"})
    public StructureSearchResultResponse startSearch(ModelObject[] scope, SearchExpressionSet searchExpression, MFGSearchCriteria mfgSearchCriteria)
    throws ServiceException;

    /**
     * This operation returns next set of results for the search
     * 
     * @param searchCursor 
     * 
     * @return StructureSearchResultResponse ServiceData serviceData :Indicates the success or else of the particular user request. The objects returned
     * by services are a result of search
     */
    @InputParam(names={"searchCursor"})
    public StructureSearchResultResponse nextSearch(ModelObject searchCursor)
    throws ServiceException;

    /**
     * This operation stops search session for the classification structure surf
     * 
     * @param searchCursor searchCursor corresponding to classification search context.
     * 
     * @return StructureSearchResultResponse ServiceData serviceData : It has information about the internal errors that can occur.
     *  
     * ServiceData may contain one or more of the following partial error(s): 
     * 
     * 0 Object already deleted 
     * 1 Search Session already stopped, if continuing session call next()
     */
    @InputParam(names={"searchCursor"})
    public StructureSearchResultResponse stopSearch(ModelObject searchCursor)
    throws ServiceException;

    /**
     * This structure identifies different constructs that can occur in search result of a structure search. As search
     * result is continuous result query.
     */
    public class StructureSearchResultResponse
    {
        // serviceData:
        // It has information about the internal errors that can occur.
        public ServiceData serviceData;

        // objects:
        // The structure objects matching the search criteria.
        public ModelObject[] objects = new ModelObject[0];

        // objectDone:
        // Objects searched uptill now.
        public int objectDone;

        // estimatedObjectsLeft:
        // Estimated number of objects left.
        public int estimatedObjectsLeft;

        // percentComplete:
        // Percent Complete status of the search. As its continuous query it is possible that it report 99%
        // as well and still have more to report.
        public double percentComplete;

        // searchCursor:
        // This is th searchCursor corresponding to search panel context.
        public ModelObject searchCursor = null;

        // finished:
        // Has search result query being initialized and finished, then it returns TRUE.
        // Or client has called stopSearch() to stop searching.
        public boolean finished;
    }

    /**
     * This structure idntifies the relationships targeted at the root objectds of the MFG search.
     */
    public class RelationInfo
    {
        // relationName:
        // The relation type in the style of Fnd0AttachedTo.LabTestForActivity.
        public String relationName = "";

        // matchType:
        // whether the search target objects are and or not in the relation for conditions in the search set.
        public String matchType = "";

        // objectClass:
        // TypeMatchFilter to use. The string value shall specify the name of the sub-class hierarchy to look
        // into. If empty, the top node "RelatedObjectType" will be used.
        public String objectClass = "";
    }

    /**
     * This structure provides how MFG meta model related constraints can be used in the search.
     */
    public class MFGSearchRefinement
    {
        // relatedScopes:
        // List of objects, for which the search target objects should have a relationship with.
        public ModelObject[] relatedScopes = new ModelObject[0];

        // relations:
        // These relation definositions are conditions on the relatedScopes objects above on the relation. If
        // empty, the relatedScopes are the targets to be searched.
        public RelationInfo[] relations = new RelationInfo[0];
    }

    /**
     * This structure groups a set of MFG search refinements.
     */
    public class MFGSearchRefinementSet
    {
        // refinements:
        // This is an array of search request info.
        public MFGSearchRefinement[] refinements = new MFGSearchRefinement[0];
    }

    /**
     * This structure identifies the MFG related constraints to be used in the search.
     */
    public class MFGSearchCriteria
    {
        // objectTypes:
        // List of target object types for the search. If one of array elements is empty, then look for
        // BoMLine/BoMViewRevision are Design Structure type. If the first should be empty, as only the matching items
        // between the two parts are returned.For now this list shall have only one element.
        public ModelObject[] objectTypes = new ModelObject[0];

        // logicalDesignator:
        // This parameter gives the information associated with extremities properties on the search
        // conditions.
        public LogicalDesignatorAttribute[] logicalDesignator = new LogicalDesignatorAttribute[0];

        // refinements:
        // Definition of logical list of search refinements.
        public MFGSearchRefinementSet[] refinements = new MFGSearchRefinementSet[0];
    }

    /**
     * This structure identifies a logical designator attribute name and value used in the search.
     */
    public class LogicalDesignatorAttribute
    {
        // name:
        // This property name is a workflow assignment qualifier attribute name to be persisted with the
        // refinement conditions specified in the search.
        public String name = "";

        // value:
        // This property value identifies the qualifier value for the qualifier attribute.
        public String value = "";
    }

    /**
     * This structure identifies attribute expressions to define in search.
     */
    public class AttributeExpression
    {
        // className:
        // String value representing the actual class name of treeData property.
        public String className = "";

        // attributeName:
        // String value representing the name of the attribute with the class name and object (untyped
        // object expression).
        public String attributeName = "";

        // attributeType:
        // String value representing the name of the type of the attribute.
        public String attributeType = "";

        // queryOperator:
        // Qualifying operator to use within the expression.For integer/Double property valid queryOperator
        // (equal, notEqual, less_OR_Equal, greater_Than_OR_Equal, greater_Than, less_Than). Note: Specify the value for range
        // operators as [attributevalues[0]:lowIntValue attributevalues[1]:highIntValue. Only the following three options
        // are valid for ranges: RNG_LE_LE, RNG_LE_LT, and RNG_LT_LE string constants (stringLike, stringNotLike, stringEqual,
        // stringNotEqual, stringIsEmpty, stringIsNotEmpty) For String Property stringLike,stringNotLike,stringEqual,
        // stringNotEqual stringLess_Than, stringLess_OR_Equal, stringGreater_Than, stringGreater_Than_OR_Equal (use the "to"
        // definition if building a range to specify the upper part of the range.
        public String queryOperator = "";

        // additional information about the attribute.
        public AttributeValues values = new AttributeValues();
    }

    /**
     * This structure identifies the set of array of attribute values for the database object which needs to be updated
     */
    public class AttributeValues
    {
        // boolValues:
        // Boolean values for the attribute.
        public boolean[] boolValues = new boolean[0];

        // intValues:
        // Integer values for the attribute.
        public int[] intValues = new int[0];

        // doubleValues:
        // Array of 'double' values for the attribute.
        public double[] doubleValues = new double[0];

        // stringValues:
        // Array of string property values in which the value should be set.
        public String[] stringValues = new String[0];

        // dateValues:
        // Date value for the attribute.
        public Calendar dateValues;

        // tagValues:
        // Array of ModelObject tags for the ModelObject type property.
        public ModelObject[] tagValues = new ModelObject[0];
    }

    /**
     * This structure identifies attribute expressions to define in search.
     */
    public class FormAttributeExpression
    {
        // isItemForm:
        // boolean value whether property has to be queried on item form or item revision form.
        public boolean isItemForm;

        // relationType:
        // Relation type which is owner of form object. The gapRelationType must be bewteen an Item and an
        // ItemRevision. Only IMAN_master_form_rev and IMAN_master_form linkages are acceptable. (in case of fnd0StructureData,
        // relationTypeName must be "fnd0TopPropertyForm".)
        public ModelObject relationType = null;

        // formType:
        // Type of form.
        public ModelObject formType = null;

        // attributeName:
        // String value representing the name of the attribute with the class name and object (untyped
        // object expression).
        public String attributeName = "";

        // attributeType:
        // String value representing the name of the type of the attribute.
        public String attributeType = "";

        // queryOperator:
        // Qualifying operator to use within the expression.For integer/Double property valid queryOperator
        // (equal, notEqual, less_OR_Equal, greater_Than_OR_Equal, greater_Than, less_Than). Note: Specify the value for range
        // operators as [attributevalues[0]:lowIntValue attributevalues[1]:highIntValue. Only the following three options
        // are valid for ranges: RNG_LE_LE, RNG_LE_LT, and RNG_LT_LE string constants (stringLike, stringNotLike, stringEqual,
        // stringNotEqual, stringIsEmpty, stringIsNotEmpty) For String Property stringLike,stringNotLike,stringEqual,
        // stringNotEqual stringLess_Than, stringLess_OR_Equal, stringGreater_Than, stringGreater_Than_OR_Equal (use the "to"
        // definition if building a range to specify the upper part of the range.
        public String queryOperator = "";

        // additional information about the attribute.
        public AttributeValues values = new AttributeValues();
    }

    /**
     * This structure defines proximity expression for the schedule associations.
     */
    public class ProximityExpression
    {
        // bomLines:
        // A single bomLine/expressionArray which needs to be used for logical expression. BomLines
        // specifed are encoded in the logical expression.
        public BOMLine[] bomLines = new BOMLine[0];

        // includeChildBomLines:
        // whether to match the occurrence:true imply that we should search for occurrence whose parent
        // bomline match the look up bomline/ with top line. (The proximity search is looking for matches on the same
        // occurrence instance.)
        public boolean includeChildBomLines;

        // distance:
        // The distance where we need to search around. The unit of measurement should be such that the
        // coordinates can be represented only in that unit of measurement (millimeter/meter/inch).
        public double distance;
    }

    /**
     * This structure identifies attribute expressions to define in search.
     */
    public class InClassExpression
    {
        // inClassClassNames:
        // Array of class names, which have to be searched.
        public String[] inClassClassNames = new String[0];

        // inClassAttributeIDs:
        // Array of attribute IDs corresponding to class names array. Size of array must be equal to size of class name array.
        public int[] inClassAttributeIDs = new int[0];

        // inClassAttributeValues:
        // Value against which property need to be compared int he same order as the attribute names.
        public String[] inClassAttributeValues = new String[0];
    }

    /**
     * This structure defines 3D geometry location that defines a box zone expression for the schedule associations.
     */
    public class SearchBox
    {
        // xmin:
        // X min value of global search box system.
        public double xmin;

        // ymin:
        // Y min value of global search box system.
        public double ymin;

        // zmin:
        // Z min value of global search box system.
        public double zmin;

        // xmax:
        // X max value of global search box system.
        public double xmax;

        // ymax:
        // Y max value of global search box system.
        public double ymax;

        // zmax:
        // Z max value of global search box system.
        public double zmax;

        // transform:
        // 16 doubles representing a 4X4 matrix for the search box
        public double[] transform = new double[0];
    }

    /**
     * This structure defines how a search should be handled with respect to size.
     */
    public class SearchBySizeExpression
    {
        // largerThan:
        // Boolean test if the size is larger or smaller.
        public boolean largerThan;

        // diagonalLength:
        // Whether the diagonal size of the bounding box is used.
        public boolean diagonalLength;
    }

    /**
     * This structure defines 3D geometry location that defines a plane zone expression for the schedule associations.
     */
    public class PlaneZone
    {
        // xvalue:
        // X component of the plane vector .
        public double xvalue;

        // yvalue:
        // Y component of the plane vector.
        public double yvalue;

        // zvalue:
        // Z component of the plane vector.
        public double zvalue;

        // displacement:
        // Displcement of the plane from origin.
        public double displacement;
    }

    /**
     * This structure defines \"Where Used\" related search expression.
     */
    public class SavedQueryExpression
    {
        // savedQuery:
        // The saved query to run.
        public ModelObject savedQuery = null;

        // entries:
        // Names of query conditions.
        public String[] entries = new String[0];

        // values:
        //The values corresponding to the condition names in entries.
        public String[] values = new String[0];
    }

    /**
     * This is top level abstract class which defines the attributes for the query and set of expressions for the query.
     */
    public class SearchExpressionSet
    {
        // itemAndRevisionAttributeExpressions:
        // Array of attribute expressions for the Item and ItemRevision of the Bomline searched for.
        public AttributeExpression[] itemAndRevisionAttributeExpressions = new AttributeExpression[0];

        // occurrenceNoteExpressions:
        // Array of property expressions for the occurrence Notes.
        public OccurrenceNoteExpression[] occurrenceNoteExpressions = new OccurrenceNoteExpression[0];

        // formAttributeExpressions:
        // Array of expressions for the forms associated with the item and item revision.
        public FormAttributeExpression[] formAttributeExpressions = new FormAttributeExpression[0];

        // proximitySearchExpressions:
        // Array of proximity search expressions.
        public ProximityExpression[] proximitySearchExpressions = new ProximityExpression[0];

        // boxZoneExpressions:
        // Array of 3D zone expressions.  The BoxZoneExpression provides a bounding box zone around
        // geometry.
        public BoxZoneExpression[] boxZoneExpressions = new BoxZoneExpression[0];

        // planeZoneExpressions:
        //  Array of planeZoneExpressions.  PlaneZoneExpression provides a plane expression zone against
        // geometry.
        public PlaneZoneExpression[] planeZoneExpressions = new PlaneZoneExpression[0];

        // savedQueryExpressions:
        // Array of \"where Used\" saved queries. The savedQueryExpression defines the attributes set in a
        // query panel.
        public SavedQueryExpression[] savedQueryExpressions = new SavedQueryExpression[0];

        // inClassQueryExpressions:
        // Array of expressions for query based on attributes set in SEAM.
        public InClassExpression[] inClassQueryExpressions = new InClassExpression[0];

        // sizeSearchExpression:
        // Search expression based on the size of solids on the part. The diagonal length will be used for
        // search result.
        public SearchBySizeExpression sizeSearchExpression = new SearchBySizeExpression();

        // doTrushapeRefinement:
        // True imply a more refined shape comparison is performed on the search results. This can be
        // computationally intensive, so by default the value should be set to false.
        public boolean doTrushapeRefinement;

        // returnScopedSubTreesHit:
        // True implies that only distinct hits in the search object hierarchy is returned.
        public boolean returnScopedSubTreesHit;
    }

    /**
     * This structure identifies 3D geometry box zone expression.
     */
    public class BoxZoneExpression
    {
        // searchBoxes:
        // Array of SearchBox that define the bounding box zones.
        public SearchBox[] searchBoxes = new SearchBox[0];

        // boxOperator:
        // Criteria operator for the zone. It can be \"match all\",\"match none\" or \"match any\" 
        // For example user needs to find all the parts of the BOM that is with a box zone A and B. 
        // If first match all of the mentioned type has to be considered. If match none option has to be taken, then
        // all the parts which are not contained within box zone A and B (none case). If
        // its match any\", then either part is fine.
        public String boxOperator = "";
    }

    /**
     * This structure defines the occurrence note expression for the schedule associations.
     */
    public class OccurrenceNoteExpression
    {
        // noteType:
        // Name of occurrence note property. Possible values are NOTE Name_Id (MANKeyIdentifier where
        // NameNote), Start Date_Id (DFMEADateStartCorpora), End Date_Id (DFMEADateEndCorpora), etc)
        // In short, the type names of OccurrenceNoteTypes (came from the class Fnd0OccurenceNoteTypes).
        public String noteType = "";

        // queryOperator:
        // The qualifier operator to use withing the expression. Possible values are stringLike,
        // stringNotLike, stringEqual, stringNotEqual,
        public String queryOperator = "";

        // values:
        // The values to be compared with the selected references like DateStart,DateEnd, NameNote. in the
        // same order as the notetype Name arrays.
        public String[] values = new String[0];
    }

    /**
     * This structure identifies 3D geometry plane expression.
     */
    public class PlaneZoneExpression
    {
        // planzeZone:
        // The plane that defines the zone.
        public PlaneZone planzeZone = new PlaneZone();

        // planeZoneOperator:
        // Criteria operator for the zone. Possible values include \"match all\", \"match any\",\"match none\".
        // For example user needs to find all the parts of the BOM that is with a box zone A and B. 
        // If first match any\" of the mentioned type has to be considered. In this case the part which is with respect to
        // either box is fine.
        public String planeZoneOperator = "";
    }
}
