package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is the direct child of the appearance root, and handles all of the
 * working updates, any appearance that is current working changes.
 *
 */
public class ApprUpdByApprRootWorkingPkg extends ApprUpdByApprRootPkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdByApprRootWorkingPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The root that this update monitor operates for, and where the change
     * originally affects.
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("appr_root").getModelObjectValue();
    }

}
