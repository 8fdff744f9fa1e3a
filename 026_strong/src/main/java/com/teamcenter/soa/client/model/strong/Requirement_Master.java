package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a Requirement_Master object.
 */

public class Requirement_Master extends SpecElement_Master {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from SpecElement_Master.
     */
    public Requirement_Master(Type type, String uid)
    {
        super(type, uid);
    }

 }
