package com.teamcenter.services.internal.strong.structuremanagement._2013_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 *  Service to support Structure Inquiry and Explorer UI.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2013-12/StructureExpansionLite")
public interface StructureExpansionLite {
    /**
     *  Information about a named reference object or reference object.
     */
    public static class NamedRefInfo2 {
        /**
         *  The name of the named reference object or reference object.
         */
        public String name = "";
        /**
         *  The type name of the file type.
         */
        public String type = "";
        /**
         *  The original file name of the file or file object.
         */
        public String originalFileName = "";
        /**
         *  The attached file object.
         */
        public ModelObject object = null;
        /**
         *  The ticket of the attached file.
         */
        public String fileTicket = "";
    }

    /**
     *  Information about one of the Dataset objects attached to a child line.
     */
    public static class DatasetInfo2 {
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
        public NamedRefInfo2[] namedRefInfo = new NamedRefInfo2[0];
    }

    /**
     *  A Structure to deliver back the result of the expansion service.
     */
    public static class ExpansionResponse2 {
        /**
         *  Information on all the children displayed below each bomline present in the input list of bomlines.
         */
        public Map<RuntimeBusinessObject,com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.ChildLineInfo[]> parentChildInfo = new HashMap<>();
        /**
         *  An array of Dataset information results.
         */
        public DatasetInfo2[] datasetInfo = new DatasetInfo2[0];
        /**
         *  UIDs of the undelivered child lines of each parent line.
         */
        public Map<RuntimeBusinessObject,String[]> parentUndeliveredChildrenUids = new HashMap<>();
        /**
         *  Service Data object containing partial errors.
         */
        public ServiceData serviceData;
    }

    /**
     *  Partially expands the structure below the starting lines along the given paths.
     */
    @InputParam(names={"linePaths", "controls"})
    ExpansionResponse2 expandBasedOnOccurrenceList2(com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.LineAndPaths[] linePaths, com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.PartialExpansionControls controls);

    /**
     *  Performs Structure Manager expansion on the input lines given the controlling parameters.
     */
    @InputParam(names={"linesToExpand", "controls"})
    ExpansionResponse2 expandNext2(RuntimeBusinessObject[] linesToExpand, com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.Controls controls);

    /**
     *  Input is a set of UIDs that represents BOMlines that were not delivered earlier.
     */
    @InputParam(names={"undeliveredLineUids", "controls"})
    ExpansionResponse2 getUndelivered2(String[] undeliveredLineUids, com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite.Controls controls);

    /**
     *  Unloads the sub-structure below the specified lines. The specified lines remain loaded.
     */
    @InputParam(names="lines")
    ServiceData unloadBelow2(RuntimeBusinessObject[] lines);

}
