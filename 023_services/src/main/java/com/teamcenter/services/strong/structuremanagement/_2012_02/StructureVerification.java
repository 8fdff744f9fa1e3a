package com.teamcenter.services.strong.structuremanagement._2012_02;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ReportDefinition;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The namespace URI binds this interface to one schema version; the nested classes below are
 * parsed against it, so it must not be edited independently of the server.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2012-02/StructureVerification")
public interface StructureVerification
{
    /**
     * Compare net effectivity for the given equivalent line pairs.
     * 
     * @param lines
     *            Side by side equivalent lines
     * @param ignoreOverlapErrors
     *            Flag to ignore overlap errors
     * @param useStructureConfiguration
     *            Use configuration context on structures
     * @param returnOnFirstMismatch
     *            If true, operation returns as soon as the first mis-match is observed
     * 
     * @return CompareNetEffectivityResponse
     */
    @InputParam(names =
    { "lines", "ignoreOverlapErrors", "useStructureConfiguration", "returnOnFirstMismatch" })
    public CompareNetEffectivityResponse compareNetEffectivity(EquivalentLines[] lines, boolean ignoreOverlapErrors,
            boolean useStructureConfiguration, boolean returnOnFirstMismatch);

    /**
     * Compare assignments on the given equivalent lines
     * 
     * @param equivalentObjects
     *            Equivalent lines to compare assignments on
     * @param partRelationTypes
     *            Relation types of part assignments to compare
     * @param toolRelationTypes
     *            Relation types of tool assignments to compare
     * @param compareLA
     *            Controls the comparison of logical assignments
     * @param compareManual
     *            TRUE to compare manual assignments, else FALSE
     * 
     * @return GetAssignmentComparisonDetailsResponse
     */
    @InputParam(names =
    { "equivalentObjects", "partRelationTypes", "toolRelationTypes", "compareLA", "compareManual" })
    public GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetails(
            EquivalentLines[] equivalentObjects, String[] partRelationTypes, String[] toolRelationTypes,
            int compareLA, boolean compareManual);

    /**
     * Check accountability between two structures with user specified filtering rules and scope
     * 
     * @param input
     *            Comparison input elements
     * @param batchDetails
     *            Batch details to submit the job
     * 
     * @return AccountabilityCheckResponse
     */
    @InputParam(names =
    { "input", "batchDetails" })
    public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse accountabilityCheck(
            ACInput input, BatchDetails batchDetails);

    /**
     * Get property comparison details on a given equivalent sets
     * 
     * @param equivalentObjects
     *            Equivalent sets to compare properties
     * 
     * @return GetPropertyComparisonDetailsResponse
     */
    @InputParam(names =
            { "equivalentObjects" })
    public GetPropertyComparisonDetailsResponse getPropertyComparisonDetails(
            EquivalentSetElement[] equivalentObjects);

    /**
     * Get descendent comparison details if there are differences
     * 
     * 
     * @param input
     *            Equivalent ordered lines
     * @param ignoreStructureSpecific
     *            If TRUE then the data is ignored else it is not ignored
     * 
     * @return GetDescendentComparisonDetailsResponse
     */
    @InputParam(names =
            { "input", "ignoreStructureSpecific" })
    public GetDescendentComparisonDetailsResponse getDescendentComparisonDetails(
            EquivalentLines[] input, boolean ignoreStructureSpecific);

    /**
     * Get predecessors comparison details if there are differences
     * 
     * 
     * @param input
     *            Equivalent ordered lines
     * @param ignoreStructureSpecific
     *            If TRUE then the data is ignored else it is not ignored
     * 
     * @return GetPredecessorComparisonDetailsResponse
     */
    @InputParam(names =
            { "input", "ignoreStructureSpecific" })
    public GetPredecessorComparisonDetailsResponse getPredecessorComparisonDetails(
            EquivalentLines[] input, boolean ignoreStructureSpecific);

    /**
     * Get partitions comparison details if there are differences
     * 
     * @param input
     *            Equivalent ordered lines
     * 
     * @return GetPartitionComparisonDetailsResponse
     */
    @InputParam(names =
    { "input" })
    public GetPartitionComparisonDetailsResponse getPartitionComparisonDetails(EquivalentLines[] input);

