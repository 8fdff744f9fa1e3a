package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The ReasonList class represents a Teamcenter ReasonList object.
 *
 */
public class ReasonList extends Form
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public ReasonList(Type type, String uid)
    {
        // Adds nothing to Form, so all property access goes through it.
        super(type, uid);
    }

}
