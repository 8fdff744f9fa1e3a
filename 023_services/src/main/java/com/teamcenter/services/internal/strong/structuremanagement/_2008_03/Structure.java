package com.teamcenter.services.internal.strong.structuremanagement._2008_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * These operations can be used to perform a operations on an existing structure.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2008-03/Structure")
public interface Structure
{

    /**
     * To re-sequence operation among the selected bomlines.
     * User selects one or more BOMLines within the same parent from a bomwindow and resequences the BOMLine/BOMLines specifying the startvalue and increvalue.
     * Apart from this user also has an option to specify whether the resequencing is to be performed on the current BOMLines or all its children.
     * 
     * @param reSequenceInput
     *            This is the dataStructure for resequence operation criteria.
     * 
     * @return
     *         ServiceData: ServiceData after resequence operation.
     * 
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData resequence(ReSequenceParameter[] reSequenceInput);


    /**
     * ReSequence Parameter.
     */
    public static class ReSequenceParameter
    {
        /**
         * All of these lines must share one parent BOMLine, because resequencing numbers siblings.
         */
        public BOMLine[] bomLines = new BOMLine[0];// The BOMLine to be present in the same level and should be with in the same parent BOMLine.
        /**
         * These two values derive the numbering; for example, startNumber 10 with increNumber 5
         * gives 10, 15, 20 for three lines.
         */
        public int startNumber;// This is the starting number choosen by the user.
        public int increNumber;// This is the increment factor choosen by the user.
        /**
         * A primitive, so it defaults to false, which limits resequencing to the selected lines.
         */
        public boolean recursive;// Users has the following two options :
                                // 1. false means the resequencing is to be performed on the current BOMLines (user has selected).
                                // 2. true means the resequencing is to be performed on its all children and there after.
    }
}
