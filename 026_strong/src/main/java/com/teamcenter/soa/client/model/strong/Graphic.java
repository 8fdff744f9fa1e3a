package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the Graphic business object.
 *
 */
public class Graphic  extends SpecElement 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public Graphic(Type type, String uid)
    {
        // SpecElement supplies every property this type exposes.
        super(type, uid);

    }

}
