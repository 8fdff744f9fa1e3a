/*
 * Adds no members beyond a constructor that forwards type and uid to ImanItemLine.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrManufacturingFeature extends ImanItemLine
{
    public Mfg0BvrManufacturingFeature(Type type, String uid)
    {
        super(type, uid);
    }

}
