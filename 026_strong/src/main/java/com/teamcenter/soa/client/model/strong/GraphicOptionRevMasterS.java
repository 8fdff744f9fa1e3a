package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicOptionRevMasterS business object.
 *
 */
public class GraphicOptionRevMasterS  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOptionRevMasterS(Type type, String uid)
    {
        // POM_object supplies every property this type exposes.
        super(type, uid);

    }

}
