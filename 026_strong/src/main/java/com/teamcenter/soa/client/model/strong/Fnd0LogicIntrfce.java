/*
 * Interfaces subtype that adds one getter, which returns the direction property as a string looked
 * up by name via getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0LogicIntrfce extends Interfaces
{
    public Fnd0LogicIntrfce(final Type type, final String uid)
    {
        super(type, uid);
    }


    public String get_fnd0Direction() throws NotLoadedException
    {
        return getPropertyObject("fnd0Direction").getStringValue();
    }

}
