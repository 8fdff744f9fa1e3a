package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Has no members of its own. It only maps this server type under Fnd0ValDataResult.
 */
public class Fnd0NXValDataResult extends Fnd0ValDataResult 
{
	/**
	 * Constructs a Fnd0NXValDataResult object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NXValDataResult(Type type, String uid)
	{
	    super( type, uid );
	}
	
}