    /**
     * Propagate properties on the given sources to the target with partial match criteria
     * 
     * @param input
     *            Sources and targets of the propagation
     * 
     * @return PropagationResponse
     */
    @InputParam(names =
            { "input" })
    public PropagationResponse propagateProperties(PropagationInput[] input);

    /**
     * Marker class to group the input parameters to properties propagation call
     */
    public class PropagationInput
    {
        // Properties gets propagated on to this target from the sources
        public ModelObject target = null;

        // List of source objects for propagation
        public ModelObject[] sources = new ModelObject[0];

        // Map of string keys to matching criteria objects
        public Map<String, PartialMatchCriteria> criteria = new HashMap<String, PartialMatchCriteria>();
    }

    /**
     * Marker class to represent the response for propagation call
     */
    public class PropagationResponse
    {
        // Result for the given target and source pairs
        public PropagationResult[] results = new PropagationResult[0];

        // Propagation log file ticket
        public String logFileTicket = "";

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class to represent result of propagation
     */
    public class PropagationResult
    {
        // Index that refers a particular target and source pair in the request
        public int index;

        // Map of the requested property to each of its propagation result
        public Map<String, PropagationResultElement[]> propagationResults = new HashMap<String, PropagationResultElement[]>();
    }

    /**
     * Marker class to represent the propagation result for a particular object
     */
    public class PropagationResultElement
    {
        /**
         * The object this propagation result element reports on, null by default; its propagated
         * property names and log ticket follow.
         */
        public ModelObject object = null;

        // List of propagated property names
        public String[] propagatedProperties = new String[0];

        // Propagation log file ticket
        public String logFileTicket = "";
    }

    /**
     * Marker class to represent property comparison details of one input
     */
    public class PropertyDetail
    {
        // Comparison input object index that this response maps to. An integer value.
        public int index;

        // Individual property details
        public PropertyDetailsElement[] details = new PropertyDetailsElement[0];
    }

    /**
     * Marker class for source and target objects and the criteria for the properties to be compared.
     */
    public class EquivalentSetElement
    {
        // Equivalent source objects
        public ModelObject[] eqvSrcLines = new ModelObject[0];

        // Equivalent target objects
        public ModelObject[] eqvTargetLines = new ModelObject[0];

        // Map of string keys to matching criteria objects
        public Map<String, PartialMatchCriteria> criteria = new HashMap<String, PartialMatchCriteria>();
    }

    /**
     * Marker class that maps predecessors comparison details to each source BOMLine
     */
    public class PredecessorDetail
    {
        // Comparison input object index that this response maps to. An integer value.
        public int index;

        // Individual predecessor details
        public PredecessorDetailElement[] details = new PredecessorDetailElement[0];

        // All the equivalent lines in the structure context that match with current source line
        public ModelObject[] equivalentLines = new ModelObject[0];
    }

    /**
     * Marker class that contains predecessor details of each source BOMLine
     */
    public class PredecessorDetailElement
    {
        /**
         * Predecessor objects compared for this element, described by the match status beside it;
         * empty rather than null by default.
         */
        public ModelObject[] predecessors = new ModelObject[0];

        // Match status
        public int matchType;
    }

    /**
     * Marker class that maps source line to descendent details
     */
    public class DescendentDetail
    {
        // Comparison input object index that this response maps to. An integer value
        public int index;

        // Individual descendent comparison detail
        public DescendentDetailElement[] details = new DescendentDetailElement[0];

        // All the equivalent lines in the structure context that match with current source line
        public ModelObject[] equivalentLines = new ModelObject[0];
    }

    /**
     * Marker class to represent descendent comparison details
     */
    public class DescendentDetailElement
    {
        /**
         * Child objects compared for this descendent detail; the matchType field gives their match
         * status and the array defaults to empty.
         */
        public ModelObject[] children = new ModelObject[0];

        // Match status
        public int matchType;
    }

    /**
     * Marker class to map line to assignments comparison detail
     */
    public class AssignmentTypeDetail
    {
        // Comparison input object index that this response maps to. An integer value
        public int index;

        // Individual assignment comparison details
        public AssignmentTypeDetailElement[] details = new AssignmentTypeDetailElement[0];

        // All equivalent lines in the structure context for the input
        public ModelObject[] equivalentLines = new ModelObject[0];
    }

    /**
     * Marker class to hold comparison data of manual and logical assignments of a particular assignment type.
     */
    public class AssignmentTypeDetailElement
    {
        // Assignment type
        public String assignmentType = "";

