/*
 * Typed relation object that adds no properties or behaviour to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Mfg0MEConnectorTblFormRel extends ImanRelation
{
    public Mfg0MEConnectorTblFormRel(Type type, String uid)
    {
        // Passes type and uid to the ImanRelation constructor without change.
        super(type, uid);
    }

}
