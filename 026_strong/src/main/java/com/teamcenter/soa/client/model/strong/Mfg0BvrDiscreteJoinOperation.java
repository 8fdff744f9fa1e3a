/*
 * Adds no getters or fields; every property it exposes comes from Mfg0BvrOperation and the classes
 * above it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrDiscreteJoinOperation extends Mfg0BvrOperation
{
    public Mfg0BvrDiscreteJoinOperation(Type type, String uid)
    {
        super(type, uid);
    }

}
