package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GPA business object.
 *
 */
public class GPA  extends Architecture 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GPA(Type type, String uid)
    {
        // Architecture supplies every property this type exposes.
        super(type, uid);

    }

}
