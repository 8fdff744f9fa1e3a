package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MECollaborationContext business object.
 */
public class MECollaborationContext extends CCObject 
{

    /**
     * Constructs a MECollaborationContext using the specified Type and uid attributes.
     * @param type The MECollaborationContext Type.
     * @param uid The object's UID.
     */
	public MECollaborationContext(Type type, String uid)
	{
        // This class adds no properties, so everything comes from CCObject.
        super(type, uid);
	}

}
