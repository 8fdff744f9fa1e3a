package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0SearchCriteriaGroup business object.
 */
public class Mfg0SearchCriteriaGroup extends ApprSearchCriteriaGroup
{

    /**
     * The constructor for the Mfg0SearchCriteriaGroup class.
     * @param type The client data model type of the Mfg0SearchCriteriaGroup.
     * @param uid The UID of the Mfg0SearchCriteriaGroup.
     */
    public Mfg0SearchCriteriaGroup(final Type type, final String uid)
    {
        // Passes type and uid unchanged to the parent class; this class adds no fields of its own
        // beyond ApprSearchCriteriaGroup.
        super(type, uid);
    }
}
