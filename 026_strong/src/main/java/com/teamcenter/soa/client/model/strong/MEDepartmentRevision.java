package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEDepartmentRevision business object.
 */
public class MEDepartmentRevision extends MEWorkareaRevision 
{

    /**
     * Constructs a MEDepartmentRevision using the specified Type and uid attributes.
     * @param type The MEDepartmentRevision Type.
     * @param uid The object's UID.
     */
	public MEDepartmentRevision(Type type, String uid)
	{
        // This class inherits everything from MEWorkareaRevision and adds no state.
        super(type, uid);
	}

}
