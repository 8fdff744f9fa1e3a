package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0StudyLinkRel business object.
 */
public class Mfg0StudyLinkRel extends ImanRelation
{

    /**
     * The constructor for the Mfg0StudyLinkRel class.
     * @param type The client data model type of the Mfg0StudyLinkRel.
     * @param uid The UID of the Mfg0StudyLinkRel.
     */
    public Mfg0StudyLinkRel(final Type type, final String uid)
    {
        // Passes type and uid straight to ImanRelation; this class adds no state and differs from
        // its parent only by type.
        super(type, uid);
    }
}
