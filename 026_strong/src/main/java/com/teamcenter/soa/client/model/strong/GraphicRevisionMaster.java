package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicRevisionMaster business object.
 *
 */
public class GraphicRevisionMaster  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicRevisionMaster(Type type, String uid)
    {
        // Form supplies every property this type exposes.
        super(type, uid);

    }

}
