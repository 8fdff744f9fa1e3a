package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents a RouteLocationMaster object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RouteLocationMaster object on the server.
 */
public class RouteLocationMaster extends POM_object
{
    /**
     * Has no accessors. Everything is inherited from POM_object.
     */
    public RouteLocationMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
