package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the HPGL business object.
 *
 */
public class HPGL  extends Dataset 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public HPGL(Type type, String uid)
    {
        // Dataset supplies every property this type exposes.
        super(type, uid);

    }

}
