/*
 * Reads a filter's name, description, integer scope and schema format, and its clauses as a string
 * array, each by property name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Filter extends POM_object
{
    /**
     * Constructor
     */
    public Filter(Type type, String uid)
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

    /**
     * scope is a raw int and is not decoded here.
     */
    public int get_scope() throws NotLoadedException
    {
        return getPropertyObject("scope").getIntValue();
    }

    /**
     * Clauses are returned as raw strings; nothing here parses or combines them.
     */
    public String[] get_clauses() throws NotLoadedException
    {
        return getPropertyObject("clauses").getStringArrayValue();
    }

    public int get_schema_format() throws NotLoadedException
    {
        return getPropertyObject("schema_format").getIntValue();
    }
}
