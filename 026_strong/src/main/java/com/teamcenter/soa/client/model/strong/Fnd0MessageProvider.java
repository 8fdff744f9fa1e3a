package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * No members of its own. It only binds this server type to a Java class under Fnd0BaseProvider.
 */
public class Fnd0MessageProvider extends Fnd0BaseProvider 
{
	/**
	 * Constructs a Fnd0MessageProvider object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0MessageProvider(Type type, String uid)
	{
	    super( type, uid );
	}
	
}
