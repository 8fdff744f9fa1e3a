package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicOptionMaster business object.
 *
 */
public class GraphicOptionMaster  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOptionMaster(Type type, String uid)
    {
        // Form supplies every property this type exposes.
        super(type, uid);

    }

}
