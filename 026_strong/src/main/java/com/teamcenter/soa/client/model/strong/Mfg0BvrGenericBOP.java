/*
 * Adds no members; all its getters come from Mfg0BvrEBopContext and the classes above it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrGenericBOP extends Mfg0BvrEBopContext
{
    public Mfg0BvrGenericBOP(Type type, String uid)
    {
        super(type, uid);
    }

}
