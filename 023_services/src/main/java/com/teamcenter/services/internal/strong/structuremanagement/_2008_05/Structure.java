package com.teamcenter.services.internal.strong.structuremanagement._2008_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * These operations can be used to perform a operations on an existing structure.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2008-05/Structure")
public interface Structure
{

    /**
     * To synchronize aligned BOMLines.
     * User selects two BOMLine specifying as source and target.
     * The operation synchronizes the target BOMLine based on the source BOMLine.
     * 
     * @param ocurrenceinput
     *            This represents the input data structure (BOMLinePair) which holds user selected source and target BOMLine between which the synchronization should be done.
     * 
     * @return
     *         ServiceData: ServiceData holding BOMLine/BOMLines that are changed while perform the synchronization.
     * 
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData syncAlignedOccurrences(BOMLinePair[] ocurrenceinput);


    /**
     * BOMLine Pair.
     */
    public static class BOMLinePair
    {
        /**
         * The target is overwritten to match the source, so swapping these two fields reverses
         * which line changes.
         */
        public BOMLine source = null;// The Source BOMLine of the synchronization.
        /**
         * The line that changes during the synchronization.
         */
        public BOMLine target = null;// The Target BOMLine of the synchronization.
    }
}
