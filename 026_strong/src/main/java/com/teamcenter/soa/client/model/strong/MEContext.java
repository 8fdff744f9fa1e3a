package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContext business object.
 */
public class MEContext extends Item 
{

    /**
     * Constructs a MEContext using the specified Type and uid attributes.
     * @param type The MEContext Type.
     * @param uid The object's UID.
     */
	public MEContext(Type type, String uid)
	{
        // This class adds no members beyond Item and only forwards the type and UID.
        super(type, uid);
	}

}
