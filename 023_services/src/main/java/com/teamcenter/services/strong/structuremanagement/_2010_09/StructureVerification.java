package com.teamcenter.services.strong.structuremanagement._2010_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ReportDefinition;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * The StructureVerification service compares net effectivities of equivalent BOMLines and checks the
 * accountability between two structures.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2010-09/StructureVerification")
public interface StructureVerification
{
    /**
     * Compares the net effectivities of the given equivalent source and target lines, reporting
     * matching, overlapping and missing effectivities.
     *
     * @param lines
     *            Equivalent BOMLines objects.
     * @see EquivalentLines
     *
     * @param ignoreOverlapErrors
     *            true for mismatches on overlaps to be ignored.
     *
     * @param useStructureConfiguration
     *            true for usage of a structure configuration.
     *
     * @param returnOnFirstMismatch
     *            true for a mismatch to indicate the end of processing.
     *
     * @return
     *            The service returns a list of CompareNetEffectivityGroup objects for each input pair that contain
     *            information about net effectivity comparison results.
     *
     * @see CompareNetEffectivityResponse
     *
     * @throws ServiceException
     */
    @InputParam(names = {"lines",
            "ignoreOverlapErrors",
            "useStructureConfiguration",
            "returnOnFirstMismatch"})
    public CompareNetEffectivityResponse compareNetEffectivity(EquivalentLines[] lines,
                                                               boolean ignoreOverlapErrors,
                                                               boolean useStructureConfiguration,
                                                               boolean returnOnFirstMismatch)
            throws ServiceException;


    /**
     * This operation checks the mutual accountability between two structures.
     *
     * @param input
     *            A list of top items or BOMLines along with filtering and reporting options.
     *
     * @see ACInput
     *
     * @return
     *            Accountability results for the given input.
     *
     * @see AccountabilityCheckResponse
     *
     * @throws ServiceException
     */
    @InputParam(names = "input")
    public AccountabilityCheckResponse accountabilityCheck(ACInput input) throws ServiceException;


    // Net effectivity comparison result for one input pair.
    //
    public static class CompareNetEffectivityGroup
    {
        // A list of source line effectivity which have the source line and the end items associated with the line
        // with their units and dates.
        //
        public BOMLineNetEffectivityDetail[] srcLineEffectivities;

        // A list of target lines effectivity which have the target line and the end items associated with the
        // line with their units and dates.
        //
        public BOMLineNetEffectivityDetail[] targetLineEffectivities;

        // A list of end items and two lists of units and dates on source item
        // for which there are no matching end items and units and dates in target.
        //
        public EndItemAndUnitDetails[] missingSrcDetails;

        // A list of end items and two lists of units and dates on target item
        // for which there are no matching end items and units and dates in source.
        //
        public EndItemAndUnitDetails[] missingTargetDetails;

        // A list of end items and two lists of units and dates on which there are
        // overlapping effectivities on source and target item.
        //
        public EndItemAndUnitDetails[] overlappingEffectivities;

        // A list of end items and two lists of units and dates on which there
        // are exact matches in source and target item.
        //
        public EndItemAndUnitDetails[] matchingEffectivities;

        // Flag to indicate mismatch.
        //
        public boolean isMisMatch;


        /**
         * One group per input EquivalentLines pair. All result lists start empty rather than null,
         * so callers can walk every category without null checks.
         */
        public CompareNetEffectivityGroup()
        {
            srcLineEffectivities      = new BOMLineNetEffectivityDetail[0];
            targetLineEffectivities   = new BOMLineNetEffectivityDetail[0];
            missingSrcDetails         = new EndItemAndUnitDetails[0];
            missingTargetDetails      = new EndItemAndUnitDetails[0];
            overlappingEffectivities  = new EndItemAndUnitDetails[0];
            matchingEffectivities     = new EndItemAndUnitDetails[0];
            // A default group reports no mismatch, so a group never written to reads as a match.
            isMisMatch                = false;
        }
    }


    // Response structure containing output for compare net effectivity for each input.
    //
    public static class CompareNetEffectivityResponse
    {
        // A list of CompareNetEffectivityGroup for each input pair.
        //
        public CompareNetEffectivityGroup[] compareGroups;

        // Standard ServiceData.
        //
        public ServiceData serviceData;


        /**
         * Response for compareNetEffectivity, with one CompareNetEffectivityGroup per input pair.
         */
        public CompareNetEffectivityResponse()
        {
            // Empty rather than null. serviceData is not set here and stays null until the
            // response is filled in.
            compareGroups = new CompareNetEffectivityGroup[0];
        }
    }


    // Input to the operation compareNetEffectivity().
    // This struct contains information regarding source and target BOMlines that have to be matched for effectivity.
    //
    public static class EquivalentLines
    {
        // List of input source BOMLine.
        //
        public BOMLine[] eqvSrcLines;

