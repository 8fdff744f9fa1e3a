package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEContextRevMasterS business object.
 */
public class MEContextRevMasterS extends POM_object 
{

    /**
     * Constructs a MEContextRevMasterS using the specified Type and uid attributes.
     * @param type The MEContextRevMasterS Type.
     * @param uid The object's UID.
     */
	public MEContextRevMasterS(Type type, String uid)
	{
        // Like MEContextMasterS, this class derives from POM_object and adds no properties.
        super(type, uid);
	}

}
