package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMateRevision business object.
 */
public class NXCheckMateRevision extends NXAgentRevision
{

    /**
     * The constructor for the NXCheckMateRevision class.
     * @param type The client data model type of the NXCheckMateRevision.
     * @param uid The UID of the NXCheckMateRevision.
     */
    public NXCheckMateRevision(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgentRevision, so get_validation_closure_rule is
        // inherited from there.
        super(type, uid);
    }
}
