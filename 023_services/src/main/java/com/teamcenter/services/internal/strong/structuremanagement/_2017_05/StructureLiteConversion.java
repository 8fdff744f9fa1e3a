package com.teamcenter.services.internal.strong.structuremanagement._2017_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Internal/StructureManagement/2017-05/StructureLiteConversion")
public interface StructureLiteConversion {

    public static class ClassicBOMLineInfo
    {
        /**
         * This defaults to 0, which is also a valid position. A default-constructed element
         * therefore looks like the result for the first input.
         */
        public int inputLWBIndex;                      // index of the input line in linesToConvert for which this information is provided
        public RuntimeBusinessObject convertedBOMLine;              // output BOMLine
        public RuntimeBusinessObject[] lwbChildren;                       // children of the converted line

        public ClassicBOMLineInfo()
        {
            this.inputLWBIndex = 0;
            this.convertedBOMLine = null;
            this.lwbChildren = new RuntimeBusinessObject[0];
        }
    }

    public static class ConversionResponse
    {
        public ClassicBOMLineInfo[] convertedBOMLines;// output vector of information for each converted line
        public ServiceData serviceData;               // ServiceData return values as needed

        public ConversionResponse()
        {
            this.convertedBOMLines = new ClassicBOMLineInfo[0];
            this.serviceData = null;
        }
    }

    /**
     * Results are tied back to linesToConvert through inputLWBIndex.
     */
    @InputParam(names = { "linesToConvert" })
    public ConversionResponse liteBOMLinesToBOMLines(RuntimeBusinessObject[] linesToConvert);
}
