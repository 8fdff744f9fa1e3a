/*
 * Reads the string properties of a condition input held on a runtime business object. These are
 * its name, description, argument name and type, target object type, the text it is appended with,
 * and a list-of-values name for the argument. Each getter fetches one property by its literal name
 * with getStringValue and declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0OARConditionInput extends RuntimeBusinessObject 
{
	/**
	 * Constructs a Fnd0OARConditionInput object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0OARConditionInput(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0AppendWith() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0AppendWith");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ArgumentName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ArgumentName");
	     // The condition expression class reads the same names, fnd0ArgumentName and
	     // fnd0ArgumentType. This class extends RuntimeBusinessObject rather than POM_object, so
	     // the two share no getter code.
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ArgumentType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ArgumentType");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0Description() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Description");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0Name() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Name");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0TargetObjectType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0TargetObjectType");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ArgumentValueLOVName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ArgumentValueLOVName");
	     return prop.getStringValue();
	}
	
}
