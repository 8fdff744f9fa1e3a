package com.teamcenter.services.strong.structuremanagement._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace string ties this interface to its service schema; request and response parsing
 * depend on it, so it must match the server exactly.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2012-10/Structure")
public interface Structure
{

    /**
     * Cut set of items from a grand parent loc. For a given grand parent loc this operation allows user to specify a
     * set of line to be removed.
     * 
     * @param input
     * 
     * @return ServiceData The <code>ServiceData</code> object.
     */

    @InputParam(names = {"input"})
    public ServiceData cutItems(CutItemParam[] input);
    
    
    /**
    * This data structure contans a parent loc, and set of obsolete item loc's of
    * its direct childs.
    */
    public static class CutItemParam 
    {
        /**
         * Defaults to null, so a caller must set the parent before the request is sent.
         */
        public ModelObject parent = null;
        /**
         * Defaults to an empty array rather than null, so a param that lists no lines still
         * serializes.
         */
        public ModelObject[] objs = new ModelObject[0];
    }

}
