package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Binds these types to the 2008-06 ManagedRelations schema namespace.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/ManagedRelations")
public interface ManagedRelations
{
	/**
	 * The structure GetManagedRelationInput has the following members:
	 * <ul> 
	 *    <li>ModelObject[] primaryTags : array of model object tags</li>
	 *    <li>ModelObject[] secondaryTags : array of model object tags</li>
	 *    <li>String primaryType : Name of the primary type.</li>
	 *    <li>String subtype : Name of the subtype.</li>
	 * </ul> 
	 */
    public static class GetManagedRelationInput
    {
    	public ModelObject[] primaryTags = new ModelObject[0];
    	public ModelObject[] secondaryTags = new ModelObject[0];
        public String primaryType = "";
       	public String subtype = "";
    }
    
    /**
     * managedRelations starts empty and serviceData starts null until a response fills them.
     */
    public static class GetManagedRelationResponse
    {
        public ServiceData serviceData;
        public ModelObject[] managedRelations = new ModelObject[0];
    }
    
    /**
     * This call takes a single input struct rather than an array, under the wire name "inputdata".
     */
    @InputParam(names =
    { "inputdata"
    }
    )
    public GetManagedRelationResponse getManagedRelations(
            GetManagedRelationInput inputdata);
}
