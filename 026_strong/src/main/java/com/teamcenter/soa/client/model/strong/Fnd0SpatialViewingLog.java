/*
 * Plain object subtype that reads three named properties: a model-object reference, a string and
 * an int, each through getPropertyObject and the matching typed accessor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public  class Fnd0SpatialViewingLog extends POM_object 
{

    public Fnd0SpatialViewingLog( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0spatial_rep 
	* 
	*/
    public ModelObject get_fnd0spatial_rep()
    
      throws NotLoadedException
    {
      // The reference is returned as a generic ModelObject with no cast applied.
      return getPropertyObject("fnd0spatial_rep").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of fnd0process_id 
	* 
	*/
    public String get_fnd0process_id()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0process_id").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0lock_count 
	* 
	*/
    public int get_fnd0lock_count()
    
      throws NotLoadedException
    {
      // Read as a primitive int, so the result is never null.
      return getPropertyObject("fnd0lock_count").getIntValue();
    }

    
}
