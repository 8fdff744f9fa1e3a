package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents a RouteLocation object on the server. 
 * 
 * This class contains all of the Property Accessor methods for the properties defined
 * by the RouteLocation object on the server.
 */
public class RouteLocation extends Item
{
    /**
     * Has no accessors. Everything is inherited from Item.
     */
    public RouteLocation(Type type, String uid)
    {
        super(type, uid);
    }

}
