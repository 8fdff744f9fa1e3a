/*
 * Relation subtype exposing one string property, read by the key fnd0PageType; the constructor
 * only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0DocPageTypeRel extends ImanRelation
{
    public Fnd0DocPageTypeRel(Type poType, String uid)
    {
        super(poType, uid);
    }
    public String get_fnd0PageType() throws NotLoadedException{
        return getPropertyObject("fnd0PageType").getStringValue();
    }
}
