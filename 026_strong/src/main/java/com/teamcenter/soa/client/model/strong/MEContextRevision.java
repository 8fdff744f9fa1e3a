package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContextRevision business object.
 */
public class MEContextRevision extends ItemRevision 
{

    /**
     * Constructs a MEContextRevision using the specified Type and uid attributes.
     * @param type The MEContextRevision Type.
     * @param uid The object's UID.
     */
	public MEContextRevision(Type type, String uid)
	{
        // All behaviour of this revision is inherited from ItemRevision.
        super(type, uid);
	}

}
