package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is caused by the pre-release events. This event is only generated upon
 * pre-release changes, and not the actual release.
 *
 */
public class ApprUpdPreReleasedRevsPkg extends ApprUpdChangedRevsPkg
{

    /**
     * This class adds no properties to ApprUpdChangedRevsPkg and only marks the change as a
     * pre-release.
     */
    public ApprUpdPreReleasedRevsPkg(Type type, String uid)
    {
        super(type, uid);
    }

}
