/*
 * Gives typed read access to a query object's stored definition. Name, description, class and uid
 * name come back as strings, clauses as a string array, and there are two int codes. Each getter
 * performs its own lookup by fixed key through getPropertyObject, so no order of calls is needed.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents a Teamcenter query.
 * 
 */

public class ImanQuery extends POM_application_object
{
    public ImanQuery(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    public String get_query_name() throws NotLoadedException
    {
        return getPropertyObject("query_name").getStringValue();
    }

    public String get_query_desc() throws NotLoadedException
    {
        return getPropertyObject("query_desc").getStringValue();
    }

    public String get_query_class() throws NotLoadedException
    {
        return getPropertyObject("query_class").getStringValue();
    }

    public String[] get_query_clauses() throws NotLoadedException
    {
        return getPropertyObject("query_clauses").getStringArrayValue();
    }

    public String get_query_uid_name() throws NotLoadedException
    {
        return getPropertyObject("query_uid_name").getStringValue();
    }

    /**
     * Returns the raw int; its meaning is not interpreted here, and the same holds for
     * results_type below.
     */
    public int get_query_flag() throws NotLoadedException
    {
        return getPropertyObject("query_flag").getIntValue();
    }

    public int get_results_type() throws NotLoadedException
    {
        return getPropertyObject("results_type").getIntValue();
    }

}
