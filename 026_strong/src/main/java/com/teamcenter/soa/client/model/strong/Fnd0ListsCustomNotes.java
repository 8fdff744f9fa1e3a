/*
 * Relation subtype adding no properties; it only passes type and uid to ImanRelation.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0ListsCustomNotes extends ImanRelation
{
    public Fnd0ListsCustomNotes(final Type type, final String uid)
    {
        super(type, uid);
    }


}
