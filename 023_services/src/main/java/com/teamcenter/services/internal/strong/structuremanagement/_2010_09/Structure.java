package com.teamcenter.services.internal.strong.structuremanagement._2010_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace string ties this interface to the service schema, so it must match the server's
 * schema exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2010-09/Structure")
public interface Structure
{

    /**
     * Input for resequencing the given bom lines.
     */
    public static class ReSequenceParameter 
    {
        /**
         * Defaults to an empty array, so an unset parameter resequences nothing rather than
         * sending null.
         */
        public BOMLine           bomLines [] =  new BOMLine [0];
        /**
         * Sequence numbers are assigned from startNumber, stepping by increNumber; with start 10
         * and step 10, three lines get 10, 20 and 30.
         */
        public int               startNumber;
        public int               increNumber;
        /**
         * When false, only the listed lines are renumbered, not their children.
         */
        public boolean           recursive;  //Default: false
        public boolean           ignoreFlows;  //Default: false

    }


    /**
     * This operation is used to resequence the occurrences.
     * 
     * @param input - The input
     * @return - ServiceData
     **/
    @InputParam(names = "input")
    public ServiceData resequence( ReSequenceParameter input [] );
}
