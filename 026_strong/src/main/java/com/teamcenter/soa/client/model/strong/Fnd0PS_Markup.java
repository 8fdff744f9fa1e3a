package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *  Relation to configure markups on particular elements of an occurrence and as well as all instances of the occurrence in a structure.
 *
 **/
public class Fnd0PS_Markup extends ImanRelation
{
    /**
     * A relation subtype with no properties of its own.
     */
    public Fnd0PS_Markup(Type type, String uid)
    {
        super(type, uid);
    }

}
