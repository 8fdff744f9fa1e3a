package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0TCContextFeatureFormRel business object.
 */
public class Mfg0TCContextFeatureFormRel extends ImanRelation
{

    /**
     * The constructor for the Mfg0TCContextFeatureFormRel class.
     * @param type The client data model type of the Mfg0TCContextFeatureFormRel.
     * @param uid The UID of the Mfg0TCContextFeatureFormRel.
     */
    public Mfg0TCContextFeatureFormRel(final Type type, final String uid)
    {
        // Passes type and uid straight to ImanRelation; this class adds no state, so it differs
        // from its parent only by type.
        super(type, uid);
    }
}
