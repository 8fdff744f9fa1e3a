package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicRevMasterS business object.
 *
 */
public class GraphicRevMasterS  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicRevMasterS(Type type, String uid)
    {
        // POM_object supplies every property this type exposes.
        super(type, uid);

    }

}
