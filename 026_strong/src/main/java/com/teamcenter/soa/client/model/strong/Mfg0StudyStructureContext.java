package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0StudyStructureContext business object.
 */
public class Mfg0StudyStructureContext extends VisStructureContext
{

    /**
     * The constructor for the Mfg0StudyStructureContext class.
     * @param type The client data model type of the Mfg0StudyStructureContext.
     * @param uid The UID of the Mfg0StudyStructureContext.
     */
    public Mfg0StudyStructureContext(final Type type, final String uid)
    {
        // Passes type and uid unchanged to VisStructureContext; this class declares no fields or
        // properties of its own.
        super(type, uid);
    }
}