        // Detail element for manual assignment
        public AssignmentDetail[] manualAssignments = new AssignmentDetail[0];

        // Detail element for logical assignment
        public LogicalAssignmentDetail[] logicalAssignments = new LogicalAssignmentDetail[0];
    }

    /**
     * Marker class to hold comparison data of logical assignments in an assignment type.
     */
    public class LogicalAssignmentDetail
    {
        // Criteria through which logical assignment was made
        public String[] criteria = new String[0];

        // Resolved assignments due to the above criteria
        public AssignmentDetail[] resolvedAssignments = new AssignmentDetail[0];

        // Match status
        public int matchType;

        // Logical assignments
        public ModelObject[] logicalAssignments = new ModelObject[0];
    }

    /**
     * Marker class to hold the comparison results of a assignment.
     */
    public class AssignmentDetail
    {
        /**
         * Assigned objects compared for one assignment, paired with a match status; defaults to an
         * empty array so callers can iterate without a null check.
         */
        public ModelObject[] assignments = new ModelObject[0];

        // Match status
        public int matchType;
    }

    /**
     * Holds input data for accountability check on structure
     */
    public class ACInput
    {
        // The source objects for comparison
        public ModelObject[] sourceObjects = new ModelObject[0];

        // The target objects for comparison
        public ModelObject[] targetObjects = new ModelObject[0];

        // The match option used to do the match between source and target objects
        public int options;

        // Source context for the input
        public ModelObject sourceContextLine = null;

        // Target context for the input
        public ModelObject targetContextLine = null;

        // Method by which structure comparison should be made
        public int matchType;

        // Name of the filter to be applied on the source objects of comparison
        public String sourceFilteringRule = "";

        // Name of the filter to be applied on the target objects of comparison
        public String targetFilteringRule = "";

        // Depth of the source objects of comparison
        public int sourceDepth;

        // Depth of the target objects of comparison
        public int targetDepth;

        // User specified name for the result
        public String resultName = "";

        // User specified description for the result
        public String resultDesc = "";

        // Criteria required by the report
        public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.ReportCriteria reportCriteria = new com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.ReportCriteria();

        // Report mode. The mode indicates the sections that should be included in the generated report.
        public int reportMode;

        // Maps property names to the corresponding partial match criteria
        public Map<String, PartialMatchCriteria> partialMatchCriteria = new HashMap<String, PartialMatchCriteria>();

        // Include scoping lines
        public boolean includeScopeLines;
    }

    /**
     * Holds input data for an asynchronous accountability check on structure
     */
    public class AsyncACInput
    {
        /**
         * These fields mirror ACInput one for one, except that the report criteria and partial
         * match criteria use the async types, which have no date map; keep both classes aligned
         * when adding fields.
         */
        public ModelObject[] sourceObjects = new ModelObject[0];
        public ModelObject[] targetObjects = new ModelObject[0];
        /**
         * Match option flags, passed through as an integer to the server like options in ACInput.
         */
        public int options;
        public ModelObject sourceContextLine = null;
        public ModelObject targetContextLine = null;
        public int matchType;
        public String sourceFilteringRule = "";
        public String targetFilteringRule = "";
        /**
         * Comparison depths of the source and target structures, sent as given to the server.
         */
        public int sourceDepth;
        public int targetDepth;
        public String resultName = "";
        public String resultDesc = "";
        /**
         * Defaults to a fresh instance, so report settings are never null when serialized.
         */
        public AsyncReportCriteria reportCriteria = new AsyncReportCriteria();
        public int reportMode;
        /**
         * Keys name properties; each value groups criteria by element type, without the date map
         * that PartialMatchCriteria has.
         */
        public Map<String, AsyncPartialMatchCriteria> partialMatchCriteria = new HashMap<String, AsyncPartialMatchCriteria>();
        public boolean includeScopeLines;
    }

    /**
     * Scheduling details for an asynchronous job
     */
    public class AsyncDetails
    {
        /**
         * Scheduling fields identical to BatchDetails, duplicated so each operation has its own
         * schema type; keep both in step.
         */
        public String identifier = "";
        public String mode = "";
        public int site;
        public int priority;
        /**
         * Start and end times default to null, unlike the arrays, which default to empty.
         */
        public Calendar startTime;
        public Calendar endTime;
        /**
         * One flag per weekday when the job repeats; the array defaults to empty.
         */
        public boolean[] daysOfWeek = new boolean[0];
        /**
         * Count of runs after which a recurring job ends.
         */
        public int endAfterOccurrences;
        public ModelObject[] primaryObjects = new ModelObject[0];
        public ModelObject[] secondaryObjects = new ModelObject[0];
    }

