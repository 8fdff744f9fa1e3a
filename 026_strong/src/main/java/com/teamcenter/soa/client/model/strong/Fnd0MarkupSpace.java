package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds nothing to its parent. It exists so that objects of this server type map to their own Java
 * class.
 */
public class Fnd0MarkupSpace extends Fnd0AbstractMarkupSpace 
{
	/**
	 * Constructs a Fnd0MarkupSpace object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0MarkupSpace(Type type, String uid)
	{
	    super( type, uid );
	}
	
}
