package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents the AppearanceCheckerPkg BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceCheckerPkg extends ApprUpdChangePkg
{
    /**
     * Create an appearancecheckerpkg object of the specified type with the specified unique id.
     */
    public AppearanceCheckerPkg(Type type, String uid)
    {
        // Adds no properties; all accessors come from ApprUpdChangePkg.
        super(type, uid);
    }

}