    /**
     * Batch details to submit the accountability check job
     */
    public class BatchDetails
    {
        /**
         * Identifies the submitted batch job; the mode and site fields below select how and where
         * it runs.
         */
        public String identifier = "";
        public String mode = "";
        public int site;
        public int priority;
        /**
         * Start and end times are left null unless the caller sets them.
         */
        public Calendar startTime;
        public Calendar endTime;
        /**
         * Weekday flags for recurring runs, empty by default.
         */
        public boolean[] daysOfWeek = new boolean[0];
        public int endAfterOccurrences;
        /**
         * Primary and secondary objects passed along with the job; both default to empty arrays.
         */
        public ModelObject[] primaryObjects = new ModelObject[0];
        public ModelObject[] secondaryObjects = new ModelObject[0];
    }

    /**
     * Partial match criteria for asynchronous input
     */
    public class AsyncPartialMatchCriteria
    {
        /**
         * Same as PartialMatchCriteria but without dateMap; keys are property names and each array
         * holds the criteria values of that type.
         */
        public Map<String, int[]> intMap = new HashMap<String, int[]>();
        public Map<String, double[]> dblMap = new HashMap<String, double[]>();
        public Map<String, String[]> strMap = new HashMap<String, String[]>();
        public Map<String, ModelObject[]> objMap = new HashMap<String, ModelObject[]>();
    }

    /**
     * Marker class for holding criteria data for the report generated on the compare results
     */
    public class AsyncReportCriteria
    {
        // The Report Definition object which is used to create the report
        public ReportDefinition rdTag = null;

        // The name of the report that gets created
        public String reportName = "";

        // The stylesheet object used to create the report
        public ModelObject stylesheetTag = null;

        // The name of the stylesheet
        public String stylesheetName = "";

        // The name of the dataset object
        public String datasetName = "";

        // Name/Value pairs that are used to generate the report
        public String[] criteriaName = new String[0];
        /**
         * Must be parallel to criteriaName: criteriaName[i] pairs with criteriaValues[i], so both
         * arrays need the same length.
         */
        public String[] criteriaValues = new String[0];

        // UID of the context for the dataset
        public String datasetCtxUID = "";

        // The context object to be attached with the dataset
        public ModelObject datasetCtxObj = null;

        // The relation name by which this dataset should be attached to the context object
        public String relationName = "";

        // The type of dataset that holds the results of the report generation
        public String datasetType = "";

        // Name/Value pairs of report options
        public String[] reportOptionsNames = new String[0];
        /**
         * Parallel to reportOptionsNames by index; the two arrays must have equal length.
         */
        public String[] reportOptionsValues = new String[0];

        // Context objects of the report
        public ModelObject[] contextObjects = new ModelObject[0];
        /**
         * UIDs of context objects, given alongside the contextObjects references.
         */
        public String[] contextObjectUIDs = new String[0];
    }

    /**
     * Marker class to hold partial match criteria for a property
     */
    public class PartialMatchCriteria
    {
        // Map of property names to integer values
        public Map<String, int[]> intMap = new HashMap<String, int[]>();

        // Map of property names to double values
        public Map<String, double[]> dblMap = new HashMap<String, double[]>();

        // Map of property names to string values
        public Map<String, String[]> strMap = new HashMap<String, String[]>();

        // Map of property names to ModelObject values
        public Map<String, ModelObject[]> objMap = new HashMap<String, ModelObject[]>();

        // Map of property names to date values
        public Map<String, Calendar[]> dateMap = new HashMap<String, Calendar[]>();
    }

