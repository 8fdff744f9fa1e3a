/*
 * Adds a single getter to the BOP line class, reading fnd0IsPersistent as a boolean, which is the
 * only member setting it apart from Mfg0BvrIPA.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrDynamicIPA extends AppGroupBOPLine
{
    public Mfg0BvrDynamicIPA(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_fnd0IsPersistent() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsPersistent").getBoolValue();
    }
}
