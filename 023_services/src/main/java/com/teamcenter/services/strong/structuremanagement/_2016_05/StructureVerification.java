package com.teamcenter.services.strong.structuremanagement._2016_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations for verifying product structures across configurations.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2016-05/StructureVerification")
public interface StructureVerification {
    /**
     * Verifies accountability requirements between source and target BOMLine objects.
     *
     * @return AccountabilityCheckResponse - Outcome of the accountability check operation
     */
    @InputParam(names = { "input", "batchDetails" })
    public StructureVerification.AccountabilityCheckResponse accountabilityCheck2(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput ACInput, com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.BatchDetails batchDetails);

    /**
     * Returns the attribute group and form differences between equivalent source and target lines.
     *
     * @return Collections of difference details between two line objects.
     */
    @InputParam(names = { "equivalentObjects", "attributeGroupsNames", "sourceConfigContext", "targetConfigContext" })
    public com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse getAttrGrpsAndFormsComparisonDetail(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentObjects, String[] attributeGroupsNames, ModelObject sourceConfigContext, ModelObject targetConfigContext);

    /**
     * Accountability Check Response
     */
    public static class AccountabilityCheckResponse {
        /**
         * List of AccountabilityCheckResult.
         */
        public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResult[] accountabilityCheckResults;
        /**
         * Array of ModelObject
         */
        public ModelObject[] reachableTargets;
        /**
         * Errors and returned objects of the operation.
         */
        public ServiceData serviceData;
        /**
         * ModelObject
         */
        public ModelObject sourceConfigContext;
        /**
         * Model Object
         */
        public ModelObject targetConfigContext;

        /**
         * Both result arrays start empty, so a response that never gets them assigned can be
         * iterated without a null check. The configuration contexts start as null and stay null
         * unless populated. The service data is left null by this constructor.
         */
        public AccountabilityCheckResponse() {
            accountabilityCheckResults = new com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResult[0];
            reachableTargets = new ModelObject[0];
            sourceConfigContext = null;
            targetConfigContext = null;
        }
    }


}
