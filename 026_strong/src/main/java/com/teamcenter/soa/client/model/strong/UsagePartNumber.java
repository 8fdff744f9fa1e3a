package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The UsagePartNumber class represents the UsagePartNumber Business Object
 * in the Teamcenter Data Model.
 * 
 * 
 */
public class UsagePartNumber extends RuntimeBusinessObject
{
    /**
     * Constructor
     *
     * @param _type The type of the object
     * @param _uid The UID of the object
     */
    public UsagePartNumber(Type _type, String _uid)
    {
        // No properties of its own; everything comes from RuntimeBusinessObject.
        super(_type, _uid);
    }
    
}
