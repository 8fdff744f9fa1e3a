package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GraphicMasterS business object.
 *
 */
public class GraphicMasterS  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicMasterS(Type type, String uid)
    {
        // POM_object supplies every property this type exposes.
        super(type, uid);

    }

}
