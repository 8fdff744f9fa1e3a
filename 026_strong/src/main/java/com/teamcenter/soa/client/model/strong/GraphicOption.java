package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicOption business object.
 *
 */
public class GraphicOption  extends Item 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOption(Type type, String uid)
    {
        // Item supplies every property this type exposes.
        super(type, uid);

    }

}
