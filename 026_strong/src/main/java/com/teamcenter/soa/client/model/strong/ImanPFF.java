/*
 * Reads four properties by fixed key through getPropertyObject: name, description and class as
 * single strings, and clauses as a string array. The getters share no state and may be called in
 * any order.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ImanPFF extends POM_application_object
{
    public ImanPFF(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_PFF_name() throws NotLoadedException
    {
        return getPropertyObject("PFF_name").getStringValue();
    }

    public String get_PFF_desc() throws NotLoadedException
    {
        return getPropertyObject("PFF_desc").getStringValue();
    }

    public String get_PFF_class() throws NotLoadedException
    {
        return getPropertyObject("PFF_class").getStringValue();
    }

    /**
     * Clauses come back as an array, not joined into one string.
     */
    public String[] get_PFF_clauses() throws NotLoadedException
    {
        return getPropertyObject("PFF_clauses").getStringArrayValue();
    }

}
