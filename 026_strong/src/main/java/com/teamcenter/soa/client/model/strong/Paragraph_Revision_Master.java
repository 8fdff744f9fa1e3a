package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for Paragraph_Revision_Master.
 */
public class Paragraph_Revision_Master extends ItemRevision_Master
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Paragraph_Revision_Master(Type objType,String uid)
    {
        // Extends ItemRevision_Master, not a Paragraph-specific master, and adds nothing.
        super(objType,uid);
    }
}
