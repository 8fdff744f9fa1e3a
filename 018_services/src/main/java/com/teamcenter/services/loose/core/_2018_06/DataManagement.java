/*
 * Declares a bulk create-and-relate service call bound to its XML namespace, plus its input type:
 * callers pass an array of CreateIn3 and get the 2008-06 CreateResponse back, or a
 * ServiceException.
 */
package com.teamcenter.services.loose.core._2018_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2018-06/DataManagement") 
public interface DataManagement
{


    /**
     * Creates new business objects or datasets and relates them to given target
     * objects.
     * 
     * @param createInputs			List of CreateIn3 objects.
     */
    @com.teamcenter.soa.internal.client.parse.InputParam(names={"createInputs"})
	public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createObjectsInBulkAndRelate(CreateIn3[] createInputs) throws ServiceException;

    /**
     * One entry per object to create, pairing its creation data with the target it is related to.
     */
    public static class CreateIn3
    {
        
        public String clientId=""; 
        
        /**
         * Starts as an empty CreateInput2 rather than null, so callers can fill its fields
         * directly.
         */
        public com.teamcenter.services.loose.core._2015_07.DataManagement.CreateInput2 createData = 
        	new com.teamcenter.services.loose.core._2015_07.DataManagement.CreateInput2(); 
        
        /**
         * Null until the caller sets the target object.
         */
        public ModelObject targetObject=null; 
        
        public String pasteProp="";
    }
    
    

    
}
