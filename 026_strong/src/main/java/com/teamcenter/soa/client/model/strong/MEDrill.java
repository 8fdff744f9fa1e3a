package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The strongly typed MEDrill business object.
 */
public class MEDrill extends MEOP 
{

    /**
     * Constructs a MEDrill using the specified Type and uid attributes.
     * @param type The MEDrill Type.
     * @param uid The object's UID.
     */
	public MEDrill(Type type, String uid)
	{
        // This class inherits all operation behaviour from MEOP.
        super(type, uid);
	}

}
