package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a RequirementSpec object.
 */

public class RequirementSpec extends Specification {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from Specification.
     */
    public RequirementSpec(Type type, String uid)
    {
        super(type, uid);
    }

 }
