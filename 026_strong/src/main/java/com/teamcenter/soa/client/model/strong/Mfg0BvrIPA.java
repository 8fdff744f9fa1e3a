/*
 * Adds no members to AppGroupBOPLine and, unlike Mfg0BvrDynamicIPA, has no fnd0IsPersistent
 * getter.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0BvrIPA extends AppGroupBOPLine
{
    public Mfg0BvrIPA(Type type, String uid)
    {
        super(type, uid);
    }

}
