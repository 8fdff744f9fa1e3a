package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicOptionMasterS business object.
 *
 */
public class GraphicOptionMasterS  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOptionMasterS(Type type, String uid)
    {
        // POM_object supplies every property this type exposes.
        super(type, uid);

    }

}
