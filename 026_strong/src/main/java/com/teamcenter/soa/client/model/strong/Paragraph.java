package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for Paragraph.
 */
public class Paragraph extends SpecElement
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Paragraph(Type objType,String uid)
    {
        // Adds no getters; it inherits from SpecElement.
        super(objType,uid);
    }
}
