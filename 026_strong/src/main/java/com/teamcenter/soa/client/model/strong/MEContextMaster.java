package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContextMaster business object.
 */
public class MEContextMaster extends Form 
{

    /**
     * Constructs a MEContextMaster using the specified Type and uid attributes.
     * @param type The MEContextMaster Type.
     * @param uid The object's UID.
     */
	public MEContextMaster(Type type, String uid)
	{
        // This class adds no properties and inherits its form behaviour from Form.
        super(type, uid);
	}

}
