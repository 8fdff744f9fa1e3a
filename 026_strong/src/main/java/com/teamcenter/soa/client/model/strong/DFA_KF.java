package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * DFA_KF dataset type
 */
public class DFA_KF extends Dataset
{
    /**
     * Creates a modifiable instance of DFA_KF
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DFA_KF(Type type, String uid)
    {
        // The type and uid are handed to Dataset unchanged, and this class adds no properties of
        // its own.
        super(type, uid);
    }
}
