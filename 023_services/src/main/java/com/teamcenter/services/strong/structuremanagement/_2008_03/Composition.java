/*
 * Declares one operation that takes an array of parameter records and returns a response holding
 * ServiceData and an array of output records. Each parameter pairs a new parent BOMLine with the
 * lines to assign and their occurrence types, plus two copy flags.
 */
package com.teamcenter.services.strong.structuremanagement._2008_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2008-03/Composition")
public interface Composition {
    @InputParam(names={"input"})
    public AssignChildLinesResponse assignChildLines(AssignChildLinesParameter[] input);

    public static class AssignChildLinesResponse {
        public ServiceData serviceData;
        public AssignChildLinesOutput[] assignOutput = new AssignChildLinesOutput[0];
    }

    public static class AssignChildLinesParameter {
        public boolean copyPreds;
        public boolean copyOccTypeFromSource;
        /**
         * newParentLine and each lineToAssign are null until set, while the arrays and occType
         * start empty rather than null.
         */
        public BOMLine newParentLine = null;
        public AssignChildLineOccTypes[] linesToAssign = new AssignChildLineOccTypes[0];
    }

    public static class AssignChildLineOccTypes {
        public BOMLine lineToAssign = null;
        public String occType = "";
    }

    public static class AssignChildLinesOutput {
        public BOMLine[] newLines = new BOMLine[0];
        public BOMLine[] linesWithoutPreds = new BOMLine[0];
    }
}
