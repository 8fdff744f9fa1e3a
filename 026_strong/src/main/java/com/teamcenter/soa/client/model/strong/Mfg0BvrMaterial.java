/*
 * Adds no members beyond a constructor that forwards type and uid to ImanItemBOPLine.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrMaterial extends ImanItemBOPLine
{
    public Mfg0BvrMaterial(Type type, String uid)
    {
        super(type, uid);
    }

}
