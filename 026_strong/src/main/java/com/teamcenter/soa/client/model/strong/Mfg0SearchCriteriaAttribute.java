package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the Mfg0SearchCriteriaAttribute business object.
 */
public class Mfg0SearchCriteriaAttribute extends ApprSearchCriteriaAttribute
{

    /**
     * The constructor for the Mfg0SearchCriteriaAttribute class.
     * @param type The client data model type of the Mfg0SearchCriteriaAttribute.
     * @param uid The UID of the Mfg0SearchCriteriaAttribute.
     */
    public Mfg0SearchCriteriaAttribute(final Type type, final String uid)
    {
        // Passes type and uid unchanged to the parent class; this class adds no fields, so all
        // state and behaviour come from ApprSearchCriteriaAttribute.
        super(type, uid);
    }
}
