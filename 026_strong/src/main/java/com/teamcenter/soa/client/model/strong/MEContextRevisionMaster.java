package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContextRevisionMaster business object.
 */
public class MEContextRevisionMaster extends Form 
{

    /**
     * Constructs a MEContextRevisionMaster using the specified Type and uid attributes.
     * @param type The MEContextRevisionMaster Type.
     * @param uid The object's UID.
     */
	public MEContextRevisionMaster(Type type, String uid)
	{
        // This form adds no properties of its own and simply forwards to Form.
        super(type, uid);
	}

}
