package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GPARevision business object.
 *
 */
public class GPARevision  extends ArchitectureRevision 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GPARevision(Type type, String uid)
    {
        // ArchitectureRevision supplies every property this revision type exposes.
        super(type, uid);

    }

}
