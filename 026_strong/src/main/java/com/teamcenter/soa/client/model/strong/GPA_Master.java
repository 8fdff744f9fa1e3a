package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GPA_Master business object.
 *
 */
public class GPA_Master  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GPA_Master(Type type, String uid)
    {
        // Form supplies every property this master form exposes.
        super(type, uid);

    }

}
