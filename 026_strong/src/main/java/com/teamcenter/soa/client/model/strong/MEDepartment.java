package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEDepartment business object.
 */
public class MEDepartment extends MEWorkarea 
{

    /**
     * Constructs a MEDepartment using the specified Type and uid attributes.
     * @param type The MEDepartment Type.
     * @param uid The object's UID.
     */
	public MEDepartment(Type type, String uid)
	{
        // This class inherits everything from MEWorkarea and only forwards the type and UID.
        super(type, uid);
	}

}
