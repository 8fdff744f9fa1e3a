/*
 * Plain POM_object subtype that exposes the same direction property as Fnd0LogicIntrfce, read as a
 * string through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0LogicIntrfceStorage extends POM_object
{
    public Fnd0LogicIntrfceStorage(final Type type, final String uid)
    {
        super(type, uid);
    }


    public String get_fnd0Direction() throws NotLoadedException
    {
        return getPropertyObject("fnd0Direction").getStringValue();
    }

}
