package com.teamcenter.services.strong.manufacturing._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provide means to Traverse through Manufacturing structures for checked out items. 
 *  
 */
@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2008-06/Core")
public interface Core
{
    /**
     * This operation traverses the given search scope and finds all checked out items.
     */
    @InputParam (names="searchScope") 
    public FindCheckedOutsInStructureResponse findCheckedOutsInStructure(ModelObject[] searchScope);

    //------------------------------ Structures ---------------------------------

    /**
     * Response of the search for checked out items.
     */

    public static class FindCheckedOutsInStructureResponse
    {
        /**
         * Partial errors are reported here, so a call can return some checked out objects and
         * still report failures for others.
         */
        public ServiceData        serviceData;  //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * Starts as an empty array, so it is never null when nothing is found.
         */
        public ModelObject[] checkedOutList = new ModelObject[0]; //List of checked out objects.
    }


}
