package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* This class represents a "data dictionary". 
* Data dictionary objects contain information 
* about objects in the POM. 
*/
public class POM_dd extends POM_object
{
    /**
     * Constructor only; the data-dictionary subclasses derive from this class.
     */
    public POM_dd(Type type, String uid)
    {
        super(type, uid);
    }
}
