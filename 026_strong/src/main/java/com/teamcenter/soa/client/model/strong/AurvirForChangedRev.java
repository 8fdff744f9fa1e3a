package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This sub-class of <I>ApprUpdRevViewImpactsRoot</I> models the business
 * object <b>AurvirForChangedRev</b>.
 */
public class AurvirForChangedRev extends ApprUpdRevViewImpactsRoot
{
    /**
     * Constructor to provide reference to the created object
     */
    public AurvirForChangedRev(Type type, String uid)
    {
        // Adds no properties of its own beyond ApprUpdRevViewImpactsRoot.
        super(type, uid);
    }
}
