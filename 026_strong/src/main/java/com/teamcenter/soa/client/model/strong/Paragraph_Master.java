package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for Paragraph_Master.
 */
public class Paragraph_Master extends SpecElement_Master
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Paragraph_Master(Type objType,String uid)
    {
        // Adds no getters; it inherits from SpecElement_Master.
        super(objType,uid);
    }
}
