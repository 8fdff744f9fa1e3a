package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is a change of working revision only, and represents a case of
 * maturing and proof content.
 *
 */
public class ApprUpdWorkingPkg extends ApprUpdChangePkg
{

    /**
     * This class adds no properties and only marks working changes.
     */
    public ApprUpdWorkingPkg(Type type, String uid)
    {
        super(type, uid);
    }

}
