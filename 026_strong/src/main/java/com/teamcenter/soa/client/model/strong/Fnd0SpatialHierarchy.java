/*
 * Dataset subtype that exposes one property holding an array of references.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public  class Fnd0SpatialHierarchy extends Dataset 
{

    public Fnd0SpatialHierarchy( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of dr_Fnd0ConfigContext 
	* 
	*/
    public ModelObject[] get_dr_Fnd0ConfigContext()
    
      throws NotLoadedException
    {
      // Returns the array from the property object as generic ModelObject elements, so callers
      // must cast each element themselves.
      return getPropertyObject("dr_Fnd0ConfigContext").getModelObjectArrayValue();
    }

    
}
