/*
 * An ADA_License subclass with no members of its own; type and uid are forwarded unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Exclude_License extends ADA_License
{
    /**
     * Constructor
     */
    public Exclude_License(Type type, String uid)
    {
        super(type, uid);
    }
}
