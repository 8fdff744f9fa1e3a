package com.teamcenter.services.strong.structuremanagement._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace ties these operations to their schema version; the 2013-05 and 2014-06 interfaces
 * of the same name use different namespaces and must stay distinct.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2012-10/StructureVerification")
public interface StructureVerification
{

    /**
     * Gets assignment comparison details for a given set of equivalent object pairs. Comparison happens as per matching
     * definition types criteria provided. If no matching definition types are provided as part of input parameter, then
     * comparison is done with all the assignments. This operation provides details of all the types (with some mapping
     * criteria defined for few types) from given matching definitions. This operation also compares assignment for
     * objects other then Items and Item Revisions.
     * 
     * @param equivalentObjects 
     * @param partialMatchCriteria This is a set of partial match criteria for various matching types. If user wants to use
     *               default match criteria for all or some matching def, he can leave empty extensionCriteria in
     *               partialMatchCriteria structure. If user wants to partial map criteria, he can provide partial
     *               extensionCriteria with missing criteria and will get default match criteria filled inside of
     *               extensionCriteria for missing match. Also if user does not want any match criteria for a
     *               particlualr matching type, he can provide partial match criteria with no name, and operator value.
     * 
     * @return GetAssignmentComparisonDetailsResponse 
     *              
     */
    @InputParam(names = {"equivalentObjects", "partialMatchCriteria"})
    public GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentObjects, StringToPartialMatchCriteria[] partialMatchCriteria);

    /**
     * Get comparison summaries for a set of equivalent objects, with given structure mapping criteria. This operation
     * also accepts extension custom match comparison criteria to override default match criteria for different
     * extension types.
     * 
     * @param equivalentObjects - A list of pairs of objects for comparison. These objects can be any Bussiness objects, but it 
     *                          is expected that these objects should have gone through the match definition matching criteria.
     * @param partialMatchCriteria - This is a set of partial match criteria for various matching types. If user wants to 
     *                  use default match criteria for all or some matching def, he can leave empty extensionCriteria in 
     *                  partialMatchCriteria structure. If user wants to partial map criteria, he can provide partial 
     *                  extensionCriteria with missing criteria and will get default match criteria filled inside of 
     *                  extensionCriteria for missing match.
     * 
     * @return GetComparisonSummariesResponse 
     *              
     */
    @InputParam(names = {"equivalentObjects", "partialMatchCriteria"})
    public GetComparisonSummariesResponse getComparisonSummaries(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentObjects, StringToPartialMatchCriteria[] partialMatchCriteria);
     
    
    /**
    * Assignment type details for a set of equivalent lines.
    */
    public static class AssignmentTypeDetail 
    {
        /**
         * The index links each detail back to an entry of the equivalentObjects array passed in.
         */
        public int index;
        /**
         * Starts empty rather than null, like the other arrays here, so a response without lines
         * can still be read without a null check.
         */
        public ModelObject[] equivalentLines = new ModelObject[0];
        /**
         * Holds one entry per extension name that was compared for this set of lines.
         */
        public ExtensionAssignmentTypeDetails[] assignmentDetails = new ExtensionAssignmentTypeDetails[0];
    }
        
    /**
    * Extension Comparison Summaries.
    */
    public static class ComparisonSummaries 
    {
        /**
         * The index links these summaries back to an entry of the equivalentObjects array passed
         * in.
         */
        public int index;
        /**
         * Holds one entry per extension name, each with its own difference flag.
         */
        public ExtensionComparisonSummary[] summaries = new ExtensionComparisonSummary[0];
    }
        
    /**
    * Extension Assignment Type Details.
    */
    public static class ExtensionAssignmentTypeDetails 
    {
        /**
         * The extension name matches the key used in StringToPartialMatchCriteria when criteria
         * were supplied for it.
         */
        public String extensionName = "";
        /**
         * The element type comes from the 2012-02 StructureVerification interface, so this class
         * depends on that older schema.
         */
        public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.AssignmentTypeDetailElement[] assignmentTypesDetails = new com.teamcenter
                .services.strong.structuremanagement._2012_02.StructureVerification.AssignmentTypeDetailElement[0];
    }
        
    /**
    * Extension Comparison Summary.
    */
    public static class ExtensionComparisonSummary 
    {
        /**
         * Starts as an empty string rather than null, so it can be compared without a null check.
         */
        public String extensionName = "";
        /**
         * Defaults to false, so an entry the service never filled in reads as "no difference".
         */
        public boolean isDifferent;
    }
        
    /**
    * Service Data Output.
    */
    public static class GetAssignmentComparisonDetailsResponse 
    {
        /**
         * Holds per-object errors and updated objects from the call, separate from the detail
         * array.
         */
        public ServiceData serviceData;
        /**
         * Starts empty; partial failures show up in serviceData rather than as null entries here.
         */
        public AssignmentTypeDetail[] details = new AssignmentTypeDetail[0];
    }
        
    /**
    * Service Data Output of method 'getComparisonSummaries'.
    */
    public static class GetComparisonSummariesResponse 
    {
        /**
         * Entries relate back to the input pairs through their index field, not through their
         * position.
         */
        public ComparisonSummaries[] comparisonSummaries = new ComparisonSummaries[0];
        /**
         * Holds per-object errors and updated objects from the call, separate from the summaries.
         */
        public ServiceData serviceData;
    }
        
    /**
    * Maps an extension name to its PartialMatchCriteria.
    */
    public static class StringToPartialMatchCriteria 
    {
        /**
         * Names the matching type that these criteria override.
         */
        public String extensionName = "";
        /**
         * Starts as a new, empty criteria object, so leaving it untouched asks for the default
         * match criteria described on the operations.
         */
        public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PartialMatchCriteria extensionCriteria = new com
                .teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PartialMatchCriteria();
    }

}