        // List of input target BOMLine.
        //
        public BOMLine[] eqvTargetLines;


        /**
         * Source and target lists are independent arrays, and both start empty, so their lengths
         * need not match.
         */
        public EquivalentLines()
        {
            eqvSrcLines    = new BOMLine[0];
            eqvTargetLines = new BOMLine[0];
        }
    }


    // Information about a transient file.
    //
    public static class TransientFileInfo
    {
        // File Name of the transient file
        //
        public String fileName;

        // Flag to indicate if the file is a text file.
        //
        public boolean isText;

        // Ticket for the transient file
        //
        public String ticket;


        /**
         * fileName and ticket start empty rather than null, and isText starts false.
         */
        public TransientFileInfo()
        {
            fileName = "";
            isText   = false;
            ticket   = "";
        }
    }


    // An end item with its unit and date ranges.
    //
    public static class EndItemDetail
    {
        // End item.
        //
        public ModelObject endItem;

        // Unit range.
        //
        public int[] units;

        // Date Range.
        //
        public Calendar[] dates;


        /**
         * units and dates are separate arrays that both start empty. Nothing here ties their
         * lengths together.
         */
        public EndItemDetail()
        {
            // Left null, so a caller reading a default EndItemDetail must check endItem before
            // using it.
            endItem = null;
            units   = new int[0];
            dates   = new Calendar[0];
        }
    }


    // Output of the compareNetEffectivity operation. This structure represents a single line and its
    // associated effectivity information.
    //
    public static class BOMLineNetEffectivityDetail
    {
        // Input BOMLine.
        //
        public BOMLine line;

        // List of end items of compared line with their unit and date ranges.
        //
        public EndItemDetail[] effDetails;


        /**
         * line stays null and effDetails empty until the response is filled in.
         */
        public BOMLineNetEffectivityDetail()
        {
            line       = null;
            effDetails = new EndItemDetail[0];
        }
    }


    // Units and dates together with the source and target lines they apply to.
    //
    public static class UnitAndLineDetails
    {
        // Unit Values.
        //
        public int[] units;

        // Date values.
        //
        public Calendar[] dates;

        // List of source BOMLine.
        //
        public BOMLine [] srcLines;

        // List of target BOMLine.
        //
        public BOMLine[] targetLines;


        /**
         * All four lists start empty. Source and target line lists are independent, as in
         * EquivalentLines.
         */
        public UnitAndLineDetails()
        {
            units       = new int[0];
            dates       = new Calendar[0];
            srcLines    = new BOMLine[0];
            targetLines = new BOMLine[0];
        }
    }


    // Output of the operation compareNetEffectivity. This struct represents an end item with its
    // unit details.
    //
    public static class EndItemAndUnitDetails
    {
        // End item.
        //
        public ModelObject endItem;

        // List of unit details.
        //
        public UnitAndLineDetails[] details;


        /**
         * endItem starts null and details empty, so a default entry names no end item.
         */
        public EndItemAndUnitDetails()
        {
            endItem  = null;
            details  = new UnitAndLineDetails[0];
        }
    }


    // Criteria related to the report that needs to be generated, such as the ReportDefinition object,
    // dataset name, etc.
    //
    public static class ReportCriteria
    {
        // Report definition tag
        //
        public ReportDefinition rdTag;

        // The name of the report
        //
        public String reportName;

        // The tag of the stylesheet
        //
        public ModelObject stylesheetTag;

        // The name of the stylesheet
        //
        public String stylesheetName;

        // The name of the dataset
        //
        public String datasetName;

        // The names of the report criteria that are to be passed in. The names and values should be in order.
        //
        public String[] criteriaName;

        // The values corresponding to the names in criteriaName
        //
        public String[] criteriaValues;

        // The UID of the context object of the dataset.
        //
        public String datasetCtxUID;

        // The tag of the context object of the dataset.
        //
        public ModelObject datasetCtxObj;

        // The relation between the context object and the dataset.
        //
        public String relationName;

        // The type of the dataset.
        //
        public String datasetType;

        // List of names of the optional fields related to report criteria set.
        //
        public String reportOptionsNames[];

        // Corresponding values of the reportOptionsNames.
        //
        public String reportOptionsValues[];

        // Runtime context objects.
        //
        public ModelObject[] contextObjects;

        // UIDs of the additional context objects.
        //
        public String[] contextObjectUIDs;


