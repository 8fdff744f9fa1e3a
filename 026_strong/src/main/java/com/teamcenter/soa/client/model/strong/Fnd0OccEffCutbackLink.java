package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation between occurrence and the effectivity that applies to it.
 *
 **/
public class Fnd0OccEffCutbackLink extends ImanRelation
{
    /**
     * A relation subtype with no properties of its own.
     */
    public Fnd0OccEffCutbackLink(Type type, String uid)
    {
        super(type, uid);
    }

}
