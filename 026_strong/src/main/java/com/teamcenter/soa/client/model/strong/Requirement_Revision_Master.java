/*
 * Has only a constructor forwarding type and uid to ItemRevision_Master, and every property getter
 * is inherited from it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a Requirement_Revision_Master object.
 */

public class Requirement_Revision_Master extends ItemRevision_Master {

    public Requirement_Revision_Master(Type type, String uid)
    {
        super(type, uid);
    }

 }
