package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a Requirement_Revision object.
 */

public class Requirement_Revision extends SpecElementRevision {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from SpecElementRevision.
     */
    public Requirement_Revision(Type type, String uid)
    {
        super(type, uid);
    }

 }
