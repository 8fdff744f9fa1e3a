package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Relation between some POM object and Fnd0ObjectStatus
 *
 **/
public class Fnd0ObjectStatusRelation extends ImanRelation
{
    /**
     * A relation subtype with no properties of its own.
     */
    public Fnd0ObjectStatusRelation(Type type, String uid)
    {
        super(type, uid);
    }

}
