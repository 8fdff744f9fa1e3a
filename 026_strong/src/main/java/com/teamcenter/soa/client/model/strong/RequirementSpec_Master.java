package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a RequirementSpec_Master object.
 */

public class RequirementSpec_Master extends Specification_Master {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from
     * Specification_Master.
     */
    public RequirementSpec_Master(Type type, String uid)
    {
        super(type, uid);
    }

 }
