/*
 * Client-side typed model for a list of operations; it adds no members to Fnd0ListOfValuesDynamic.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * List of Operations
 *
 **/
public class Fnd0OAROpLOV extends Fnd0ListOfValuesDynamic
{
    public Fnd0OAROpLOV(Type type, String uid)
    {
        super(type, uid);
    }

}
