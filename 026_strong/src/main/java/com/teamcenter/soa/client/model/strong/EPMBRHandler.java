/*
 * EPMHandler subtype adding two boolean flags, override and negated, and a reference back to its
 * parent rule, each read from the loaded properties.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMBRHandler extends EPMHandler
{
    public EPMBRHandler(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_override() throws NotLoadedException
    {
        return getPropertyObject("override").getBoolValue();
    }

    public boolean get_negated() throws NotLoadedException
    {
        return getPropertyObject("negated").getBoolValue();
    }

    public ModelObject get_parent_rule() throws NotLoadedException
    {
        // Returned untyped; EPMBusinessRule.get_rule_handlers holds the reverse link as a typed
        // EPMBRHandler array.
        return getPropertyObject("parent_rule").getModelObjectValue();
    }

}
