package com.teamcenter.services.internal.strong.structuremanagement._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Map;

/**
 *  Service to support comparing and validating structure data.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2012-09/StructureVerification")
public interface StructureVerification {
    /**
     *  Source and target scope for which valid criteria are requested.
     */
    public static class ValidCriteriaInput {
        /**
         * Scope objects on the source side; with targetscope they form one input whose valid
         * criteria come back at the same index of criteriamap.
         */
        public ModelObject[] sourcescope = new ModelObject[0];
        /**
         * Scope objects on the target side; an empty array is the default when none is set, so a
         * request always carries both arrays.
         */
        public ModelObject[] targetscope = new ModelObject[0];
    }

    /**
     *  Returns a map of valid criterias.  Criteria are the same along input index.
     */
    public static class GetValidCriteriaResponse {
        /**
         *  Array of criteria map.  For example index 0 of input correspond to criteriamap index 0
         */
        public Map<String,String>[] criteriamap;
        /**
         *  Contains Partial Errors
         */
        public ServiceData serviceData;
    }

    /**
     *  Returns the valid criteria for each input scope.
     */
    @InputParam(names="inputscope")
    GetValidCriteriaResponse getValidCriteria(ValidCriteriaInput[] inputscope);

}
