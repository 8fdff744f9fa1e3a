package com.teamcenter.services.internal.strong.structuremanagement._2008_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations to restructure an already existing structure.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2008-05/Restructure")
public interface Restructure
{

    /**
     * Replace the ItemRevision of BOMLine.
     * This operation replaces the given bomline with the given ItemRevision in context.
     * The object to be replaced need not be of the same type.
     * 
     * @param replaceInput
     *            This is a datastructure on which the replace operation takes place.
     * 
     * @return
     *         ServiceData: ServiceData after performing the replace operation.
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData replaceInContext(ReplaceInContextParameter[] replaceInput);


    /**
     * Replace context Parameter.
     */
    public static class ReplaceInContextParameter
    {
        /**
         * One entry replaces one line; the replacing revision need not be of the same type as the
         * line it replaces.
         */
        public BOMLine bomLine = null;// The BOMLine on which the replace operation takes place.
        /**
         * Defaults to null and must be set to the revision that replaces the line.
         */
        public ItemRevision itemRevision = null;// The ItemRevision to be replaced with.
    }
}
