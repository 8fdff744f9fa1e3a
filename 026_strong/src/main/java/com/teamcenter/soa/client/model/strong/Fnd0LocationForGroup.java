/*
 * Relation subtype whose only addition is a getter returning the location affiliation as a string,
 * read by property name and declaring NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0LocationForGroup extends ImanRelation
{
    public Fnd0LocationForGroup(final Type type, final String uid)
    {
        super(type, uid);
    }


    public String get_fnd0LocationAffiliation() throws NotLoadedException
    {
        return getPropertyObject("fnd0LocationAffiliation").getStringValue();
    }

}
