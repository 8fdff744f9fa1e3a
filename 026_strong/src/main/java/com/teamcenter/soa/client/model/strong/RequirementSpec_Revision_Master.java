/*
 * Declares no members beyond a constructor that forwards type and uid to
 * Specification_Revision_Master, inheriting all of its getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a RequirementSpec_Revision_Master object.
 */

public class RequirementSpec_Revision_Master extends Specification_Revision_Master {

    public RequirementSpec_Revision_Master(Type type, String uid)
    {
        super(type, uid);
    }

 }
