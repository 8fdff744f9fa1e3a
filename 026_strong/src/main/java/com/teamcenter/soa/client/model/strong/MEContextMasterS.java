package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContextMasterS business object.
 */
public class MEContextMasterS extends POM_object 
{

    /**
     * Constructs a MEContextMasterS using the specified Type and uid attributes.
     * @param type The MEContextMasterS Type.
     * @param uid The object's UID.
     */
	public MEContextMasterS(Type type, String uid)
	{
        // This class adds no members and derives directly from POM_object rather than Form.
        super(type, uid);
	}

}
