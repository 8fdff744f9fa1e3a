/*
 * Exposes a rule object's stored properties as typed getters. Each method looks up one property by
 * a fixed name through getPropertyObject and converts it with the matching value accessor: strings
 * for the names and description, ints for scope, action location and schema format. Nothing is
 * cached in this class, so each call repeats the lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
* PIE Action Rule class.
*/
public class PIEActionRule extends POM_object
{
    public PIEActionRule(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
    public int get_scope() throws NotLoadedException
    {
        return getPropertyObject("scope").getIntValue();
    }
    public int get_actionLocation() throws NotLoadedException
    {
        return getPropertyObject("actionLocation").getIntValue();
    }
    public String get_actionName() throws NotLoadedException
    {
        return getPropertyObject("actionName").getStringValue();
    }
    public int get_schema_format() throws NotLoadedException
    {
        return getPropertyObject("schema_format").getIntValue();
    }
}
