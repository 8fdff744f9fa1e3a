package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEDrillRevision business object.
 */
public class MEDrillRevision extends MEOPRevision 
{

    /**
     * Constructs a MEDrillRevision using the specified Type and uid attributes.
     * @param type The MEDrillRevision Type.
     * @param uid The object's UID.
     */
	public MEDrillRevision(Type type, String uid)
	{
        // All behaviour of this revision is inherited from MEOPRevision.
        super(type, uid);
	}

}
