package com.teamcenter.services.strong.structuremanagement._2016_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Structure management operations used to publish by link.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2016-09/PublishByLink")
public interface PublishByLink {
    /**
     * Finds the source lines of the input reference BOMLines within their BOMWindow.
     *
     * @return Source lines for each input reference BOMLine.
     */
    @InputParam(names = { "input" })
    public PublishByLink.FindSourcesResponse findSourcesInWindow(com.teamcenter.services.strong.structuremanagement._2007_06.PublishByLink.LineAndWindow[] input);

    /**
     * Source BOMLines for one input reference BOMLine, with the index of that input.
     */
    public static class FindSourcesOutput {
        /**
         * Index of input reference BOMLine for which the corresponding output is holding source BOM lines.
         */
        public int inputIndex;
        /**
         * BOMLines of source for the reference BOMLine.
         */
        public BOMLine[] sourceLines;

        /**
         * The sources array starts empty, so an output with no sources can be looped over
         * directly. inputIndex defaults to zero, which is also a valid index, so a zero here does
         * not by itself show that the output was matched to the first input.
         */
        public FindSourcesOutput() {
            sourceLines = new BOMLine[0];
        }
    }


    /**
     * Response of findSourcesInWindow.
     */
    public static class FindSourcesResponse {
        /**
         * One element per input reference BOMLine with its source BOM lines.
         */
        public FindSourcesOutput[] output;
        /**
         * Errors and returned objects of the operation.
         */
        public ServiceData serviceData;

        /**
         * The output array starts empty. Each element carries its own inputIndex, so the elements
         * do not have to follow the order of the input array. Callers should map results by that
         * index rather than by position.
         */
        public FindSourcesResponse() {
            output = new FindSourcesOutput[0];
        }
    }


}
