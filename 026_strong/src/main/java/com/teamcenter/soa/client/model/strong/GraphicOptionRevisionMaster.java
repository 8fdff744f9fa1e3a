package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicOptionRevisionMaster business object.
 *
 */
public class GraphicOptionRevisionMaster  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOptionRevisionMaster(Type type, String uid)
    {
        // Form supplies every property this type exposes.
        super(type, uid);

    }

}
