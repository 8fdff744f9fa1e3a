package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is a package in the appearance queue that indicates that the change
 * event is from the Incremental Change Tool.
 *
 */
public class ApprUpdIncrChangePkg extends ApprUpdStructureChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdIncrChangePkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The item revision for which an incremental change revision was approved
     * for.
     */
    public ItemRevision get_approved_incr_change_rev() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an ItemRevision.
        return (ItemRevision) getPropertyObject("approved_incr_change_rev").getModelObjectValue();
    }

}
