package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds one string property to the requirement BOM line it extends.
 */
public class Fnd0ModelReqBOMLine extends Fnd0RequirementBOMLine 
{
	/**
	 * Constructs a Fnd0ModelReqBOMLine object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0ModelReqBOMLine(Type type, String uid)
	{
	    super( type, uid );
	}
	
	/**
	 * Returns the expression text as stored, with no parsing or validation.
	 */
	public String 	get_fnd0bl_req_expression_str() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0bl_req_expression_str");
	     return prop.getStringValue();
	}
	
}
