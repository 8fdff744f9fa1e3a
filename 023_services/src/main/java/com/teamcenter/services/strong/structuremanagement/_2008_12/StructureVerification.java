/*
 * Declares one deprecated operation, accountabilityCheck, which takes a single AccCheckInput
 * rather than an array. It returns ServiceData with an array of results, each pairing a source
 * ModelObject with target ModelObjects and an int checkResult.
 */
package com.teamcenter.services.strong.structuremanagement._2008_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2008-12/StructureVerification")
public interface StructureVerification {
    @Deprecated
    @InputParam(names={"input"})
    public AccountabilityCheckResponse accountabilityCheck(AccCheckInput input);

    public static class AccountabilityCheckResponse {
        public ServiceData serviceData;
        public AccountabilityCheckResult[] resultSourceTarget = new AccountabilityCheckResult[0];
    }

    /**
     * source starts null, targets starts empty and checkResult defaults to 0 on a new instance.
     */
    public static class AccountabilityCheckResult {
        public ModelObject source = null;
        public ModelObject[] targets = new ModelObject[0];
        public int checkResult;
    }

    /**
     * option and matchType are plain ints that default to 0, and both context line references
     * start null.
     */
    public static class AccCheckInput {
        public ModelObject[] sourceTags = new ModelObject[0];
        public ModelObject[] targetTags = new ModelObject[0];
        public int option;
        public ModelObject srcCtxtLineTag = null;
        public ModelObject tarCtxtLineTag = null;
        public int matchType;
    }
}
