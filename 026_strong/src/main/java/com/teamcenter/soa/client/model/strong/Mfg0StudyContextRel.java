package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0StudyContextRel business object.
 */
public class Mfg0StudyContextRel extends ImanRelation
{

    /**
     * The constructor for the Mfg0StudyContextRel class.
     * @param type The client data model type of the Mfg0StudyContextRel.
     * @param uid The UID of the Mfg0StudyContextRel.
     */
    public Mfg0StudyContextRel(final Type type, final String uid)
    {
        // Passes type and uid straight to ImanRelation; this class adds no state, so it differs
        // from its parent only by type.
        super(type, uid);
    }
}
