package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is a logical effectivity setting such as a date, serial, lot, expiring,
 * and similar.
 *
 */
public class ApprUpdChangedEffPkg extends ApprUpdChangePkg
{

    /**
     * This class adds no properties and only marks the change kind.
     */
    public ApprUpdChangedEffPkg(Type type, String uid)
    {
        super(type, uid);
    }

}
