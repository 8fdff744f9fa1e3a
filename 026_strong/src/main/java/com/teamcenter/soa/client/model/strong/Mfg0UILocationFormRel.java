package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0UILocationFormRel business object.
 */
public class Mfg0UILocationFormRel extends ImanRelation
{

    /**
     * The constructor for the Mfg0UILocationFormRel class.
     * @param type The client data model type of the Mfg0UILocationFormRel.
     * @param uid The UID of the Mfg0UILocationFormRel.
     */
    public Mfg0UILocationFormRel(final Type type, final String uid)
    {
        // Passes type and uid straight to ImanRelation; this class adds no state and differs from
        // its parent only by type.
        super(type, uid);
    }
}
