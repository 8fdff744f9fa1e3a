/*
 * Adds no properties of its own: the constructor passes type and uid to Specification_Revision,
 * and all getters are inherited.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a RequirementSpec_Revision object.
 */

public class RequirementSpec_Revision extends Specification_Revision {

    public RequirementSpec_Revision(Type type, String uid)
    {
        super(type, uid);
    }

 }