    /**
     * Marker class to represent property comparison details
     */
    public class GetPropertyComparisonDetailsResponse
    {
        // Comparison results of the given equivalent sets
        public PropertyDetail[] details = new PropertyDetail[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class that represents the comparison result of a property
     */
    public class PropertyDetailsElement
    {
        // Name of the compared property
        public String propertyName = "";

        // Mark the mismatch (true) otherwise equal
        public boolean isDifferent;
    }

    /**
     * Marker class to represent response for partitions comparison. Result for each partition detail is uniquely
     * identified though a numeric index.
     */
    public class GetPartitionComparisonDetailsResponse
    {
        // Compared the given equivalent set
        public PartitionDetail[] details = new PartitionDetail[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class that maps line to unmatched partition objects
     */
    public class PartitionDetail
    {
        // Comparison input object index that this response maps to. An integer value
        public int index;

        // Un matching partition objects
        public ModelObject[] partitions = new ModelObject[0];

        // Mark the mis-match
        public boolean isDifferent;

        // All the equivalent lines in the structure context that match with current source line
        public ModelObject[] equivalentLines = new ModelObject[0];
    }

    /**
     * Marker class to represent response for descendent comparison
     */
    public class GetDescendentComparisonDetailsResponse
    {
        // Compared the given equivalent set
        public DescendentDetail[] details = new DescendentDetail[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class to represent response for assignment comparison
     */
    public class GetAssignmentComparisonDetailsResponse
    {
        // Compared the given equivalent set
        public AssignmentTypeDetail[] details = new AssignmentTypeDetail[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class to wrap equivalent lines
     */
    public class EquivalentLines
    {
        // Equivalent source objects
        public ModelObject[] eqvSrcLines = new ModelObject[0];

        // Equivalent target objects
        public ModelObject[] eqvTargetLines = new ModelObject[0];
    }

    /**
     * Marker class to represent response for predecessor comparison. Result for each predecessor detail is
     * uniquely identified though a numeric index.
     */
    public class GetPredecessorComparisonDetailsResponse
    {
        // Compared the given equivalent set
        public PredecessorDetail[] details = new PredecessorDetail[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class to hold the net effectivity comparison result of list of equivalent lines
     */
    public class CompareNetEffectivityResponse
    {
        // Compare result of effectivity in the source and target lines
        public CompareNetEffectivityGroup[] compareGroups = new CompareNetEffectivityGroup[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class to hold the compare net effectivity result on equivalent lines
     */
    public class CompareNetEffectivityGroup
    {
        // Effectivity result in the source line
        public BOMLineNetEffectivityDetail[] srcLineEffectivities = new BOMLineNetEffectivityDetail[0];

        // Effectivity result in the target line
        public BOMLineNetEffectivityDetail[] targetLineEffectivities = new BOMLineNetEffectivityDetail[0];

        // Missing unit ranges for the source line when compared with target line
        public EndItemAndUnitDetails[] missingSrcDetails = new EndItemAndUnitDetails[0];

        // Missing unit ranges for the target line when compared with source line
        public EndItemAndUnitDetails[] missingTargetDetails = new EndItemAndUnitDetails[0];

        // Overlapping ranges side by side of the source and target line
        public EndItemAndUnitDetails[] overlappingEffectivities = new EndItemAndUnitDetails[0];

        // Matching ranges side by side of the source and target line
        public EndItemAndUnitDetails[] matchingEffectivities = new EndItemAndUnitDetails[0];

        // Is there a mismatch ?
        public boolean isMisMatch;
    }

    /**
     * Marker class to hold net effectivity result on a given line
     */
    public class BOMLineNetEffectivityDetail
    {
        // Input BOMLine for which effectivity detail is requested
        public ModelObject line = null;

        // Effectivity result of the input line
        public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.EndItemDetail[] effDetails = new com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.EndItemDetail[0];
    }

    /**
     *
     * Marker class to hold the compare net effectivity result on the given end item per end item basis.
     *
     */
    public class EndItemAndUnitDetails
    {
        // Effective end item
        public ModelObject endItem = null;

        // Effectivity units comparison result for the above end item
        public UnitAndLineDetails[] details = new UnitAndLineDetails[0];
    }

    /**
     *
     * Marker class to hold net effectivity compare details on an end item
     */
    public class UnitAndLineDetails
    {
        // Effectivity unit or date values
        public int[] units = new int[0];
        /**
         * Date values, used as an alternative to units when the effectivity is expressed by date
         * rather than by unit number.
         */
        public Calendar[] dates = new Calendar[0];

        // Source lines
        public ModelObject[] srcLines = new ModelObject[0];

        // Target lines
        public ModelObject[] targetLines = new ModelObject[0];
    }

}
