package com.teamcenter.services.internal.strong.structuremanagement._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Fnd0BOMLineLite;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 *  Service to support Structure Inquiry and Explorer UI.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2013-05/StructureExpansionLite")
public interface StructureExpansionLite {
    /**
     *  The Controls structure allows clients to influence the results of this operation by modifying specific behaviors.
     */
    public static class Controls {
        /**
         *  Expansion preference values controlling how to expand data, keyed by preference name.
         */
        public Map<String,BigInteger> expansionPref = new HashMap<>();
        /**
         *  Criteria for narrowing which contents of a parent business object to expand down. The RelationTypesAndCriteria structure values define which contents are expanded out.
         */
        public RelationTypesAndCriteria[] relationCriteria = new RelationTypesAndCriteria[0];
    }

    /**
     *  The RelationTypesAndCriteria structure is used to specify the types of target objects to follow relationships for.
     */
    public static class RelationTypesAndCriteria {
        /**
         *  The name of the relation type that this operation should examine for target objects to display.
         */
        public String relationName = "";
        /**
         *  Dataset types and named references to expand for this relation.
         */
        public DatasetTypeAndNamedRefs[] datasetTypeAndNamedRefs = new DatasetTypeAndNamedRefs[0];
        /**
         *  Name of the named reference handler to use while expanding this relation.
         */
        public String namedRefHandler = "";
    }

    /**
     *  DatasetTypeAndNamedRefs is used to specify the types of file referenced by datasets to follow relationships for.
     */
    public static class DatasetTypeAndNamedRefs {
        /**
         *  The name of the dataset (file) type that this operation should examine for target objects to display. For example "MicrosoftWord".
         */
        public String datasetTypeName = "";
        /**
         *  The name of the named reference for which this operation should examine for target objects to display.
         */
        public String[] namedReferenceNames = new String[0];
    }

    /**
     *  A ChildLineInfo structure represents one of the child lines of a parent bomLine. Information relative to the child line is held in this structure.
     */
    public static class ChildLineInfo {
        /**
         *  ChildLine under the parent for which information is being sent.
         */
        public RuntimeBusinessObject line = null;
        /**
         *  Array of indexes pointing to elements in the datasetInfo array which represents an attached business object on the child line.
         */
        public int[] indexToAttachedObjInfos = new int[0];
        /**
         *  If true, the configuration of this line is not reliable.
         */
        public boolean configNotReliable;
    }

    /**
     *  A DatasetInfo structure represents one of the Dataset objects attached to a child line. Information relative to the Dataset is held this structure.
     */
    public static class DatasetInfo {
        /**
         *  The name of the relation of the Dataset object.
         */
        public String relationName = "";
        /**
         *  The Dataset object in question.
         */
        public Dataset dataset = null;
        /**
         *  An array of other information about a named reference object or reference object.
         */
        public NamedRefInfo[] namedRefInfo = new NamedRefInfo[0];
    }

    /**
     *  A NamedRefInfo structure holds other information about a named reference object or reference object.
     */
    public static class NamedRefInfo {
        /**
         *  The name of the named reference object or reference object.
         */
        public String name = "";

        /**
         * The type name of the named reference object or reference object.
         */
        public String type = "";

        /**
         * The attached object; null is the default when no object is delivered for this reference.
         */
        public ModelObject object = null;

        /**
         * The ticket of the attached file; empty is the default when no ticket is delivered.
         */
        public String fileTicket = "";
    }

    /**
     *  This structure represents the input parameter for partialExpansion operation
     */
    public static class PartialExpansionControls {
        /**
         *  Expansion preference values that will influence how this operation behaves, keyed by preference name.
         */
        public Map<String,BigInteger> expansionPrefValues = new HashMap<>();
        /**
         *  Criteria for narrowing which contents of a parent business object to expand down. The RelationTypesAndCriteria structure defines which contents are expanded out.
         */
        public RelationTypesAndCriteria[] relationCriteria = new RelationTypesAndCriteria[0];
    }

    /**
     *  This structure defines a path used for partial expansion.
     */
    public static class Path {
        /**
         *  The unique ID of this Path
         */
        public String pathId = "";
        /**
         *  The entries this path is based on
         */
        public String[] basedOn = new String[0];
        /**
         *  The elements of this path
         */
        public String[] elements = new String[0];
    }

    /**
     *  A LineAndPaths structure is used to request expansion downwards from a starting line. Paths from the starting line to other lines is in the tree are used for partially expanding the tree downwards.
     */
    public static class LineAndPaths {
        /**
         *  The bomline where the partialExpansion starts.
         */
        public RuntimeBusinessObject startingLine = null;
        /**
         *  Defines the paths to be linked
         */
        public Path[] paths = new Path[0];
    }

    /**
     *  A Structure to deliver back the result of the expansion service.
     */
    public static class ExpansionResponse {
        /**
         *  Information on all the children displayed below each bomline present in the input list of bomlines.
         */
        public Map<RuntimeBusinessObject,ChildLineInfo[]> parentChildInfo = new HashMap<>();
        /**
         *  An array of Dataset information results.
         */
        public DatasetInfo[] datasetInfo = new DatasetInfo[0];
        /**
         *  UIDs of the lines that were not delivered by this call.
         */
        public String[] undeliveredLines = new String[0];
        /**
         *  Service Data object containing partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Partially expands the structure below the starting lines along the given paths.
     */
    @Deprecated
    @InputParam(names={"linePaths", "controls"})
    ExpansionResponse expandBasedOnOccurrenceList(LineAndPaths[] linePaths, PartialExpansionControls controls);

    /**
     *  Performs Structure Manager expansion on the input lines given the controlling parameters.
     */
    @Deprecated
    @InputParam(names={"linesToExpand", "controls"})
    ExpansionResponse expandNext(RuntimeBusinessObject[] linesToExpand, Controls controls);

    /**
     *  Input is a set of UIDs that represents BOMlines that were not delivered previously.
     */
    @Deprecated
    @InputParam(names={"undeliveredLineUids", "controls"})
    ExpansionResponse getUndelivered(String[] undeliveredLineUids, Controls controls);

    /**
     *  Unloads the sub-structure below the specified lines. The specified lines remain loaded.
     */
    @Deprecated
    @InputParam(names="lines")
    ServiceData unloadBelow(Fnd0BOMLineLite[] lines);

}
