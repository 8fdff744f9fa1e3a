package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Fnd0BranchToBranchRelation relation is the relation between Branches and tracks the Branch from which the target Branch is derived and
 * also provides relation property for knowing the nature of context derived from the source Branch.
 */
public class Fnd0BranchToBranchRelation extends Fnd0AbsBranchRelation
{
    /**
     * This class adds no properties. The inherited relation members cover everything the shown
     * code exposes.
     */
    public Fnd0BranchToBranchRelation(Type t, String uid)
    {
        super(t,uid);
    }

}
