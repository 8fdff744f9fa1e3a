package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds nothing to its parent. It only binds this server type to a Java class.
 */
public class Fnd0NameValueDynLOV extends Fnd0ListOfValuesDynamic 
{
	/**
	 * Constructs a Fnd0NameValueDynLOV object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValueDynLOV(Type type, String uid)
	{
	    super( type, uid );
	}
	
}