        /**
         * Every string starts empty and every object reference null, so only the fields a caller
         * sets carry a value.
         */
        public ReportCriteria()
        {
            rdTag            = null;
            reportName       = "";
            stylesheetTag    = null;
            stylesheetName   = "";
            datasetName      = "";
            // criteriaName and criteriaValues are parallel arrays matched by index. Both start
            // empty, so their lengths agree until a caller adds to one without the other.
            criteriaName     = new String[0];
            criteriaValues   = new String[0];
            // The context can be given either as a UID string or as datasetCtxObj below. Both
            // start unset.
            datasetCtxUID    = "";
            datasetCtxObj    = null;
            relationName     = "";
            datasetType      = "";
            // reportOptionsNames and reportOptionsValues are also parallel by index, and both
            // start at length 0.
            reportOptionsNames  = new String[0];
            reportOptionsValues = new String[0];
            // contextObjects and contextObjectUIDs start empty. Nothing here ties their lengths
            // together.
            contextObjects   = new ModelObject[0];
            contextObjectUIDs = new String[0];
        }
    }


    // Input of the operation accountabilityCheck(). Contains top lines or BOMLines between which the
    // accountability can be computed.
    //
    public static class ACInput
    {
        // The list of input objects to run the accountability check for the source side.
        //
        public ModelObject[] sourceObjects;

        // The list of input objects to run the accountability check for the target side.
        //
        public ModelObject[] targetObjects;

        // Option flags for the accountability check.
        //
        public int options;

        // Starting line with reference to which filtering has to be applied prior to Accountability Check
        // on the source side.
        //
        public ModelObject sourceContextLine;

        // Starting line with reference to which filtering has to be applied prior to Accountability Check
        // on the target side.
        //
        public ModelObject targetContextLine;

        // The match type.
        //
        public int matchType;

        // Specifies filter name which has be executed on the boms prior to
        // accountability check in source.
        //
        public String sourceFilteringRule;

        // Specifies filter name which has be executed on the boms prior to
        // accountability check in target.
        //
        public String targetFilteringRule;

        // Source depth to which the expansion has to be done for the Accountability Check.
        //
        public int sourceDepth;

        // Target depth to which the expansion has to be done for the Accountability Check.
        //
        public int targetDepth;

        // The name of the result created as a result of the accountability check.
        //
        public String resultName;

        // The description of the accountability result created.
        //
        public String resultDesc;

        // Attributes required for specifying the report to be generated as part of accountability check.
        //
        public ReportCriteria reportCriteria;

        // Mode in which the report has to be generated
        //
        public int reportMode;


        /**
         * Input for accountabilityCheck. Object arrays start empty, context lines null, and
         * filtering rules and result texts empty.
         */
        public ACInput()
        {
            sourceObjects    = new ModelObject[0];
            targetObjects    = new ModelObject[0];
            // options, matchType, both depths and reportMode start at 0 and are passed on as
            // given, so a caller that needs other values has to set them.
            options          = 0;
            sourceContextLine = null;
            targetContextLine = null;
            matchType        = 0;
            sourceFilteringRule   = "";
            targetFilteringRule   = "";
            sourceDepth       = 0;
            targetDepth       = 0;
            resultName       = "";
            resultDesc      = "";
            // A ReportCriteria object is created here, so reportCriteria is never null after
            // construction even when no report is wanted.
            reportCriteria  = new ReportCriteria();
            reportMode      = 0;
        }
    }


    // Result of the accountability check performed on a single source line.
    //
    public static class AccountabilityCheckResult
    {
        // Source line for which accountability check was performed.
        //
        public ModelObject sourceLine;

        // Equivalent source objects.
        //
        public ModelObject[] equivalentSourceLines;

        // Equivalent target objects.
        //
        public ModelObject[] equivalentTargetLines;

        // Status of the check.
        //
        public int checkResult;

        // Result view object.
        //
        public ModelObject resultViewTag;

        // Information about the generated report files.
        //
        public TransientFileInfo[] reportFileInfo;


        /**
         * One result per checked source line. sourceLine and resultViewTag start null, and
         * checkResult starts at 0.
         */
        public AccountabilityCheckResult()
        {
            sourceLine          = null;
            equivalentSourceLines =  new ModelObject[0];
            equivalentTargetLines =  new ModelObject[0];
            checkResult         = 0;
            resultViewTag       = null;
            // Empty rather than null, so callers can walk the report files of any result without a
            // null check.
            reportFileInfo      = new TransientFileInfo[0];
        }
    }


    // Response of the operation accountabilityCheck().
    //
    public static class AccountabilityCheckResponse
    {
        // Results of accountability check returned.
        //
        public AccountabilityCheckResult[] accountabilityCheckResults;

        // Reachable target objects.
        //
        public ModelObject reachableTargets[];

        // Any Service Data in case of partial errors.
        //
        public ServiceData serviceData;


        /**
         * Both arrays start empty. serviceData is not set here and stays null until the response
         * is filled in.
         */
        public AccountabilityCheckResponse()
        {
            accountabilityCheckResults = new AccountabilityCheckResult[0];
            // Declared with the brackets after the name, which in Java is the same ModelObject[]
            // type as the array above.
            reachableTargets         = new ModelObject[0];
        }
    }
}
