package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a Requirement object.
 */

public class Requirement extends SpecElement {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from SpecElement.
     */
    public Requirement(Type type, String uid)
    {
        super(type, uid);
    }

 }
