package com.teamcenter.services.internal.loose.core._2007_09;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This service operation provides access to the DataManagement service.
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-09/DataManagement")

public interface DataManagement
{
    /**
     * Groups every occurrence-group parent found for one input object.
     */
    public static class WhereUsedOutputOccGroup
    {

        /**
         * Input object for which where used data is returned
         */
        public com.teamcenter.soa.client.model.ModelObject inputObject = null;

        /**
         * Where used data for input object
         */
        public WhereUsedParentInfoOccGroup[] info = new WhereUsedParentInfoOccGroup[0];
    }

    /**
     * Level records how far up from the input object the parent group was found.
     */
    public static class WhereUsedParentInfoOccGroup
    {

        /**
         * OccGroup in which input object is present
         */
        public com.teamcenter.soa.client.model.ModelObject parentOccGroup = null;

        /**
         * Level at which input object is present
         */
        public int level;
    }

    /**
     * Holds one entry per input object.
     */
    public static class WhereUsedResponseOccGroup
    {

        /**
         * Where used information for each object passed
         */
        public WhereUsedOutputOccGroup[] output = new WhereUsedOutputOccGroup[0];

        /**
         * Has no default and stays null until set.
         */
        public com.teamcenter.soa.client.model.ServiceData serviceData;
    }

    /**
     * Finds the occurrence groups in which the given objects are used.
     */
    @InputParam(names ={"objects","numLevels","whereUsedPrecise","rule"})
    com.teamcenter.services.internal.loose.core._2007_09.DataManagement.WhereUsedResponseOccGroup whereUsedOccGroup(com.teamcenter.soa.client.model.ModelObject[] objects,
            int numLevels,
            boolean whereUsedPrecise,
            com.teamcenter.soa.client.model.ModelObject rule);
}
