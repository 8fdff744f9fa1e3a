package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is a package to bootstrap the root queue with a root.
 *
 */
public class ApprUpdBootstrapPkg extends ApprUpdChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdBootstrapPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The appearance root that the package is bootstraping.
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("appr_root").getModelObjectValue();
    }

}
