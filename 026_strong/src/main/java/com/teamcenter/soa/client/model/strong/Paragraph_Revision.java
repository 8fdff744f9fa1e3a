package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for Paragraph_Revision.
 */
public class Paragraph_Revision extends SpecElementRevision
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Paragraph_Revision(Type objType,String uid)
    {
        // Adds no getters; it inherits from SpecElementRevision.
        super(objType,uid);
    }
}
