/*
 * Typed client view of a relation object, built by passing a type and uid to ImanRelation, that
 * reads three properties by name: two as strings and one as a boolean.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public  class Fnd0ShapeRelation extends ImanRelation 
{

    public Fnd0ShapeRelation( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0shapeGraphics 
	* 
	*/
    public String get_fnd0shapeGraphics()
    
      throws NotLoadedException
    {
      // Each getter looks a property up by its exact name string, so a misspelt name breaks the
      // lookup; the declared NotLoadedException propagates to the caller.
      return getPropertyObject("fnd0shapeGraphics").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0membershipType 
	* 
	*/
    public String get_fnd0membershipType()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0membershipType").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0userOmitted 
	* 
	*/
    public boolean get_fnd0userOmitted()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0userOmitted").getBoolValue();
    }

    
}
