package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GPARevision_Master business object.
 *
 */
public class GPARevision_Master  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GPARevision_Master(Type type, String uid)
    {
        // Form supplies every property this master form exposes.
        super(type, uid);

    }

}
