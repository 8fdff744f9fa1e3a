/*
 * Declares checkAlignment, which takes an array of source and target BOMLine pairs. It returns
 * ServiceData, an array of property names and an array of results, each naming a scope pair and
 * listing mismatched pairs with int arrays.
 */
package com.teamcenter.services.strong.structuremanagement._2008_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2008-05/StructureVerification")
public interface StructureVerification {
    @InputParam(names={"input"})
    public AlignmentCheckResponse checkAlignment(BOMLinePair[] input);

    public static class AlignmentCheckResponse {
        public ServiceData serviceData;
        public String[] propertyList = new String[0];
        public AlignmentCheckResult[] results = new AlignmentCheckResult[0];
    }

    public static class AlignmentCheckResult {
        public BOMLinePair scope = new BOMLinePair();
        public AlignmentMismatches[] mismatches = new AlignmentMismatches[0];
    }

    public static class AlignmentMismatches {
        public BOMLinePair mismatchedAlignment = new BOMLinePair();
        public int[] mismatchedproperties = new int[0];
    }

    /**
     * Both ends start null, so a new pair refers to no lines until set; AlignmentCheckResult and
     * AlignmentMismatches each build one such empty pair by default.
     */
    public static class BOMLinePair {
        public BOMLine source = null;
        public BOMLine target = null;
    }
}
