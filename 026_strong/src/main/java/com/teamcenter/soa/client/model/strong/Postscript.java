package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for Postscript.
 */
public class Postscript extends Dataset
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Postscript(Type objType,String uid)
    {
        // Adds no getters; it inherits from Dataset.
        super(objType,uid);
    }
}
