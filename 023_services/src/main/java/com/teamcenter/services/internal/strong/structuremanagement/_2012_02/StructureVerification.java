package com.teamcenter.services.internal.strong.structuremanagement._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 *  Services to support comparing and validating structure data.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2012-02/StructureVerification")
public interface StructureVerification {
    /**
     *  A set of equivalent lines in the source and target structures.
     */
    public static class EquivalentLines2 {
        /**
         *  List of lines in the source BOM that calculate as a match to lines in the target BOM below.
         */
        public ModelObject[] eqvSrcLines = new ModelObject[0];
        /**
         *  List of lines in the target BOM that calculate as a match to lines in the source BOM above.
         */
        public ModelObject[] eqvTargetLines = new ModelObject[0];
    }

    /**
     *  Typed property values keyed by property name.
     */
    public static class PartialMatchCriteria2 {
        /**
         *  Properties of type STRING
         */
        public Map<String,String[]> strMap = new HashMap<>();
        /**
         *  Properties of type INTEGER
         */
        public Map<String,int[]> intMap = new HashMap<>();
        /**
         *  Properties of type DATE
         */
        public Map<String,Calendar[]> dateMap = new HashMap<>();
        /**
         *  Properties of type DOUBLE
         */
        public Map<String,double[]> dblMap = new HashMap<>();
        /**
         *  Properties of type any object
         */
        public Map<String,ModelObject[]> objMap = new HashMap<>();
    }

    /**
     *  A node of the activity tree of an equivalent line.
     */
    public static class ActivityDetailsElement {
        /**
         *  Set to true if there are differences among other ActivityDetailsElement(s) in the list. If same, it will be false.
         */
        public boolean isDifferent;
        /**
         *  Direct children of this activity.
         */
        public ActivityDetailsElement[] children = new ActivityDetailsElement[0];
        /**
         *  Direct activities of this activity.
         */
        public ModelObject[] activities = new ModelObject[0];
    }

    /**
     *  Activity details of one set of equivalent lines.
     */
    public static class ActivitiesDetails {
        /**
         *  The tree for a corresponding set of equivalent line.
         */
        public ActivityDetailsElement details = new ActivityDetailsElement();
        /**
         *  List of equivalent lines.
         */
        public ModelObject[] equivalentLines = new ModelObject[0];
        /**
         *  Index to correspond to the actual equivalent lines in to this activity details.
         */
        public int index;
    }

    /**
     *  Comparison data of one tool requirement field.
     */
    public static class ToolRequirementComparisonData {
        /**
         *  Tool Requirement field name
         */
        public String fieldName = "";
        /**
         *  List of tool requirement values.
         */
        public String[] values = new String[0];
        /**
         *  Flag specifying whether the tool requirement is different for input objects.
         */
        public boolean isDifferent;
    }

    /**
     *  This structure contains a list of Requirement and list of values to compare the requirements
     */
    public static class ToolRequirementComparisonResult {
        /**
         *  List of the tool requirements.
         */
        public ToolRequirementComparisonData[] comparisonData = new ToolRequirementComparisonData[0];
        /**
         *  The service data.
         */
        public ServiceData serviceData;
    }

    /**
     *  Response of getActivitiesComparisonDetails.
     */
    public static class GetActivitiesComparisonDetailsResponse {
        /**
         *  The details of a set of equivalent lines.
         */
        public ActivitiesDetails[] details = new ActivitiesDetails[0];
        /**
         * The service data of the call, holding the partial errors of the inputs that failed; the
         * array of details reports only the inputs handled.
         */
        public ServiceData serviceData;
    }

    /**
     *  Compares details of equivalent structure lines based on the given comparison criteria.
     */
    @InputParam(names={"equivalentObjects", "comparisonCriteria"})
    GetActivitiesComparisonDetailsResponse getActivitiesComparisonDetails(EquivalentLines2[] equivalentObjects, PartialMatchCriteria2 comparisonCriteria);

    /**
     *  Compares the tool requirement details of the source and target objects.
     */
    @InputParam(names={"sourceObjects", "targetObjects"})
    ToolRequirementComparisonResult getToolRequirementComparisonDetails(ModelObject[] sourceObjects, ModelObject[] targetObjects);

}
